/*
 * Defines integer style codes for detail pages and home-page cards, grouped by content kind. It
 * also holds helpers that parse a style string into such a code and test a code against fixed
 * sets. typeTheme strips separators and parses the rest, while each flag method compares the int
 * with hard-coded constants; none of them share state. The codes are not unique across groups, so
 * a bare int only means something together with the context it came from.
 */
package cn.solmelio.dmggpt.styletype;

import android.text.TextUtils;

/**
 * 样式类型
 */

public class StyleType {
    //直播、点播详情页样式

    public static final int DETAIL_STYLE_0 = 0;
    /**
     * DETAIL_STYLE_1 to 3 reuse 1, 2 and 3, the values of HOME_ROCOMMED, HOME_NEWS_RelImageRight
     * and HOME_NEWS_RelImageLeft; because of this, flagHomeHasLine(DETAIL_STYLE_2) returns true.
     */
    public static final int DETAIL_STYLE_1 = 1;
    public static final int DETAIL_STYLE_2 = 2;
    public static final int DETAIL_STYLE_3 = 3;

    //图集详情页样式
    public static final int GALLERY_STYLE_0 = 160;
    public static final int GALLERY_STYLE_1 = 161;
    public static final int GALLERY_STYLE_2 = 162;
    public static final int GALLERY_STYLE_3 = 163;
    /**
     * Gallery codes run from 160 to 164; only 160 counts in flagCompositeHasLine.
     */
    public static final int GALLERY_STYLE_4 = 164;

    //新闻详情页样式
    public static final int NEWS_STYLE_0 = 150;
    public static final int NEWS_STYLE_1 = 151;
    public static final int NEWS_STYLE_2 = 152;

    //专题详情页样式
    public static final int SPECIAL_STYLE_0 = 170;
    public static final int SPECIAL_STYLE_1 = 171;
    public static final int SPECIAL_STYLE_2 = 172;

    //投票详情页样式
    public static final int VOTE_STYLE_Normal = 130;
    /**
     * Vote codes skip 132, which is HOME_AD_LUXURY.
     */
    public static final int VOTE_STYLE_1 = 131;
    public static final int VOTE_STYLE_3 = 133;

    //点播详情页样式
    public static final int VIDEO_STYLE_0 = 190;
    public static final int VIDEO_STYLE_1 = 191;
    public static final int VIDEO_STYLE_2 = 192;
    public static final int VIDEO_STYLE_3 = 193;

    //广告详情页
    public static final int AD_STYLE_S = 180;
    public static final int AD_STYLE_N = 181;

    //直播
    public static final int TSLIVE_Normal = 140;
    public static final int TSLIVE_Widescreen = 141;
    public static final int TSLIVE_Simple = 142;

    /**投票*/
    public static final int HOME_VOTE_WIDESCREEN_SIMPLE = 30;/**简单型*/
    /**
     * Head codes 271 to 279 (HOME_HUODONG 271, HOME_VOTE 273, HOME_LIVE 274, HOME_TOPIC 277,
     * HOME_AD 278, HOME_VIDEO 279) are all in flagHomeHasLine.
     */
    public static final int HOME_VOTE = 273;/**首页投票*/
    public static final int HOME_VOTE_WIDESCREEN_NORM = 12;/**标准型*/
    /**活动*/
    public static final int HUODONG_Norm = 111;/**标准格式*/
    public static final int HUODONG_Minimal = 112;/**紧凑格式*/
    public static final int HOME_HUODONG_WIDESCREEN_NORM = 14;/**首页活动 标准型*/
    public static final int HOME_HUODONG_WIDESCREEN_REFRESHING = 15;/**轮播型*/
    public static final int HOME_HUODONG_SIMPLE = 28;/**简单型*/
    public static final int HUODONG_Simple = 110;/**活动 ---简单型*/
    public static final int HOME_HUODONG = 271;/**首头条 活动*/
    public static final int HUODONG_Templ = 113;/**活动内容详情 样式*/
    /**复合模板*/
    public static final int HOME_GALLERY_THREE_TILE_Left = 6;/**大小片左，在左边*/
    public static final int HOME_GALLERY_THREE_TILE_Right = 7;/**大小片右，在右边*/
    public static final int HOME_GALLER_TILE = 8;/**组图*/
    public static final int HOME_GALLER_WIDESCREEN = 24;/**首头条图集*/
    public static final int HOME_GALLER_SIMPLE = 26;/**图集---简单型，图片加文字在下方*/
    public static final int HOME_COMPISITE_MIXTURE_GALLER_NEWS = 16;/**大片单图与左图右文 组成，有边距样式*/
    public static final int HOME_COMPISITE_MIXTURE_FIRST_LINE = 17;/**大片图、文到头条*/
    public static final int HOME_COMPISITE_MIXTURE_REFRSHING = 18;/**轮播 有标题*/
    public static final int HOME_COMPISITE_MIXTURE_PinCYCLE = 19;/**轮播 无标题*/
    public static final int HOME_COMPISITE_MIXTURE_MI_MOUSE = 20;/**多个小片图片加文字样式*/

