/*
 * Shows one image gallery in full screen and loads it from the server by id. initIntent copies the
 * content id, real id, count id and from-flag out of the launching intent, and requestData fetches
 * the gallery. The parsed Content then feeds the ViewPager adapter, the bottom panel (title, page
 * counter, author, time, per-image description), the like icon, the collection and comment
 * widgets, and the browsing history. Click handlers and both share dialogs read the shared content
 * field, so they do nothing useful until a response has been parsed. onNewIntent repeats the load
 * for a new id.
 */
package cn.solmelio.dmggpt.ui.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.listener.SimplePageChangeListener;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import cn.solmelio.dmggpt.ui.gallery.view.BottomLayoutGallery;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.utils.L;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.ToastUtils;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.collection.CollectionListener;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 图集的详情页
 */
@ContentView(R.layout.activity_gallery_detail)
public class GalleryDetailActivity extends BaseActivity {

    /**
     * Tag used for the scroll-state log line in OnPageChangeListeners.
     */
    private static final String TAG = "GalleryDetailActivity";
    /**
     * Keys for the intent extras read by initIntent; a missing extra yields 0.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";
    public static final String EXTRA_CONTENTID = "contentId";
    public static final String EXTRA_REAL_ID = "EXTRA_REAL_ID";


    @ViewInject(R.id.tv_report)
    private TextView tv_report;
    /**
     * Sent to Api.getAtlasContentById along with id and fromFlag; only the API gives it meaning.
     */
    private int countId;
    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;
    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.gallery_detail_imag_content_layout)
    private LinearLayout contentLayout;
    @ViewInject(R.id.gallery_detail_bottom_layout)
    private LinearLayout bottomlayout;
    @ViewInject(R.id.ll_publish_comment)
    private CommentLayout ll_publish_comment;
    @ViewInject(R.id.cl_gallery)
    private CollectionLayout clGallery;
    @ViewInject(R.id.cnl_comment)
    private CommentNumLayout cnlComment;

    @ViewInject(R.id.bottom_layout_gallery)
    private BottomLayoutGallery bottomLayoutGallery;
    private GalleryDetailViewPagerAdapter adapter;
    @ViewInject(R.id.gallery_detail_zan_btn)
    private ImageView likeBtn;
    @ViewInject(R.id.zan_count)
    private TextView zanNumText;
    @ViewInject(R.id.gallery_detail_share_more)
    private ImageView shareBtn;
    /**
     * Null until onSuccess parses a response; onClick returns early while it is null, and the page
     * listeners catch any exception that touching it causes.
     */
    private Content content;
    /**
     * Content id to request; requestData returns before showing the loader when it is 0 or
     * negative, so a launch without EXTRA_CONTENTID stays empty.
     */
    private int id;
    private int realId;
    /**
     * Starts true and is replaced by templateStyle.isSupportRelatedAtlas from each response;
     * onPageScrollStateChanged only opens related galleries while it is true.
     */
    private boolean isSupportRelative = true;
    /**
     * Sent with the request, stamped onto the parsed content, and passed to the report screen.
     */
    private int fromFlag;

    /**
     * 滑动到最右边的弹性动画
     */
    private EdgeEffect rightEdge;//viewpager 右侧滑动
    /**
     * Built once on the first showShareDialog call and reused afterwards; onActivityResult
     * forwards results to it once it exists.
     */
    private DialogShare dialogShare;
    /**
     * Recreated on every showShareAndFontSizeDialog call so that its collect item matches the
     * current state; onActivityResult and collectClick use the latest instance.
     */
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * 加载动画
     */
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;

    @Override
    protected void initStatusBar() {
        // Black status bar with fitsSystemWindows, so the layout is placed below the status bar
        // instead of under it.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before requestData, because onSuccess fills the adapter that init creates,
        // and initIntent must set id before requestData reads it.
        super.onCreate(savedInstanceState);
        init();
        initIntent(getIntent());
        requestData();
    }


    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        realId = intent.getIntExtra(EXTRA_REAL_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The views and adapter from init are kept; only the ids change and the data is fetched
        // again, and onSuccess replaces content and the adapter list.
        super.onNewIntent(intent);
        initIntent(intent);
        requestData();
    }

    /**
     * 初始化
     */
    public void init() {
        ViewUtils.setDrawableThemeColor(context, zanNumText, 2, 0);
        // Listener is attached before the adapter, so the first page selection after data arrives
        // already updates the bottom panel.
        viewPager.addOnPageChangeListener(new OnPageChangeListeners());
        // Adapter starts without images; onSuccess supplies them through setContentList. Photo
        // taps on any page go to OnViewPagerListener.
        adapter = new GalleryDetailViewPagerAdapter(context, new OnViewPagerListener());
        viewPager.setAdapter(adapter);
        //通过反射获取ViewPager右侧的边缘弹性效果
        try {
            // Reads ViewPager's private mRightEdge glow by reflection; if this throws, rightEdge
            // stays null and the automatic jump to related galleries never fires.
            Field mRight = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mRight != null) {
                mRight.setAccessible(true);
                rightEdge = (EdgeEffect) mRight.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回按钮
     *
     * @param view
     */
    @Event(R.id.gallery_detail_back_btn)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * 其他点击事件的处理
     *
     * @param view
     */

    @Event(type = View.OnClickListener.class, value = {R.id.gallery_detail_zan_btn,
            R.id.gallery_detail_share_btn, R.id.gallery_detail_share_more, R.id.tv_report})
    private void onClick(View view) {
        // Every action below reads content, so taps made before the response arrives are ignored.
        if (content == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.gallery_detail_zan_btn:
                // The count is raised locally only when the callback reports isTop, for example 12
                // becomes 13; initZanState then rereads the stored like state to pick the icon.
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean isTop) {
                        if (isTop) {
                            content.setTopCount((content.getTopCount() + 1));
                            zanNumText.setText(String.valueOf(content.getTopCount()));
                            initZanState(content);
                        }
                    }
                });
                break;

            case R.id.gallery_detail_share_more:
                showShareAndFontSizeDialog();
                break;
            case R.id.tv_report:
                // Report screen gets title, real id, content type, this screen's fromFlag and the
                // content id; reportClick in the more dialog sends the same arguments.
                TJReportProviderImplWrap.getInstance().launchReportActivityForDetail(context, content.getTitle(), content.getRealId(),
                        content.getContentType(), fromFlag, content.getId());
                break;

            case R.id.gallery_detail_share_btn:
                showShareDialog();
                break;

        }
    }

    private void showShareDialog() {
        // Fixed to four platforms, without the copy-link, collect and report items that the more
        // dialog adds.
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.QQ);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Share fields come from the current content on every call, so the reused dialog shares
        // whatever gallery was loaded last.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result is passed to whichever share dialogs exist, so share callbacks that come back
        // through an activity result can complete.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initZanState(Content content) {
        // Stays false when the database lookup throws, so a read error shows the unselected icon.
        boolean isTop = false;
        try {
            isTop = TopHandler.exist(content.toTop());
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (isTop) {
            // Selected icon is looked up by name through the theme; the unselected one is a fixed
            // mipmap.
            likeBtn.setImageResource(ViewUtils.getThemeImgResId(context, "gallery_detail_zan_btn_selected_icon"));
        } else {
            likeBtn.setImageResource(R.mipmap.gallery_detail_zan_btn_icon);
        }
    }

    /**
     * 请求接口数据
     */
    private void requestData() {
        try {
            // Checked before the loader is made visible, so an invalid id never leaves the loader
            // showing.
            if (id <= 0) {
                return;
            }
            loading.setVisibility(View.VISIBLE);
            Api.getAtlasContentById(id, countId, fromFlag, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel; it hides the loader
                    // and shows a points toast built from json, which onSuccess sets before any
                    // parsing.
                    loading.setVisibility(View.GONE);
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

                @Override
                public void onSuccess(String result) {
                    // Stored before parsing, so onFinished can still read points when the parsing
                    // below throws.
                    json = result;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = JsonParser.filterData(result);
                            JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
                            if (!TextUtils.isEmpty(templateStyle.toString())) {
                                // Only this flag is taken from templateStyle; the content itself
                                // is parsed again from the full result on the next line.
                                isSupportRelative = templateStyle.getBoolean("isSupportRelatedAtlas");
                            }
                            content = JsonParser.getAtlasContentById(result);
                            if (content != null) {
                                // Stamped first because the history, collection and comment beans
                                // built below read getFromFlag.
                                content.setFromFlag(fromFlag);
                                bottomLayoutGallery.setTtitle(content.getTitle());
                                zanNumText.setText(String.valueOf(content.getTopCount()));
                                // For eight images the panel shows "1" and "/8" plus the
                                // description of image 0, turned from HTML into plain text by the
                                // + "" concatenation.
                                if (content.getImages() != null && content.getImages().size() > 0) {
                                    bottomLayoutGallery.setPage("1");
                                    bottomLayoutGallery.setPageSize("/" + content.getImages().size());
                                    bottomLayoutGallery.setContent(Html.fromHtml(content.getImages().get(0).getDesc()) + "");
                                } else {
                                    // The steps below still run without images; the adapter then
                                    // just gets the same empty or null list.
                                    showToast("该图集内没有图片");
                                }

                                // All four helpers dereference content, so they run only inside
                                // this non-null branch.
                                addHistory(content);
                                initZanState(content);
                                initCollection();
                                initComment();
                                /* ---- 存在作者且作者不为空，才显示作者 ---- */
                                String author = content.getAuthor();
                                // Text is set even when hidden; with a null author the label would
                                // read "作者：null" but is GONE.
                                boolean isShow = !(author == null || TextUtils.isEmpty(author));
                                bottomLayoutGallery.setTvAuthor("作者：" + author, isShow ? View.VISIBLE : View.GONE);
                                /* ---- 发布时间 ---- */
                                bottomLayoutGallery.setTvTime(Utils.getStrTimeByTimeStr(content.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                                // Images are set last and then notifyDataSetChanged tells
                                // ViewPager to rebuild its pages with the new list.
                                adapter.setContentList(content.getImages());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initComment() {
        // Passes this activity to the comment layout before the bean is attached.
        ll_publish_comment.setReference(this);
        //构建评论所需的CommentBean对象
        final CommentBean commentBean = new CommentBean(
                content.getContentId(),//贴文id
                content.getRealId(),//查评论动态表单id
                TypeContent.GALLERY.value(),//内容类型
                content.getFromFlag(),
                0,//editId
                content.getTitle(),
                "");
        // Comment bean carries content id, real id, gallery type and fromFlag, with edit id 0 and
        // an empty last field.
        ll_publish_comment.setCommentBean(commentBean);
        // Tapping the comment count opens the comment screen with the same bean the publish box
        // uses.
        cnlComment.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(GalleryDetailActivity.this, commentBean);
            }
        });
        cnlComment.setCommentNum(content.getCommentCount());
    }

    private void initCollection() {
        // Bean starts from the server's isCollect value; showShareAndFontSizeDialog later reads it
        // back from clGallery to choose the collect or uncollect item.
        CollectionBean mCollectionBean = new CollectionBean(content.getId(),
                content.getContentId(), TypeContent.GALLERY.value(), content.getFromFlag(), content.isCollect());
        mCollectionBean.setTitle(content.getTitle());
        mCollectionBean.setImageUrl(content.getImgUrl());
        ArrayList<String> images = new ArrayList<String>();
        // Always exactly three entries, for image indexes 0, 1 and 2; what getImgUrl returns for a
        // gallery with fewer images is decided by Content.
        images.add(content.getImgUrl(0));
        images.add(content.getImgUrl(1));
        images.add(content.getImgUrl(2));
        mCollectionBean.setImages(images);
        mCollectionBean.setSource(content.getSource());
        mCollectionBean.setPublishTime(content.getPublishTime());
        mCollectionBean.setrId(content.getId());
        clGallery.setCollectionBean(mCollectionBean);
        // State changes are not acted on here; the more dialog refreshes its own item through
        // collectClick.
        clGallery.setCollectionListener(new CollectionListener() {
            @Override
            public void collectionStatus(boolean isCollection) {
            }
        });
    }

    /**
     * Tap on any photo toggles the overlay; contentLayout's visibility decides the direction, and
     * all four views are switched together so they never drift apart.
     */
    class OnViewPagerListener implements OnPhotoTapListener {

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                shareBtn.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                shareBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    class OnPageChangeListeners extends SimplePageChangeListener {

        @Override
        public void onPageSelected(int position) {
            try {
                // Fetched first so a bad position throws before any view is changed; the catch
                // below swallows it.
                Image image = adapter.getItem(position);
                // position is zero-based, so page index 4 displays as "5".
                bottomLayoutGallery.setPage("" + (position + 1));
                // Count comes from the adapter, which holds the same list as content.getImages, so
                // both totals agree.
                bottomLayoutGallery.setPageSize("/" + adapter.getCount());

                // Author and time are set again on each page although they are the same for the
                // whole gallery.
                String author = content.getAuthor();
                bottomLayoutGallery.setTvAuthor("作者：" + author, author == null || TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE);
                bottomLayoutGallery.setTvTime(Utils.getStrTimeByTimeStr(content.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                // Each page shows its own image description, converted from HTML to plain text.
                bottomLayoutGallery.setContent(Html.fromHtml(image.getDesc()) + "");
                bottomLayoutGallery.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
            try {
                L.i(TAG, "onPageScrollStateChanged  state " + state);
                //当翻到图集最后一张的时候自动滑到相关图集
                if (rightEdge == null || rightEdge.isFinished()) {//如果不是滑到底了什么也不做
                    return;
                }
                if (!isSupportRelative) {//如果不支持相关图集也不做任何操作
                    return;
                }
                Intent intent = new Intent(context, GalleryRelatedActivity.class);
                // Cast to ArrayList so the list can be put as a Serializable extra; a list of
                // another type throws ClassCastException, which the catch below logs.
                ArrayList<Content> list = (ArrayList<Content>) content.getRelatedContents();
                intent.putExtra("related_contents", list);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加当前浏览图集至浏览记录库
     */
    private void addHistory(Content content) {
        // Null guard so callers can pass the parsed result directly.
        if (content == null) {
            return;
        }
        try {
            // Joins every image URL with commas and no trailing comma: images a, b, c give
            // "a,b,c", and no images give an empty string.
            StringBuffer sb = new StringBuffer();
            sb.append("");
            if (content.getImages() != null && !content.getImages().isEmpty()) {
                for (int j = 0; j < content.getImages().size(); j++) {
                    sb.append(content.getImages().get(j).getImgUrl());
                    if (j != content.getImages().size() - 1) {
                        sb.append(",");
                    }
                }
            }
            // Entry is written only when the app provider reports isHistory() as false.
            if (!TJAppProviderImplWrap.getInstance().isHistory()) {
                HistoryHandler.addHistory(new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(), content.getPublishTime(), sb.toString(), content.getFromFlag()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShareAndFontSizeDialog() {
        // Item list is built only when content is loaded.
        if (content != null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.QQ);
            // Adds copy-link and, further down, report on top of the four platforms used by
            // showShareDialog.
            shareEnums.add(ShareEnum.COPY_LINK);
            // Collected galleries get CANLE_COLLECT, others COLLECT; the item is left out when
            // initCollection has not yet set a bean.
            if (clGallery != null && clGallery.getmCollectionBean() != null) {
                shareEnums.add(clGallery.getmCollectionBean().getIsCollection() ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
            }
            shareEnums.add(ShareEnum.REPORT);
            dialogShareAndFontSize = new DialogShareAndFontSize(this, shareEnums, new ShareAndFontSizeUtilCallBack() {

                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }

                @Override
                public void fontSizeChange() {
                }

                @Override
                public void copyLink() {
                    // Uses the android.text ClipboardManager; appending "" turns the URL into a
                    // String before it is copied.
                    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText(content.getShareUrl() + "");
                    ToastTools.showToast(context, "复制成功");
                }


                @Override
                public void collectClick(int state) {
                    // Toggles collection on the stored bean; status 1 swaps the list item to
                    // CANLE_COLLECT, any other value to COLLECT, and clGallery then rechecks its
                    // own state.
                    CollectionHandler.setCollection(clGallery.getmCollectionBean(), status -> {
                        if (dialogShareAndFontSize.getAdapter().getList() != null) {
                            for (int x = 0; x < dialogShareAndFontSize.getAdapter().getList().size(); x++) {
                                if (dialogShareAndFontSize.getAdapter().getList().get(x) == ShareEnum.CANLE_COLLECT || dialogShareAndFontSize.getAdapter().getList().get(x) == ShareEnum.COLLECT) {
                                    dialogShareAndFontSize.getAdapter().getList().set(x, status == 1 ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
                                    dialogShareAndFontSize.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                        if (clGallery != null) {
                            clGallery.checkMemberCollectState();
                        }
                    });
                }

                @Override
                public void reportClick() {
                    if (content != null) {
                        TJReportProviderImplWrap.getInstance().launchReportActivityForDetail(context, content.getTitle(), content.getRealId(),
                                content.getContentType(), fromFlag, content.getId());
                    }
                }

                @Override
                public void sharePoster() {

                }
            });
        }
        // Share fields come from the current content, the same as in showShareDialog.
        dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }
}
