package cn.solmelio.dmggpt.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.adapter.BottomShareAdapter;
import cn.solmelio.dmggpt.utils.DeviceUtils;
import cn.solmelio.dmggpt.utils.PictureUtil;
import cn.solmelio.dmggpt.utils.QRCodeUtil;
import com.tj.basesharelibrary.ToastTools;

import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.MyCollectionCache;
import com.tj.tjbase.bean.MyCollectionList;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Static helpers for the share dialog and the poster share sheet, and for building
 * CommonShareInfo; showShareUM builds a new shareUtil on every call.
 */
public class BBShowShare {
    /**
     * Overwritten on each showShareUM call. Keeping it in a static field holds a reference to the
     * latest share until the next call.
     */
    public static UMShareUtil shareUtil;

    /**
     * Only forwards to showShareAndFontSizeDialog. The context must be an Activity because that
     * method casts it.
     */
    public static void showShareDialog(Context baseActivity, CommonShareInfo shareInfo) {
        showShareAndFontSizeDialog(baseActivity, shareInfo);
    }

    public static void showShareUM(Activity mActivity, SHARE_MEDIA platform, final CommonShareInfo shareInfo) {

        {
            // The share bitmap is passed along with the text fields. When showBottomPosterShare
            // has already set one, the platform receives the poster image.
            shareUtil = new UMShareUtil(new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }

                @Override
                public void shareStart() {

                }
            }, mActivity, shareInfo.shareTitle, shareInfo.shareContent, shareInfo.shareImageUrl, shareInfo.shareWebUrl, shareInfo.getShareBitmap());
        }
        // Opens the chosen platform directly, with no picker dialog in between.
        shareUtil.shareDialogClick(platform);
    }

    public static void showShareDialogBB(Activity mActivity, CommonShareInfo shareInfo) {
        if (shareInfo != null) {
            // A null channel opens the full dialog. The four known channel strings map to QQ,
            // Sina, WeChat session and WeChat timeline. Any other value does nothing.
            if (shareInfo.sChannel == null) {
                showShareDialog(mActivity, shareInfo);
            } else
            if (shareInfo.sChannel.equals(ShareChannel.QQ.getChannel())) {
                showShareUM(mActivity, SHARE_MEDIA.QQ, shareInfo);
            } else if (shareInfo.sChannel.equals(ShareChannel.SINA_WEIBO.getChannel())) {
                showShareUM(mActivity, SHARE_MEDIA.SINA, shareInfo);
            } else if (shareInfo.sChannel.equals(ShareChannel.WECHAT_FRIEND.getChannel())) {
                showShareUM(mActivity, SHARE_MEDIA.WEIXIN, shareInfo);
            } else if (shareInfo.sChannel.equals(ShareChannel.WECHAT_TIMELINE.getChannel())) {
                showShareUM(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
            }
        } else {
            ToastUtils.showToast("暂时无分享信息");
        }
    }

    public static void showShareAndFontSizeDialog(Context mContext, final CommonShareInfo shareInfo) {
        if (shareInfo != null) {
            // Builds a collection record from the share info so that it can be compared with saved
            // collections and, if the user collects it, stored. The id comes from getcId, which
            // collectClick later checks.
            MyCollectionCache collectionCache = new MyCollectionCache();
            collectionCache.setWebUrl(shareInfo.shareWebUrl);
            collectionCache.setImgUrl(shareInfo.getListIcon());//图片URL
            collectionCache.setTitle(shareInfo.shareTitle);
            collectionCache.setTime(shareInfo.getTime());
            collectionCache.setSource(shareInfo.getSource());
            collectionCache.setContentType(shareInfo.getContentType());
            collectionCache.setId(shareInfo.getcId());
            collectionCache.setContentId(shareInfo.getContentId());
            MyCollectionList list = CollectionHandler.getCollectionList();
            // The collected flag is only ever set to true here, never cleared, so a flag already
            // set on shareInfo stays true even if the item is absent from the list.
            if (list != null) {
                if (CollectionHandler.has(list.getList(), collectionCache)) {
                    shareInfo.setCollect(true);
                }
            }
            // Options appear in the order they are added. With poster, collect and report all
            // disabled the dialog has five entries: WeChat, WeChat timeline, QQ, Sina and copy
            // link. With all enabled it has eight.
            List<ShareEnum> lists = new ArrayList<>();
            if (shareInfo.isShowPoster()) {
                lists.add(ShareEnum.POSTER);
            }
            lists.add(ShareEnum.WECHAT);
            lists.add(ShareEnum.WECHAT_CIRCLE);//微信朋友圈
            lists.add(ShareEnum.QQ);
            lists.add(ShareEnum.SINA);
            if (shareInfo.isShowCollect()) {
                // The collect entry is a toggle: an item already collected shows the cancel
                // option.
                lists.add((shareInfo.isCollect() ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT));
            }
            lists.add(ShareEnum.COPY_LINK);
            if (shareInfo.isShowReport()) {
                lists.add(ShareEnum.REPORT);
            }
            // The cast requires mContext to be an Activity. The final argument to showDialog is
            // true only when isMedia() returns 1.
            new DialogShareAndFontSize((Activity) mContext, lists, new ShareAndFontSizeUtilCallBack() {

                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }

                @Override
                public void fontSizeChange() {

                }

                @Override
                public void copyLink() {
                    // Uses the older text ClipboardManager API. The concatenation turns the URL
                    // into a String before it is copied.
                    ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(shareInfo.shareWebUrl + "");
                    ToastUtils.showToast("复制成功");
                }

                @Override
                public void collectClick(int typ) {
                    // An item without an id can't be collected, because both the duplicate check
                    // and removal match on id.
                    if (TextUtils.isEmpty(collectionCache.getId())) {
                        ToastUtils.showToast("暂时无法收藏本条内容");
                        return;
                    }
                    Gson gson = new Gson();
                    String collectString = DataCacheManager.getInstance().getCollectData();
                    MyCollectionList listCache;
                    // Reads the stored collection JSON fresh on every click. An empty string
                    // starts a new list, so the first collect works with nothing stored.
                    if (TextUtils.isEmpty(collectString)) {
                        listCache = new MyCollectionList();
                    } else {
                        listCache = gson.fromJson(collectString, MyCollectionList.class);
                    }

                    ArrayList<MyCollectionCache> list = listCache.getList();
                    if (typ == 1) {//收藏
                        if (!CollectionHandler.has(list, collectionCache)) {
                            // New items go to the front of the list, and an item that is already
                            // present is not added twice.
                            list.add(0, collectionCache);
                        }
                        // On API 24 and above, the list is also cleaned of entries that are null
                        // or have an empty title before it is saved. Below API 24 this cleanup is
                        // skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            list.removeIf(new Predicate<MyCollectionCache>() {
                                @Override
                                public boolean test(MyCollectionCache myCollectionCache) {
                                    return myCollectionCache == null
                                            || myCollectionCache.getTitle() == null
                                            || TextUtils.isEmpty(myCollectionCache.getTitle());
                                }
                            });
                        }
                        ToastUtils.showToast("收藏成功");
                        listCache.setList(list);
                        String result = gson.toJson(listCache);
                        DataCacheManager.getInstance().setCollectData(result);
                    } else {
                        // Removal matches by id, so only stored entries for this content are
                        // removed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            list.removeIf(new Predicate<MyCollectionCache>() {
                                @Override
                                public boolean test(MyCollectionCache myCollectionCache) {
                                    return myCollectionCache != null && TextUtils.equals(collectionCache.getId(), myCollectionCache.getId());
                                }
                            });
                        } else {
                            // Fallback for devices below API 24. The i-- after a removal makes the
                            // loop check the element that moved into the freed index. For example,
                            // with ids [5, 5, 7] and a target of 5, both 5s are removed.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null && TextUtils.equals(collectionCache.getId(), list.get(i).getId())) {
                                    list.remove(i);
                                    i--;
                                }
                            }
                        }
                        // The saved JSON is overwritten with the filtered list, so an id that
                        // isn't stored still produces the success toast.
                        listCache.setList(list);
                        String result = gson.toJson(listCache);
                        DataCacheManager.getInstance().setCollectData(result);
                        ToastUtils.showToast("取消收藏成功");
                    }
                }

                @Override
                public void reportClick() {
                    // Hands the whole share info to the report screen.
                    TJReportProviderImplWrap.getInstance().launchReportActivity(mContext , shareInfo);
                }

                @Override
                public void sharePoster() {
                    // The cast again requires an Activity, because the poster sheet inflates its
                    // layout from it.
                    showBottomPosterShare((Activity) mContext, shareInfo);
                }
            }).showDialog(shareInfo.shareTitle, shareInfo.shareContent, shareInfo.shareImageUrl, shareInfo.shareWebUrl, shareInfo.isMedia() == 1);
        }
    }

    public static void showBottomPosterShare(Activity mContext, final CommonShareInfo shareInfo) {
        if (shareInfo != null) {
            // The poster sheet has three actions: WeChat, WeChat timeline and save to storage.
            // They are laid out as one row of the three-column grid set below.
            List<ShareEnum> shareData = new ArrayList<>();
            shareData.add((ShareEnum.POSTER_WECHAT));
            shareData.add((ShareEnum.POSTER_WECHAT_CIRCLE));
            shareData.add((ShareEnum.POSTER_DOWNLOAD));
            View shareView = mContext.getLayoutInflater().inflate(R.layout.poster_dialog_layout, null);


            CardView posterContainer = shareView.findViewById(R.id.poster_layout);
            JImageView poster_cover = shareView.findViewById(R.id.poster_cover);
            JTextView poster_title = shareView.findViewById(R.id.poster_title);
            JImageView poster_live_play = shareView.findViewById(R.id.poster_live_play);
            JImageView poster_live = shareView.findViewById(R.id.poster_live);
            // The live badge and the live play icon are shown only for live content.
            poster_live_play.setVisibility(shareInfo.isLive() ? View.VISIBLE : View.GONE);
            poster_live.setVisibility(shareInfo.isLive() ? View.VISIBLE : View.GONE);
            TextView poster_app_name = shareView.findViewById(R.id.poster_app_name);
            ImageView poster_logo = shareView.findViewById(R.id.poster_logo);

            // The share_hint format string gets the app name, which brands the poster.
            poster_app_name.setText(String.format(mContext.getString(R.string.share_hint), DeviceUtils.getAppName()));
            GlideUtils.loadImage(poster_logo, R.mipmap.ic_app_logo);

            ImageView shareCode = shareView.findViewById(R.id.poster_code);
            // The QR code encodes the share URL and is 67dp on each side, converted to pixels for
            // this device.
            shareCode.setImageBitmap(QRCodeUtil.createQRImage(mContext, shareInfo.shareWebUrl, DisplayUtil.dip2px(mContext, 67), DisplayUtil.dip2px(mContext, 67), null, null, true));

            // The cover uses the poster-specific image URL rather than shareImageUrl, with a
            // corner radius of 8.
            GlideUtils.loaderRoundImageLeftRightT(shareInfo.shareImageUrlPoster, poster_cover, 8);
            poster_title.setText(shareInfo.shareTitle);
            RecyclerView shareContainerRecycler = shareView.findViewById(R.id.share_container_recycler);
            shareContainerRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            BottomShareAdapter adapter = new BottomShareAdapter(shareData);
            shareContainerRecycler.setAdapter(adapter);
            BottomSheetDialog dialog = new BottomSheetDialog(mContext);
            dialog.setContentView(shareView);
            // The sheet's own container is made transparent, so only the backgrounds of the
            // inflated layout show.
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) shareView.getParent());
            // The sheet opens fully expanded, and the peek height equals the screen height, so it
            // never rests half-open.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag is immediately reset to expanded, so the user can't pull the sheet
                    // down. It closes only through dismiss.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            // The tapped position is mapped back through shareData to its ShareEnum, and the
            // switch below chooses the action from that value.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                ShareEnum se = ShareEnum.idValueOf(shareData.get(position).getId());
                if (posterContainer != null) {
                    // The poster card is captured only when shareInfo has no bitmap yet. After
                    // that the same bitmap is reused, so the first captured image is the one
                    // shared.
                    shareInfo.setShareBitmap(shareInfo.getShareBitmap() == null ? PictureUtil.getPosterBitmap(posterContainer) : shareInfo.getShareBitmap());
                }
                switch (se) {
                    case POSTER_WECHAT:
                        showShareUM((Activity) mContext, SHARE_MEDIA.WEIXIN, shareInfo);
                        dialog.dismiss();
                        break;
                    case POSTER_WECHAT_CIRCLE:
                        showShareUM((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
                        dialog.dismiss();
                        break;
                    case POSTER_DOWNLOAD:
                        // Storage read and write permissions are requested before the card view is
                        // saved. If they are denied, a toast is shown instead.
                        new RxPermissions((FragmentActivity) mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                PictureUtil.savePosterView(posterContainer);
                            } else {
                                ToastTools.showToast(App.getInstance(), "请检查存储权限");
                            }
                        });
                        // The dialog is dismissed straight after the permission request is
                        // subscribed, without waiting for the result.
                        dialog.dismiss();
                        break;
                }
            });
            dialog.show();
            TextView textView = shareView.findViewById(R.id.share_cancel);
            // The cancel text only closes the sheet, and no share callback runs.
            textView.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 通过内容生成分享信息
     *
     * @param mContent 内容
     * @return CommonShareInfo
     */
    public static CommonShareInfo getContentShareInfo(Content mContent) {
        // A null content still returns a new, empty CommonShareInfo rather than null.
        CommonShareInfo shareInfo = new CommonShareInfo();
        if (mContent != null) {
            shareInfo.shareWebUrl = mContent.getShareUrl();
            shareInfo.shareImageUrl = mContent.getImgUrl();
            shareInfo.shareTitle = mContent.getTitle();
            shareInfo.shareContent = mContent.getSubtitle();
            // A positive real id takes precedence over the content id. For example, realId 0 and
            // contentId 42 give contentId 42 and cId "42".
            shareInfo.setContentId(mContent.getRealId() > 0 ? mContent.getRealId() : mContent.getContentId());
            shareInfo.setcId((mContent.getRealId() > 0 ? mContent.getRealId() : mContent.getContentId() )  + "");
            shareInfo.setContentType(mContent.getContentType());
            shareInfo.setCollect(mContent.isCollect());
        }
        return shareInfo;
    }

    public static CommonShareInfo toCommonShareInfo(ShareInfo mContent) {
        // Only the four share text fields and the poster image URL are copied. Every other field
        // keeps its CommonShareInfo default.
        CommonShareInfo shareInfo = new CommonShareInfo();
        if (mContent != null) {
            shareInfo.shareWebUrl = mContent.shareWebUrl;
            shareInfo.shareImageUrl = mContent.shareImageUrl;
            shareInfo.shareTitle = mContent.shareTitle;
            shareInfo.shareContent = mContent.shareContent;
            shareInfo.shareImageUrlPoster = mContent.shareImageUrlPoster;
        }
        return shareInfo;
    }


}
