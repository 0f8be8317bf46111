/*
 * Recommended-media row inserted in a column list. Its style is always
 * RainbowItemType.MEDIA_RECOMMEND's type, so the constructor takes none.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 栏目列表中插入的推荐媒体号条目，样式 MEDIA_RECOMMEND。
 */
public class RainbowMediaRecommendBean extends RainbowBean {

    private List<MediaBean> mediaBeanList;

    public RainbowMediaRecommendBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag, RainbowItemType.MEDIA_RECOMMEND.getType());
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }
}
