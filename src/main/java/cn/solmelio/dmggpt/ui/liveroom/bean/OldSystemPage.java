package cn.solmelio.dmggpt.ui.liveroom.bean;

/**
 * Paging state of the old-system live feed: whether the next request is the first page, and the
 * url of the page after the last one loaded.
 */
public class OldSystemPage {
    private boolean firstPage = true;
    private String appNextPageUrl;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public String getAppNextPageUrl() {
        return appNextPageUrl;
    }

    public void setAppNextPageUrl(String appNextPageUrl) {
        this.appNextPageUrl = appNextPageUrl;
    }
}
