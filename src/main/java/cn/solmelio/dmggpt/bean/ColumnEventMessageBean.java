/*
 * Defines two column-edit codes and an event message that carries a code plus an optional
 * ColumnBean; when built with only a code, getColumnBean returns null.
 */
package cn.solmelio.dmggpt.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class ColumnEventMessageBean extends EventMessage {

    public static final int COLUMN_EDIT_CODE = 1001;
    public static final int COLUMN_EDIT_CODE_WITH_ID = 1002;
    private ColumnBean columnBean;

    public ColumnEventMessageBean(int code) {
        super(code);
    }

    public ColumnEventMessageBean(int code, ColumnBean columnBean) {
        super(code);
        this.columnBean = columnBean;
    }

    public ColumnBean getColumnBean() {
        return columnBean;
    }

}
