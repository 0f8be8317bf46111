/*
 * Column heading row of the native home list. Unlike the content beans, it uses the four-argument
 * RainbowBean constructor, so no style is passed here.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 首页栏目标题行：栏目名，以及是否显示"更多"。栏目 id 用父类的 columnId。
 */
public class RainbowColumnBean extends RainbowBean {

    private String columnName;
    private boolean displayMore;

    public RainbowColumnBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDisplayMore(boolean displayMore) {
        this.displayMore = displayMore;
    }
}
