/*
 * Holds integer codes for home-screen entries, numbered 1 through 27 with no gaps or repeats, so
 * one int can select a service such as news, weather, bikes or parking. The class has no fields or
 * methods beyond these constants.
 */
package cn.solmelio.dmggpt.bean;

public class HomeColumn {

	/** 新闻 **/
	public static final int Home_NEWS = 1;
	/**
	 * Codes 2 to 4 follow news in sequence; every constant must keep a distinct value, because
	 * callers compare plain ints.
	 */
	public static final int Home_TV = 2;
	public static final int Home_AUDIO = 3;
	public static final int Home_LIVE = 4;
	/** 爆料 **/
	public static final int Home_BAOLIAO = 5;
	/** 活动 **/
	public static final int Home_HUODONG = 6;
	/** 政企订阅 **/
	public static final int Home_ZHENGQI = 7;
	/** 阅读 **/
	public static final int Home_YUEDU = 8;
	/** 乐享缴费 **/
	public static final int Home_PAY = 9;
	/** 天气预报 **/
	public static final int Home_WEATHER = 10;
	/** 交通查询 **/
	public static final int Home_TRAFFIC = 11;
	/** 公共自行车**/
	public static final int Home_BIKE  = 12;
	/** 电子站牌**/
	public static final int Home_BUS  = 13;
	/** 微博**/
	public static final int Home_WEIBO = 14;
	/** 百姓信箱**/
	public static final int Home_BIANMIN = 15;
	/** 逛逛**/
	public static final int Home_SHOP = 16;
	/** 商圈**/
	public static final int Home_BUSINESS = 17;
	/** 论坛**/
	public static final int Home_LUNTAN = 18;
	/** 点播**/
	public static final int Home_VOD = 19;
	/** 出租车**/
	public static final int Home_TAXI= 20;
	/** 扫码**/
	public static final int Home_SAO = 21;
	/** 特殊服务**/
	public static final int Home_SPECIAL = 22;
    /** 挂号就诊**/
    public static final int Home_GUAHAO = 23;
    /** 便民服务**/
    public static final int Home_ConvenientService = 24;
    /** 志愿滴滴**/
    public static final int Home_DropsOfVolunteer = 25;
    /** 求助舆情**/
    public static final int Home_TRANSPORT = 26;
    /** 停车缴费**/
     public static final int HOME_PARK = 27;

}
