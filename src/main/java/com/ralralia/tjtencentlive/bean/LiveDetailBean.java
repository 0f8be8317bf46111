/*
 * Holds one push live room's detail as parsed by Gson: its id, its title and its camera positions,
 * each with a display label and a push url. LiveSelectManager lists the labels and returns the
 * chosen entry.
 */
package com.ralralia.tjtencentlive.bean;

import java.util.List;

/**
 * 推流直播间详情（getPushLiveRoomDetail，Gson 读取）：标题与各机位的推流地址
 */
public class LiveDetailBean {
    private int id;
    private String title;
    /**
     * Gson leaves this null when the response has no such field.
     */
    private List<LiveStreamBean> publishStreamUrls;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<LiveStreamBean> getPublishStreamUrls() {
        return publishStreamUrls;
    }

    /**
     * 一个机位：名称与推流地址
     */
    public static class LiveStreamBean {
        private String label;
        private String url;

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }
}
