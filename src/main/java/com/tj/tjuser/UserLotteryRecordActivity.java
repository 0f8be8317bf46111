/*
 * Plugs the member's lottery draws into UserRecordListActivity. Pages are fetched with
 * UserApi.listAwardLogsByMemberId and parsed with UserJsonParser.listAwardLogsByMemberId. Each row
 * shows the lottery title, the draw time and the outcome.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.Page;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的抽奖 - the member's draws (listAwardLogsByMemberId), paged: the lottery, when it was drawn
 * and the prize won (status 1) or 未中奖.
 */
public class UserLotteryRecordActivity extends UserRecordListActivity<UserLotteryRecordBean> {

    @Override
    protected String getRecordTitle() {
        return "我的抽奖";
    }

    @Override
    protected void convertRecord(BaseViewHolder holder, UserLotteryRecordBean item) {
        // For status 1 the state joins award and awardName with a space, so "A" and "B" give "A
        // B", and a null part prints as "null". Every other status shows 未中奖.
        holder.setText(R.id.tv_record_title, item.getTitle())
                .setText(R.id.tv_record_time, item.getStartTime())
                .setText(R.id.tv_record_state, item.getStatus() == 1 ? item.getAward() + " " + item.getAwardName() : "未中奖");
    }

    @Override
    protected void loadRecords(Page page, CallBack<String> callBack) {
        // Pagination comes entirely from the base class's Page.
        UserApi.listAwardLogsByMemberId(page, callBack);
    }

    @Override
    protected List<UserLotteryRecordBean> parseRecords(String result) {
        return UserJsonParser.listAwardLogsByMemberId(result);
    }
}
