package cn.solmelio.dmggpt.ui.liveroom;

import cn.solmelio.dmggpt.ui.base.BaseActivity;

/**
 * The live room screens (LiveRoomTemplate2Activity, LiveRoomTemplate2BlackActivity) as the
 * WeChat payment result reaches them: a paid flower or reward is confirmed on the room.
 */
public abstract class LiveRoomTemplateActivity extends BaseActivity {

    /**
     * The flowers were sent (paid).
     */
    public abstract void addFlowerShow();

    /**
     * The reward was given (paid).
     */
    public abstract void addRewardShow();
}
