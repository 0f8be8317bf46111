/*
 * Holds one process-wide list of score listeners and fetches the user's total score from the
 * server. A fetched or pushed total is passed to each listener in the order they were added.
 * Network calls are made only while a user is logged in, and otherwise return without calling the
 * callback.
 */
package com.tj.tjuser.manager;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserScoreManager {


    private List<OnUserScoreChangeListener> mScoreListenerList = new ArrayList<>();

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created then
     * and not when UserScoreManager itself loads.
     */
    public static class UserScoreManagerHolder {
        public static UserScoreManager sUserScoreManager = new UserScoreManager();
    }

    public static UserScoreManager getInstance() {
        return UserScoreManagerHolder.sUserScoreManager;
    }

    /**
     * A null page is replaced by a new Page, and a null callback by one that tells listeners only
     * when the reply passes isSuccess; a caller's own callback is used instead, and listeners hear
     * nothing unless it tells them.
     */
    public void refreshUserScoreDetail(Page page,Callback.CommonCallback<String> callback) {
        // With no logged-in user, no request is made and no callback method runs.
        if (!User.isAlreadyLogined()) {
            return;
        } else {
            if (page == null) {
                page = new Page();
            }
            if (callback == null) {
                callback = new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException arg0) {
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(String responseJson) {
                        try {
                            if (UserJsonParser.isSuccess(responseJson)) {
                                JSONObject jsonObject = UserJsonParser.filterData(responseJson);
                                int userScore = jsonObject.getInt("totalScore");
                                if (mScoreListenerList.size() > 0) {
                                    for (int i = 0; i < mScoreListenerList.size(); i++) {
                                        mScoreListenerList.get(i).onUserScoreChanged(userScore);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
        }
        // An exception thrown while sending the request is printed, and the callback is not
        // called.
        try {
            UserApi.getIntegralData(User.getInstance().getUserId(),page, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same login check as refreshUserScoreDetail and passes the callback through
     * unchanged.
     */
    public void getUserScoreAndSignData(Callback.CommonCallback<String> callback){
        if (!User.isAlreadyLogined()) {
            return;
        }else {
            UserApi.getMemberSignAndScore(callback);
        }
    }


    /**
     * Calls each registered listener in the order it was added.
     */
    public void refreshUserScoreListener(int score) {
        if (mScoreListenerList.size() > 0) {
            for (int i = 0; i < mScoreListenerList.size(); i++) {
                mScoreListenerList.get(i).onUserScoreChanged(score);
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener hears a change once.
     */
    public void addScoreListener(OnUserScoreChangeListener onUserScoreChangeListener) {
        if (onUserScoreChangeListener == null) return;
        if (mScoreListenerList.contains(onUserScoreChangeListener)) return;
        mScoreListenerList.add(onUserScoreChangeListener);
    }

    /**
     * Removing a listener that is null or not registered does nothing.
     */
    public void removeScoreListener(OnUserScoreChangeListener onUserScoreChangeListener) {
        if (onUserScoreChangeListener == null) return;
        if (mScoreListenerList.contains(onUserScoreChangeListener)) {
            mScoreListenerList.remove(onUserScoreChangeListener);
        }
    }

    public interface OnUserScoreChangeListener {
        void onUserScoreChanged(int totalScore);
    }
}
