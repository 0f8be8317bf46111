/*
 * Turns a reservation broadcast into a system notification that opens the TV detail screen for the
 * reserved channel. onReceive reacts only to ACTION_RESERVATION, reads the Reservation stored
 * under the "reservation" extra and passes its id and program title to
 * showReservationNotification. That method rebuilds a Channel from the reservation's channel
 * fields, wraps an intent for TVDetailActivity in a PendingIntent and posts the notification. The
 * reservation id is both the PendingIntent request code and the notification id.
 */
package cn.solmelio.dmggpt.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Reservation;
import cn.solmelio.dmggpt.db.ReservationDao;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;

/**
 * 闹钟等消息接收发送给notificationMgr
 */

public class AlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_ALARM = "com.torvevo.am.action.ALARM";
    public static final String ACTION_RESERVATION = "com.torvevo.am.action.RESERVATION";

    private ReservationDao resertDao;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_RESERVATION.equals(action)) {
                    // An extra of another Serializable type makes this cast throw; the catch below
                    // only logs it, so no notification appears.
                    Reservation reservation = (Reservation) intent.getSerializableExtra("reservation");
                    if (reservation != null) {
                        String content = reservation.getProgram_title();
                        showReservationNotification(context, reservation.getId(), content, reservation);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReservationNotification(Context context, int id, String content, Reservation reservation) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.setAction(ACTION_RESERVATION);
        if (reservation != null) {
            Channel channel = new Channel();
            channel.setChannel_id(reservation.getChannle_id());
            channel.setChanneType(reservation.getChanel_type());
            channel.setChanne_img(reservation.getChanel_img());
            intent.putExtra("channel", channel);
        }
        // With flags 0, a PendingIntent already held for this id and an equal intent is returned
        // as is, keeping its earlier channel extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                intent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setTicker(content);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);
        // Posting with an id that is already shown replaces that notification; auto-cancel removes
        // it when it is tapped.
        notificationManager.notify(id, mBuilder.build());
    }

}
