/*
 * One row of the user's push live-room list, filled by Gson and read by MineLiveListAdapter for
 * the title, start time and cover picture.
 */
package com.ralralia.tjtencentlive.bean;

/**
 * 我的推流直播间列表的一项（getPushLiveRoomList，Gson 读取）
 */
public class LiveListBean {
    private int id;
    private String title;
    private String startTime;
    private String listPictureUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getListPictureUrl() {
        return listPictureUrl;
    }
}