    /**音频*/
    public static final int AUDIO_Simple = 1111;/**音频--简单型*/
    public static final int HOME_AUDIO_Simple = 32;/*简单型，首页*/
    public static final int HOME_AUDIO_Normal = 33;/*标准型，首页*/
    public static final int AUDIO_Three_Pul = 1112;/**音频--三排列*/
    public static final int AUDIO_Two_Pul = 1113;/**音频--两排列*/
    public static final int AUDIO_Normal = 1114;/**音频--标准型*/
    /**外链*/
    public static final int EXPLICIKLINK_Simple = 1121;/**外链--简单型*/
    public static final int HOME_EXPLICIKLINK_Simple = 31;/*外链简单型，首页*/

    /**视频*/
    public static final int HOME_VIDEO_TILE = 4; /*点播小片型，首页*/
    public static final int HOME_VIDEO_WIDESCREEN = 5;/*点播宽屏型，首页*/
    /**
     * Video card codes 21 to 23 have no description and appear in none of the flag methods.
     */
    public static final int HOME_VIDEO_MOVICE_THREE = 21;
    public static final int HOME_VIDEO_WideScreen_SUSPEND = 23;
    public static final int HOME_VIDEO_LOOK_INFO = 22;
    public static final int HOME_VIDEO = 279; /*点播详情，首页*/

    /**直播*/
    public static final int HOME_LIVE_WIDESCREEN_NORM = 9;/*直播标准型，首页*/
    public static final int HOME_LIVE_WIDESCREEN_SIMPLE = 29;/*直播简单型，首页*/
    public static final int HOME_LIVE = 274;/*直播详情，首页*/
    public static final int HOME_NEWS_RelImageRight = 2;/**新闻 右侧片型，首页 */
    public static final int HOME_NEWS_RelImageLeft = 3;/**新闻 左侧片型，首页*/

    /**广告*/
    public static final int HOME_AD_NORM = 13;/*广告标准版，首页*/
    public static final int HOME_AD = 278;/*头条广告，首页*/
    public static final int HOME_AD_LUXURY = 132;/*豪华版 广告说明加标题上方显示*/

    /**专题*/
    public static final int HOME_TOPIC_WIDESCREEN_NORM= 10;/*专题，标准型 */
    public static final int HOME_TOPIC_WIDESCREEN_MINIMAL= 11;/*专题，紧凑型 首页上面*/
    public static final int HOME_TOPIC = 277; /*首头条专题，带专题说明*/

    /**图文*/
    public static final int HOME_ROCOMMED = 1;/*图文 标准版，首页*/
    public static final int HOME_NEWS = 25;/*图文 小片型 首页*/




