/*
 * Video module service registered with ARouter under RoutePath.TJ_VIDEO; it opens the vertical
 * video detail page for a content and needs no setup in init.
 */
package com.tj.tjvideo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;
import com.tj.tjvideo.detail.VideoVerticalDetailActivity;

/**
 * The video module's service, reached through TJVideoProviderImplWrap.
 */
@Route(path = RoutePath.TJ_VIDEO)
public class TJVideoProviderImpl implements TJVideoProvider {

    @Override
    public void launchVideoVertical(Context context, BaseContent content) {
        VideoVerticalDetailActivity.launch(context, content);
    }

    /**
     * Nothing is set up here; launchVideoVertical does not depend on init.
     */
    @Override
    public void init(Context context) {

    }
}
