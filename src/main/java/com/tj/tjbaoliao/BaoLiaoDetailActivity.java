package com.tj.tjbaoliao;

import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;

import cn.solmelio.dmggpt.ui.handler.OpenHandler;

/**
 * 报料详情: the tip-off of extras "id" and "title"; its comments open in the tip-off comment list.
 */
public class BaoLiaoDetailActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_baoliao_detail;
    }

    @Override
    protected void initEventAndData() {
        int id = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.baoliao_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.baoliao_comments).setOnClickListener(v -> OpenHandler.openBaoliaoCommentActivity(this, id));
    }
}