    /**
     * styletype转换为int，去掉其中的"_"，有"_"时再去掉"-"
     * @param type
     * @return
     */
    public static int typeTheme(String type) {
        // Null or empty input yields 0, the same value as DETAIL_STYLE_0.
        if (TextUtils.isEmpty(type)) {
            return 0;

        }
        // Hyphens are removed only when an underscore was present: "1_-5" becomes "15", while "-5"
        // stays and parses as -5. Spaces are trimmed only on this branch, so " 12 " without an
        // underscore fails to parse.
        if (type.contains("_")) {
            type = type.replace("_", "").trim();
            if (type.contains("-")) {
                type = type.replace("-", "").trim();
            }
        }
        // Anything left that is not a plain integer within int range throws NumberFormatException,
        // which is not caught here.
        return Integer.valueOf(type);
    }

    /**
     * 标记复合模板的音频类型
     * @param type
     * @return
     */
    public static boolean flagCompositeAudio(int type) {
        // True only for 1114 and 1111; AUDIO_Three_Pul and AUDIO_Two_Pul give false.
        if (type == StyleType.AUDIO_Normal||type == StyleType.AUDIO_Simple) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 标记复合模板的视频类型
     * @param type
     * @return
     */
    public static boolean flagCompositeVideo(int type) {
        // True only for 190 and 191; VIDEO_STYLE_2 and VIDEO_STYLE_3 give false, though 193 does
        // count in flagCompositeHasLine.
        if (type == StyleType.VIDEO_STYLE_1||type == StyleType.VIDEO_STYLE_0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 标记复合模板中带线的样式
     * @param type
     * @return
     */
    public static boolean flagCompositeHasLine(int type) {
        // Fourteen codes count: news 150 to 152, 193, 170, 133, live 140 and 142, 113, 180, 160,
        // audio 1111 and 1114, and link 1121; TSLIVE_Widescreen 141 is not among them.
        if (type == StyleType.NEWS_STYLE_0||type == StyleType.NEWS_STYLE_1||type == StyleType.NEWS_STYLE_2
                ||type == StyleType.VIDEO_STYLE_3||type == StyleType.SPECIAL_STYLE_0||type == StyleType.VOTE_STYLE_3
                ||type == StyleType.TSLIVE_Simple||type == StyleType.TSLIVE_Normal||type == StyleType.HUODONG_Templ
                ||type == StyleType.AD_STYLE_S||type == StyleType.GALLERY_STYLE_0||type == StyleType.AUDIO_Simple
                ||type == StyleType.AUDIO_Normal||type == StyleType.EXPLICIKLINK_Simple) {
            return true;
        } else
            return false;
    }

    /**
     * 标记首页中带线的样式
     * @param type
     * @return
     */
    public static boolean flagHomeHasLine(int type) {
        // Twelve home codes count: 25, 3, 2, 279, 274, 277, 273, 278, 271, 26, 29 and 16.
        if (type == StyleType.HOME_NEWS||type == StyleType.HOME_NEWS_RelImageLeft||type == StyleType.HOME_NEWS_RelImageRight
                ||type == StyleType.HOME_VIDEO|| type == StyleType.HOME_LIVE|| type == StyleType.HOME_TOPIC
                || type == StyleType.HOME_VOTE|| type == StyleType.HOME_AD|| type == StyleType.HOME_HUODONG
                || type == StyleType.HOME_GALLER_SIMPLE|| type == StyleType.HOME_LIVE_WIDESCREEN_SIMPLE || type == StyleType.HOME_COMPISITE_MIXTURE_GALLER_NEWS) {
            return true;
        } else
            return false;
    }
    /**
     * 标记高度与屏幕一致的样式
     * @param type
     * @return
     */
    public static boolean flagSingle(int type) {
        // Only the two ad codes 132 and 13 count; HOME_AD 278 does not.
        if (type == StyleType.HOME_AD_LUXURY||type == StyleType.HOME_AD_NORM) {
            return true;
        } else
            return false;
    }
}
