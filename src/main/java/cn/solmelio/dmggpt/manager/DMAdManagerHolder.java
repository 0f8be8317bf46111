/*
 * Wraps the ad SDK: a one-time init guarded by a static flag, then loaders that turn splash and
 * feed ad responses into image and click URLs for a simple callback. init must run before get or
 * either loader, because get throws while the flag is unset. Feed ads are cached per key and
 * position in a static map. A repeat request for the same slot is answered from memory without
 * calling the SDK until clearFeedCache drops that key.
 */
package cn.solmelio.dmggpt.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.dm.mdadsdk.AdSlot;
import com.dm.mdadsdk.DMAdConfig;
import com.dm.mdadsdk.DMAdManager;
import com.dm.mdadsdk.DMAdNative;
import com.dm.mdadsdk.DMAdSdk;
import com.dm.mdadsdk.DMFeedAd;
import com.dm.mdadsdk.DMSplashAd;
import com.tj.tjbase.bean.DMFeedBean;
import com.tj.tjbase.common.ConfigKeep;

import java.util.HashMap;
import java.util.Map;

public class DMAdManagerHolder {

    /**
     * This timeout value is passed to the splash ad load; the feed load passes none.
     */
    private static final int BB_AD_TIME_OUT = 3000;

    /**
     * Set once the SDK is initialized and never reset here, so later init calls do nothing.
     */
    private static boolean sInit;

    public static boolean isInit() {
        return sInit;
    }

    /**
     * Throws instead of returning a manager when init has not run; both loaders call this, so they
     * throw too in that case.
     */
    public static DMAdManager get() {
        if (!sInit) {
            throw new RuntimeException("DMAdSdk is not init, please check.");
        }
        return DMAdSdk.getAdManager();
    }

    public  static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // The flag is set only after DMAdSdk.init returns, so if init throws, a later call tries
        // again.
        if (!sInit) {
            DMAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static DMAdConfig buildConfig(Context context) {
        // The app key is read from ConfigKeep and defaults to an empty string when it is not set.
        String key_bb_ad_stream_key = ConfigKeep.getString("key_bb_ad_stream_key","");

        TextUtils.isEmpty(key_bb_ad_stream_key);

        return DMAdConfig.newBuilder()
                .appKey(key_bb_ad_stream_key)
                .debug(false)
                .build();
    }



    /**
     * 加载启动页的view
     * @param splashAdCallBack
     * @param context
     */
    public static void loadSplashAdView(Context context, final SplashAdCallBack splashAdCallBack) {

        // Requests a self-rendered splash ad at 1080 by 1920; the result comes back through the
        // listener below.
        AdSlot mSlot = new AdSlot.Builder()
                .setAdType(AdSlot.TYPE_SPLASH)
                .setImageAcceptedSize(1080, 1920)
                .setRenderSelf(true)  //设置是否展示自渲染广告
                .build();
        DMAdManagerHolder.get().createAdNative(context).loadSplashAd(mSlot, new DMAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                if (splashAdCallBack != null){
                    splashAdCallBack.onError(code, message);
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                if (splashAdCallBack != null){
                    splashAdCallBack.onTimeout();
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(DMSplashAd ad) {
                // A load with no ad or no splash image goes to onError with code -1 rather than
                // onSplashAdLoad, so the caller never gets a success without an image.
                if (ad != null && ad.getSplashImage() != null){
                    String imageUrl = ad.getSplashImage().getImageUrl();
                    String clickUrl = ad.getClickUrl();

                    if (splashAdCallBack != null){
                        splashAdCallBack.onSplashAdLoad(imageUrl,clickUrl);
                    }
                }else {
                    if (splashAdCallBack != null){
                        splashAdCallBack.onError(-1,"加载超时");
                    }
                }

            }
        },BB_AD_TIME_OUT);


    }


    /**
     * Feed ad cache: the outer key is the key passed to loadFeedListAdView and clearFeedCache, the
     * inner key is the list position, and the value holds the image and click URLs.
     */
    private static Map<String,Map<Integer, DMFeedBean>> mCacheMap = new HashMap<>();

    /**
     * Feed loads reuse SplashAdCallBack. onTimeout is never called on this path, because the feed
     * listener has no timeout hook.
     */
    public static void loadFeedListAdView(Context context, final String key, final int position, final SplashAdCallBack splashAdCallBack) {
        if (mCacheMap.containsKey(key)){
            Map<Integer, DMFeedBean> integerDMFeedBeanMap = mCacheMap.get(key);
            // A hit answers synchronously from the cache. For example, a second call with key A
            // and position 3 after a successful load returns the same URLs without calling the
            // SDK. Failed loads are never cached, so they are retried.
            if (integerDMFeedBeanMap.containsKey(position)){


             DMFeedBean adBean = integerDMFeedBeanMap.get(position);
             if (splashAdCallBack != null){
                 splashAdCallBack.onSplashAdLoad(adBean.getImageUrl(),adBean.getClickUrl());
             }

                return;
            }
        }


        AdSlot mSlot = new AdSlot.Builder()
                .setAdType(AdSlot.TYPE_FEED)
                .setRenderSelf(true)//设置是否展示自渲染广告
                .build();
        DMAdManagerHolder.get().createAdNative(context).loadFeedAd(mSlot, new DMAdNative.FeedAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                if (splashAdCallBack != null){
                    splashAdCallBack.onError(code,message);
                }
            }

            @Override
            @MainThread
            public void onFeedAdLoad(DMFeedAd ad) {
                // Only the first image in the list is used; a null ad or an empty image list
                // reports onError with code -1 and leaves the cache untouched.
                if (ad != null && ad.getImageList() != null && ad.getImageList().size() != 0){
                    String imageUrl = ad.getImageList().get(0).getImageUrl();
                    String clickUrl = ad.getClickUrl();

                    Map<Integer, DMFeedBean> integerDMFeedBeanMap;
                    // The inner map is created on the first success for this key, and later
                    // positions for that key share it.
                    if (!mCacheMap.containsKey(key)){
                        integerDMFeedBeanMap = new HashMap<>();
                        mCacheMap.put(key,integerDMFeedBeanMap);
                    }else {
                        integerDMFeedBeanMap = mCacheMap.get(key);
                    }

                    DMFeedBean dmFeedBean = new DMFeedBean();
                    dmFeedBean.setImageUrl(imageUrl);
                    dmFeedBean.setClickUrl(clickUrl);

                    // A later successful load for the same key and position replaces the earlier
                    // entry.
                    integerDMFeedBeanMap.put(position,dmFeedBean);



                    if (splashAdCallBack != null){
                        splashAdCallBack.onSplashAdLoad(imageUrl,clickUrl);
                    }
                }else {
                    if (splashAdCallBack != null){
                        splashAdCallBack.onError(-1,"无数据");
                    }
                }

            }
        });

    }

    /**
     * Drops every cached position for this key so the next loads fetch new ads; an unknown key
     * does nothing.
     */
    public static void clearFeedCache(String columnID) {
        if (mCacheMap.containsKey(columnID)){
            mCacheMap.remove(columnID);
        }
    }


    /**
     * Shared by the splash and feed loads; onSplashAdLoad receives the ad's image URL and click
     * URL.
     */
    public interface  SplashAdCallBack{
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(String imageUrl, String clickUrl);
    }

}
