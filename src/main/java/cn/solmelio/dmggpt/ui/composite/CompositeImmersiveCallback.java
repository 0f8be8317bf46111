/*
 * Lets child pages report app bar expansion and scroll-to-top progress to a host, keyed by column
 * id.
 */
package cn.solmelio.dmggpt.ui.composite;

public interface CompositeImmersiveCallback {

    /**
     * 浸透状态处理
     */
    void onImmersiveStateLoad(int columnId, boolean isAppBarExpanded);

    /**
     * 滚动到顶部百分比
     */
    void onScrollTopPercent(int columnId, float percent);

}
