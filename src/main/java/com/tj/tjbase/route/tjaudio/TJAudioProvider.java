/*
 * Declares the two audio screens other modules can open. TJAudioProviderImplWrap resolves the
 * implementation at "/tjaudio/audio".
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 音频模块需要实现的跳转接口
 */
public interface TJAudioProvider extends IBaseProvider {
    void launchAudioDetail(Context context, int contentId, int realId, int fromFlag);

    void launchAudioStandDetail(Context context, BaseContent content);
}
