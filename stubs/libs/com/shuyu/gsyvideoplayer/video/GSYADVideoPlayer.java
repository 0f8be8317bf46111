// Stand-in for GSYVideoPlayer (not the library): the ad player, on GSYVideoADManager; its
// "jump_ad" view skips the ad, which ends it as if played through.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * Ad player whose skip view acts only while playing; if the layout has no jump_ad id or view, no
 * skip is wired.
 */
public class GSYADVideoPlayer extends StandardGSYVideoPlayer {

    protected View mJumpAd;

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int id = getResources().getIdentifier("jump_ad", "id", getContext().getPackageName());
        mJumpAd = id == 0 ? null : findViewById(id);
        if (mJumpAd != null) {
            mJumpAd.setOnClickListener(v -> {
                if (isInPlayingState()) {
                    onAutoCompletion();
                }
            });
        }
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }
}
