/*
 * Holds one option of a vote; VoteDetailActivity fills its id, title, default flag and percent
 * from itemList and shows the title with either a check box or the percent.
 */
package com.tj.tjvote;

/**
 * One option of a vote, with its votes so far (count) and share of all votes (percent).
 */
public class VoteItem {
    private int itemId;
    private String title;
    private String image;
    private int count;
    /**
     * Whole percent computed by the parser from the option's amount and the vote's count, not read
     * from the response.
     */
    private int percent;
    /**
     * A default option starts checked when the vote can still be voted in.
     */
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
