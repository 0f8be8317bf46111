// Stand-in for the JPush Android SDK (not the library): a custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
}
