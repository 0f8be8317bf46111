/*
 * Keeps one shared manager that fetches the logged-in user's total score and fans it out to
 * registered listeners. refreshUserScoreDetail starts the request; when the caller passes no
 * callback, the default one reads totalScore from the response, notifies every listener in
 * registration order and updates the cached user record. refreshUserScoreListener lets callers
 * push a score they already have to the same listeners.
 */
package com.tj.integralshop.manager;

import com.tj.integralshop.http.IntegralShopApi;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 商城用户积分管理类
 */
public class ShopUserScoreManager {

    private List<OnUserScoreChangeListener> mScoreListenerList = new ArrayList<>();

    public interface OnUserScoreChangeListener {
        void onUserScoreChanged(int score);
    }

    /**
     * The nested holder class defers creating the instance until getInstance first touches it,
     * relying on class initialization.
     */
    public static class ShopUserScoreManagerHolder {
        public static ShopUserScoreManager sShopUserScoreManager = new ShopUserScoreManager();
    }

    public static ShopUserScoreManager getInstance() {
        return ShopUserScoreManagerHolder.sShopUserScoreManager;
    }

    /**
     * 刷新积分信息
     */
    public void refreshUserScoreDetail(Callback.CommonCallback<String> scoreCallback) {
        // No request is made and no callback runs when nobody is logged in.
        if (!User.isAlreadyLogined()) {
            return;
        }
        // A caller-supplied callback replaces the default handling entirely, so listeners and the
        // cached score are then updated only if the caller does it, e.g. through
        // refreshUserScoreListener.
        if (scoreCallback == null) {
            scoreCallback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject data = BaseJsonParser.filterData(result);
                        // getInt throws JSONException when the field is absent or not numeric; the
                        // catch then skips both the notification and the cache update.
                        int totalScore = data.getInt("totalScore");
                        if (mScoreListenerList.size() > 0) {
                            for (int i = 0; i < mScoreListenerList.size(); i++) {
                                mScoreListenerList.get(i).onUserScoreChanged(totalScore);
                            }
                        }
                        //积分有更新，也通知用户信息缓存同步更新用户信息内缓存的积分
                        TJUserProviderImplWrap.getInstance().refreshUserIntegral(totalScore);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            };
        }
        // Any failure while starting the request is printed and swallowed; errors reaching the
        // default onError are ignored as well.
        try {
            IntegralShopApi.getIntegralData(User.getInstance().getUserId(), scoreCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 通知监听者积分变化
     */
    public void refreshUserScoreListener(int totalScore) {
        if (mScoreListenerList.size() > 0) {
            for (int i = 0; i < mScoreListenerList.size(); i++) {
                mScoreListenerList.get(i).onUserScoreChanged(totalScore);
            }
        }
    }

    /**
     * Null and already registered listeners are ignored, so each listener is called once per
     * change.
     */
    public void addScoreListener(OnUserScoreChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (mScoreListenerList.contains(listener)) {
            return;
        }
        mScoreListenerList.add(listener);
    }

    public void removeScoreListener(OnUserScoreChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (mScoreListenerList.contains(listener)) {
            mScoreListenerList.remove(listener);
        }
    }
}
