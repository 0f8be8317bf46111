package com.tj.tjvideo.bean;

import java.util.List;

/**
 * The "data" of listContentByEssenceChannel: the contents related to one content.
 */
public class ListContentByEssenceChannelBean {

    private List<ListContentByEssenceChannelContentListBean> contentList;

    public List<ListContentByEssenceChannelContentListBean> getContentList() {
        return contentList;
    }
}
