/*
 * Shows a comment-count badge with a tappable icon, reading its start count and icon from XML
 * attributes. A count of zero or less hides the number but keeps its space. Icon taps go to an
 * optional CommentNumListener. The single-argument constructor inflates nothing, so that path has
 * no child views, and setCommentNum guards for it.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;

public class CommentNumLayout extends FrameLayout {

    private ImageView ivCommentNumBg;
    private TextView tvCommentNum;
    private CommentNumListener mCommentNumListener;
    /**
     * Last count given to setCommentNum; it is used only to set the label text.
     */
    private int mCommentNum;

    public CommentNumLayout(Context context) {
        super(context);
    }

    public CommentNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment_num, this, true);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_number);
        ivCommentNumBg = (ImageView) view.findViewById(R.id.iv_comment_num_bg);
        //评论数量监听
        ivCommentNumBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps are dropped until one is set.
                if (mCommentNumListener != null) {
                    mCommentNumListener.onClickCommentNumListener();
                }
            }
        });

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentNumLayout);
            if (typedArray != null) {
                //评论数量
                int mTextNum = typedArray.getInteger(R.styleable.CommentNumLayout_comment_num, 0);
                //数量背景
                int mBgResource = typedArray.getResourceId(R.styleable.CommentNumLayout_comment_num_bg, R.mipmap.tjbase_icon_comment);

                // INVISIBLE rather than GONE keeps the badge's space, and the text is still set to
                // the number.
                if (mTextNum <= 0) {
                    tvCommentNum.setVisibility(INVISIBLE);
                } else {
                    tvCommentNum.setVisibility(VISIBLE);
                }
                tvCommentNum.setText(mTextNum + "");

                // 设置背景
                ivCommentNumBg.setBackgroundResource(mBgResource);
                typedArray.recycle();
            }
        }
    }

    /**
     * For example, 0 hides the text and sets it to "0", and 5 shows "5".
     */
    public void setCommentNum(int num) {
        this.mCommentNum = num;
        // Null when the single-argument constructor was used; the count is then stored but not
        // shown.
        if (tvCommentNum != null) {
            if (num <= 0) {
                tvCommentNum.setVisibility(INVISIBLE);
            } else {
                tvCommentNum.setVisibility(VISIBLE);
            }
            //设置数字
            tvCommentNum.setText(mCommentNum + "");
        }
    }

    public void setCommentNumListener(CommentNumListener listener) {
        mCommentNumListener = listener;
    }
}
