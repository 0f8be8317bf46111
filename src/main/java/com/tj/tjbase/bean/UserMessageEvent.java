/*
 * Carries a login-state code between user screens, alongside string action names for login
 * refresh, phone binding and score updates.
 */
package com.tj.tjbase.bean;

public class UserMessageEvent {
	
	private static String BASE = "tjuser";
	
	/**
	 * Each name is "tjuser" plus a suffix, for example "tjuserlogin_state".
	 */
	public static String REFRESH_USER_LOGIN_STATE = BASE + "login_state";//通知用户刷新登录
	public static String REFRESH_USER_BINDPHONRE_STATE = BASE + "bindphone_state";//通知绑定手机号成功
	public static String REFRESH_USER_BINDPHONRE_CLOSE = BASE + "bindphone_close";//通知关闭绑定手机号页面
	public static String REFRESH_USER_INFO_SCORE = BASE + "user_score";// 更新用户积分
	
	public static int REFRESH_USER_LOGIN_SUC = 1;
	public static int REFRESH_USERINFO_SUC = 2;
	
	//用户登录状态刷新
	public static int REFRESH_USER_OUT_LOGIN = -1;
	
	/**
	 * Stays 0 with the no-argument constructor, a value that none of the codes 1, 2 or -1 uses.
	 */
	private int loginState = 0;// 登录回调
	
    public UserMessageEvent(){
    	
    }
    
    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }
    
    
    public int getLoginState() {
        return loginState;
    }
    
    
}
