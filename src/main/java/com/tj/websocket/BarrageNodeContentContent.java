package com.tj.websocket;

/**
 * What a barrage node carries: the text, and for a gift its number, picture and amount.
 */
public class BarrageNodeContentContent {
    private String textContent;
    private String number;
    private String picUrl;
    private String amount;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
