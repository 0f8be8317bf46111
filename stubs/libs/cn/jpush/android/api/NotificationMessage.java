// Stand-in for the JPush Android SDK (not the library): a notification as the receiver gets it.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
