package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 图集内容，样式 1_6_X。
 * A null, empty or foreign style falls back to PHOTOLIST_DEFAULT_STYLE.
 */
public class RainbowPhotoBean extends RainbowBean {

    public RainbowPhotoBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsPhotoListItemType(type)) ? type
                        : RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE);
    }
}
