package cn.solmelio.dmggpt.ui.bus.bean;

/**
 * One row of a transfer plan's detail list. type: 1 boarding, 2 alighting, 3 start, 4 end,
 * 5 an empty spacer row.
 */
public class ChangeLineDetail {
    private int type;
    private String text;

    public ChangeLineDetail(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
