/*
 * Keeps the user's subscribed ids in one process-wide list and wraps the FusionApi subscribe,
 * unsubscribe and id-fetch requests around it. Every successful id fetch clears the list and
 * refills it from FusionJsonParser, so the list is replaced whole rather than patched. Subscribe
 * and unsubscribe each chain a fresh id fetch and, once it succeeds, post a FusionFollowEvent over
 * EventBus, choosing the code by isHotList, before calling the optional OnOperateCallBack. The
 * public mySubscribeMPIds goes one step further: it requests bean details for the fetched ids and
 * forwards every outcome to an xUtils CommonCallback.
 */
package com.tj.tjfusionsub.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class FusionFollowManager {
    /**
     * Shared by every caller through the singleton and handed out directly by getFollowList. It
     * holds server ids as strings and stays empty until the first fetch succeeds.
     */
    private List<String> mFollowList = new ArrayList<>();

    /**
     * Holder idiom: the JVM creates the instance when FusionFollowManagerHolder is first
     * initialised, and class initialisation runs only once even across threads.
     */
    public static FusionFollowManager getInstance() {
        return FusionFollowManager.FusionFollowManagerHolder.sFusionFollowManager;
    }


    public boolean isFusionSubscribe(String mpId) {
        return mFollowList.contains(mpId);
    }

    /**
     * Delegates with isHotList false, so success posts event code 1001.
     */
    public void memberSubscribeMP(String mpId, String mpName, String mpIcon, OnOperateCallBack callBack) {
        memberSubscribeMP(mpId, mpName, mpIcon, false, callBack);
    }

    /**
     * The server can report the follow limit inside a successful response. That exact message
     * shows a toast and returns before the id refresh, so neither the event nor callBack fires.
     * Request errors are only logged, and callBack never hears of a failure.
     */
    public void memberSubscribeMP(String mpId, String mpName, String mpIcon, boolean isHotList, OnOperateCallBack callBack) {
        FusionApi.memberSubscribeMP(mpId, mpName, mpIcon, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A body that is not a JSON object throws into the catch below, which also
                    // skips the refresh and the callback.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        if ("您关注上限了！".equals(msg)) {
                            ToastUtils.showToast("关注已经达到上限");
                            return;
                        }
                    }
                    // The local list is rebuilt from the server rather than having mpId appended,
                    // so the event is posted only after the new ids are in place.
                    mySubscribeMPIds(new OnLoadSubscribeCallBack() {
                        @Override
                        public void onLoadSubscribeSuccess() {
                            notifyFollowListChanged(isHotList);
                            if (callBack != null) {
                                callBack.onOperateSuccess();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void memberUnSubscribeMP(String mpId, OnOperateCallBack callBack) {
        memberUnSubscribeMP(mpId, false, callBack);
    }

    /**
     * No message check on this path: any successful response triggers the id refresh, then the
     * event, then callBack.
     */
    public void memberUnSubscribeMP(String mpId, boolean isHotList, OnOperateCallBack callBack) {
        FusionApi.memberUnSubscribeMP(mpId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    mySubscribeMPIds(new OnLoadSubscribeCallBack() {
                        @Override
                        public void onLoadSubscribeSuccess() {
                            notifyFollowListChanged(isHotList);
                            if (callBack != null) {
                                callBack.onOperateSuccess();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Makes two chained requests, ids first and then details for those ids. If the id list is
     * empty, or parsing throws, the callback gets an empty list at once and no detail request is
     * made.
     */
    public void mySubscribeMPIds(final Callback.CommonCallback<List<FusionFollowBean>> callback) {
        FusionApi.mySubscribeMPIds(new Callback.CommonCallback<String>() {
            // Set once the detail request starts, so this outer onFinished stays silent and the
            // inner request's onFinished sends the only finish notice; otherwise
            // callback.onFinished would run twice.
            private boolean mDetailRequested;

            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so a body that fails to parse leaves the list empty
                // rather than holding the previous ids.
                mFollowList.clear();
                try {
                    List<String> mpIds = FusionJsonParser.getMySubscribeMPIds(result);
                    if (mpIds != null && mpIds.size() > 0) {
                        mFollowList.addAll(mpIds);
                        mDetailRequested = true;
                        FusionApi.getSubscribeList(mFollowList, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    try {
                                        if (!TextUtils.isEmpty(result)) {
                                            BResponseEntity responseEntity = GsonTool.getGson().fromJson(result,
                                                    new TypeToken<BResponseEntity<FusionFollowBean>>() {
                                                    }.getType());
                                            if (responseEntity != null) {
                                                // Only mpData from the wrapper is forwarded; a null
                                                // parse result is reported as an empty list.
                                                callback.onSuccess(responseEntity.getMpData());
                                            } else {
                                                callback.onSuccess(new ArrayList<>());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        callback.onError(e, false);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                callback.onError(ex, isOnCallback);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                callback.onCancelled(cex);
                            }

                            @Override
                            public void onFinished() {
                                callback.onFinished();
                            }
                        });
                    } else {
                        callback.onSuccess(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                if (!mDetailRequested) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * Does the same id fetch as the private mySubscribeMPIds, for callers outside the class. It
     * clears and refills mFollowList and then calls callBack, posting no event. On a request error
     * or parse failure callBack is not called.
     */
    public void refreshFusionSubscribe(final OnLoadSubscribeCallBack callBack) {
        FusionApi.mySubscribeMPIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> mpIds = FusionJsonParser.getMySubscribeMPIds(result);
                    // A null or empty id list still counts as success: mFollowList stays empty and
                    // callBack still runs.
                    if (mpIds != null && mpIds.size() > 0) {
                        mFollowList.addAll(mpIds);
                    }
                    if (callBack != null) {
                        callBack.onLoadSubscribeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Returns the live list, not a copy, so a caller that changes it also changes what
     * isFusionSubscribe and isContainsMpId report.
     */
    public List<String> getFollowList() {
        return mFollowList;
    }

    public void clearFollowList() {
        mFollowList.clear();
        // Posts the non-hot code after clearing, so listeners for 1001 see the emptied state.
        notifyFollowListChanged(false);
    }

    /**
     * Changes made from the hot list post 1002 and every other change posts 1001; listeners can
     * tell the two apart only by this number.
     */
    private void notifyFollowListChanged(boolean isHotList) {
        if (isHotList) {
            EventBusUtil.postEvent(new FusionFollowEvent(1002));
        } else {
            EventBusUtil.postEvent(new FusionFollowEvent(1001));
        }
    }

    /**
     * Used after subscribe and unsubscribe. The caller's callback, not this method, posts the
     * change event, and errors leave the callback uncalled.
     */
    private void mySubscribeMPIds(final OnLoadSubscribeCallBack callBack) {
        FusionApi.mySubscribeMPIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> mpIds = FusionJsonParser.getMySubscribeMPIds(result);
                    if (mpIds != null && mpIds.size() > 0) {
                        mFollowList.addAll(mpIds);
                    }
                    if (callBack != null) {
                        callBack.onLoadSubscribeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Has a success method only, so a listener cannot learn that a fetch failed.
     */
    public interface OnLoadSubscribeCallBack {
        void onLoadSubscribeSuccess();
    }

    /**
     * Like OnLoadSubscribeCallBack, signals success only; a failed or limit-rejected operation
     * produces no call.
     */
    public interface OnOperateCallBack {
        void onOperateSuccess();
    }

    public static class FusionFollowManagerHolder {
        public static FusionFollowManager sFusionFollowManager = new FusionFollowManager();
    }

}
