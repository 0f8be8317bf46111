package com.tj.tjuser.manager;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.db.UserMessageDao;

import java.util.ArrayList;
import java.util.List;

/**
 * @类 描述 用户消息管理器
 */
public class UserMessageManager {


    private List<UserLoadMessageTask>  mLoadTask = new ArrayList<>();

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long TIME_SYNC_INTERVAL = 5 * 60 * 1000; //5分钟同步一次信息
    private UserMessageDao mUserMessageDao;
    public UserMessageManager(){
       mUserMessageDao = new UserMessageDao();
    }
    public static class UserMessageManagerHolder {
        public static UserMessageManager sUserMessageManager = new UserMessageManager();
    }

    public static UserMessageManager getInstance() {
        return UserMessageManagerHolder.sUserMessageManager;
    }

    /**
     * @param isImmediately 是否立即同步
     */
    public void loadUserMessageList(boolean isImmediately) {
        // Non-immediate calls made within 5 minutes of the last attempt return early. The attempt
        // time is stored before the login check, so a logged-out call also restarts the window.
        long currentTimeStamp = System.currentTimeMillis();
        if (!isImmediately){
            long syncInterval = currentTimeStamp - ConfigKeep.getSyncMessageTimeInterval();
            if (syncInterval >= TIME_SYNC_INTERVAL){
                ConfigKeep.setSyncMessageTimeInterval(currentTimeStamp);
            }else {
                return;
            }
        }else {
            ConfigKeep.setSyncMessageTimeInterval(currentTimeStamp);
        }
        if (!User.isAlreadyLogined()){
            // Logged-out users still get a change event; getUserMessageList then returns an empty
            // list for them.
            EventBusUtil.postEvent(new UserMessageChangedEvent(1));
            return;
        }
        // A new task starts only while mLoadTask is empty; the finished callback clears it.
        if (mLoadTask.size() == 0) {
            // The stored sync point is kept per user id.
            UserLoadMessageTask userLoadMessageTask = new UserLoadMessageTask(ConfigKeep.getSyncMessageTimestamp(User.getInstance().getUserId()), new UserLoadMessageTask.OnLoadMessageCallBack() {
                @Override
                public void loadMessageFinished(boolean hasMessage) {
                    // An event is posted only when messages were stored. Failures post nothing.
                    mLoadTask.clear();
                    if (hasMessage){
                        EventBusUtil.postEvent(new UserMessageChangedEvent(1));
                    }
                }

                @Override
                public void loadMessageFailed() {

                }
            });
            new Thread(userLoadMessageTask).start();
        }
    }

    /**
     * 获取用户消息列表
     */
    public List<UserMessageBean> getUserMessageList(){
        User user = User.getInstance();
        // Logged-out users get a new empty list, never null.
        if (user == null || !user.isLogined()){
            return new ArrayList<>();
        }
        return mUserMessageDao.getUserMessageList(user.getUserId());
    }

    /**
     * 获取推送消息列表
     */
    public List<UserMessageBean> getLocalPushMessageList(){
        return mUserMessageDao.getPushMessageList();
    }


    public void markMessageReadByLocalId(UserMessageBean userMessageBean, OnMessageChangedListener onMessageChangedListener) {
         // Status 1 marks the message read. The bean changes in memory even if the db update
         // fails, but the listener fires only on success.
         userMessageBean.setStatus(1);
         if (mUserMessageDao.updateUserMessage(userMessageBean) && onMessageChangedListener != null){
            onMessageChangedListener.onMessageChanged();
         }
    }


    /**
     * 根据标题批量标记已读
     */
    public void markUserMessageReadByTitle(String title, OnMessageChangedListener onMessageChangedListener) {
        if (mUserMessageDao.markUserMessageByTitle(title) && onMessageChangedListener != null) {
            onMessageChangedListener.onMessageChanged();
        }
    }

    /**
     * 根据notification id标记推送消息为已读
     */
    public void markMessageReadByNotificationId(int pushNotificationId, OnMessageChangedListener onMessageChangedListener) {
        UserMessageBean userMessageBean = mUserMessageDao.getExitMessageByNotificationId(pushNotificationId);
        if (userMessageBean != null){
            userMessageBean.setStatus(1);
            if (mUserMessageDao.updateUserMessage(userMessageBean) && onMessageChangedListener != null){
                onMessageChangedListener.onMessageChanged();
            }
        }
    }

    /**
     * 获取消息未读数
     */
    public int getMessageUnReadCount(){
        int unReadCount = 0;
        // Returns 0 when logged out.
        if (!User.isAlreadyLogined()) return unReadCount;
        User user = User.getInstance();
        if (user != null){
            unReadCount = mUserMessageDao.getUserMessageUnReadCount(user.getUserId());
        }
        return unReadCount;
    }


    /**
     * 保存消息通知到本地db
     */
    public void saveNotificationMessage(UserMessageBean userMessageBean) {
        mUserMessageDao.saveMessage(userMessageBean);
    }

    public interface OnMessageChangedListener{
         void onMessageChanged();
    }


}
