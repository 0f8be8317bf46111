/*
 * Base for special detail fragments: it sets up a collapsing header with a toolbar, loads one
 * special by id, fills the shared header views and then hands off to the subclass.
 * initEventAndData runs initBarView first, which finds the header views, installs the toolbar and
 * calls the subclass's initViewStub when a view_stub is present. It then runs initData, where
 * subclasses read their id and call requestData. The request's success handler parses the response
 * into mCurrentSpecial, mThemeStyle and mColumnTemplateStyleData, fills the image, title and
 * summary, and calls bindData last. An app bar offset listener switches the title and icon colours
 * between collapsed and expanded, and the share menu opens a dialog built from mCurrentSpecial.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Special;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.styletype.TemplateStyle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilOtherCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public abstract class SpecialStyleFragment extends JBaseFragment {

    protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";

    /**
     * Set by subclasses in initData. requestData sends it as the id to load.
     */
    protected  int mSpecialId;
    /**
     * Null until a request succeeds. The collapse listener, bindData and the share dialog all
     * check it before use.
     */
    protected Special mCurrentSpecial;
    protected int mThemeStyle;
    protected ImageView mImageTop;
    protected TextView mTxtTitle;
    protected TextView mTxtSummary;
    protected Toolbar mToolbar;
    protected ViewStub mViewStub;
    protected AppBarLayout mAppBarLayout;
    protected CollapsingToolbarLayout mCollToolbar;
    protected TabLayout mTabLayout;
    protected RelativeLayout mImageTopParent;
    protected  WebView mWebSummary;
   protected   ColumnTemplateStyleData mColumnTemplateStyleData;

    /**
     * setTitleToCollapsingToolbarLayout also runs inside initBarView, so two offset listeners are
     * registered. They share mCollapsed, so once one applies a state change the other sees no
     * change and returns.
     */
    @Override
    protected void initEventAndData() {
        initBarView();
        setTitleToCollapsingToolbarLayout();
        initData();
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true);
    }

    protected void initBarView() {
        mImageTopParent = findViewById(R.id.iv_photo_parent);
        mImageTop = findViewById(R.id.iv_photo);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollToolbar =  findViewById(R.id.collapsing_toolbar);
        mToolbar =  findViewById(R.id.tool_bar);
        mTabLayout =   findViewById(R.id.fragment_tab);
        mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
        mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtSummary = findViewById(R.id.txt_summary);
        mWebSummary = findViewById(R.id.web_summary);


        // Only an AppCompatActivity host gets the toolbar as its action bar. With any other host
        // this and the following call do nothing.
        setActivityBar(mToolbar);
        if (getActivityBar() != null)
            getActivityBar().setDisplayShowHomeEnabled(true);
        setTitleToCollapsingToolbarLayout();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both titles start blank. The collapse listener later sets the special's title on the
        // collapsing toolbar.
        mToolbar.setTitle("");
        mCollToolbar.setTitle("");

        // Layouts without a view_stub skip initViewStub entirely, so a subclass must not rely on
        // it being called.
        mViewStub = findViewById(R.id.view_stub);
        if (mViewStub != null) {
            initViewStub();
        }

    }

    /**
     * Returns null when the fragment is detached, since getActivity() is then null and fails the
     * instanceof test.
     */
    private ActionBar getActivityBar() {
        if (getActivity() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return null;
    }

    private void setActivityBar(Toolbar toolbar) {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);


    }
    /**
     * Null until the first offset arrives, so the first callback always applies either the
     * collapsed or the expanded styling.
     */
    private Boolean mCollapsed;
    //设置toolbar黑白图标
    private void setTitleToCollapsingToolbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and goes negative as it
                // collapses. If the image parent is 600 px tall, the threshold is 144 - 600 =
                // -456, so the collapsed styling starts after 456 px of scrolling.
                // AppBarLayout reports its offset on every layout and the icons set below lay the
                // toolbar out again, so only a change between expanded and collapsed is applied.
                boolean collapsed = verticalOffset <= (144 - mImageTopParent.getHeight());
                if (mCollapsed != null && mCollapsed == collapsed) {
                    return;
                }
                mCollapsed = collapsed;
                if (collapsed) {//收缩时

                    if (mCurrentSpecial != null) {
                        mCollToolbar.setTitle(mCurrentSpecial.getTitle());

                    } else {
                        mCollToolbar.setTitle("");
                    }
                    mCollToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                    mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);
                    // The share item is searched for on every change, because the menu may not be
                    // inflated yet when the first offset arrives.
                    MenuItem menuItem = mToolbar.getMenu().findItem(R.id.share);
                    if (menuItem != null) {
                        menuItem.setIcon(R.mipmap.tjbase_black_share);
                    }

                } else {//展开时
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_white_back);
                    mCollToolbar.setTitle("");
                    MenuItem menuItem = mToolbar.getMenu().findItem(R.id.share);
                    if (menuItem != null) {
                        menuItem.setIcon(R.mipmap.tjbase_white_share);
                    }
                }
            }
        });
    }



    /**
     * Subclasses find their own views and inflate mViewStub here. It runs before initData.
     */
    protected abstract void initViewStub();

    /**
     * Subclasses read their special id here and call requestData when they have one.
     */
    protected abstract void initData();
    /**
     * Kept so onFinished can pass the response to JsonParser.getPoints. It stays null when no
     * success response arrived.
     */
    private String requestResult;
    /**
     * On success the steps must stay in order: the parsed fields are set before the header is
     * filled, and bindData is called last so subclasses see every field.
     */
    protected void requestData() {
        showDialog("正在加载");
        try {
            Api.getSpecialContentById(mSpecialId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        requestResult=result;
                        // Any exception while parsing or filling views is caught below, so
                        // bindData is skipped and the screen stays unfilled. The dialog is still
                        // dismissed in onFinished.
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(result);
                        TemplateStyle style = JsonParser.getTemplateTheme(result);

                        mThemeStyle = StyleType.typeTheme(style.getStyle());
                        // The column style data comes from the specialContentStyle object inside
                        // the filtered response data.
                        mColumnTemplateStyleData=JsonParser.gson.fromJson(JsonParser.filterData(result)
                                .getJSONObject("specialContentStyle")
                                .toString(), ColumnTemplateStyleData.class);


                        GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());
                        // The plain summary text view is always hidden. A non-empty summary is
                        // shown as HTML in the WebView.
                        mTxtSummary.setVisibility(View.GONE);

                        if(TextUtils.isEmpty(mCurrentSpecial.getSummary())){
                            mWebSummary.setVisibility(View.GONE);
                        }else {
                            mWebSummary.setVisibility(View.VISIBLE);
                            // A null base URL means relative links in the summary have no base to
                            // resolve against.
                            mWebSummary.loadDataWithBaseURL(null,getHtmlData(mCurrentSpecial.getSummary()), "text/html",  "utf-8", null);
                        }
                        mTxtTitle.setText(mCurrentSpecial.getTitle());
                        bindData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    dismissDialog();
                    // The fragment may be detached by the time the response arrives. The toast is
                    // skipped then, because getContext() returns null.
                    if (getContext() != null){
                        ToastUtils.showToastCustom(getContext().getString(R.string.look_content),
                                JsonParser.getPoints(requestResult));

                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast("数据加载失败");
        }
    }

    /**
     * Wraps the summary body in a page with a device-width viewport and styles that cap images and
     * videos at 100% width. A 1200 px image in a 400 px WebView is therefore scaled to 400 px with
     * its aspect ratio kept.
     */
    private String getHtmlData(String bodyHTML) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "<style>video{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>" + bodyHTML + "</body></html>";
        return html;
    }
    /**
     * Default layout. SpecialStyle004Frgment overrides it with its own layout.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_special_template_layout;
    }

    /**
     * Called from the success handler only after every parsed field and header view has been set.
     */
    protected abstract void bindData();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            showShareDialog();
        }
        // The share item is handled here but still passed to super, so the return value comes from
        // the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Created on the first share tap and reused for every later tap, keeping the callbacks it was
     * built with.
     */
    private DialogShare dialogShare;
    private void showShareDialog() {
        if (dialogShare == null) {
            // These five share targets are listed in this order.
            List<ShareEnum> mShareEnums = new ArrayList<>();
            mShareEnums.add(ShareEnum.QQ);
            mShareEnums.add(ShareEnum.WECHAT);
            mShareEnums.add(ShareEnum.WECHAT_CIRCLE);
            mShareEnums.add(ShareEnum.SINA);
            mShareEnums.add(ShareEnum.COPY_LINK);
            dialogShare = new DialogShare(getActivity(), mShareEnums, new ShareUtilCallBack() {

                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");

                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");

                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");

                }
            });
            dialogShare.setShareUtilOtherCallBack(new ShareUtilOtherCallBack() {
                @Override
                public void copyLink() {
                    if (mCurrentSpecial != null){
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mCurrentSpecial.getShareUrl() + "");
                        ToastUtils.showToast("复制成功");
                    }
                }
            });
        }
        // The dialog is built even before the data arrives, but it is shown only once a special is
        // loaded, because the share fields come from mCurrentSpecial.
        if (mCurrentSpecial == null) {
            return;
        }
        dialogShare.showDialog(mCurrentSpecial.getShareTitle(),mCurrentSpecial.getShareSubTitle(),mCurrentSpecial.getShareImg(),mCurrentSpecial.getShareUrl());
    }
}
