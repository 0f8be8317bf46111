/*
 * Keeps an in-memory list of the ids of topics the member follows, filled from the server through
 * CircleApi, and lets callers follow or unfollow topics and open content items. A single shared
 * instance comes from getInstance, so every caller reads and writes the same mFollowList. Follow
 * and unfollow each send their request, then reload the id list, post a TopicFollowEvent and last
 * call the caller's callback, in that order. The public mySubscribeTopicIds goes one step further
 * and fetches full topic records for the loaded ids.
 */
package com.tj.tjfusionsub.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.rainbow.bean.BBRainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjcircle.square.bean.BBTypeBean;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.http.BResponseEntity;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.http.DataResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class TopicFollowManager {

    /**
     * Returns the one instance built when the holder class is initialized, so all callers share
     * one follow list.
     */
    public static TopicFollowManager getInstance() {
        return TopicFollowManagerHolder.sTopicFollowManager;
    }

    /**
     * Holds the followed topic ids as last loaded; each load clears it before parsing, so it
     * mirrors the latest server reply, or stays empty if that reply has no ids or fails to parse.
     */
    private List<String> mFollowList = new ArrayList<>();

    /**
     * Answers from the cached list only, so the result is current only after a load has finished;
     * before the first load every id reports false.
     */
    public boolean isTopicSubscribe(String mpId) {
        return mFollowList.contains(mpId);
    }

    public interface OnOperateCallBack {
        void onOperateSuccess();
    }

    /**
     * The reply is checked for a "message" field; one specific value stops the flow with a toast
     * and no reload, event or callback. Any other reply triggers a reload of the id list, and only
     * after that reload succeeds are listeners notified and callBack invoked.
     */
    public void memberSubscribeTopic(String mpId, String url, String enterType, final OnOperateCallBack callBack) {
        CircleApi.memberSubscribeTopic(mpId, url, enterType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.has("message")) {
                        String msg = jsonObj.getString("message");
                        // Exact string match; any other message, or none at all, falls through to
                        // the reload.
                        if ("\u60a8\u5173\u6ce8\u4e0a\u9650\u4e86\uff01".equals(msg)) {
                            ToastUtils.showToast("\u5173\u6ce8\u5df2\u7ecf\u8fbe\u5230\u4e0a\u9650");
                            return;
                        }
                    }

                    // Reloading instead of editing mFollowList locally keeps the cache matching
                    // the server; if the reload fails, neither the event nor callBack fires.
                    mySubscribeTopicIds(new OnLoadSubscribeCallBack() {
                        @Override
                        public void onLoadSubscribeSuccess() {
                            notifyFollowListChanged();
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
            public void onError(Throwable throwable, boolean b) {
                // Request errors are only logged; callBack is not called, so callers get no
                // failure signal.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Unlike subscribing, any successful response counts as done without its body being read, then
     * the same reload, event and callback sequence follows.
     */
    public void memberUnSubscribeMP(String mpId, final OnOperateCallBack callBack) {
        CircleApi.memberUnSubscribeTopic(mpId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    mySubscribeTopicIds(new OnLoadSubscribeCallBack() {
                        @Override
                        public void onLoadSubscribeSuccess() {
                            notifyFollowListChanged();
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
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the followed ids, then requests topic details for all of them as one comma-joined
     * string and parses the reply into SquareTopicBean records for callBack. callBack is used
     * without a null check on every path except the detail-success one.
     */
    public void mySubscribeTopicIds(final Callback.CommonCallback<List<SquareTopicBean>> callBack) {
        CircleApi.mySubscribeTopicIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so a parse failure leaves the cache empty rather than
                // stale.
                mFollowList.clear();
                try {
                    List<String> list = CircleJsonParser.parseSubTopicList(result);
                    if (list != null && list.size() > 0) {
                        mFollowList.addAll(list);
                        // Example: cached ids a, b and c are sent as "a,b,c".
                        CircleApi.getSquareTopicSubList(parseListToString(mFollowList),
                                new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (callBack != null) {
                                            try {
                                                // An empty detail reply skips callBack.onSuccess
                                                // entirely instead of reporting an empty list.
                                                if (!TextUtils.isEmpty(result)) {
                                                    BResponseEntity responseTopicEntity = GsonTool.getGson().fromJson(result,
                                                            new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>(){}.getType());
                                                    if (responseTopicEntity != null) {
                                                        // The raw cast reads getData as a DataResult whose
                                                        // getTopics list is passed on as is.
                                                        callBack.onSuccess(((DataResult) responseTopicEntity.getData()).getTopics());
                                                    } else {
                                                        // A null parse result is reported as an empty list
                                                        // rather than as an error.
                                                        callBack.onSuccess(new ArrayList<SquareTopicBean>());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Parse failures of the detail reply become onError
                                                // with false as the second argument.
                                                callBack.onError(e, false);
                                            }

                                        }
                                    }

                                    // The detail request forwards onError, onCancelled and
                                    // onFinished; the id request forwards onError, and calls
                                    // onFinished itself when it skips the detail request.
                                    @Override
                                    public void onError(Throwable throwable, boolean b) {
                                        callBack.onError(throwable, b);
                                    }

                                    @Override
                                    public void onCancelled(CancelledException e) {
                                        callBack.onCancelled(e);
                                    }

                                    @Override
                                    public void onFinished() {
                                        callBack.onFinished();
                                    }
                                });
                    } else {
                        // With no followed ids the detail request is skipped and callBack gets an
                        // empty list, then onFinished.
                        callBack.onSuccess(new ArrayList<SquareTopicBean>());
                        callBack.onFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure parsing the id reply is reported as an empty list, the same as the
                    // no-ids case, not as an error.
                    callBack.onSuccess(new ArrayList<SquareTopicBean>());
                    callBack.onFinished();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callBack.onError(throwable, b);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Signals only that the id cache was reloaded; there is no failure method, so on error it is
     * simply never called.
     */
    public interface OnLoadSubscribeCallBack {
        void onLoadSubscribeSuccess();
    }

    /**
     * Public reload of the id cache that posts no event; callers that need listeners told must
     * call notifyFollowListChanged themselves.
     */
    public void refreshTopicSubscribe(final OnLoadSubscribeCallBack callBack) {
        CircleApi.mySubscribeTopicIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> list = CircleJsonParser.parseSubTopicList(result);
                    // Null or empty parse results leave the cache empty but still count as success
                    // and reach callBack.
                    if (list != null && list.size() > 0) {
                        mFollowList.addAll(list);
                    }
                    if (callBack != null) {
                        callBack.onLoadSubscribeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter what isTopicSubscribe
     * reports.
     */
    public List<String> getFollowList() {
        return mFollowList;
    }

    /**
     * Clears only the local cache, with no server call, and notifies listeners at once.
     */
    public void clearFollowList() {
        mFollowList.clear();
        notifyFollowListChanged();
    }

    /**
     * Posts a TopicFollowEvent built with the fixed code 1001 through EventBusUtil; follow,
     * unfollow and clearFollowList all end here.
     */
    public void notifyFollowListChanged() {
        EventBusUtil.postEvent(
                new TopicFollowEvent(
                        1001));
    }

    /**
     * Holder idiom: the shared instance is created when this nested class is first initialized.
     */
    public static class TopicFollowManagerHolder {
        public static TopicFollowManager sTopicFollowManager = new TopicFollowManager();
    }

    /**
     * Overload used by follow and unfollow, with the same steps as refreshTopicSubscribe: clear,
     * parse, refill, then callBack even when no ids came back.
     */
    private void mySubscribeTopicIds(final OnLoadSubscribeCallBack callBack) {
        CircleApi.mySubscribeTopicIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> list = CircleJsonParser.parseSubTopicList(result);
                    if (list != null && list.size() > 0) {
                        mFollowList.addAll(list);
                    }
                    if (callBack != null) {
                        callBack.onLoadSubscribeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Joins ids with commas and no trailing separator; null or empty input gives an empty string.
     * Example: [x, y] gives "x,y".
     */
    private String parseListToString(List<String> followList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (followList != null && followList.size() > 0) {
            for (int i = 0; i < followList.size(); i++) {
                if (i > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(followList.get(i));
            }

        }
        return stringBuilder.toString();
    }

    /**
     * Maps a content item into a RainbowBean and hands it to the app provider to open. Covers are
     * copied in order, and a single empty entry is used when there are none; gallery items instead
     * rebuild the list from album object keys, which can leave it empty.
     */
    public void handleContentDetailClick(Context mContext, BBNewsContents value) {
        int contentType = BBTypeBean.valueOf(value.getType()).value();
        String title = value.getTitle();
        RainbowBean rainbowBean = new RainbowBean(0, 0, contentType, TypeFlag.NORMAL.getmFromFlag());
        rainbowBean.setBbTrueId(value.getTrueId());
        rainbowBean.setBbCompositeId(value.getCompositeId());
        rainbowBean.setTitle(title);
        List<String> lists = value.getCovers();
        List<String> imgLists = new ArrayList<>();
        if (!lists.isEmpty() && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                imgLists.add(lists.get(i));
            }
        } else {
            imgLists.add("");
        }
        if (contentType == TypeContent.GALLERY.value()) {
            imgLists.clear();
            List<BBNewsContents.AlbumsBean> albums = value.getAlbums();
            if (!albums.isEmpty()) {
                for (int i = 0; i < albums.size(); i++) {
                    imgLists.add(albums.get(i).getObjKey());
                }
            }
        }
        rainbowBean.setImgList(imgLists);
        // The count follows whichever list was chosen, e.g. a gallery with three albums gives 3
        // and an item with no covers gives 1.
        rainbowBean.setImgCount(imgLists.size());
        BBRainbowBean bbRainbowBean = new BBRainbowBean();
        // Only explicit-link items carry an external URL; other types leave it unset.
        if (contentType == TypeContent.EXPLICIKLINK.value()) {
            bbRainbowBean.setExternalUrl(value.getExternalUrl());
        }
        // Both the interrupt id and the top id are taken from getTopId.
        bbRainbowBean.setInterruptId(value.getTopId());
        bbRainbowBean.setTopId(value.getTopId());
        rainbowBean.setBbRainbowBean(bbRainbowBean);
        rainbowBean.setBStand(true);
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, rainbowBean);
    }
}
