package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 图文内容，样式 1_5_X。
 * A null, empty or foreign style falls back to NEWS_DEFAULT_STYLE.
 */
public class RainbowNewsBean extends RainbowBean {

    public RainbowNewsBean(int typeId, int positionResId, int layoutResId, int orientation, String type) {
        super(typeId, positionResId, layoutResId, orientation,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsNewsItemType(type)) ? type
                        : RainbowContentTypeFactory.NEWS_DEFAULT_STYLE);
    }
}
