package com.tj.tjbase.rainbow.adapter;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.pagingList.PagingListBaseAdapter;
import com.tj.tjbase.pagingList.PagingListViewInterface;

/**
 * Paging list adapter of the rainbow lists: keeps the list's small-video helper and its builder,
 * which the host hands to each holder it binds.
 */
public class BaseRainbowPagingListAdapter extends PagingListBaseAdapter {

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowPagingListAdapter(PagingListViewInterface pagingLvInterface) {
        super(pagingLvInterface);
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
