package cn.solmelio.dmggpt.ui.liveroom.bean;

/**
 * One tab of a live room: a standard tab (tabType 1 live feed, 2 comments, other the introduction)
 * or a custom tab (custom true) that shows its own text.
 */
public class LiveTabBean {
    private int tabType;
    private String name;
    private boolean custom;
    private int sort;
    private String text;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
