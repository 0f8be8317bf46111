/*
 * Callback interface that receives the BindLiveBean of a clicked item.
 */
package cn.solmelio.dmggpt.ui.liveroom.listener;

import cn.solmelio.dmggpt.ui.liveroom.bean.BindLiveBean;

public interface BindLiveListener {
    void onClickItemBindLiveListener(BindLiveBean bindLiveBean);
}
