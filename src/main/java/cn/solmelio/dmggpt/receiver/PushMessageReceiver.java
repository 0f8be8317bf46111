/*
 * Receives JPush SDK callbacks; opening a notification and registering do real work, and the rest
 * only log and call the superclass. On open, a non-empty extras string first marks the user
 * message with the same title as read, posting UserMessageChangedEvent(1) when the manager reports
 * the change. It then becomes a PushBean whose OpenAppBean is filled from the query of its "url"
 * field, and MainActivity starts with it as the "pushBean" extra. If any step throws, MainActivity
 * still starts, only without the extra. The registration id is kept in ConfigKeep under
 * "key_registration_id".
 */
package cn.solmelio.dmggpt.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.solmelio.dmggpt.bean.OpenAppBean;
import cn.solmelio.dmggpt.bean.PushBean;
import cn.solmelio.dmggpt.ui.basic.MainActivity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.manager.UserMessageManager;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);

        String extra = message.notificationExtras;
        processNotificationOpen(context, message.notificationId, message.notificationTitle, message.notificationContent, extra);
    }

    private void processNotificationOpen(Context context, int notificationId, String notificationTitle, String notificationContent, String extra) {
        try {
            // With null or empty extras nothing happens: the message is not marked read and no
            // screen opens.
            if (TextUtils.isEmpty(extra)) {
                return;
            }

            UserMessageManager.getInstance().markUserMessageReadByTitle(notificationTitle, new UserMessageManager.OnMessageChangedListener() {
                @Override
                public void onMessageChanged() {
                    EventBusUtil.postEvent(new UserMessageChangedEvent(1));
                }
            });

            Gson gson = new Gson();
            // Extras that are not valid JSON throw here and fall through to the plain MainActivity
            // launch.
            PushBean pushBean = gson.fromJson(extra, PushBean.class);
            // The extras are parsed twice: Gson fills PushBean, while JSONObject reads "url".
            // A missing "url" reads as an empty string, so every parameter below comes back null.
            JSONObject jsonObject = new JSONObject(extra);
            String url = jsonObject.optString("url");
            OpenAppBean openAppBean = new OpenAppBean();
            // Decoding first turns an escaped query such as type%3D3%26id%3D9 into type=3&id=9;
            // getQueryParameter throws on an opaque URI, which again leads to the fallback launch.
            Uri uri = Uri.parse(Uri.decode(url));
            openAppBean.setType(uri.getQueryParameter("type"));
            openAppBean.setId(uri.getQueryParameter("id"));
            openAppBean.setRpKey(uri.getQueryParameter("rpKey"));
            openAppBean.setUrl(uri.getQueryParameter("url"));
            openAppBean.setSource(uri.getQueryParameter("source"));
            openAppBean.setStartTime(uri.getQueryParameter("startTime"));
            pushBean.setOpenAppBean(openAppBean);
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("pushBean", pushBean);
            // A receiver has no activity task of its own, so starting an activity from its context
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // This is a nested try: if even the plain launch fails, the error is logged and the
            // callback returns normally.
            try {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // Overwrites any earlier id, so the stored value is the latest one this callback received.
        ConfigKeep.putString("key_registration_id", registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
        super.onConnected(context, isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        super.onNotifyMessageArrived(context, message);
    }
}
