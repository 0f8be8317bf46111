/*
 * Shows one shop item's detail page, using the item id passed in the starting intent. Startup
 * first refreshes the user's total score and then requests the item detail. The reply swaps the
 * container between loading, error, server-error, empty and detail views, and taps on the error or
 * empty pages retry the request. The detail view fills the banner, price, stock, delivery and
 * time-limited sale info, and enables or disables the buy button by exchange mode, score and
 * stock. It also injects the HTML description into a WebView template through a JavaScript call
 * once the template has loaded. A one-second Handler tick counts down to the sale's start or end
 * and reloads data at zero, score changes and successful logins also reload, and onDestroy stops
 * the tick and removes the score listener.
 */
package com.tj.integralshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.integralshop.manager.ShopUserScoreManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 商品详情页
 */

public class GoodsDetailActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private ViewGroup containerView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View serverErrorView;
    /**
     * Item id read from the intent. initEventAndData finishes the page before setting it when the
     * extra is missing or not positive, so every request here uses a positive id.
     */
    private int commodityId;
    /**
     * Inflated on the first successful detail load. While it is null, updateDetailVIew builds it
     * and swaps it into the container; later loads only refresh its widgets.
     */
    private View detailView;
    private ConvenientBanner convenientBanner;
    private LinearLayout ll_buying_time;
    private TextView tv_date_djs;
    private TextView tv_hours;
    private TextView tv_minutes;
    private TextView tv_seconds;
    private TextView tv_product_name;
    private TextView tv_price;
    private TextView tv_add;
    private TextView tv_money;
    private TextView tv_num;
    private TextView tv_merchant_name;
    private TextView tv_delivery_type;
    private LinearLayout ll_delivery_address;
    private TextView tv_delivery_address;
    private TextView tv_qg_excnumber;
    private TextView tv_qg_time;
    private WebView web_detail;
    private TextView tv_change;
    /**
     * Last parsed detail. It is null until the first successful load, and the buy handler and
     * setContent check it before use.
     */
    private Product product;
    /**
     * Request code given to the login screen, which opens when a logged-out user taps the buy
     * button.
     */
    private final int LOGIN_RESULT_CODE = 1001;

    /**
     * Countdown state in days, hours, minutes and seconds. updateDetailVIew seeds it, and
     * computeTime decrements it once per tick.
     */
    private long mDay = 0L;
    private long mHour = 0L;
    private long mMin = 0L;
    private long mSecond = 0L;
    /**
     * Label prefix for the countdown; it switches to the before-start text when the sale has not
     * begun.
     */
    private String strDjs = "距活动结束剩余";
    /**
     * Asset HTML template loaded into the description WebView; the item's detail is injected into
     * it by a JavaScript call.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";
    /**
     * Created with the activity, so it uses the main looper; ticks therefore run on the UI thread
     * and may touch views.
     */
    Handler handler = new Handler();
    /**
     * One countdown tick: decrement, display, then re-post itself one second later. It keeps
     * running until removeCallbacks in updateDetailVIew or onDestroy.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            computeTime();
            // The day count is shown only while positive; at zero days the prefix stands alone and
            // the hours carry the rest.
            if (mDay > 0) {
                tv_date_djs.setText(strDjs + mDay + "天");
            } else {
                tv_date_djs.setText(strDjs);
            }
            tv_hours.setText(Utils.dataLong(mHour));
            tv_minutes.setText(Utils.dataLong(mMin));
            tv_seconds.setText(Utils.dataLong(mSecond));
            // The check comes after the decrement, so a countdown seeded at 0 days 00:00:01
            // reaches zero on its first tick and reloads the score and then the detail.
            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                initDataGetIntegral();
            }
            // The tick still re-posts after the zero reload starts; that pending tick is cancelled
            // when the new detail arrives and updateDetailVIew calls removeCallbacks.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * User's total score, compared with the item price to enable the buy button. It keeps its
     * previous value (0 at start) when no score has been parsed.
     */
    private int scoreAll = 0;

    @Override
    protected void initStatusBar() {
        // Sets the status bar to the skin's white with dark icons, and keeps content below the
        // system windows.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(com.tj.tjbase.R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_goods_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing or non-positive id ends the page at once; the return stops the rest of setup,
        // and any request, from running.
        if (getIntent().getIntExtra("commodityId", 0) <= 0) {
            ToastTools.showToast(mContext, "缺少必要参数");
            finish();
            return;
        }
        commodityId = getIntent().getIntExtra("commodityId", 0);

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Container that holds exactly one child: the loading, error, empty or detail view.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        // The score loads before the detail because the detail view uses scoreAll to decide
        // whether the buy button is enabled.
        initDataGetIntegral();
        // Registers the login-event observer and the score listener.
        eventBuse();
    }

    /**
     * Built lazily and reused. The spinner is an animated GIF loaded with Glide, and it is skipped
     * if the layout lacks the image view.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_jdt = (ImageView) loadingView.findViewById(com.tj.tjbase.R.id.iv_loading);
        if (iv_jdt != null)
            Glide.with(mContext).asGif().load(com.tj.tjbase.R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv_jdt);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // A tap on the empty page retries through updateLoadingView.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_error_view, null);
        // A tap on the network-error page retries through updateLoadingView.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        // A tap on the server-error page retries through updateLoadingView.
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Shows the spinner and starts the detail request; the retry pages enter here. With no
     * container nothing happens, not even the request.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            // Removing all children first lets a cached state view be added again, because a view
            // that still has a parent cannot be added a second time.
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getGoodsDetailData();//从服务器拉取数据
        }
    }

    /**
     * Shown when the detail request fails in transport (onError).
     */
    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Shown when a reply arrives but is empty, cannot be parsed or reports failure.
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Shown when the reply reports success but no product can be parsed from it.
     */
    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Inflates the detail page once and caches its widgets. It runs only after product is set,
     * which the buy handler and the WebView template rely on.
     */
    private void initDetailView() {
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_layout, null);
        convenientBanner = (ConvenientBanner) detailView.findViewById(R.id.convenientBanner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        // Banner height is screen width times 9 / 16 in integer maths, matching the 16:9 page
        // images; a 1080 px wide screen gives 9720 / 16 = 607 px.
        layoutParams.height = ViewUtils.getScreenWidth(mContext) * 9 / 16;
        convenientBanner.setLayoutParams(layoutParams);
        ll_buying_time = (LinearLayout) detailView.findViewById(R.id.ll_buying_time);
        tv_date_djs = (TextView) detailView.findViewById(R.id.tv_date_djs);
        tv_hours = (TextView) detailView.findViewById(R.id.tv_hours);
        tv_minutes = (TextView) detailView.findViewById(R.id.tv_minutes);
        tv_seconds = (TextView) detailView.findViewById(R.id.tv_seconds);
        tv_product_name = (TextView) detailView.findViewById(R.id.tv_product_name);
        tv_price = (TextView) detailView.findViewById(R.id.tv_price);
        tv_add = (TextView) detailView.findViewById(R.id.tv_add);
        tv_money = (TextView) detailView.findViewById(R.id.tv_money);
        tv_num = (TextView) detailView.findViewById(R.id.tv_num);
        tv_merchant_name = (TextView) detailView.findViewById(R.id.tv_merchant_name);
        tv_delivery_type = (TextView) detailView.findViewById(R.id.tv_delivery_type);
        ll_delivery_address = (LinearLayout) detailView.findViewById(R.id.ll_delivery_address);
        tv_delivery_address = (TextView) detailView.findViewById(R.id.tv_delivery_address);
        tv_qg_excnumber = (TextView) detailView.findViewById(R.id.tv_qg_excnumber);
        tv_qg_time = (TextView) detailView.findViewById(R.id.tv_qg_time);
        web_detail = (WebView) detailView.findViewById(R.id.web_detail);
        tv_change = (TextView) detailView.findViewById(R.id.tv_change);
        // Buy handler: ignores taps before a product loads or while stock is not positive. A
        // logged-in user goes to order entry with the product; anyone else is asked to log in.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product == null) return;
                if (product.getRemain() <= 0) return;
                if (User.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, OrderCommitActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                } else {
                    //登录
                    ToastTools.showToast(mContext, "请先登录");
                    // After login, the page reloads through the login-state event observed in
                    // eventBuse.
                    TJUserProviderImplWrap.getInstance().launchUserLoginForResult((Activity) mContext, LOGIN_RESULT_CODE);
                }
            }
        });
        // The template starts loading here; onPageFinished fills in its description.
        initWebview();
    }


    /**
     * description：加载web
     */
    private void initWebview() {
        //设置支持javascript脚本
        WebSettings webSettings = web_detail.getSettings();
        // JavaScript is needed because the description is injected by calling a function of the
        // template page.
        webSettings.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        web_detail.getSettings().setDisplayZoomControls(false);
        // Single-column layout with overview mode fits the page to the WebView's width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        web_detail.loadUrl(huodong_template_uri);
    }

    /**
     * Passes the HTML detail to the template's setContent function; nothing is sent while product
     * is null.
     */
    public void setContent() {
        if (product != null)
            invokeJs("setContent", product.getDetail());
    }

    /**
     * Injects content once the template finishes loading and keeps all navigation inside the page.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            // Content can be injected only after the template has loaded; before that, the page
            // function it calls does not exist yet.
            setContent();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading anything keeps links in the description from moving
            // the WebView away from the template.
            return true;
        }
    }

    /**
     * Gives page script the detail HTML, or an empty string before a product has loaded.
     */
    @JavascriptInterface
    public String getContent() {
        if (product != null) {
            return product.getDetail();
        } else {
            return "";
        }
    }

    /**
     * Builds a javascript: URL that calls action with each parameter as an escaped single-quoted
     * string, then runs it in the WebView. For example, invokeJs("setContent", "a'b") loads
     * javascript:setContent('a\'b').
     */
    public void invokeJs(final String action, final Object... params) {
        // WebView must be used on the UI thread, so the call is posted there whatever thread
        // invokeJs runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) return;
                StringBuffer exec = new StringBuffer("javascript:" + action + "(");
                StringBuffer args = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // String.valueOf turns a null element into the text null. Each argument
                        // ends with a comma, and the last one is removed below.
                        args.append("'" + escapeJsString(String.valueOf(params[i])) + "',");
                    }
                }
                // With no parameters the argument list stays empty and the call becomes action().
                if (!TextUtils.isEmpty(args.toString()))
                    exec.append(args.deleteCharAt(args.length() - 1));
                exec.append(")");
                // Skipped when the detail view, and so the WebView, has not been created.
                if (web_detail != null) {
                    web_detail.loadUrl(exec.toString());
                }
            }
        });
    }

    /**
     * Escapes a value for a single-quoted JavaScript literal. Backslash and both quotes get a
     * leading backslash, and newline and carriage return become backslash-n and backslash-r. Other
     * control characters, the two separators, '<', '>' and '%' become a backslash, the letter u
     * and four hex digits. For example, it's becomes it\'s, and '<' becomes backslash u003c.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    // U+2028 and U+2029 end a line inside string literals in older JavaScript, so
                    // they are escaped like control characters.
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>' || c == '%') {
                        // %04x pads to four lowercase hex digits, so a tab (9) is written as
                        // backslash u0009.
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * 获取商品详情的数据
     */
    private void getGoodsDetailData() {
        // Requests the detail for commodityId and sends the reply to one of the state views or to
        // updateDetailVIew.
        IntegralShopApi.getCommodityDetailed(commodityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A detail that arrives after the page is gone would start the countdown again,
                // which onDestroy has stopped for good.
                if (isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    updateServerErrorView();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when suc is missing or not a number, and the catch turns that
                    // into the server-error page.
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        product = IntegralShopParse.getCommodityDetailed(result);
                        if (product != null) {
                            // The requested id is written onto the parsed product, so the product
                            // handed to the order page carries it.
                            product.setId(commodityId);
                            updateDetailVIew();
                        } else {
                            updateEmptyView();
                        }
                    } else {
                        updateServerErrorView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure shows the retryable error page; a cancelled request changes
                // nothing.
                updateErrorView();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fills the detail page from product. It runs on every successful load, including reloads
     * after score changes, after login and when the countdown reaches zero.
     */
    private void updateDetailVIew() {
        if (detailView == null) {
            initDetailView();
            containerView.removeAllViews();
            containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Any pending tick is removed before the branches below may start a new one, so only one
        // countdown chain is ever posted.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        initTopPics();
        // A per-member limit of zero hides the limit line.
        if (product.getExchangeNumber() != 0) {
            tv_qg_excnumber.setVisibility(View.VISIBLE);
            tv_qg_excnumber.setText("每位会员只能购买" + product.getExchangeNumber() + "个");
        } else {
            tv_qg_excnumber.setVisibility(View.GONE);
        }

        // The description text, when present, is used as the title in place of the name.
        if (!TextUtils.isEmpty(product.getDiscription())) {
            tv_product_name.setText(product.getDiscription());
        } else {
            tv_product_name.setText(product.getName());
        }
        tv_num.setText("剩余" + product.getRemain() + "个");
        tv_merchant_name.setText("由" + product.getMerchantName() + "提供");

        // Delivery type 1 shows self pickup; every other value shows express delivery.
        tv_delivery_type.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
        String pickUpAddress = product.getPickUpAddress();
        if (!TextUtils.isEmpty(pickUpAddress)) {
            ll_delivery_address.setVisibility(View.VISIBLE);
            tv_delivery_address.setText(pickUpAddress);
        } else {
            ll_delivery_address.setVisibility(View.GONE);
        }


        // 兑换方式，2：只用金钱；3：金钱+积分；其余：只用积分
        if (product.getExchangeMode() == 2) {
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            // An empty money string is displayed as 0.
            String moneyText = TextUtils.isEmpty(product.getMoneyStr()) ? "0" : product.getMoneyStr();
            tv_money.setText(moneyText + "元");
            tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
            tv_change.setText("立即购买");
            tv_change.setEnabled(true);
        } else if (product.getExchangeMode() == 3) {
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            String moneyText = TextUtils.isEmpty(product.getMoneyStr()) ? "0" : product.getMoneyStr();
            tv_money.setText(moneyText + "元");
            String priceText = TextUtils.isEmpty(product.getPrice() + "") ? "0" : product.getPrice() + "";
            tv_price.setText(priceText);
            // Compares the price with the loaded score: with price 100 and scoreAll 80, the button
            // says points are insufficient and is disabled.
            if (product.getPrice() > scoreAll) {
                tv_change.setText("积分不足");
                tv_change.setBackgroundResource(R.drawable.shape_r20_999999);
                tv_change.setEnabled(false);
            } else {
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_change.setText("立即购买");
                tv_change.setEnabled(true);
            }
        } else {
            tv_money.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            String priceText = TextUtils.isEmpty(product.getPrice() + "") ? "0" : product.getPrice() + "";
            tv_price.setText(priceText);
            if (product.getPrice() > scoreAll) {
                tv_change.setText("积分不足");
                tv_change.setBackgroundResource(R.drawable.shape_r20_999999);
                tv_change.setEnabled(false);
            } else {
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_change.setText("立即兑换");
                tv_change.setEnabled(true);
            }
        }
        // A time-limited item is in progress, ended or not yet started. In progress counts down to
        // the end date and not yet started counts down to the start date. Ended and not started
        // override the button state set by the exchange mode; in progress keeps it.
        if (product.IsPanicBuyingFlag()) {
            tv_qg_time.setText("抢购时间：" + product.getStartDate() + "至" + product.getEndDate());
            tv_qg_time.setVisibility(View.VISIBLE);
            if (product.IsSnapUp()) {//抢购进行中
                ll_buying_time.setBackgroundResource(R.drawable.shop_time_bg);
                tv_change.setVisibility(View.VISIBLE);
                ll_buying_time.setVisibility(View.VISIBLE);
                // The results for indexes 0 to 3 seed the day, hour, minute and second fields,
                // measured from the server's current time.
                int timemDay = Utils.getTimeDJS(0, product.getCurrentTime(), product.getEndDate());
                int timemHour = Utils.getTimeDJS(1, product.getCurrentTime(), product.getEndDate());
                int timemMin = Utils.getTimeDJS(2, product.getCurrentTime(), product.getEndDate());
                int timemSecond = Utils.getTimeDJS(3, product.getCurrentTime(), product.getEndDate());
                mDay = timemDay;
                mHour = timemHour;
                mMin = timemMin;
                mSecond = timemSecond;

                // Running the tick directly shows the countdown at once and schedules the next
                // second; its first decrement is applied right away.
                runnable.run();
            } else if (product.IsSnapUpEnd()) {//抢购结束
                ll_buying_time.setBackgroundResource(R.drawable.shop_end_bg);
                tv_change.setText("已结束");
                tv_change.setBackgroundResource(R.drawable.shape_r20_999999);
                tv_change.setEnabled(false);
                ll_buying_time.setVisibility(View.VISIBLE);
                tv_date_djs.setText("活动已结束");
                // The countdown fields are zeroed and displayed; no tick starts in this branch.
                mDay = 0;
                mHour = 0;
                mMin = 0;
                mSecond = 0;

                tv_hours.setText(Utils.dataLong(mHour));
                tv_minutes.setText(Utils.dataLong(mMin));
                tv_seconds.setText(Utils.dataLong(mSecond));
            } else if (product.IstoSnapUp()) {//是否是抢购尚未开始
                ll_buying_time.setBackgroundResource(R.drawable.shop_begin_bg);
                tv_change.setText("即将抢购");
                tv_change.setBackgroundResource(R.drawable.shape_r20_999999);
                tv_change.setEnabled(false);
                // Ticks use this prefix while counting down to the start.
                strDjs = "距离抢购开始";
                tv_change.setVisibility(View.VISIBLE);
                ll_buying_time.setVisibility(View.VISIBLE);

                int timemDay = Utils.getTimeDJS(0, product.getCurrentTime(), product.getStartDate());
                int timemHour = Utils.getTimeDJS(1, product.getCurrentTime(), product.getStartDate());
                int timemMin = Utils.getTimeDJS(2, product.getCurrentTime(), product.getStartDate());
                int timemSecond = Utils.getTimeDJS(3, product.getCurrentTime(), product.getStartDate());
                mDay = timemDay;
                mHour = timemHour;
                mMin = timemMin;
                mSecond = timemSecond;

                runnable.run();
            } else {
                // A time-limited item in none of the three states hides both the button and the
                // time bar.
                tv_change.setVisibility(View.GONE);
                ll_buying_time.setVisibility(View.GONE);
            }

        } else {
            tv_change.setVisibility(View.VISIBLE);
            tv_qg_time.setVisibility(View.GONE);
            ll_buying_time.setVisibility(View.GONE);
        }

        //如果剩余数量是0，那么就是所有活动不能参加
        if (product.getRemain() == 0) {
            // Only the look and enabled state change here; the text set above stays, and the buy
            // handler rejects zero stock on its own.
            tv_change.setBackgroundResource(R.drawable.shape_r20_999999);
            tv_change.setEnabled(false);
        }
    }

    /**
     * Decrements the countdown by one second, borrowing from the larger units. From 0 days
     * 1:00:00, seconds fall to -1, minutes borrow to 59 and hours drop to 0, giving 0:59:59. Days
     * drop when hours borrow, with no lower bound.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;

                }
            }
        }
    }

    /**
     * Refreshes the user's score, then loads the detail from onFinished rather than onSuccess, so
     * the detail is requested even when the score reply cannot be parsed.
     */
    private void initDataGetIntegral() {
        ShopUserScoreManager.getInstance().refreshUserScoreDetail(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = BaseJsonParser.filterData(result);
                    // On a parse failure, scoreAll keeps its previous value.
                    scoreAll = jsonObject.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                getGoodsDetailData();
            }
        });

    }

    /**
     * Sets up the banner from product's picture list, hiding it when the list is null or empty.
     */
    private void initTopPics() {
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            // 设置点
            if (product.getPics().size() > 1) {
                // Several pictures scroll by themselves every 3000 ms, with page dots and looping;
                // a single picture gets transparent dots and no looping.
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            // Pages come from cbViewHolderCreator, each bound to one picture string.
            convenientBanner.setPages(cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new TopItemHolder for each banner page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * One banner page: builds a 16:9 centre-cropped image view and loads the page's picture into
     * it with Glide.
     */
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadImage(image, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick runs or reloads after the page is gone. The score
        // listener added in eventBuse is removed before super.onDestroy.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        ShopUserScoreManager.getInstance().removeScoreListener(mOnUserScoreChangeListener);
        super.onDestroy();
    }

    // 登录后通过刷新监听登录状态来刷新页面
    private void eventBuse() {

        // Observed with the activity as lifecycle owner, so the observer goes away with the page;
        // a successful login reloads the score and then the detail.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                        //更新积分
                        initDataGetIntegral();
                    }
                }
            }
        });
        // Paired with the removal in onDestroy.
        ShopUserScoreManager.getInstance().addScoreListener(mOnUserScoreChangeListener);
    }

    /**
     * Reacts to score changes reported by the manager. It stores the new total and reloads the
     * detail so the buy button matches it, unless the page is finishing.
     */
    private ShopUserScoreManager.OnUserScoreChangeListener mOnUserScoreChangeListener = new ShopUserScoreManager.OnUserScoreChangeListener() {
        @Override
        public void onUserScoreChanged(int totalScore) {
            if (isFinishing()) return;
            scoreAll = totalScore;
            getGoodsDetailData();
        }
    };
}
