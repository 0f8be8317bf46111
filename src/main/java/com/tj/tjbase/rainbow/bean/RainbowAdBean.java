package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

public class RainbowAdBean extends RainbowBean {
    private List<RainbowBean> adList;

    private int localOrRpkey;

    public RainbowAdBean(int type, int beanType, int module, int realModule) {
        super(type, beanType, module, realModule, RainbowContentTypeFactory.AD_DEFAULT_STYLE);
    }

    public RainbowAdBean(int type, int beanType, int module, int realModule, String adItemType) {
        // The style is checked in a static helper because nothing can run before super(...) in a
        // constructor.
        super(type, beanType, module, realModule, getCheckAdItemType(adItemType));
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
     * Returns AD_DEFAULT_STYLE when the type is null, empty, or not accepted by
     * RainbowItemType.isContainsAdItemType. Otherwise it returns the given type unchanged.
     */
    private static String getCheckAdItemType(String adItemType) {
        String type = RainbowContentTypeFactory.AD_DEFAULT_STYLE;
        if (TextUtils.isEmpty(adItemType) || !RainbowItemType.isContainsAdItemType(adItemType)) {
            return type;
        }

        return adItemType;
    }
}
