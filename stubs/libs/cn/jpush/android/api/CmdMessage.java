// Stand-in for the JPush Android SDK (not the library): the result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
}
