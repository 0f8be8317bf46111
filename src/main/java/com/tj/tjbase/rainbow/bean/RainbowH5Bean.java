package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 外链(H5)内容，样式 1_12_X、2_12_0。
 * A null, empty or foreign style falls back to H5_DEFAULT_STYLE.
 */
public class RainbowH5Bean extends RainbowBean {

    public RainbowH5Bean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsH5ItemType(type)) ? type
                        : RainbowContentTypeFactory.H5_DEFAULT_STYLE);
    }
}
