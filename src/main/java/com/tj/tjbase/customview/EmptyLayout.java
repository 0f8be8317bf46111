/*
 * Overlay that switches between a loading spinner, an icon-and-message panel for failure, no
 * network, no data or empty search, and a fully hidden state. The constructor reads an optional
 * background colour, inflates its child layout into itself and applies the starting status. Every
 * later change goes through setEmptyStatus, hideStatus or hideAllView, which store mEmptyStatus
 * and call _switchEmptyView to redraw. Taps on the message panel go to an OnRetryListener unless
 * the status is no data. The dark flag only picks icon variants, so it takes effect on the next
 * status switch.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 布局加载失败或者无网络等 状态变化时需要显示对应的图片
 */
public class EmptyLayout extends FrameLayout {

    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 1;
    /**
     * 网络异常
     */
    public static final int STATUS_NO_NET = 2;
    /**
     * 暂无数据
     */
    public static final int STATUS_NO_DATA = 3;
    /**
     * 隐藏状态，显示布局内容
     */
    public static final int STATUS_HIDE = 4;
    /**
     * 空页面，啥都没有
     */
    public static final int STATUS_HIDE_ALL = 5;
    /**
     * 数据加载失败
     */
    public static final int STATUS_FAILED = 6;
    /************************搜索*********************************/
    /**
     * 搜索无数据
     */
    public static final int STATUS_NO_SEARCH = 7;
    /************************我的关注*********************************/
    /**
     * 暂无关注
     */
    public static final int STAUS_NO_FOLLOW = 8;


    private Context mContext;
    /**
     * 整体内容
     */
    private View mAllContentContainer;
    /**
     * 空视图
     */
    View mRlEmptyContainer;
    /**
     * loading
     */
    LoadingView mEmptyLoading;
    /**
     * 提示信息
     */
    TextView mTvMessage;
    /**
     * 提示信息
     */
    TextView mTvMessageNoDate;
    /**
     * 图标
     */
    ImageView mIvIcon;
    /**
     * 空页面根布局
     */
    FrameLayout mEmptyLayout;

    /**
     * Background of the inner root, read from the background_color attribute. When the attribute
     * is missing it is -1, which as an ARGB int is opaque white.
     */
    private int mBgColor;

    public int getmBgColor() {
        return mBgColor;
    }

    /**
     * Stores the colour and paints the inner root at once. The inner root is found during
     * construction, so this works on any built instance.
     */
    public void setmBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
        mEmptyLayout.setBackgroundColor(mBgColor);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_LOADING, STATUS_NO_NET, STATUS_NO_DATA, STATUS_HIDE,
            STATUS_HIDE_ALL})
    public @interface EmptyStatus {
    }

    /**
     * 是否黑色模式
     */
    private boolean isBlack;
    private OnRetryListener mOnRetryListener;

    /**
     * Attached only to the message panel, so taps on the spinner do nothing. The status is checked
     * at click time: no data ignores taps, while no network, failure and empty search forward
     * them.
     */
    View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mOnRetryListener != null && mEmptyStatus != STATUS_NO_DATA) {
                mOnRetryListener.onRetry();
            }
        }
    };

    /**
     * 当前状态
     */
    private int mEmptyStatus = STATUS_LOADING;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The TypedArray is recycled in finally so it is returned even if reading the colour
        // throws.
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.EmptyLayout);

        try {
            mBgColor = a.getColor(R.styleable.EmptyLayout_background_color, -1);
        } finally {
            a.recycle();
        }
        // Inflating with this as root attaches the layout directly, so the lookups below search
        // this view's own children.
        View parent = View.inflate(mContext, R.layout.tjcore_layout_empty_loading,
                this);
        mTvMessage = parent.findViewById(R.id.tv_msg);
        mTvMessageNoDate = parent.findViewById(R.id.tv_msg_nodate);
        mTvMessageNoDate.setVisibility(GONE);
        mIvIcon = parent.findViewById(R.id.iv_icon);
        mAllContentContainer = parent.findViewById(R.id.ll_content_layout);
        mRlEmptyContainer = parent.findViewById(R.id.ll_empty_container);
        mEmptyLoading = parent.findViewById(R.id.empty_loading);
        mEmptyLayout = parent.findViewById(R.id.empty_layout);
        mRlEmptyContainer.setOnClickListener(clickListener);
        mEmptyLayout.setBackgroundColor(mBgColor);
        // Applies the starting loading status so the spinner shows as soon as the view is built.
        _switchEmptyView();
    }

    /**
     * 隐藏状态视图，关闭加载
     */
    public void hideStatus() {
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * Any int is accepted. Values without a case in the switch, including STAUS_NO_FOLLOW, hide
     * the whole view.
     */
    public void setEmptyStatus(int mEmptyStatus) {
        this.mEmptyStatus = mEmptyStatus;
        _switchEmptyView();
    }

    /**
     * 设置无数据时的提示语言
     *
     * @param msg
     */
    public void setEmptyMessage(String msg) {
        mTvMessage.setText(msg);
    }

    /**
     * Shows the secondary message at once, but the next status switch hides it again. For no data
     * and empty search that switch also overwrites its text, so call this after setting the
     * status.
     */
    public void setEmptyNoDateMessage(String msg) {
        mTvMessageNoDate.setText(msg);
        mTvMessageNoDate.setVisibility(VISIBLE);
    }

    /**
     * 切换视图
     */
    private void _switchEmptyView() {
        // Reset first so states without a secondary message never keep one from an earlier status.
        mTvMessageNoDate.setVisibility(GONE);
        switch (mEmptyStatus) {
            // Keeps this view visible but hides the spinner and panel, leaving only the inner root
            // and its background.
            case STATUS_HIDE:
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.GONE);
                break;
            // Hides this whole view while the children keep their last visibility. A later case
            // that makes this view visible sets the children it needs.
            case STATUS_HIDE_ALL:
                setVisibility(GONE);
                break;
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);
                break;
            // Clears the main message and puts the fixed no-data text in the secondary line. Empty
            // search does the same with its search text.
            case STATUS_NO_DATA:
                mTvMessage.setText("");
                mTvMessageNoDate.setText(R.string.empty_show_notext_data);
                mIvIcon.setImageResource(isBlack ? R.mipmap.icon_black_empty_nodata : R.mipmap.icon_empty_nodata);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                mTvMessageNoDate.setVisibility(VISIBLE);
                break;
            case STATUS_FAILED:
                mTvMessage.setText(R.string.empty_show_text_data);
                mIvIcon.setImageResource(isBlack ? R.mipmap.icon_black_error : R.mipmap.icon_error);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_NET:
                mTvMessage.setText(R.string.empty_show_text_net);
                mIvIcon.setImageResource(isBlack ? R.mipmap.icon_black_error : R.mipmap.icon_error);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_SEARCH:
                mTvMessage.setText("");
                mTvMessageNoDate.setText(R.string.empty_show_no_search_text_data);
                mIvIcon.setImageResource(isBlack ? R.mipmap.icon_black_empty_nodata : R.mipmap.icon_empty_nodata);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                mTvMessageNoDate.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    public void setRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }


    public boolean isBlack() {
        return isBlack;
    }

    /**
     * Only stores the flag, so call setEmptyStatus afterwards for the matching icon to appear.
     */
    public void setBlack(boolean black) {
        isBlack = black;
    }
}
