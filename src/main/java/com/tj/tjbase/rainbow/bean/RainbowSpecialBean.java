package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 专题内容，样式 1_7_X。
 * A null, empty or foreign style falls back to SPECIAL_DEFAULT_STYLE.
 */
public class RainbowSpecialBean extends RainbowBean {

    public RainbowSpecialBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsSpecialItemType(type)) ? type
                        : RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE);
    }
}
