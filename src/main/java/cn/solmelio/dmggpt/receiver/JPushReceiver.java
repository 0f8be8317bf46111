/*
 * Routes JPush broadcasts by action string to a handler for custom messages, notification arrival
 * or notification opening, and silently drops any exception thrown along the way. On arrival it
 * reads the notification id, title, alert text and extras from the bundle into a new
 * UserMessageBean stamped with the current time, then asks UserMessageManager to reload the user
 * message list. Opening only reads the extras string.
 */
package cn.solmelio.dmggpt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.manager.UserMessageManager;

/**
 * 接收极光推送广播：自定义消息、通知到达、用户点击通知
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // getExtras can return null; the arrival handler then throws on its first bundle read,
            // and the empty catch hides it.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
               handleCustomMessageReceived(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
               handleNotificationMessageReceived(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                processNotificationOpen(context, intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomMessageReceived(Bundle bundle) {
    }

    /**
     * 接收通知到来，截获消息
     */
    private void handleNotificationMessageReceived(Bundle bundle) {
        // A missing id reads as 0 and missing strings read as null.
        int msgId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        UserMessageBean userMessageBean = new UserMessageBean();
        userMessageBean.setTitle(title);
        userMessageBean.setContent(content);
        userMessageBean.setExtra(extras);
        // One timestamp feeds both the formatted creation time and the numeric field, so the two
        // always match.
        long timestamp = System.currentTimeMillis();
        userMessageBean.setCreationTime(Utils.getTimeStringByTime(timestamp, "yyyy-MM-dd HH:mm:ss"));
        userMessageBean.setMessageType(1);
        userMessageBean.setTimeStamp(timestamp);
        userMessageBean.setStatus(0);
        userMessageBean.setNotificationId(msgId);

        //刷新消息
        UserMessageManager.getInstance().loadUserMessageList(true);

    }

    /**
     * 用户点击通知
     *
     * @param context
     * @param intent
     */
    private void processNotificationOpen(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            intent.getStringExtra("cn.jpush.android.EXTRA");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
