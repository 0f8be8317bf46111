/*
 * Registers the vote module with ARouter under RoutePath.TJ_VOTE so other modules can open the
 * vote list through the TJVoteProvider interface.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 投票模块：投票列表
 */
@Route(path = RoutePath.TJ_VOTE)
public class TJVoteProviderImpl implements TJVoteProvider {

    @Override
    public void launchVoteList(Context context) {
        Intent intent = new Intent(context, VoteListActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application, start the list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
