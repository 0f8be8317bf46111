/*
 * TextView subclass that folds long text to a line limit and ends it with "... " and a tappable
 * image, or shows the full text followed by another tappable image. setCloseText measures with
 * StaticLayout at initWidth minus padding. It then drops characters one at a time until the text,
 * the ellipsis and the image fit within the limit. setExpandText shows the whole text with the
 * other image. Both images call the same OnExpandImgClickListener, so the caller tracks which mode
 * is shown and calls the matching setter. Long press and scrolling are switched off, and static
 * helpers convert between half-width and full-width characters.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class ExpandableTextView extends JTextView {

    /**
     * Width used for measuring. Set it with initWidth to the real content width before
     * setCloseText, since at the default the text only breaks at newline characters.
     */
    private int initWidth = Integer.MAX_VALUE;
    private int mMaxLines = 2;
    private String TEXT_EXPAND = "展开";
    private String TEXT_CLOSE = "收起";
    private OnExpandImgClickListener mOnExpandImgClickListener;
    private String originText;
    private int mExpandResId = 0;
    private int mCloseResId = 0;
    private boolean ToDBC = false;


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    /**
     * 限制的最大行数
     *
     * @param maxLines
     */
    public void setLimitMaxLines(int maxLines) {
        // Stored for devices below API 16, where getMaxLines is not available, and also applied to
        // the TextView.
        this.mMaxLines = maxLines;
        setMaxLines(maxLines);
    }

    public void setCloseResId(int resId) {
        mCloseResId = resId;
    }

    public void setExpandResId(int resId) {
        mExpandResId = resId;
    }

    public int getCloseResId() {
        return mCloseResId;
    }

    public int getExpandResId() {
        return mExpandResId;
    }

    public void setToDBC(boolean toDBC) {
        ToDBC = toDBC;
    }

    /**
     * Returns null for empty input, and plain text when no expand image id is set. Otherwise the
     * two TEXT_CLOSE characters are drawn as the expand image.
     */
    public SpannableString getCloseEndImgText(String orginText) {
        if (TextUtils.isEmpty(orginText)) {
            return null;
        }
        SpannableString spanableInfo = new SpannableString(orginText + TEXT_CLOSE);
        if (getExpandResId() == 0) {
            return new SpannableString(orginText);
        }
        Drawable expandDrawable = getResources().getDrawable(getExpandResId());
        // Fixed 42 by 42 pixel bounds, whatever the text size or screen density.
        expandDrawable.setBounds(0, 0, 42, 42);
        ImageSpan expandSpan = new ImageSpan(expandDrawable);
        ClickableSpan expandClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnExpandImgClickListener != null) {
                    mOnExpandImgClickListener.onExpandImgClick();
                }
            }
        };
        // Both spans cover exactly the appended word, so the image replaces it and taps on it
        // reach the listener.
        spanableInfo.setSpan(expandSpan, orginText.length(), spanableInfo.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(expandClick, orginText.length(), spanableInfo.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;

    }

    /**
     * Same as the close form, but appends TEXT_EXPAND and draws it with the close image id. That
     * id must be set first, because getDrawable with 0 throws Resources.NotFoundException.
     */
    private SpannableString getExpandEndImgText(String orginText) {
        if (TextUtils.isEmpty(orginText)) {
            return null;
        }
        SpannableString spanableInfo = new SpannableString(orginText + TEXT_EXPAND);
        Drawable expandDrawable = getResources().getDrawable(getCloseResId());
        expandDrawable.setBounds(0, 0, 42, 42);
        ImageSpan expandSpan = new ImageSpan(expandDrawable);
        ClickableSpan expandClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnExpandImgClickListener != null) {
                    mOnExpandImgClickListener.onExpandImgClick();
                }
            }
        };
        spanableInfo.setSpan(expandSpan, orginText.length(), spanableInfo.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(expandClick, orginText.length(), spanableInfo.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;

    }

    /**
     * 设置需要显示的内容
     *
     * @param originText
     */
    public void setCloseText(String originText) {
        this.originText = originText == null ? "" : originText;
        Layout workingLayout;
        int contentLines;
        // getMaxLines exists from API 16; older versions use the value saved by setLimitMaxLines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentLines = getMaxLines();
        } else {
            contentLines = mMaxLines;
        }
        SpannableString text = new SpannableString(this.originText);
        // -1 means no line limit was set, so the text is shown unchanged.
        if (contentLines != -1) {//行数限制
            workingLayout = createWorkingLayout(new SpannableString(this.originText));
            // Text that measures as a single line is shown as it is, with no ellipsis or image.
            if (workingLayout.getLineCount() != 1) {
                if (workingLayout.getLineCount() > contentLines) {
                    // getLineEnd of line contentLines-1 is the offset just after the last allowed
                    // line. For example, with a limit of 2 and five measured lines, only the first
                    // two lines' text is kept, then trimmed of edge whitespace.
                    String tempText = this.originText.substring(0, workingLayout.getLineEnd(contentLines - 1)).trim();
                    workingLayout = createWorkingLayout(getExpandEndImgText(tempText + "... "));
                    // Appending the ellipsis and image can push the text onto an extra line. Each
                    // pass drops one trailing character until it fits, and an empty string stops
                    // the loop.
                    while (workingLayout.getLineCount() > contentLines) {
                        int lastIndex = tempText.length() - 1;
                        if (lastIndex == -1) {
                            break;
                        }
                        tempText = tempText.substring(0, lastIndex);
                        workingLayout = createWorkingLayout(getExpandEndImgText(tempText + "... "));
                    }

                    text = getExpandEndImgText(tempText + "... ");
                } else {
                    // Text already within the limit still gets the ellipsis and image, trimmed the
                    // same way if they overflow.
                    String tempText = this.originText;
                    SpannableString tmpOriginText = getExpandEndImgText(tempText + "... ");
                    workingLayout = createWorkingLayout(tmpOriginText);
                    while (workingLayout.getLineCount() > contentLines) {
                        //从后面尝试
                        int lastIndex = tempText.length() - 1;
                        if (lastIndex == -1) {
                            break;
                        }
                        tempText = tempText.substring(0, lastIndex);
                        workingLayout = createWorkingLayout(getExpandEndImgText(tempText + "... "));
                    }

                    text = getExpandEndImgText(tempText + "... ");
                }
            } else {
                text = new SpannableString(this.originText);
            }
        }
        setText(text);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExpandText(String orginText) {
        originText = orginText;
        setText(getCloseEndImgText(orginText));
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Measures with the view's paint and line spacing so line counts match what the TextView
     * draws; the final false leaves out extra font padding.
     */
    private Layout createWorkingLayout(SpannableString workingText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
    }

    /**
     * Ignores the argument, so the view never becomes long-clickable.
     */
    @Override
    public void setLongClickable(boolean longClickable) {
        /*
          不让长按
         */
        super.setLongClickable(false);
    }


    /**
     * Converts half-width to full-width. A space becomes U+3000 (12288), and every other char
     * below 127 is shifted up by 65248, so 'A' (65) becomes 65313, U+FF21. Newlines are kept.
     */
    private static String toSBC(String Input) {
        char c[] = Input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\n') {
                continue;
            }
            if (c[i] == ' ') {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Reverses the conversion: U+3000 becomes a space, and chars strictly between U+FF00 and
     * U+FF5F shift down by 65248, so U+FF21 becomes 'A'. All other chars stay as they are.
     */
    public static String ToDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }


    public void setOnExpandImgClickListener(OnExpandImgClickListener listener) {
        mOnExpandImgClickListener = listener;
    }

    /**
     * Left empty so the text keeps its position, since LinkMovementMethod would otherwise scroll
     * it on taps or key presses.
     */
    @Override
    public void scrollTo(int x, int y) {
        // 禁止滚动
    }

    public interface OnExpandImgClickListener {
        void onExpandImgClick();
    }

}
