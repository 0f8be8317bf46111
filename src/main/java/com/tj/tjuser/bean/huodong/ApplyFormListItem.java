package com.tj.tjuser.bean.huodong;

/**
 * A work (apply form) the user sent to an activity (listApplyFormByMemberId, read by Gson): its id,
 * title and review status. Also used by the app's activity join lists.
 */
public class ApplyFormListItem {

    private int applyFormId;
    private String applyFormTitle;
    private int applyFormStatus;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public int getApplyFormStatus() {
        return applyFormStatus;
    }
}
