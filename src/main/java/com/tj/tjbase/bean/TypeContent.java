/*
 * Enumerates content types by numeric code. Each type carries a display label, a flag for whether
 * its real id is used, and the drawable and color resource ids for the icon beside a title.
 * value() gives the code, and valueOf(int) turns a code back into a constant, falling back to NEWS
 * for any code it does not list.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.R;

import java.io.Serializable;

/***
 * 内容类型
 */
public enum TypeContent implements Serializable {

    /**
     * All constants point at the same drawable and color resources. Codes run 1 to 14 and 16, then
     * 81 and 101 to 104, with 15 unassigned.
     */
    ACTIVITY(1, "活动", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    LOTTERY(2, "抽奖", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    VOTE(3, "投票", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    LIVEROOM(4, "直播", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    NEWS(5, "新闻", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    GALLERY(6, "图集", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SPECIAL(7, "专题", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    AD(8, "广告", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    VIDEO(9, "视频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SURVEY(10, "问卷", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    AUDIO(11, "音频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    EXPLICIKLINK(12, "外链", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    CIRCRE(13, "圈子", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SHORTVIDEO(14, "短视频", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    BAOLIAO(16, "爆料", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    //特殊情况
    FUSION_RECOMMEND(81, "融合号推荐", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    //卡片样式
    STYLE_CARD_1(101, "推荐融合号", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    STYLE_CARD_2(102, "世界读书日", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    STYLE_CARD_3(103, "有声图书馆", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    STYLE_CARD_4(104, "推荐话题", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type);

    /**
     * The code matched by valueOf(int); each constant has a distinct one.
     */
    private int value;
    private String label;
    private boolean isUseRealId = false;// 是否使用真实的id
    private int iconResId; // 标题旁边图标
    private int colorResId; // 标题旁边图标颜色

    private TypeContent(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
        this.value = value;
        this.label = label;
        this.isUseRealId = isUseRealId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    /**
     * True for ACTIVITY, LOTTERY, VOTE, LIVEROOM, AD, SURVEY, EXPLICIKLINK and SHORTVIDEO, and
     * false for every other constant.
     */
    public boolean isUseRealId() {
        return isUseRealId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Example: NEWS prints as Type{value=5, label='新闻'}.
     */
    @Override
    public String toString() {
        return "Type{" + "value=" + value + ", label='" + label + '\'' + '}';
    }

    /**
     * Overloads the built-in valueOf(String) to look up by code. Any unlisted code, such as 0, 15
     * or a negative number, returns NEWS rather than null, so callers cannot tell an unknown code
     * from 5.
     */
    public static TypeContent valueOf(int type) {
        switch (type) {
            case 1:
                return ACTIVITY;
            case 2:
                return LOTTERY;
            case 3:
                return VOTE;
            case 4:
                return LIVEROOM;
            case 5:
                return NEWS;
            case 6:
                return GALLERY;
            case 7:
                return SPECIAL;
            case 8:
                return AD;
            case 9:
                return VIDEO;
            case 10:
                return SURVEY;
            case 11:
                return AUDIO;
            case 12:
                return EXPLICIKLINK;
            case 13:
                return CIRCRE;
            case 14:
                return SHORTVIDEO;
            case 16:
                return BAOLIAO;
            case 81:
                return FUSION_RECOMMEND;
            case 101:
                return STYLE_CARD_1;
            case 102:
                return STYLE_CARD_2;
            case 103:
                return STYLE_CARD_3;
            case 104:
                return STYLE_CARD_4;
        }
        return NEWS;
    }

}
