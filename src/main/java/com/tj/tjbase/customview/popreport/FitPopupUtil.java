/*
 * Builds a new popup menu in code on each showPopup call: a white rounded column whose items
 * depend on the two flags. Each item closes the popup and passes its type code to the listener.
 * The flags are read when showPopup runs, and the listener when an item is clicked.
 */
package com.tj.tjbase.customview.popreport;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small menu shown at a list item's "more" button: 不感兴趣 (type 1) and 举报 (type 2), each shown
 * only when enabled. Picking one closes the menu and reports its type.
 */
public class FitPopupUtil {

    private static final int TYPE_NOT_INTERESTED = 1;
    private static final int TYPE_REPORT = 2;

    private final Activity activity;
    /**
     * Both flags default to true. With both set to false, the popup opens as an empty rounded box.
     */
    private boolean hasReportClick = true;
    private boolean hasNotInterested = true;
    private OnCommitClickListener onCommitClickListener;

    public FitPopupUtil(Activity activity) {
        this.activity = activity;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public void setHasNotInterested(boolean hasNotInterested) {
        this.hasNotInterested = hasNotInterested;
    }

    public void setOnClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
    }

    /**
     * Opens below the anchor, right-aligned with it.
     */
    public void showPopup(View anchor) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 6dp corner radius is converted to pixels, for example 18px at density 3.
        background.setCornerRadius(6 * activity.getResources().getDisplayMetrics().density);
        content.setBackground(background);
        // Focusable is true, so the popup takes key input and can be closed with the back key.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (hasNotInterested) {
            content.addView(createItem("不感兴趣", TYPE_NOT_INTERESTED, popupWindow));
        }
        if (hasReportClick) {
            content.addView(createItem("举报", TYPE_REPORT, popupWindow));
        }
        // Outside touches close the popup, and the transparent background keeps the rounded
        // corners visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Gravity.END lines up the popup's end edge with the anchor's end edge, with no extra
        // offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private TextView createItem(String text, final int type, final PopupWindow popupWindow) {
        TextView item = new TextView(activity);
        // Each item gets 12dp of vertical padding and twice that, 24dp, of horizontal padding.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before the callback, so the listener runs with it already
                // closed.
                popupWindow.dismiss();
                if (onCommitClickListener != null) {
                    onCommitClickListener.onClick(type);
                }
            }
        });
        return item;
    }

    public interface OnCommitClickListener {
        void onClick(int type);
    }
}
