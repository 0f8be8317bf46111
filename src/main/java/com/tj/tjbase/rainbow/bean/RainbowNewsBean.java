package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 图文内容，样式 1_5_X。
 * A null, empty or foreign style falls back to NEWS_DEFAULT_STYLE.
 */
public class RainbowNewsBean extends RainbowBean {

    public RainbowNewsBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsNewsItemType(type)) ? type
                        : RainbowContentTypeFactory.NEWS_DEFAULT_STYLE);
    }
}
