/*
 * Holds one theme as filled by AppThemeManager.saveAppTheme and saved to or restored from
 * preferences with Gson. Gson maps the stored JSON by field name, so renaming a field changes the
 * stored key, and values saved under the old name are no longer read back.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

public class AppThemeBean{
    /**
     * saveAppTheme never sets this field, so a parsed theme keeps 0 here.
     */
    private int type;
    /**
     * 主题标识
     */
    private String themeName;
    private int topPictureId;
    private String topPictureUrl;
    private int pullPictureId;
    private String pullPictureUrl;
    /**
     * Copied straight from the response's "themeColor"; only the value 1 makes isGray true.
     */
    private int themeColor;

    /**
     * 底部tab按钮数组
     */
    private List<BottomButtonBean> appTabsArr;

    /**
     * Gson reads fields, not methods, so this derived flag adds no key to the stored JSON.
     */
    public boolean isGray(){
        return themeColor==1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getTopPictureId() {
        return topPictureId;
    }

    public void setTopPictureId(int topPictureId) {
        this.topPictureId = topPictureId;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public int getPullPictureId() {
        return pullPictureId;
    }

    public void setPullPictureId(int pullPictureId) {
        this.pullPictureId = pullPictureId;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }


    public List<BottomButtonBean> getAppTabsArr() {
        return appTabsArr;
    }

    public void setAppTabsArr(List<BottomButtonBean> appTabsArr) {
        this.appTabsArr = appTabsArr;
    }
}
