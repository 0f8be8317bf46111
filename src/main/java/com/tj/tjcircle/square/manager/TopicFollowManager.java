/*
 * Keeps an in-memory list of the topic ids the logged-in member follows, and reloads it from the
 * server after each follow or unfollow request. A follow or unfollow sends its request through
 * CircleApi, reloads the ids through the private mySubscribeTopicIds, posts a TopicFollowEvent on
 * the event bus, then calls the caller's OnOperateCallBack. The public mySubscribeTopicIds chains
 * two requests: it refreshes the id list, then fetches topic details for those ids.
 * isTopicSubscribe reads the same shared list. handleContentDetailClick stands apart: it maps a
 * content item to a RainbowBean and hands it to the app provider to open.
 */
package com.tj.tjcircle.square.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.BBRainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.http.BResponseEntity;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.http.DataResult;
import com.tj.tjcircle.square.bean.BBTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 话题关注管理类，管理话题的关注以及刷新
 */
public class TopicFollowManager {

    /**
     * Shared follow list. Every successful id response clears it before parsing, so a parse
     * failure leaves it empty rather than stale.
     */
    private List<String> mFollowList = new ArrayList<String>();

    /**
     * The single instance is created when TopicFollowManagerHolder is first initialized, which the
     * JVM does lazily and thread-safely.
     */
    public static TopicFollowManager getInstance() {
        return TopicFollowManagerHolder.sTopicFollowManager;
    }

    public static class TopicFollowManagerHolder {
        public static TopicFollowManager sTopicFollowManager = new TopicFollowManager();
    }

    public interface OnLoadSubscribeCallBack {
        void onLoadSubscribeSuccess();
    }

    public interface OnOperateCallBack {
        void onOperateSuccess();
    }

    /**
     * Answers false whenever no user is logged in, whatever the cached list holds; otherwise it
     * checks the ids from the last reload.
     */
    public boolean isTopicSubscribe(String topicId) {
        if(!User.isAlreadyLogined()){
            return false;
        }
        return mFollowList.contains(topicId);
    }

    /**
     * The caller's callback fires only after a successful follow and a successful id reload.
     * Network errors and the follow-limit case are only logged or toasted, so the caller hears
     * nothing in those cases.
     */
    public void memberSubscribeTopic(String topicid, String topicName, String topicCnName, final OnOperateCallBack callBack) {
        CircleApi.memberSubscribeTopic(topicid, topicName, topicCnName, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The follow limit comes back as a success response carrying a message field,
                    // so it has to be caught here and not in onError; returning skips the reload,
                    // the event and the callback.
                    if(jsonObject.has("message") && "您关注上限了！".equals(jsonObject.getString("message"))){
                        ToastUtils.showToast("关注已经达到上限");
                        return;
                    }
                    // Notifying only after the reload means listeners that call isTopicSubscribe
                    // already see the new follow.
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
     * Same flow as memberSubscribeTopic without the limit check: any success response triggers the
     * reload, the event and the callback.
     */
    public void memberUnSubscribeMP(String topicid, final OnOperateCallBack callBack) {
        CircleApi.memberUnSubscribeTopic(topicid, new Callback.CommonCallback<String>() {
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
     * Public variant with two chained requests: the first reloads mFollowList, and the second
     * fetches topic details for those ids and forwards the outcome to callBack. An empty id list
     * or an unparsable id response is reported as onSuccess with an empty list, not as an error.
     */
    public void mySubscribeTopicIds(final Callback.CommonCallback<List<SquareTopicBean>> callBack) {
        CircleApi.mySubscribeTopicIds(new Callback.CommonCallback<String>() {
            // Set once the detail request is issued, so this outer onFinished stays silent and the
            // caller's onFinished comes from the detail request instead of firing twice.
            private boolean mDetailRequested;

            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> list = CircleJsonParser.parseSubTopicList(result);
                    if (list != null && list.size() > 0) {
                        mFollowList.addAll(list);

                        // Ids are sent as one comma-joined string, e.g. ["12","7"] becomes "12,7".
                        CircleApi.getSquareTopicSubList(parseListToString(mFollowList), new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    // An empty body produces no onSuccess at all; only the inner
                                    // onFinished then reaches the caller.
                                    if (!TextUtils.isEmpty(result) && callBack != null) {
                                        BResponseEntity<DataResult<SquareTopicBean>> responsetData = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                                        }.getType());
                                        if (responsetData != null) {
                                            // A null data section throws here, and the catch below
                                            // reports it through onError.
                                            callBack.onSuccess(responsetData.getData().getTopics());
                                            return;
                                        }
                                        // Reached when Gson yields null for a non-empty body; the
                                        // caller still gets a success with an empty list.
                                        callBack.onSuccess(new ArrayList<SquareTopicBean>());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callBack.onError(e, false);
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                callBack.onError(ex, isOnCallback);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                callBack.onCancelled(cex);
                            }

                            @Override
                            public void onFinished() {
                                callBack.onFinished();
                            }
                        });
                        mDetailRequested = true;
                        return;
                    }
                    // No followed topics: the detail request is skipped and the outer onFinished
                    // reports completion.
                    callBack.onSuccess(new ArrayList<SquareTopicBean>());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure of the id list is also reported as success with an empty
                    // list, while mFollowList stays cleared.
                    callBack.onSuccess(new ArrayList<SquareTopicBean>());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callBack.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!mDetailRequested) {
                    callBack.onFinished();
                }
            }
        });
    }

