/*
 * Contract the vote module fulfils; ARouter injects its implementation from "/tjvote/vote".
 */
package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 投票模块需要实现的跳转接口
 */
public interface TJVoteProvider extends IBaseProvider {
    void launchVoteList(Context context);
}
