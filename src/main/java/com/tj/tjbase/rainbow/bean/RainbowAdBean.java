/*
 * Ad variant of RainbowBean: it holds a nested list of RainbowBean items and fixes its item type
 * at construction, falling back to the default ad style when the requested style is missing or
 * unknown.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

public class RainbowAdBean extends RainbowBean {
    private List<RainbowBean> adList;

    private int localOrRpkey;

    /**
     * The item type is always RainbowContentTypeFactory.AD_DEFAULT_STYLE for beans built through
     * this constructor.
     */
    public RainbowAdBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag, RainbowContentTypeFactory.AD_DEFAULT_STYLE);
    }

    public RainbowAdBean(int id, int contentId, int typeContent, int typeFlag, String adItemType) {
        // The style is checked inside the super call, which is why getCheckAdItemType must be
        // static: no instance exists yet when it runs.
        super(id, contentId, typeContent, typeFlag, getCheckAdItemType(adItemType));
    }

    public List<RainbowBean> getAdList() {
        return adList;
    }

    public void setAdList(List<RainbowBean> adList) {
        this.adList = adList;
    }

    public int getLocalOrRpkey() {
        return localOrRpkey;
    }

    public void setLocalOrRpkey(int localOrRpkey) {
        this.localOrRpkey = localOrRpkey;
    }

    /**
     * Returns adItemType only if it is non-empty and RainbowItemType.isContainsAdItemType accepts
     * it; null, "" or an unrecognised value all yield AD_DEFAULT_STYLE.
     */
    private static String getCheckAdItemType(String adItemType) {
        String type = RainbowContentTypeFactory.AD_DEFAULT_STYLE;
        if (TextUtils.isEmpty(adItemType) || !RainbowItemType.isContainsAdItemType(adItemType)) {
            return type;
        }

        return adItemType;
    }
}
