/*
 * Catalogs the feed item layout styles, each constant pairing a type string such as 1_5_2 with a
 * display label and an int viewType. typeValueOf maps a type string back to its constant and
 * typeViewValueOf maps a viewType back to it; both fall back to NEWS_150 for anything they do not
 * recognise. The isContains… predicates test whether a type string belongs to one content family,
 * such as live or ads. RainbowLiveBean uses isContainsLiveItemType to decide whether a caller's
 * style can be kept.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 信息流item布局样式
 *     推荐      1_0_X
 *     活动      1_1_X
 *     投票      1_3_X
 *     直播      1_4_X
 *     新闻      1_5_X
 *     图集      1_6_X
 *     专题      1_7_X
 *     广告      1_8_X
 *     视频      1_9_X
 *     问卷      1_10_X
 *     音频      1_11_X
 *     H5       1_12_X、2_12_0
 *     卡片式推荐 3_0_X
 */
public enum RainbowItemType {
    //推荐  1_0_X
    RECOMMEND_101("1_0_1", "推荐样式1", 101),
    /**
     * viewType is the type string's digits joined in order with the underscores dropped. For
     * example, 1_0_2 gives 102, 1_10_1 gives 1101 and 2_12_0 gives 2120, so every viewType in the
     * 1_X_X range stays distinct.
     */
    RECOMMEND_102("1_0_2", "推荐样式2", 102),
    RECOMMEND_103("1_0_3", "推荐样式3", 103),
    //活动 1_1_X
    ACTIVITY_110("1_1_0", "活动信息流单图样式", 110),
    ACTIVITY_111("1_1_1", "活动信息流大图样式", 111),
    //投票 1_3_X
    VOTE_130("1_3_0", "投票信息流单图样式", 130),
    VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下", 131),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下", 132),
    //直播  1_4_X
    LIVE_140("1_4_0", "直播信息流单图样式", 140),
    LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上", 141),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列", 142),
    LIVE_143("1_4_3", "直播信息流大图样式：标题图片上下排列:用于首页", 143),
    LIVE_144("1_4_4", "直播信息流大图样式：标题图片上下排列:用于直播间", 144),
    //新闻  1_5_X
    NEWS_150("1_5_0", "图文信息流无图样式", 150),
    NEWS_151("1_5_1", "图文信息流单图样式", 151),
    NEWS_152("1_5_2", "图文信息流三图样式", 152),
    NEWS_153("1_5_3", "图文信息流大图样式", 153),
    //图集 1_6_X
    PHOTOLIST_160("1_6_0", "图集信息流三图样式", 160),
    PHOTOLIST_161("1_6_1", "图集信息流大图样式", 161),
    PHOTOLIST_162("1_6_2", "图集信息流左一右二样式", 162),
    //专题  1_7_X
    SPECIAL_170("1_7_0", "专题信息流单图样式", 170),
    SPECIAL_171("1_7_1", "专题信息流大图样式", 171),
    SPECIAL_172("1_7_2", "专题信息流大图样式_定制", 172),
    //广告  1_8_X
    AD_180("1_8_0", "广告信息流大图无标题样式", 180),
    AD_181("1_8_1", "广告信息流单图样式", 181),
    AD_182("1_8_2", "广告信息流三图样式", 182),
    AD_183("1_8_3", "广告信息流大图样式", 183),
    AD_184("1_8_4", "广告信息流窄图样式", 184),
    //视频  1_9_X
    VIDEO_190("1_9_0", "视频信息流单图样式", 190),
    VIDEO_191("1_9_1", "视频信息流大图样式", 191),
    VIDEO_192("1_9_2", "视频信息流大图样式-视点模板样式", 192),
    //问卷  1_10_X
    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式", 1100),
    QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下", 1101),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下", 1102),
    //音频  1_11_X
    AUDIO_1110("1_11_0", "音频信息流单图样式", 1110),
    AUDIO_1111("1_11_1", "音频信息流大图样式", 1111),
    //H5  1_12_X
    H5_1120("1_12_0", "H5信息流窄图样式", 1120),
    H5_1121("1_12_1", "H5信息流单图样式", 1121),
    H5_1123("1_12_3", "H5信息流三图样式", 1123),
    /**
     * This is the only H5 style whose type starts with 2 instead of 1, yet isContainsH5ItemType
     * still counts it as H5.
     */
    H5_2120("2_12_0", "双排样式H5信息流图样式", 2120),
    //卡片式推荐样式
    STYLE_CARD_TYPE_1("3_0_1", "推荐融合号", 301),
    STYLE_CARD_TYPE_2("3_0_2", "世界读书日", 302),
    STYLE_CARD_TYPE_3("3_0_3", "有声图书馆", 303),
    STYLE_CARD_TYPE_4("3_0_4", "推荐话题", 304),
    /**
     * This constant uses the two-argument constructor, so its viewType keeps the int default of 0.
     * Neither lookup method has a case for media_recommend or 0, so both resolve to NEWS_150
     * rather than to this constant.
     */
    MEDIA_RECOMMEND("media_recommend","综合栏目推荐媒体号"),
    /**
     * The type here is a word, not digits, and 9810 does not follow the digit-joining pattern. The
     * lookups still reach this constant through their explicit fusion_recommend and 9810 cases.
     */
    FUSION_RECOMMEND("fusion_recommend","B站栏目推荐融合号列表", 9810);

    /**
     * The label is a readable description; of the code shown, only toString reads it.
     */
    private String label;
    private String type;
    /**
     * This is the int form of the style, and the lookup methods match it as literal case values.
     */
    private int viewType;
    public String getType() {
        return type;
    }
    public int getViewType() {
        return viewType;
    }
    /**
     * Enum constants are single shared instances, so this changes the viewType that every holder
     * of the constant sees. typeViewValueOf switches on fixed literals rather than on this field,
     * so a changed value no longer resolves back to its constant.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * viewType is left at 0 here; only MEDIA_RECOMMEND is built this way.
     */
    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    RainbowItemType(String type, String label, int viewType) {
        this.label = label;
        this.type = type;
        this.viewType = viewType;
    }

    /**
     * 按type查找样式，未知type返回NEWS_150
     */
    public static RainbowItemType typeValueOf(String type) {
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // type. Any string without a case, including the empty string and media_recommend, returns
        // NEWS_150.
        switch (type) {
            case "1_0_1":
                return RECOMMEND_101;
            case "1_0_2":
                return RECOMMEND_102;
            case "1_0_3":
                return RECOMMEND_103;
            case "1_5_0":
                return NEWS_150;
            case "1_5_1":
                return NEWS_151;
            case "1_5_2":
                return NEWS_152;
            case "1_5_3":
                return NEWS_153;
            case "1_6_0":
                return PHOTOLIST_160;
            case "1_6_1":
                return PHOTOLIST_161;
            case "1_6_2":
                return PHOTOLIST_162;
            case "1_9_0":
                return VIDEO_190;
            case "1_9_1":
                return VIDEO_191;
            case "1_9_2":
                return VIDEO_192;
            case "1_11_0":
                return AUDIO_1110;
            case "1_11_1":
                return AUDIO_1111;
            case "1_7_0":
                return SPECIAL_170;
            case "1_7_1":
                return SPECIAL_171;
            case "1_7_2":
                return SPECIAL_172;
            case "1_8_0":
                return AD_180;
            case "1_8_1":
                return AD_181;
            case "1_8_2":
                return AD_182;
            case "1_8_3":
                return AD_183;
            case "1_8_4":
                return AD_184;
            case "1_12_0":
                return H5_1120;
            case "1_12_1":
                return H5_1121;
            case "1_12_3":
                return H5_1123;
            case "2_12_0":
                return H5_2120;
            case "1_4_0":
                return LIVE_140;
            case "1_4_1":
                return LIVE_141;
            case "1_4_2":
                return LIVE_142;
            case "1_4_3":
                return LIVE_143;
            case "1_4_4":
                return LIVE_144;
            case "1_1_0":
                return ACTIVITY_110;
            case "1_1_1":
                return ACTIVITY_111;
            case "1_3_0":
                return VOTE_130;
            case "1_3_1":
                return VOTE_131;
            case "1_3_2":
                return VOTE_132;
            case "1_10_0":
                return QUESTIONNAIRE_1100;
            case "1_10_1":
                return QUESTIONNAIRE_1101;
            case "1_10_2":
                return QUESTIONNAIRE_1102;
            case "fusion_recommend":
                return FUSION_RECOMMEND;
            case "3_0_1":
                return STYLE_CARD_TYPE_1;
            case "3_0_2":
                return STYLE_CARD_TYPE_2;
            case "3_0_3":
                return STYLE_CARD_TYPE_3;
            case "3_0_4":
                return STYLE_CARD_TYPE_4;
            // Choosing the plain news layout as the fallback means an unexpected type still yields
            // a constant instead of null.
            default:
                return NEWS_150;
        }
    }

    /**
     * 按viewType查找样式，未知viewType返回NEWS_150
     */
    public static RainbowItemType typeViewValueOf(int viewType) {
        // The case values mirror each constant's viewType literal. A constant added to the enum
        // also needs a case here, or its viewType falls through to NEWS_150.
        switch (viewType) {
            case 101:
                return RECOMMEND_101;
            case 102:
                return RECOMMEND_102;
            case 103:
                return RECOMMEND_103;
            case 150:
                return NEWS_150;
            case 151:
                return NEWS_151;
            case 152:
                return NEWS_152;
            case 153:
                return NEWS_153;
            case 160:
                return PHOTOLIST_160;
            case 161:
                return PHOTOLIST_161;
            case 162:
                return PHOTOLIST_162;
            case 190:
                return VIDEO_190;
            case 191:
                return VIDEO_191;
            case 192:
                return VIDEO_192;
            case 1110:
                return AUDIO_1110;
            case 1111:
                return AUDIO_1111;
            case 170:
                return SPECIAL_170;
            case 171:
                return SPECIAL_171;
            case 172:
                return SPECIAL_172;
            case 180:
                return AD_180;
            case 181:
                return AD_181;
            case 182:
                return AD_182;
            case 183:
                return AD_183;
            case 184:
                return AD_184;
            case 1120:
                return H5_1120;
            case 1121:
                return H5_1121;
            case 1123:
                return H5_1123;
            case 2120:
                return H5_2120;
            case 140:
                return LIVE_140;
            case 141:
                return LIVE_141;
            case 142:
                return LIVE_142;
            case 143:
                return LIVE_143;
            case 144:
                return LIVE_144;
            case 110:
                return ACTIVITY_110;
            case 111:
                return ACTIVITY_111;
            case 130:
                return VOTE_130;
            case 131:
                return VOTE_131;
            case 132:
                return VOTE_132;
            case 1100:
                return QUESTIONNAIRE_1100;
            case 1101:
                return QUESTIONNAIRE_1101;
            case 1102:
                return QUESTIONNAIRE_1102;
            case 9810:
                return FUSION_RECOMMEND;
            case 301:
                return STYLE_CARD_TYPE_1;
            case 302:
                return STYLE_CARD_TYPE_2;
            case 303:
                return STYLE_CARD_TYPE_3;
            case 304:
                return STYLE_CARD_TYPE_4;
            // Unknown values, including 0 from MEDIA_RECOMMEND, land here.
            default:
                return NEWS_150;
        }
    }

    /**
     * 判断是否是推荐布局样式 1_0_X
     */
    public static boolean isContainsRecommendItemType(String type){
        // Every isContains… predicate switches on a non-null type and throws NullPointerException
        // on null, which is why RainbowLiveBean checks TextUtils.isEmpty first. Strings outside
        // the listed cases, such as 1_5_0 here, fall out of the switch to false.
        switch (type){
            case "1_0_1":
            case "1_0_2":
            case "1_0_3":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是活动布局样式
     */
    public static boolean isContainsActivityItemType(String type){
        switch (type){
            case "1_1_0":
            case "1_1_1":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是投票布局样式
     */
    public static boolean isContainsVoteItemType(String type){
        switch (type){
            case "1_3_0":
            case "1_3_1":
            case "1_3_2":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是直播的布局样式
     */
    public static boolean isContainsLiveItemType(String type){
        switch (type){
            case "1_4_0":
            case "1_4_1":
            case "1_4_2":
            case "1_4_3":
            case "1_4_4":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是新闻的布局样式
     */
    public static boolean isContainsNewsItemType(String type){
        switch (type){
            case "1_5_0":
            case "1_5_1":
            case "1_5_2":
            case "1_5_3":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是图集的布局样式
     */
    public static boolean isContainsPhotoListItemType(String type){
        switch (type){
            case "1_6_0":
            case "1_6_1":
            case "1_6_2":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是专题的布局样式
     */
    public static boolean isContainsSpecialItemType(String type){
        switch (type){
            case "1_7_0":
            case "1_7_1":
            case "1_7_2":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是广告的布局样式
     */
    public static boolean isContainsAdItemType(String type){
        switch (type){
            case "1_8_0":
            case "1_8_1":
            case "1_8_2":
            case "1_8_3":
            case "1_8_4":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是视频的布局样式
     */
    public static boolean isContainsVideoItemType(String type){
        switch (type){
            case "1_9_0":
            case "1_9_1":
            case "1_9_2":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是问卷的布局样式
     */
    public static boolean isContainsQuestionnaireItemType(String type){
        switch (type){
            case "1_10_0":
            case "1_10_1":
            case "1_10_2":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是音频的布局样式
     */
    public static boolean isContainsAudioItemType(String type){
        switch (type){
            case "1_11_0":
            case "1_11_1":
                return true;
        }
        return false;
    }

    /**
     * 判断是否是H5的布局样式
     */
    public static boolean isContainsH5ItemType(String type){
        // H5 membership spans two prefixes, so 2_12_0 counts here alongside the 1_12_X styles.
        switch (type){
            case "1_12_0":
            case "1_12_1":
            case "1_12_3":
            case "2_12_0":
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // This prints all three fields, for example RainbowItemType{type='1_5_2', label='…',
        // viewType=152}, which helps when logging which style was resolved.
        return "RainbowItemType{" +
                "type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
