package cn.solmelio.dmggpt.ui.base;

/**
 * Result of a like (zan) request: whether it succeeded and the new count.
 */
public interface ZanCallbackInterface {
    void onComplete(boolean success, int count);
}
