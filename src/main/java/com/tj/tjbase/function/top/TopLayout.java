/*
 * Compound view showing a like button (ivTop) and a label that shows either fixed text or the like
 * count of a Top. The constructor inflates the layout, binds the views and click listener, then
 * applies XML attributes. setTopData supplies the Top and calls initTopStatus to set the selected
 * state and the label. A click passes the Top to TopHandler.handleTop; on a successful callback
 * the count is raised by one, written back into the Top, and the display refreshed.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;

public class TopLayout extends ConstraintLayout {

    /**
     * Null until setTopData; clicks and refreshes do nothing while it is null.
     */
    private Top top;
    /**
     * Count after the last successful click; stays 0 until then.
     */
    private int totalCount;
    private ImageView ivTop;
    private TextView tvTopText;
    private boolean isShowTopCount = true;
    private int topTextColor = 0;
    private String topText;

    public TopLayout(@NonNull Context context) {
        this(context, null);
    }

    public TopLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run before attributes are read, because the attribute handling writes to ivTop and
        // tvTopText.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_top, this, true);
        initView(inflate);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
            String tmpTopText = typedArray.getString(R.styleable.TopLayout_top_text);
            if (!TextUtils.isEmpty(tmpTopText)) {
                topText = tmpTopText;
            } else {
                // Default label when the attribute is absent or empty; with no attrs at all,
                // topText stays null and initTopStatus shows an empty string.
                topText = "赞";
            }
            setTopText(topText);

            boolean isGoneTopText = typedArray.getBoolean(R.styleable.TopLayout_is_gone_top_text, false);
            tvTopText.setVisibility(isGoneTopText ? GONE : VISIBLE);

            isShowTopCount = typedArray.getBoolean(R.styleable.TopLayout_is_show_top_count, true);
            int bgId = typedArray.getResourceId(R.styleable.TopLayout_top_bg, R.drawable.tjbase_selector_top);
            ivTop.setBackgroundResource(bgId);
            // The fallback Color.TRANSPARENT equals 0, which setTopTextColor treats as unset, so
            // the layout's own text color stays.
            topTextColor = typedArray.getColor(R.styleable.TopLayout_top_text_color, Color.TRANSPARENT);
            setTopTextColor(topTextColor);
            typedArray.recycle();
        }
    }

    private void initView(View inflate) {
        ivTop = inflate.findViewById(R.id.iv_top);
        tvTopText = inflate.findViewById(R.id.iv_top_text);

        if (topTextColor != 0) {
            tvTopText.setTextColor(topTextColor);
        }

        ivTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top != null) {
                    try {
                        TopHandler.handleTop(top, new TopCallbackInterface() {
                            @Override
                            public void onComplete(boolean isTop) {
                                if (isTop) {
                                    // Increments the stored count locally instead of re-reading
                                    // it, so the label updates at once, for example 4 becomes 5.
                                    totalCount = top.getTopCount() + 1;
                                    top.setTopCount(totalCount);
                                    initTopStatus();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initTopStatus() {
        try {
            if (top != null) {
                // Selected state, and so the background selector, follows what TopHandler.exist
                // reports for this Top.
                setTopBg(TopHandler.exist(top));
                int topCount = top.getTopCount();
                // A zero count always shows the label; a positive count shows the number, such as
                // "12", only when isShowTopCount is true.
                if (0 == topCount) {
                    setTopText(topText != null ? topText : "");
                } else {
                    if (isShowTopCount) {
                        setTopText(String.valueOf(topCount));
                    } else {
                        setTopText(topText != null ? topText : "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBg(boolean isSelect) {
        if (ivTop != null) {
            ivTop.setSelected(isSelect);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTopData(Top top) {
        if (top == null) {
            return;
        }
        this.top = top;
        initTopStatus();
    }

    public void setTopText(String totalText) {
        if (tvTopText != null) {
            tvTopText.setText(totalText);
        }
    }

    private void setTopTextColor(int topTextColor) {
        if (tvTopText != null && topTextColor != 0) {
            tvTopText.setTextColor(topTextColor);
        }
    }
}
