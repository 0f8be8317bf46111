/*
 * Plugs the member's submitted works into UserRecordListActivity. Each page is fetched with
 * UserApi.getUserWorkByMemberId and parsed with UserJsonParser.listApplyFormByMemberId. Each row
 * shows the form title and a review-state label.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.Page;
import com.tj.tjuser.bean.huodong.ApplyFormListItem;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的作品 - the works the member sent to activities (listApplyFormByMemberId), paged, with their
 * review state (0 审核中, 1 已通过, 2 未通过).
 */
public class UserHuodongWorkActivity extends UserRecordListActivity<ApplyFormListItem> {

    @Override
    protected String getRecordTitle() {
        return "我的作品";
    }

    @Override
    protected void convertRecord(BaseViewHolder holder, ApplyFormListItem item) {
        int status = item.getApplyFormStatus();
        // Any status other than 1 or 2 shows 审核中, not just 0; no time text is set, so
        // tv_record_time keeps the layout's own text.
        holder.setText(R.id.tv_record_title, item.getApplyFormTitle())
                .setText(R.id.tv_record_state, status == 1 ? "已通过" : status == 2 ? "未通过" : "审核中");
    }

    @Override
    protected void loadRecords(Page page, CallBack<String> callBack) {
        // The shared Page object is passed as it stands, so the base class's current page number
        // decides which page is requested.
        UserApi.getUserWorkByMemberId(0, page, callBack);
    }

    @Override
    protected List<ApplyFormListItem> parseRecords(String result) {
        return UserJsonParser.listApplyFormByMemberId(result);
    }
}
