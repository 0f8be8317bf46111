/*
 * Builds the share sheet's view and dialog once in the constructor and reuses them for every
 * showing. showDialog must be called first: it creates the UMShareUtil for the given title, text,
 * image and url, which a tapped platform entry then uses. Entries without a platform are local
 * actions; only copy link is handled here, and the rest are left to subclasses that override
 * onShareItemClick.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分享弹窗：底部列出传入的渠道。点分享平台交给 UMShareUtil（结果回调 ShareUtilCallBack），
 * 点复制链接交给 ShareUtilOtherCallBack。
 */
public class DialogShare {
    protected Activity mAct;
    private ShareUtilCallBack shareUtilCallBack;
    private ShareUtilOtherCallBack shareUtilOtherCallBack;
    private ShareAdapter adapter;
    private Dialog dialog;
    private UMShareUtil shareUtil;

    public DialogShare(Activity mAct, List<ShareEnum> list, ShareUtilCallBack shareUtilCallBack) {
        this.mAct = mAct;
        this.shareUtilCallBack = shareUtilCallBack;
        // Taps go through the overridable onShareItemClick, so a subclass such as
        // DialogShareAndFontSize can handle its own entries.
        adapter = new ShareAdapter(list, new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareEnum shareEnum) {
                onShareItemClick(shareEnum);
            }
        });
        View view = mAct.getLayoutInflater().inflate(R.layout.basesharelibrary_dialog_share, null);
        RecyclerView recyclerView = view.findViewById(R.id.basesharelibrary_share_recycler);
        // The grid shows four entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mAct, 4));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.basesharelibrary_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The Dialog is built once and reused by every showDialog call.
        dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public void setShareUtilOtherCallBack(ShareUtilOtherCallBack shareUtilOtherCallBack) {
        this.shareUtilOtherCallBack = shareUtilOtherCallBack;
    }

    public ShareAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the sheet for this content; a platform tapped afterwards shares it.
     */
    public void showDialog(String title, String content, String imageUrl, String url) {
        // A new UMShareUtil is created on each call, so each showing shares the content passed to
        // that call. shareUtil is null until the first call.
        shareUtil = new UMShareUtil(shareUtilCallBack, mAct, title, content, imageUrl, url);
        dialog.show();
        // The window is placed at the bottom and stretched to full width after show, each time the
        // sheet is shown.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void onShareItemClick(ShareEnum shareEnum) {
        // Entries with a Umeng platform close the sheet and share. Entries other than COPY_LINK
        // that have no platform do nothing here.
        if (shareEnum.getShareMedia() != null) {
            dismiss();
            shareUtil.shareDialogClick(shareEnum.getShareMedia());
        } else if (shareEnum == ShareEnum.COPY_LINK) {
            dismiss();
            // Copy link closes the sheet even when no other callback was set.
            if (shareUtilOtherCallBack != null) {
                shareUtilOtherCallBack.copyLink();
            }
        }
    }

    protected void dismiss() {
        dialog.dismiss();
    }

    /**
     * Must be called from the host's onActivityResult so the share SDK gets the platform's result.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Before the first showDialog there is no share util, so the result is dropped.
        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
