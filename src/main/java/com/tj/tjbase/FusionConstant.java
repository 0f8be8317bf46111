/*
 * Holds the constants shared by the fusion column code. There are parameter keys (fusionType,
 * tenantId, name, keyword), string codes for fusion types from "-1" to "6", and display labels. It
 * also holds int codes for column kinds and for search content type styles.
 */
package com.tj.tjbase;

/**
 * 描述 :融合栏目常量类
 */
public class FusionConstant {

    /**
     * Key for one of the FUSION_TYPE_* codes below. The codes are Strings, so compare them with
     * equals, not ==.
     */
    public static final String FUSION_TYPE = "fusionType"; //类型

    public static final String FUSION_TYPE_MY = "-1";

    public static final String FUSION_TYPE_RECOMMEND = "0";//推荐

    public static final String FUSION_TYPE_NEWS = "1";//新闻

    public static final String FUSION_TYPE_GOVERNMENT = "2";//政务

    public static final String FUSION_TYPE_INSTITUTION = "3";//机构

    public static final String FUSION_TYPE_STUDIO = "4";//工作室

    public static final String FUSION_TYPE_OTHER = "5";

    public static final String FUSION_TYPE_ZW = "6";

    public static final String TENANTID = "tenantId";//租户id

    public static final String NAME = "name";//名称

    public static final String KEYWORD = "keyword";//关键字

    public static final String matrix = "矩阵";//矩阵

    public static final String area = "地域";//地域

    public static final String mine = "我的";//我的

    /**
     * These int codes are separate from the String FUSION_TYPE_* codes. Recommend is 1 here but
     * "0" there, so the two sets cannot be swapped.
     */
    public static final int ColunmFusion_Recommend = 1;//推荐
    public static final int ColunmFusion_SubMy = 2;//我的


    //类型 搜索类型样式 0 全部，1图文，2视频，3专题，4其他
    public static final int CONTENT_TYPE_ALL = 0;//全部
    public static final int CONTENT_TYPE_PICS = 1;//图文
    public static final int CONTENT_TYPE_VIDEO = 2;//视频
    public static final int CONTENT_TYPE_DATA = 3;//专题
    public static final int CONTENT_TYPE_OTHER = 4;//其他

}
