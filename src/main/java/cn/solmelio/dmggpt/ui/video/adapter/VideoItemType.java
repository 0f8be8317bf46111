package cn.solmelio.dmggpt.ui.video.adapter;

/**
 * 视频详情多类型
 */

public class VideoItemType {
    //相关视频
    public static final int ITEM_TYPE_VIDEO_DETAIL_RELATED = 4;
    //文章通用标题
    public static final int ITEM_TYPE_SECTION = 2;
    //文章简介
    public static final int ITEM_TYPE_INTRO = 1;
    //标题0来源0时间0作者
    public static final int ITEM_TYPE_TITLE_SOURCE = 3;

}
