package cn.solmelio.dmggpt.ui.liveroom.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.List;

/**
 * One page of the old-system live feed: its entries and the url of the next page (empty on the
 * last page).
 */
public class OldSystemLiveListBean {
    private List<RainbowBean> newsList;
    private String appNextPageUrl;

    public List<RainbowBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<RainbowBean> newsList) {
        this.newsList = newsList;
    }

    public String getAppNextPageUrl() {
        return appNextPageUrl;
    }

    public void setAppNextPageUrl(String appNextPageUrl) {
        this.appNextPageUrl = appNextPageUrl;
    }
}
