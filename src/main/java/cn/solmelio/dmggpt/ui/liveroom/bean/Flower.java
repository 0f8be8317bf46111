package cn.solmelio.dmggpt.ui.liveroom.bean;

import java.math.BigDecimal;

/**
 * A gift (鲜花) a viewer can send to a live room, from the room's flowersOption. amount is the
 * price of one, number how many the viewer chose; chargeType 1 means the gift is paid.
 */
public class Flower {
    private int type;
    private String title;
    private String imageUrl;
    private String amount;
    private int chargeType;
    private int number = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * A paid gift goes through payment; a free one is logged straight away.
     */
    public boolean isMoney() {
        return chargeType == 1;
    }

    /**
     * The price of the chosen number, e.g. amount "0.50" and number 3 give "1.50".
     */
    public String getTotal() {
        try {
            return new BigDecimal(amount).multiply(new BigDecimal(number)).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }
}
