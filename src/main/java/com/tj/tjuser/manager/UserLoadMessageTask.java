/*
 * Pulls the user's messages newer than a given timestamp from the server, 20 at a time, keeps
 * every page in memory and then stores them all in the local message database. Each page's success
 * callback asks for the next page, so the pages arrive one after another, and mPage and mLoadList
 * carry state across those callbacks. Once the last page is in, the messages are saved, a per-user
 * sync timestamp is stored, and the outcome goes to the OnLoadMessageCallBack.
 */
package com.tj.tjuser.manager;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.bean.UserMessageResopnseBean;
import com.tj.tjuser.db.UserMessageDao;
import com.tj.tjuser.http.UserApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @类 描述 用户消息加载任务
 */
public class UserLoadMessageTask implements Runnable{


   /**
    * Collects items from every page and is cleared only when a first-page reply arrives.
    */
   private List<UserMessageBean> mLoadList = new ArrayList<>();

    private Page mPage = new Page();

    /**
     * The lower time bound sent with every page request.
     */
    private long mTimeStamp;

    private OnLoadMessageCallBack mOnLoadMessageCallBack;

    private UserMessageDao mUserMessageDao;

    /**
     * The server timestamp from an empty first page, stored as the sync point when nothing loads;
     * it stays 0 if that timestamp is missing or not a number.
     */
    private long mEmptyTimeStamp;

    public UserLoadMessageTask(long timeStamp,OnLoadMessageCallBack callBack){
       this.mTimeStamp = timeStamp;
       this.mOnLoadMessageCallBack = callBack;
       mUserMessageDao = new UserMessageDao();
    }
    @Override
    public void run() {
        mPage.setPageSize(20);
        loadUserMessageList(true);
    }

    private void loadUserMessageList(boolean isFirst) {
        if (isFirst) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        UserApi.getUserMessageList(mTimeStamp,mPage,new Callback.CommonCallback<String>(){
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // An error on any page reports failure, and none of the pages gathered so far are
            // saved.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mOnLoadMessageCallBack != null){
                    mOnLoadMessageCallBack.loadMessageFailed();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    UserMessageResopnseBean userMessageReponseBean = GsonTool.fromJson(result, UserMessageResopnseBean.class);
                    int total = userMessageReponseBean.getTotal();
                    // Rounds up: a total of 45 with page size 20 gives 2 + 1 = 3 pages, and a
                    // total of 0 gives 0 pages.
                    int pageCount = total / mPage.getPageSize() + ((total % mPage.getPageSize()) > 0 ? 1 : 0);
                    if (mPage.isFirstPage()) {
                        mLoadList.clear();
                        List<UserMessageBean> lists = userMessageReponseBean.getList();
                        if ( lists == null || lists.size() == 0){
                            try {
                                mEmptyTimeStamp = Long.parseLong(userMessageReponseBean.getTimestamp());
                            } catch (NumberFormatException e) {

                            }
                        }
                    }
                    if (userMessageReponseBean.getList() != null) {
                        mLoadList.addAll(userMessageReponseBean.getList());
                    }
                    // With 3 pages, requests continue until pageNo reaches 2; with 0 pages the
                    // condition fails at once and the empty list goes to the sync step.
                    if (mPage.getPageNo() < pageCount -1){
                        loadUserMessageList(false);
                    }else {
                        syncMessageListToDb();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    private void syncMessageListToDb() {
        // When nothing loaded, the server's timestamp becomes the sync point and the callback gets
        // false.
        if (mLoadList == null || mLoadList.size() ==0){
            saveTimeStampToLocal(mEmptyTimeStamp);
            if (mOnLoadMessageCallBack != null){
                mOnLoadMessageCallBack.loadMessageFinished(false);
            }
            return;
        }
        try {
            for (int i = 0;i< mLoadList.size();i ++){
                UserMessageBean userMessageBean = mLoadList.get(i);
                // Creation times are parsed in the "yyyy-MM-dd HH:mm:ss" form, and the result is
                // both stored on the bean and used for the sync point.
                long creationTime = Utils.getLongTime(userMessageBean.getCreationTime(), "yyyy-MM-dd HH:mm:ss");
                // Only the first item's creation time is saved as the sync timestamp.
                if (i == 0){
                    saveTimeStampToLocal(creationTime);
                }
                userMessageBean.setTimeStamp(creationTime);
                mUserMessageDao.saveUserMessage(userMessageBean);
            }
            if (mOnLoadMessageCallBack != null){
                mOnLoadMessageCallBack.loadMessageFinished(true);
            }
        }catch (Exception e){
            if (mOnLoadMessageCallBack !=  null){
                mOnLoadMessageCallBack.loadMessageFailed();
            }
        }

    }

    /**
     * Nothing is stored when there is no current user; the timestamp is kept per user id.
     */
    private void saveTimeStampToLocal(long timeStamp){
        User user = User.getInstance();
        if (user != null){
            ConfigKeep.setSyncMessageTimestamp(timeStamp,user.getUserId());
        }
    }

    /**
     * loadMessageFinished gets false when no messages loaded and true once all of them were saved.
     */
    public interface OnLoadMessageCallBack{
         void loadMessageFinished(boolean hasMessage); //消息更新完毕
         void  loadMessageFailed();                  //消息更新失败
    }
}
