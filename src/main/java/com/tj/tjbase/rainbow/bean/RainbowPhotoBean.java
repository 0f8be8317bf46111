package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 图集内容，样式 1_6_X。
 * A null, empty or foreign style falls back to PHOTOLIST_DEFAULT_STYLE.
 */
public class RainbowPhotoBean extends RainbowBean {

    public RainbowPhotoBean(int typeId, int positionResId, int layoutResId, int orientation, String type) {
        super(typeId, positionResId, layoutResId, orientation,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsPhotoListItemType(type)) ? type
                        : RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE);
    }
}
