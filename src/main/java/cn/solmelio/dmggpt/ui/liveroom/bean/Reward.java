package cn.solmelio.dmggpt.ui.liveroom.bean;

/**
 * One reward (打赏) option of a live room: its name and amount.
 */
public class Reward {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
