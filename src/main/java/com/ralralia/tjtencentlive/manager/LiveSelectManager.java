/*
 * Builds plain list dialogs for the push settings. One lists camera positions by label and hands
 * back the chosen LiveStreamBean; the other lists strings and hands back the index and the text.
 * Callers show the returned dialog themselves.
 */
package com.ralralia.tjtencentlive.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.ralralia.tjtencentlive.bean.LiveDetailBean;

import java.util.List;

/**
 * 推流设置的选择弹窗：机位、直播质量
 */
public class LiveSelectManager {

    public interface OnItemSelectListener {
        void onItemSelect(LiveDetailBean.LiveStreamBean liveStreamBean);
    }

    public interface OnStringItemSelectListener {
        void onStringItemSelect(int position, String value);
    }

    /**
     * 选择机位，列出各机位名称
     */
    public static Dialog createWheelSelectDialog(Activity activity, String title,
                                                 final List<LiveDetailBean.LiveStreamBean> list,
                                                 final OnItemSelectListener listener) {
        // Labels are copied in list order, so the tapped index points back to the same entry in
        // list. An empty list gives a dialog with no items.
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = list.get(i).getLabel();
        }
        return new AlertDialog.Builder(activity).setTitle(title)
                .setItems(labels, (dialog, which) -> listener.onItemSelect(list.get(which)))
                .create();
    }

    public static Dialog createWheelStringDialog(Activity activity, String title,
                                                 final List<String> list,
                                                 final OnStringItemSelectListener listener) {
        return new AlertDialog.Builder(activity).setTitle(title)
                .setItems(list.toArray(new String[0]), (dialog, which) -> listener.onStringItemSelect(which, list.get(which)))
                .create();
    }
}
