/*
 * ARouter service whose single action starts BaoLiaoDetailActivity with the "id" and "title"
 * extras it reads.
 */
package com.tj.tjbaoliao;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * 报料模块：报料详情
 */
@Route(path = RoutePath.TJ_BAO_LIAO)
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {

    @Override
    public void launchBaoLiaoDetialActivity(Context context, int id, String title) {
        Intent intent = new Intent(context, BaoLiaoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // The new-task flag allows starting from any Context, not only from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
