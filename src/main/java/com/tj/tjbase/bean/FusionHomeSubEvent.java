/*
 * Event that carries a RainbowBean together with whether it is subscribed; both can be replaced
 * after construction.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;

public class FusionHomeSubEvent {
    private RainbowBean mRainbowBean;
    private boolean isSub;

    public FusionHomeSubEvent(RainbowBean rainbowBean, boolean  isSub) {
        mRainbowBean = rainbowBean;
        this.isSub = isSub;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }

    public RainbowBean getRainbowBean() {
        return mRainbowBean;
    }

    public void setmRainbowBean(RainbowBean rainbowBean) {
        mRainbowBean = rainbowBean;
    }
}
