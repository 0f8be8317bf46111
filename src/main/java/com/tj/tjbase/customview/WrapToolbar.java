/*
 * Builds a toolbar from a layout with a left icon, a left title, a center title, right text and
 * two right icons. During construction it reads the WrapToolbar styleable attributes, uses
 * defaults for anything unset, and applies the values through the same public setters that callers
 * use later, so XML and code share one path. Each clickable view passes taps to its own
 * single-method listener interface, which stays null until a setter installs it. Getters expose
 * the inner views for styling that the setters do not cover.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

public class WrapToolbar extends FrameLayout {
    /**
     * Assigned in initView from the inflated layout; most setters below call them without a null
     * check.
     */
    private TextView tv_title, tvLeftTitle, tv_rightText;
    private ImageView iv_left, iv_right, iv_subRightIcon;
    /**
     * Each listener is optional; a click on its view does nothing while the listener is null.
     */
    private rightImgClickListenter rightImgClickListenter;
    private rightTextClickListenter rightTextClickListenter;
    private leftImgClickListenter leftImgClickListenter;
    private subRightImgClickListenter subRightImgClickListenter;
    private RelativeLayout ll_toolbar;
    private static final String TAG = "WrapToolbar";

    public WrapToolbar(Context context) {
        // Chains to the three-argument constructor with null attributes and style 0, so every
        // attribute falls back to its default.
        this(context, null);
    }

    public WrapToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a non-null root, inflate attaches the layout to this view and returns this toolbar,
        // so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_wrap_toolbar, this);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tvLeftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        tv_rightText = (TextView) view.findViewById(R.id.tv_right);
        ll_toolbar = (RelativeLayout) view.findViewById(R.id.ll_toolbar);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        //标签
        iv_subRightIcon = (ImageView) view.findViewById(R.id.iv_subRightIcon);
        // attrs is null when the view is built from code; every get call on the array then returns
        // its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        String mainTitle;
        float mainTitleTextSize;
        int LeftImgIconResourceId, rightImgIconResourceId, subRightImgIconResourceId;
        boolean LeftImgIconVisibility, rightImgIconVisiablity, subRightImgIconVisiablity, rightTextVisibility, mainTtileVisiability, mainTtleIsBold;
        String rightText;
        int rightTextColor, mainTitleTextColor;
        mainTitle = ta.getString(R.styleable.WrapToolbar_mainTitle);
        // The 20dp default is converted to pixels, and getDimension also returns pixels, which
        // setMainTitleSize applies as COMPLEX_UNIT_PX so no second scaling happens.
        mainTitleTextSize = ta.getDimension(R.styleable.WrapToolbar_mainTitleSize, dip2Px(20));
        LeftImgIconResourceId = ta.getResourceId(R.styleable.WrapToolbar_LeftImgIcon, R.mipmap.left_arrow);
        rightImgIconResourceId = ta.getResourceId(R.styleable.WrapToolbar_rightImgIcon, R.mipmap.news_nav_btn_add);
        subRightImgIconResourceId = ta.getResourceId(R.styleable.WrapToolbar_subRightImgIcon, R.mipmap.news_nav_btn_add);
        // Defaults: the left icon is shown, while the right icon, sub-right icon and right text
        // are hidden.
        LeftImgIconVisibility = ta.getBoolean(R.styleable.WrapToolbar_LeftImgIconVisability, true);
        rightImgIconVisiablity = ta.getBoolean(R.styleable.WrapToolbar_rightImgIconVisiablity, false);
        subRightImgIconVisiablity = ta.getBoolean(R.styleable.WrapToolbar_subRightImgIconVisiablity, false);
        rightText = ta.getString(R.styleable.WrapToolbar_rightText);
        rightTextVisibility = ta.getBoolean(R.styleable.WrapToolbar_rightTextVisiablity, false);
        // Colors are read as raw ARGB ints and default to the black color resource.
        rightTextColor = ta.getInteger(R.styleable.WrapToolbar_rightTextColor, ContextCompat.getColor(context, R.color.black));
        // The main title defaults to visible and not bold; the left title defaults to hidden but
        // bold.
        mainTtileVisiability = ta.getBoolean(R.styleable.WrapToolbar_mainTitleVisiable, true);
        mainTitleTextColor = ta.getInteger(R.styleable.WrapToolbar_mainTitleTextClolor, ContextCompat.getColor(context, R.color.black));
        mainTtleIsBold = ta.getBoolean(R.styleable.WrapToolbar_mainTitleIsBold, false);

        String leftMainTitle;
        float leftMainTitleTextSize;
        boolean leftMainTtileVisiability, leftMainTtileIsBold;
        int leftMainTitleTextColor;

        //左边标题
        leftMainTitle = ta.getString(R.styleable.WrapToolbar_leftMainTitle);
        leftMainTitleTextSize = ta.getDimension(R.styleable.WrapToolbar_leftMainTitleSize, dip2Px(20));
        leftMainTtileVisiability = ta.getBoolean(R.styleable.WrapToolbar_leftMainTitleVisiable, false);
        leftMainTitleTextColor = ta.getInteger(R.styleable.WrapToolbar_leftMainTitleTextColor, ContextCompat.getColor(context, R.color.black));
        leftMainTtileIsBold = ta.getBoolean(R.styleable.WrapToolbar_leftMainTitleIsBold, true);

        // Order matters: setLeftMainTitle forces the left title visible, so setLeftTitleVisibility
        // has to run after it for the attribute to decide the final state; with the default false,
        // the left title ends up GONE.
        setLeftMainTitle(leftMainTitle);
        setLeftMainTitleSize(leftMainTitleTextSize);
        setLeftTitleTextColor(leftMainTitleTextColor);
        setLeftTitleVisibility(leftMainTtileVisiability);
        setLeftTitleIsBold(leftMainTtileIsBold);
        // A null or empty title leaves the text from the layout unchanged.
        setMainTitle(mainTitle);
        setMainTitleTextColor(mainTitleTextColor);
        setMainTitleSize(mainTitleTextSize);
        setMainTitleIsBold(mainTtleIsBold);

        setRightText(rightText);
        setRightTextColor(rightTextColor);
        setLeftImageResource(LeftImgIconResourceId);
        setLeftIconVisibility(LeftImgIconVisibility);
        setRightImageResource(rightImgIconResourceId);
        // Both right icons default to the same drawable.
        setSubRightImageResource(subRightImgIconResourceId);
        setRightIconVisibility(rightImgIconVisiablity);
        setSubRightIconVisibility(subRightImgIconVisiablity);
        setRightTextVisibility(rightTextVisibility);
        setMainTitleVisibility(mainTtileVisiability);

        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftImgClickListenter != null) {
                    leftImgClickListenter.LeftImageclick();
                }
            }
        });

        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightImgClickListenter != null) {
                    rightImgClickListenter.rightImageclick();
                }
            }
        });
        iv_subRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subRightImgClickListenter != null) {
                    subRightImgClickListenter.subRightImageclick();
                }
            }
        });

        tv_rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextClickListenter != null) {
                    rightTextClickListenter.rightTextclick();

                }
            }
        });
        // Recycled only after every attribute has been read; the array must not be used after this
        // call.
        ta.recycle();
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 20dp at density 2.625 gives
     * 52.5, plus 0.5 is 53.
     */
    public int dip2Px(int dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMainTitle(String mainTitle) {
        // Null or empty input is ignored. A title over 10 characters is cut to its first 10 and
        // followed by "...", so a 12-character title is shown as 13 characters.
        if (!TextUtils.isEmpty(mainTitle) && !"".equals(mainTitle) && mainTitle != null) {
            if (mainTitle.length() > 10) {
                String title = mainTitle.substring(0, 10);
                tv_title.setText(title + "...");
            } else {
                tv_title.setText(mainTitle);
            }
        }
    }

    public void setLeftMainTitle(String leftMainTitle) {
        if (tvLeftTitle != null) {
            // Setting text always makes a GONE left title visible; call
            // setLeftTitleVisibility(false) afterwards to keep it hidden.
            if (tvLeftTitle.getVisibility() == View.GONE) {
                tvLeftTitle.setVisibility(View.VISIBLE);
            }
            tvLeftTitle.setText(leftMainTitle);
        }
    }

    public void setMainTitleTextColor(int mainTitleColor) {
        tv_title.setTextColor(mainTitleColor);
    }

    public void setLeftTitleTextColor(int leftMainTitleTextColor) {
        if (tvLeftTitle != null) {
            tvLeftTitle.setTextColor(leftMainTitleTextColor);
        }
    }

    public void setMainTitleSize(float mainTitleSize) {
        // The size is in pixels, not sp; convert with dip2Px or a dimension resource first.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTitleSize);
    }

    public void setLeftMainTitleSize(float leftMainTitleTextSize) {
        tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftMainTitleTextSize);
    }

    public void setMainTitleIsBold(boolean b) {
        // Fake bold draws a thicker stroke on the current typeface instead of switching to a bold
        // font.
        tv_title.getPaint().setFakeBoldText(b);
    }

    public void setLeftTitleIsBold(boolean b) {
        if (tvLeftTitle != null) {
            tvLeftTitle.getPaint().setFakeBoldText(b);
        }
    }

    public void setRightText(String rightText) {
        // Unlike setMainTitle, this neither truncates nor filters null; setRightTextVisibility
        // controls visibility separately.
        tv_rightText.setText(rightText);
    }

    public void setRightTextColor(int rightTextColor) {
        tv_rightText.setTextColor(rightTextColor);
    }

    public void setMainTitleVisibility(boolean desVisibility) {
        // false uses GONE, so the hidden view also gives up its layout space.
        if (desVisibility) {
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
        }
    }

    public void setLeftTitleVisibility(boolean desVisibility) {
        if (tvLeftTitle != null) {
            if (desVisibility) {
                tvLeftTitle.setVisibility(VISIBLE);
            } else {
                tvLeftTitle.setVisibility(GONE);
            }
        }
    }

    public void setRightTextVisibility(boolean desVisibility) {
        if (desVisibility) {
            tv_rightText.setVisibility(VISIBLE);
        } else {
            tv_rightText.setVisibility(GONE);
        }
    }

    public void setLeftIconVisibility(boolean desVisibility) {
        if (desVisibility) {
            iv_left.setVisibility(VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }

    public void setRightIconVisibility(boolean desVisibility) {
        if (desVisibility) {
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }
    }

    public void setSubRightIconVisibility(boolean desVisibility) {
        if (desVisibility) {
            iv_subRightIcon.setVisibility(VISIBLE);
        } else {
            iv_subRightIcon.setVisibility(GONE);
        }
    }

    public void setToolbarBackgroundColor(int bgColor) {
        // Colors this whole view, not only the inner toolbar layout.
        setBackgroundColor(bgColor);
    }

    public void setLeftImageResource(int LeftImgIconResourceId) {
        iv_left.setImageResource(LeftImgIconResourceId);
    }

    public void setRightImageResource(int rightImgIconResourceId) {
        iv_right.setImageResource(rightImgIconResourceId);
    }

    public void setSubRightImageResource(int subRightImgIconResourceId) {
        iv_subRightIcon.setImageResource(subRightImgIconResourceId);
    }


    //getter and setter
    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        // Replacing a view reference only redirects later setter calls. The click listeners stay
        // on the views found in initView, and the new view is not added to the layout.
        this.tv_title = tv_title;
    }

    public TextView getTvLeftTitle() {
        return tvLeftTitle;
    }

    public void setTvLeftTitle(TextView tvLeftTitle) {
        this.tvLeftTitle = tvLeftTitle;
    }

    public TextView getTv_rightText() {
        return tv_rightText;
    }

    public void setTv_rightText(TextView tv_rightText) {
        this.tv_rightText = tv_rightText;
    }

    public ImageView getIv_left() {
        return iv_left;
    }

    public void setIv_left(ImageView iv_left) {
        this.iv_left = iv_left;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public void setIv_right(ImageView iv_right) {
        this.iv_right = iv_right;
    }

    public ImageView getIv_subRightIcon() {
        return iv_subRightIcon;
    }

    public void setIv_subRightIcon(ImageView iv_subRightIcon) {
        this.iv_subRightIcon = iv_subRightIcon;
    }

    //自定义点击事件
    public void setRightImgClickListenter(rightImgClickListenter rightImgClickListenter) {
        // Replaces any earlier listener; passing null turns off handling for that click.
        com.tj.tjbase.customview.WrapToolbar.this.rightImgClickListenter = rightImgClickListenter;
    }

    public void setRightTextClickListenter(rightTextClickListenter rightTextClickListenter) {
        com.tj.tjbase.customview.WrapToolbar.this.rightTextClickListenter = rightTextClickListenter;
    }

    public void setLeftImgClickListenter(leftImgClickListenter leftImgClickListenter) {
        com.tj.tjbase.customview.WrapToolbar.this.leftImgClickListenter = leftImgClickListenter;
    }
    public void setSubRightImgClickListenter(subRightImgClickListenter subRightImgClickListenter) {
        com.tj.tjbase.customview.WrapToolbar.this.subRightImgClickListenter = subRightImgClickListenter;
    }

    /**
     * Called from the left icon's click handler, and only when a listener is set.
     */
    public interface leftImgClickListenter {
        void LeftImageclick();
    }
    /**
     * Called from the sub-right icon's click handler.
     */
    public interface subRightImgClickListenter {
        void subRightImageclick();
    }
    public interface rightImgClickListenter {
        void rightImageclick();
    }

    /**
     * Called when the right text view is tapped.
     */
    public interface rightTextClickListenter {
        void rightTextclick();
    }
}
