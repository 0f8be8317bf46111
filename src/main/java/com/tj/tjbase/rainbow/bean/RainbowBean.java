/*
 * Base entity for feed content items, adding display fields (title, time, source, images, tags,
 * colours) to BaseContent plus fields passed through from BB. Identity is based on bbTrueId:
 * equals and hashCode both use it when it is non-empty, and fall back to object identity
 * otherwise. getMpName falls back to the source when no mpName is set. Subclasses such as
 * RainbowAdBean pick their itemType through the five-argument constructor.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;

import java.util.List;

/**
 * 爆炸内容实体父类
 *
 */

public class RainbowBean extends BaseContent {

    //title
    protected String title;

    //显示时间
    protected String time;

    //来源
    protected String source;

    //评论数
    protected String commentNum;

    //图片集合
    protected List<String> imgList;

    //图片标签
    protected List<String> imgFlagList;

    //类型
    protected String itemType;

    /**
     * Kept separately from itemType and only set through its setter; no constructor fills it.
     */
    protected String itemColumnType;

    //图片数量
    protected int imgCount;

    //新闻置顶标签
    protected String topStickyStrTag;

    //精品推荐
    protected String recommendStrTag;

    /**
     * Defaults to 0 until a setter changes it, as do columnId, colorBgImage and colorIsRedBgFlag.
     */
    protected int hasReportTag = 0;

    //item对应的栏目id
    protected int columnId = 0;

    protected boolean isBStand = false;

    //融合图片
    protected String imageUrlFusion = "";

    /**
     * Public, so code reading the field directly skips the fallback to source that getMpName
     * applies.
     */
    public String mpName;

    /**
     * Drives equals and hashCode, so changing it while the bean is a key in a hash-based
     * collection makes that entry unreachable.
     */
    private String bbTrueId;//文档唯一的id

    private String fusionId;

    /**
     * The accessors for this field are named getmHighlightText and setmHighlightText, keeping the
     * m prefix.
     */
    private String mHighlightText;

    /**
     * BB透传的透传字段
     */
    private long bbPublishedTime;
    protected int colorBgImage = 0;
    protected int colorIsRedBgFlag = 0;

    /**
     * Held as a raw JSON string; nothing in this class parses it.
     */
    protected String fusionListJson;

    private String mpIcon;//来源头像
    private String bbCompositeId;
    private BBRainbowBean bbRainbowBean;
    /**
     * Public, with no getter or setter; callers read and write the field directly.
     */
    public  StyleCardBean styleCardBean;

    public String getMpIcon() {
        return mpIcon;
    }

    public void setMpIcon(String mpIcon) {
        this.mpIcon = mpIcon;
    }

    /**
     * Leaves itemType null until setItemType or the five-argument constructor assigns it.
     */
    public RainbowBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }

    public RainbowBean(int id, int contentId, int typeContent, int typeFlag, String style) {
        this(id, contentId, typeContent, typeFlag);
        // The style passed in becomes the item type; RainbowAdBean passes an already checked ad
        // style here.
        this.itemType = style;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgFlagList() {
        return imgFlagList;
    }

    public void setImgFlagList(List<String> imgFlagList) {
        this.imgFlagList = imgFlagList;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemColumnType() {
        return itemColumnType;
    }

    public void setItemColumnType(String itemColumnType) {
        this.itemColumnType = itemColumnType;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getTopStickyStrTag() {
        return topStickyStrTag;
    }

    public void setTopStickyStrTag(String topStickyStrTag) {
        this.topStickyStrTag = topStickyStrTag;
    }

    public String getRecommendStrTag() {
        return recommendStrTag;
    }

    public void setRecommendStrTag(String recommendStrTag) {
        this.recommendStrTag = recommendStrTag;
    }

    public int getHasReportTag() {
        return hasReportTag;
    }

    public void setHasReportTag(int hasReportTag) {
        this.hasReportTag = hasReportTag;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public boolean isBStand() {
        return isBStand;
    }

    public void setBStand(boolean BStand) {
        isBStand = BStand;
    }

    public BBRainbowBean getBbRainbowBean() {
        return bbRainbowBean;
    }

    public void setBbRainbowBean(BBRainbowBean bbRainbowBean) {
        this.bbRainbowBean = bbRainbowBean;
    }


    public String getBbTrueId() {
        return bbTrueId;
    }

    public void setBbTrueId(String bbTrueId) {
        this.bbTrueId = bbTrueId;
    }

    public long getBbPublishedTime() {
        return bbPublishedTime;
    }

    public void setBbPublishedTime(long bbPublishedTime) {
        this.bbPublishedTime = bbPublishedTime;
    }

    public String getBbCompositeId() {
        return bbCompositeId;
    }

    public void setBbCompositeId(String bbCompositeId) {
        this.bbCompositeId = bbCompositeId;
    }

    public  String getImageUrlFusion() {
        return imageUrlFusion;
    }

    public void setImageUrlFusion(String imageUrlFusion) {
        this.imageUrlFusion = imageUrlFusion;
    }

    public String getMpName() {
        // When mpName is null or empty the source is returned, so mpName "" with source "News"
        // gives "News".
        return TextUtils.isEmpty(mpName) ? getSource() : mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getFusionId() {
        return fusionId;
    }

    public void setFusionId(String fusionId) {
        this.fusionId = fusionId;
    }

    public String getmHighlightText() {
        return mHighlightText;
    }

    public void setmHighlightText(String mHighlightText) {
        this.mHighlightText = mHighlightText;
    }

    public int getColorBgImage() {
        return colorBgImage;
    }

    public void setColorBgImage(int colorBgImage) {
        this.colorBgImage = colorBgImage;
    }

    public int getColorIsRedBgFlag() {
        return colorIsRedBgFlag;
    }

    public void setColorIsRedBgFlag(int colorIsRedBgFlag) {
        this.colorIsRedBgFlag = colorIsRedBgFlag;
    }

    public String getFusionListJson() {
        return fusionListJson;
    }

    public void setFusionListJson(String fusionListJson) {
        this.fusionListJson = fusionListJson;
    }

    public boolean isVideo() {
        // The null check runs first, so an item with no content type reports false instead of
        // failing on the comparison.
        return getTypeContent() != null && getTypeContent() == TypeContent.VIDEO;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same runtime class, so a RainbowAdBean never equals a plain
        // RainbowBean, even when both share a bbTrueId.
        if (obj == null || getClass() != obj.getClass()) return false;
        RainbowBean that = (RainbowBean) obj;

        //按文档唯一id判断是否相同
        return !TextUtils.isEmpty(this.bbTrueId) && TextUtils.equals(this.bbTrueId, that.bbTrueId);
    }

    @Override
    public int hashCode() {
        // This matches equals: beans with a non-empty id hash by that string, so equal beans share
        // a hash, while beans without an id use the identity hash, like distinct objects.
        return TextUtils.isEmpty(bbTrueId) ? System.identityHashCode(this) : bbTrueId.hashCode();
    }

}
