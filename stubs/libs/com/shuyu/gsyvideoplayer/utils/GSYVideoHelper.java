// Stand-in for GSYVideoPlayer (not the library): one player shared by the rows of a list. The row
// at the play position and tag gets the player in its container when bound; startPlay puts the
// builder's options on the player and starts it.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final StandardGSYVideoPlayer gsyVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private int playPosition = -1;
    private String playTAG = "NULL";
    private boolean isSmall;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.gsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.mVideoOptionBuilder = builder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public void setPlayPositionAndTag(int playPosition, String playTAG) {
        this.playPosition = playPosition;
        this.playTAG = playTAG;
    }

    public boolean isSmall() {
        return isSmall;
    }

    public boolean isFull() {
        return gsyVideoPlayer.getFullWindowPlayer() != null;
    }

    /** Called when a row is bound: the playing row holds the player, the others their cover and button. */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        boolean current = position == playPosition && tag.equals(playTAG);
        if (current && !isSmall && !isFull()) {
            if (gsyVideoPlayer.getParent() != null) {
                ((ViewGroup) gsyVideoPlayer.getParent()).removeView(gsyVideoPlayer);
            }
            container.addView(gsyVideoPlayer);
        }
        imgView.setVisibility(current ? View.GONE : View.VISIBLE);
        playBtn.setVisibility(current ? View.GONE : View.VISIBLE);
    }

    public void startPlay() {
        if (isSmall) {
            smallVideoToNormal();
        }
        gsyVideoPlayer.release();
        if (mVideoOptionBuilder != null) {
            mVideoOptionBuilder.build(gsyVideoPlayer);
        }
        gsyVideoPlayer.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        if (isSmall) {
            smallVideoToNormal();
        }
        if (gsyVideoPlayer.getParent() != null) {
            ((ViewGroup) gsyVideoPlayer.getParent()).removeView(gsyVideoPlayer);
        }
        gsyVideoPlayer.release();
        gsyVideoPlayer.onVideoReset();
        playPosition = -1;
        playTAG = "NULL";
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (gsyVideoPlayer.isInPlayingState()) {
            gsyVideoPlayer.showSmallVideo(size, actionBar, statusBar);
            isSmall = true;
        }
    }

    public void smallVideoToNormal() {
        isSmall = false;
        gsyVideoPlayer.hideSmallVideo();
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        /** Bars of the activity are left alone in the stand-in. */
        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            return this;
        }
    }
}
