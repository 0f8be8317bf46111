/*
 * Shows a tappable comment bar whose look comes from XML attributes: a background, a left icon, a
 * label and its colour, each with a default. Tapping the bar hands the host activity and the
 * current CommentBean to TJAppProviderImplWrap to open comment publishing. setReference must be
 * called before taps do anything, and setCommentBean should be called first so the tap carries the
 * right bean.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.lang.ref.WeakReference;

public class CommentLayout extends androidx.constraintlayout.widget.ConstraintLayout {

    /**
     * Held weakly so this view does not keep the activity alive; the click handler does nothing
     * once the activity has been collected.
     */
    private WeakReference<Activity> reference;
    private CommentBean commentBean;
    public void setReference(Activity reference) {
        this.reference = new WeakReference<>(reference);
    }
    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public CommentLayout(Context context) {
        // Passes null attributes, so the styled-attribute block is skipped and the inflated
        // layout's own look is used.
        this(context,null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true the inflated children are added to this layout, so the lookups
        // below search this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment, this, true);
        ConstraintLayout clComment = (ConstraintLayout) view.findViewById(R.id.cl_comment);
        ImageView ivCommentBg = (ImageView) view.findViewById(R.id.iv_comment_bg);
        TextView btnCommentPublish = (TextView) view.findViewById(R.id.btn_comment_publish);

        clComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setReference has not been called yet, so the tap is ignored.
                if (reference == null) {
                    return;
                }
                Activity activity = reference.get();
                if (activity == null) {
                    return;
                }
                //打开评论
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(activity,commentBean);
            }
        });

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentLayout);
            if (typedArray != null) {
                //背景
                int resourceId = typedArray.getResourceId(R.styleable.CommentLayout_comment_layout_bg,R.drawable.tjbase_shape_publish_comment);
                clComment.setBackgroundResource(resourceId);
                //左边的图标
                int resourceLeftImg = typedArray.getResourceId(R.styleable.CommentLayout_comment_left_img,R.mipmap.tjbase_icon_comment_bg);
                ivCommentBg.setBackgroundResource(resourceLeftImg);
                //右边的文字
                String rightText = typedArray.getString(R.styleable.CommentLayout_comment_text);
                // A missing or empty attribute gives the default label.
                if (!TextUtils.isEmpty(rightText)) {
                    btnCommentPublish.setText(rightText);
                }else {
                    btnCommentPublish.setText("写评论");
                }
                //右边的文字颜色
                btnCommentPublish.setTextColor(typedArray.getColor(R.styleable.CommentLayout_comment_text_color,getResources().getColor(R.color.item_source_color)));
                // Recycled only after every attribute has been read, since the array cannot be
                // used once recycled.
                typedArray.recycle();
            }
        }

    }
}
