package cn.solmelio.dmggpt.ui.base;

/**
 * Gets the back key before the activity; true means it was handled there.
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
