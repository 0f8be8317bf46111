// Stand-in for SmartRefreshLayout 1.x (not the library): the 1.x name of the served spinner styles.
package com.scwang.smartrefresh.layout.constant;

/**
 * Same ordinal and flags as the served style; the 1.x SmartRefreshLayout swaps it for the served
 * instance before the kernel sees it.
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);

    private SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle served) {
        super(served.ordinal, served.front, served.scale);
    }
}