    /**
     * Reloads only the id list and posts no event. The callback fires even when the list comes
     * back empty, but not on network errors or parse failures.
     */
    public void refreshTopicSubscribe(final OnLoadSubscribeCallBack callBack){
        CircleApi.mySubscribeTopicIds(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFollowList.clear();
                try {
                    List<String> list = CircleJsonParser.parseSubTopicList(result);
                    if (list != null && list.size() > 0) {
                        mFollowList.addAll(list);
                    }
                    if(callBack!=null){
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
     * Returns the live list rather than a copy, so callers see later reloads and clears.
     */
    public List<String> getFollowList(){
        return mFollowList;
    }

    /**
     * Local reset with no server call; listeners are still told that the follow state changed.
     */
    public void clearFollowList(){
        mFollowList.clear();
        notifyFollowListChanged();
    }

    /**
     * 关注话题或取消关注之后派发的通知
     */
    public void notifyFollowListChanged(){
        // Every kind of follow change posts the same event with the same code, so listeners must
        // re-read the state themselves.
        EventBusUtil.postEvent(new TopicFollowEvent(1001));
    }

    /**
     * Private overload used by follow and unfollow; it has the same body as refreshTopicSubscribe.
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
                    if(callBack!=null){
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
     * 把list转换成逗号分割的string字符串
     *
     * @param topicIds topicIds
     * @return String
     */
    private String parseListToString(List<String> topicIds) {
        // A null or empty list yields an empty string; otherwise entries are joined with a comma
        // placed only between them.
        StringBuilder stringBuilder = new StringBuilder();
        if (topicIds != null && topicIds.size() > 0) {
            for (int i = 0; i < topicIds.size(); i++) {
                if (i > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(topicIds.get(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a RainbowBean from a circle content item and opens it through the app provider.
     * Non-gallery items carry their covers as images; gallery items carry their album object keys
     * instead.
     */
    public void handleContentDetailClick(Context context, BBNewsContents bbNewsContents) {
        int type = BBTypeBean.valueOf(bbNewsContents.getType()).value();
        String title = bbNewsContents.getTitle();
        RainbowBean rainbowBean =
                new RainbowBean(0, 0, type, TypeFlag.NORMAL.getmFromFlag());
        rainbowBean.setBbTrueId(bbNewsContents.getTrueId());
        rainbowBean.setBbCompositeId(bbNewsContents.getCompositeId());
        rainbowBean.setTitle(title);
        List<String> covers = bbNewsContents.getCovers();
        List<String> imgList = new ArrayList<>();
        if (covers != null && !covers.isEmpty()) {
            for (int k = 0; k < covers.size(); k++) {
                imgList.add(covers.get(k));
            }
        } else {
            // With no covers, a single empty entry is added so the image list is never empty, and
            // imgCount becomes 1.
            imgList.add("");
        }
        // 注意:图集详情图片取专辑内集封面
        if (type == TypeContent.GALLERY.value()) {
            // Gallery items discard the covers collected above; an empty album list leaves
            // imgCount at 0.
            imgList.clear();
            List<BBNewsContents.AlbumsBean> imgListArray = bbNewsContents.getAlbums();
            if (!imgListArray.isEmpty()) {
                for (int k = 0; k < imgListArray.size(); k++) {
                    imgList.add(imgListArray.get(k).getObjKey());
                }
            }
        }
        rainbowBean.setImgList(imgList);// 图库大图集封面
        rainbowBean.setImgCount(imgList.size());// 图库图片个数
        BBRainbowBean bbRainbowBean = new BBRainbowBean();
        // The external URL is only copied for the explicit-link type.
        if (type == TypeContent.EXPLICIKLINK.value()) {
            bbRainbowBean.setExternalUrl(bbNewsContents.getExternalUrl());
        }
        // The top id fills both the interrupt id and the top id.
        bbRainbowBean.setInterruptId(bbNewsContents.getTopId());
        bbRainbowBean.setTopId(bbNewsContents.getTopId());
        rainbowBean.setBbRainbowBean(bbRainbowBean);
        rainbowBean.setBStand(true);
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, rainbowBean);
    }

}
