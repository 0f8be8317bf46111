package cn.solmelio.dmggpt.view.swipeback;

public interface SwipeBackActivityBase {

    /**
     * @return SwipeBackLayout
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * @param flag true can swip false can not swip
     */
    public abstract void setSwipeBackEnable(boolean flag);

    /**
     * scroll out contentView and finish the activity
     */
    public abstract void scrollToFinishActivity();

}
