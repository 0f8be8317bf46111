/*
 * Shows the user's own comments, each with a humanized publish time, the comment text and the
 * title of the commented content. Tapping the detail area opens that content: the BAOLIAO detail
 * screen when the content type matches, and the app's comment-to-detail route otherwise.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserCommentNew;

import java.util.List;

public class UserCommentAdapter extends BaseQuickAdapter<UserCommentNew, BaseViewHolder> {
    /**
     * Context used to launch detail screens from the click handler.
     */
    private Context context;

    public UserCommentAdapter(@Nullable List<UserCommentNew> data,Context context) {
        super(R.layout.tjuser_mycomment_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserCommentNew item) {
        // getPublishAt is parsed as a long before formatting, so a non-numeric value throws
        // NumberFormatException during binding.
        helper.setText(R.id.tv_time, Utils.getHumanizationTimeBL48(Long.valueOf(item.getPublishAt())));
        helper.setText(R.id.tv_content,item.getDetail());
        helper.setText(R.id.tv_title,"原文:" + item.getContentTitle());

        helper.getView(R.id.item_into_detail_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch parses the content id as an int, so the id must be numeric; the
                // other branch passes the id string unchanged.
                if (item.getContentType() == TypeContent.BAOLIAO.value()){
                    TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoDetialActivity(context,
                            Integer.parseInt(item.getContentId()), item.getContentTitle());
                } else {
                    TJAppProviderImplWrap.getInstance().lunchCommentToDetail(context,item.getContentId());
                }
            }
        });

    }
}
