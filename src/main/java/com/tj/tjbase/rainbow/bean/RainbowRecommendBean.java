package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * 推荐(轮播)条目，样式 1_0_X，内容在 recommendList 中。
 */
public class RainbowRecommendBean extends RainbowBean {

    private List<RainbowBean> recommendList;

    /**
     * Uses RECOMMEND_DEFAULT_STYLE as the style; callers may set another item type afterwards.
     */
    public RainbowRecommendBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag, RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE);
    }

    /**
     * A null, empty or non-recommend style falls back to RECOMMEND_DEFAULT_STYLE.
     */
    public RainbowRecommendBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsRecommendItemType(type)) ? type
                        : RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE);
    }

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }
}
