package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;

import cn.solmelio.dmggpt.bean.Content;

/**
 * 直播列表视图 - 宽屏: the live row's fields on a full-width cover (base_home_live_item_widescreen).
 */
public class HomeLiveWidescreenViewListHolder extends LiveViewListHolder {

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
    }

    public void setData(Context context, Content data) {
        setData(data, context);
    }
}
