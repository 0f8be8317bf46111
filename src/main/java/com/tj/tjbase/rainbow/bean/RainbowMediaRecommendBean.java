package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 栏目列表中插入的推荐媒体号条目，样式 MEDIA_RECOMMEND。
 */
public class RainbowMediaRecommendBean extends RainbowBean {

    private List<MediaBean> mediaBeanList;

    public RainbowMediaRecommendBean(int type, int beanType, int module, int realModule) {
        super(type, beanType, module, realModule, RainbowItemType.MEDIA_RECOMMEND.getType());
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }
}
