/*
 * Maps each native home column layout style string to a constant with a Chinese label. typeValueOf
 * scans the constants in declaration order and returns the first whose type equals the given
 * string.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 原生首页栏目的布局样式（模板 style），0_X_X：
 *     栏目标题  COLUMN_ITEM
 *     通用      0_2_X
 *     视频      0_3_X
 *     音频      0_4_X
 *     专题      0_5_X
 *     广告      0_6_X
 *     活动      0_7_X
 *     直播      0_8_X
 *     投票      0_9_X
 *     问卷      0_10_X
 */
public enum RainbowHomeItemType {
    /**
     * column_item is the only type outside the 0_X_X pattern.
     */
    COLUMN_ITEM("column_item", "栏目标题"),
    COMMON_021("0_2_1", "通用样式1"),
    COMMON_022("0_2_2", "通用样式2"),
    COMMON_023("0_2_3", "通用样式3"),
    COMMON_024("0_2_4", "通用样式4"),
    COMMON_025("0_2_5", "通用样式5"),
    VIDEO_030("0_3_0", "视频样式1"),
    VIDEO_031("0_3_1", "视频样式2"),
    AUDIO_040("0_4_0", "音频样式1"),
    AUDIO_041("0_4_1", "音频样式2"),
    SPECIAL_050("0_5_0", "专题样式1"),
    SPECIAL_051("0_5_1", "专题样式2"),
    AD_060("0_6_0", "广告样式1"),
    AD_061("0_6_1", "广告样式2"),
    AD_062("0_6_2", "广告样式3"),
    AD_063("0_6_3", "广告样式4"),
    AD_064("0_6_4", "广告样式5"),
    ACTIVITY_070("0_7_0", "活动样式1"),
    ACTIVITY_071("0_7_1", "活动样式2"),
    LIVE_080("0_8_0", "直播样式1"),
    LIVE_081("0_8_1", "直播样式2"),
    LIVE_082("0_8_2", "直播样式3"),
    VOTE_090("0_9_0", "投票样式1"),
    VOTE_091("0_9_1", "投票样式2"),
    VOTE_092("0_9_2", "投票样式3"),
    QUESTIONNAIRE_0100("0_10_0", "问卷样式1"),
    QUESTIONNAIRE_0101("0_10_1", "问卷样式2"),
    QUESTIONNAIRE_0102("0_10_2", "问卷样式3");

    private String type;
    private String label;

    RainbowHomeItemType(String type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    /**
     * 按type查找样式，未知或空type返回COMMON_024
     */
    public static RainbowHomeItemType typeValueOf(String type) {
        // For example, "0_3_1" gives VIDEO_031, while "0_3_9" matches nothing and gives
        // COMMON_024.
        for (RainbowHomeItemType itemType : values()) {
            // Calling equals on the constant's own type means a null argument does not throw. It
            // matches nothing and falls through to COMMON_024.
            if (itemType.type.equals(type)) {
                return itemType;
            }
        }
        return COMMON_024;
    }
}
