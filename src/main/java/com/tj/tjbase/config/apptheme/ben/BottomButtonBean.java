/*
 * Describes one bottom tab: its label, a type number and the icon URLs for the selected and
 * unselected states. saveAppTheme fills each value, using "" or 0 when the response omits a key,
 * and the object is stored inside its parent theme's JSON.
 */
package com.tj.tjbase.config.apptheme.ben;

public class BottomButtonBean {
    /**
     * 按钮名称
     * */
    private String buttonName;
    /**
     * 按钮类型
     * */
    private int type;
    /**
     * 未选择资源url
     * */
    private String unselectedResourceIdUrl;
    /**
     * 选择资源url
     * */
    private String selectedResourceIdUrl;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnselectedResourceIdUrl() {
        return unselectedResourceIdUrl;
    }

    public void setUnselectedResourceIdUrl(String unselectedResourceIdUrl) {
        this.unselectedResourceIdUrl = unselectedResourceIdUrl;
    }

    public String getSelectedResourceIdUrl() {
        return selectedResourceIdUrl;
    }

    public void setSelectedResourceIdUrl(String selectedResourceIdUrl) {
        this.selectedResourceIdUrl = selectedResourceIdUrl;
    }


}
