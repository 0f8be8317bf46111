package com.tj.tjbase.route;

/**
 * 所有路由的单独封装类
 */

public class RoutePath {
    //媒体模块
    public static final String TJ_MEDIASUB = "/tjmediasub/meidasub";
    //网页模块
    public static final String TJ_WEB = "/tjweb/web";
    //扫一扫功能
    public static final String TJ_SCAN = "/tjscan/san";
    //天气模块
    public static final String TJ_WEATHER = "/tjweather/weather";

    /**
     * 视频编辑、裁剪等
     */
    public static final String TJ_VIDEO_EDIT = "/tjvideoedit/tjvideoedit";
    /**
     * 圈子
     */
    public static final String TJ_Circle = "/tjcircle/circle";
    /**
     * 直播模块
     */
    public static final String TJ_LIVE = "/tjlive/live";
    /**
     * 主播秀模块
     */
    public static final String TJ_ANCHOR_SHOW = "/tjAnchorShow/anchorShow" ;
    /**
     * 摇一摇模块
     */
    public static final String TJ_SHAKE = "/tjshake/tjshake" ;
    /**
     * 广告模块
     */
    public static final String TJ_AD = "/tjad/ad";
    /**
     * 视频模块
     */
    public static final String TJ_VIDEO = "/tjvideo/video";

    /**
     * 活动，天下页模块
     */
    public static final String TJ_ACTIVITY = "/tjhuodong/tjhuodong";
    /**
     * 问卷，投票模块
     */
    public static final String TJ_SURVEY = "/tjsurvey/tjsurvey";
    /**
     * 融合订阅模块
     */
    public static final String TJ_FUSIONSUB = "/tjfusionsub/fusionsub";
    /**
     * app
     */
    public static final String TJ_APP = "/tjapp/app";
    /**
     * App-用户服务
     */
    public static final String TJ_USER = "/tjuser/user";
    /**
     * 视频直播模块
     */
    public static final String TJ_I_LIVE = "/tjtencentlive/tjtencentlive";
    /**
     * 人大市政投票模块
     */
    public static final String TJ_VOTE="/tjvote/vote";
    /**
     * 上报模块
     */
    public static final String TJ_REPORT="/tjreport/tjreport";
    /**
     * 积分商城模块
     */
    public static final String TJ_INTEGRAL_SHOP="/tjintegralshop/integralshop";

    /**
     * 音频模块
     */
    public static final String TJ_AUDIO = "/tjaudio/audio";

    /**
     * 报料模块
     */
    public static final String TJ_BAO_LIAO = "/tjbaoliao/baoliao";
 }
