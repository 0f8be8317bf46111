package com.tj.tjvideo.bean;

/**
 * The row with the number of all episodes (videos) of a column.
 */
public class VideoTotalStageBean {

    private final int total;

    public VideoTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
