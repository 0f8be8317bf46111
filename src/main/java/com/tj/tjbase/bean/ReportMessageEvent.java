/*
 * Event carrying a column id and a layout position; the static REFRESH_REPORT_DELETE key is built
 * by prefixing "tjreport" to its suffix.
 */
package com.tj.tjbase.bean;

public class ReportMessageEvent {

    private static String BASE = "tjreport";
    public static String REFRESH_REPORT_DELETE = BASE + "delect_report";

    private int columnId;
    private int mLayoutPosition;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getmLayoutPosition() {
        return mLayoutPosition;
    }

    public void setmLayoutPosition(int mLayoutPosition) {
        this.mLayoutPosition = mLayoutPosition;
    }
    
}
