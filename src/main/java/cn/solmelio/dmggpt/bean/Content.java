/*
 * Serializable content bean that extends BaseContent with the fields one item carries across news,
 * media, live rooms, raffles, votes and questionnaires, and that serves Shareable from its own
 * title, subtitle and image. Most members are plain getter/setter pairs, and the logic sits in a
 * few places. Image lookups fall back from the BaseContent image URL to the first entry of images.
 * getId and getCountID choose between contentId, countId and the BaseContent id according to
 * typeContent and fromFlag, and the three type setters keep the int contentType and the
 * TypeContent enum in step. The remaining helpers draw that TypeContent onto a TextView, turn
 * payType, status and participant counts into booleans, and scan topComments and relatedContents
 * by id.
 */
package cn.solmelio.dmggpt.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;
import cn.solmelio.dmggpt.ui.liveroom.bean.LiveTabBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjvote.Vote;

import java.io.Serializable;
import java.util.List;

import org.xutils.x;

public class Content extends BaseContent implements Shareable, Serializable {

    /**
     * Codes 1 to 9 for the feature kinds. They share values with the other constant groups below
     * (EC, RAFFlEFORM_YAOYAO, SingleSelect and style_type_1 are all 1), so a number means
     * something only together with the field it is compared against.
     */
    public static final int EC = 1;
    public static final int EVEN_SQUARE = 2;
    public static final int SHAKE = 3;
    public static final int POINT_SHOP = 4;
    public static final int TRIP = 5;
    public static final int WEIZHANG_CHECK = 6;
    public static final int FLASH_SALE = 7;
    public static final int VOTE = 8;
    public static final int SURVEY = 9;

    /**
     * Codes 1 to 4 named by raffle form. bindRaffleForm and raffleForm are the int fields in this
     * class whose names match this group.
     */
    public static final int RAFFlEFORM_YAOYAO = 1;
    public static final int RAFFlEFORM_GUA = 2;
    public static final int RAFFlEFORM_ZHUAN = 3;
    public static final int RAFFlEFORM_ZA = 4;

    /**
     * Question kind codes 1 to 5. The per-question limits mostOptions, maxWordcount and
     * minWordcount further down are stored beside them, and nothing in this class checks a limit
     * against the kind.
     */
    public static final int SingleSelect = 1;
    public static final int MultiSelect = 2;
    public static final int Fill = 3;
    public static final int Ask = 4;
    public static final int Judge = 5;

    /**
     * Each share value comes from a display field: the title, getImgUrl with its image-list
     * fallback, and the subtitle. The share URL is taken from BaseContent unchanged.
     */
    @Override
    public String getShareTitle() {
        return getTitle();
    }

    @Override
    public String getShareImg() {
        return getImgUrl();
    }

    @Override
    public String getShareUrl() {
        return super.getShareUrl();
    }

    @Override
    public String getShareSubTitle() {
        return getSubtitle();
    }

    /**
     * Prefers the big image of the first entry in images and falls back to getImgUrl when that is
     * null or empty. For example, suppose the base image URL is empty and images[0] has imgUrl
     * "a.jpg" but no big URL. The big lookup gives null, and getImgUrl then returns "a.jpg"
     * through its own fallback.
     */
    public String getImgUrlBig() {
        String imgUrl = null;
        if (nonEmptyList(getImages()))
            imgUrl = getImages().get(0).getImgUrlBig();
        return TextUtils.isEmpty(imgUrl) ? getImgUrl() : imgUrl;
    }

    /**
     * True only for a non-null list with at least one element. The callers read get(0) only after
     * this check, so an empty or missing image list never reaches get(0).
     */
    private boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Keeps the BaseContent image URL when it is non-empty. Only when that URL is null or "" does
     * it use the first entry of images, and it returns the empty base value when there are no
     * images either.
     */
    @Override
    public String getImgUrl() {
        String s = super.getImgUrl();
        return TextUtils.isEmpty(s) && nonEmptyList(getImages()) ? getImages().get(0).getImgUrl() : s;
    }

    /**
     * Returns null for any index outside the list as well as for a null or empty list. With two
     * images, pos 0 and 1 give URLs, while pos 2 or -1 give null instead of throwing.
     */
    public String getImgUrl(int pos) {
        if (getImages() != null && !getImages().isEmpty() && getImages().size() > pos && pos >= 0)
            return getImages().get(pos).getImgUrl();
        return null;
    }

    /**
     * Uses getRealId, the BaseContent id, not getId, so the id in the Top does not change with
     * typeContent.isUseRealId. String concatenation turns the int into text, so 42 becomes "42".
     */
    public Top toTop() {
        Top top = new Top();
        top.setContentId(getRealId() + "");
        top.setContentType(getContentType());
        return top;
    }

    /**
     * Its values line up with the style_type_1 to style_type_3 constants declared just below.
     */
    private int styleType;// 1选成员 2选成员列表 3混合
    private int style;// 1,EC模板 2,偶数广场模板 0,默认模板 3,摇一摇抽奖模板 4,直播间抽奖（刮一刮） 5.直播间抽奖（抽卡片）
    // 6,直播间抽奖（拉霸）
    public static final int style_type_1 = 1;
    public static final int style_type_2 = 2;
    public static final int style_type_3 = 3;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private boolean isHasTopView;
    /**
     * A boxed Integer, unlike the other int flags, so it can stay null when the value is absent
     * instead of defaulting to 0. In the legend, 0 has its own meaning.
     */
    private Integer replayType;// 0：回传码流 1：点播（直播）；2：点播（媒资）；3：点播（任务）
    private int playUrlStatus;
    private boolean isLiveModule = false;

//    是否支持送花
    private boolean supportFlowers;
//  如果支持送花的话花的配置
    private List<Flower> flowersOption;
//  是否支持打赏
    private boolean supportCustom;

//   支持的支付方式
    private String payType;

//   如果支持打赏的话打赏的配置
   private List<Reward> donationOption;


    //是否支持弹幕
    private boolean supportBarrage;

    //是否开启用户留言过滤 0关闭 1开启
    private int checkComment;

    //是否允许评论
    public boolean allowComment;

    //点赞配置
    public int points;

    private int coins;

    private String barrageServerUrl;

    //1原来的样式  2 封面样式（新样式）
    private int liveParamType;

    public int getLiveParamType() {
        return liveParamType;
    }

    public void setLiveParamType(int liveParamType) {
        this.liveParamType = liveParamType;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public int getCheckComment() {
        return checkComment;
    }

    public void setCheckComment(int checkComment) {
        this.checkComment = checkComment;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }

    //    支持打赏的属性

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    //    是否可以打赏
    private boolean supportDonation;

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }


    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    private int countId;
    /**
     * Held as a String rather than an int, so callers have to compare it as text, for example
     * against "1", not against the number 1.
     */
    private String singleStyle;              //0多选  1单选

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the BaseContent id only when a typeContent is set and reports isUseRealId.
     * Otherwise, including when typeContent is null, it returns contentId. getRelatedContentById
     * compares through this method, so its matching follows the same rule.
     */
    @Override
    public int getId() {
        if (getTypeContent() != null && getTypeContent().isUseRealId())
            return super.getId();
        return getContentId();
    }

    /**
     * When fromFlag equals the SPECIAL flag value of TypeFlag, returns the separately stored
     * countId. For any other flag it returns contentId. Note the two names: getCountID is this
     * override, while getCountId is the plain accessor.
     */
    @Override
    public int getCountID() {
        if (getFromFlag() == TypeFlag.SPECIAL.getmFromFlag())
            return getCountId();
        return getContentId();
    }

    /**
     * Always the BaseContent id, whatever typeContent says. toTop relies on this so that the id it
     * builds does not change.
     */
    public int getRealId() {
        return super.getId();
    }

    private int contentId;
    private String code;
    private int imgCount;
    private String source;// 来源
    private String text;// 正文
    private String relatedVideoPlayUrl;// 关联的视频的播放地址
    private String city;//城市
    private int bindRaffleId;
    private int bindRaffleForm;
    private String author;
    private List<Image> images;
    private String duration;// 视频时长
    private int playCount;// 浏览次数
    private int topCount;// 点赞次数
    private int commentCount;// 评论或留言数 由于接口不能保证前后增一致，所以必须通过服务器来返回新的评论数
    private List<Vote> votes;
    private List<Ad> ads;
    private Ad ad;
    private Survey survey;
    private List<Comment> topComments;
    private List<Content> relatedContents;// 该内容关联的内容，如轻新闻关联的内容有：兵马未动、现场图片
    private String details;// 详情内容
    @Deprecated
    private String award;
    private String awardRule;
    private String endDate;
    private String startDate;
    private int raffleType;
    private int raffleForm;


    private String nodeCode;
    private int nodeUserId;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;
    private String endTime;
    private String startTime;
    private int status;
    private String rootJson;//超链接类型解析
    private int fromFlag;

    /**
     * Two constant sets with the same values 1, 2 and 3 describe the status field. The live checks
     * further down compare against NotStarted, InProgress and AlreadyOver, so a status set from
     * either set gives the same answers.
     */
    public static final int NotStarted = 1;
    public static final int InProgress = 2;
    public static final int AlreadyOver = 3;
    public static final int statusNotStart = 1;
    public static final int statusLive = 2;
    public static final int statusComplete = 3;


    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    private int partCount;
    private List<LiveTabBean> tabPages;
    private List<LiveTabBean> customTabPages;
    private List<Backer> backers;

    public List<CameraPositionContent> getPlayStreamInfo() {
        return playStreamInfo;
    }

    public void setPlayStreamInfo(List<CameraPositionContent> playStreamInfo) {
        this.playStreamInfo = playStreamInfo;
    }

    //    多机位内容
    private List<CameraPositionContent> playStreamInfo;

    private List<ReplayBean> replayUrl;

    /**
     * Tests only its argument, never the status field of this object: 1 gives true and any other
     * value gives false. Passing getStatus() is what ties it to this content.
     */
    public boolean isTrueShowView(int status) {
        return status == 1;
    }

    /**
     * 视频播放样式 -1:长视频;1:竖版直播;2:横版直播;3:横版视频;4:横版css;5:移动直播间横屏含弹幕;6.高清直播（电视端）7：移动直播间
     */
    private String videoRation;

    public String getVideoRation() {
        return videoRation;
    }

    public void setVideoRation(String videoRation) {
        this.videoRation = videoRation;
    }

    /**
     * The nested beans implement Serializable because Java serialization of a Content also writes
     * every element of its backers and replayUrl lists.
     */
    public static class Backer implements Serializable {
        private String backerThumbnail;
        private Integer backerResourceId;

        public Integer getBackerResourceId() {
            return this.backerResourceId;
        }

        public void setBackerResourceId(Integer backerResourceId) {
            this.backerResourceId = backerResourceId;
        }

        public String getBackerThumbnail() {
            return backerThumbnail;
        }

        public void setBackerThumbnail(String backerThumbnail) {
            this.backerThumbnail = backerThumbnail;
        }
    }

    /**
     * One playable stream, pairing a bitstream name with its URL. The replayUrl field holds a list
     * of these.
     */
    public static class ReplayBean implements Serializable {
        private String bitStreamName;
        private String playUrl;

        public String getBitStreamName() {
            return bitStreamName;
        }

        public void setBitStreamName(String bitStreamName) {
            this.bitStreamName = bitStreamName;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * An empty or null id returns null without scanning. Otherwise it walks topComments in order
     * and returns the first comment whose id equals the argument, or null when the list is null or
     * has no match.
     */
    public Comment getCommentById(String id) {
        if (TextUtils.isEmpty(id))
            return null;
        List<Comment> comments = getTopComments();
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                if (id.equals(comment.getId()))
                    return comment;
            }
        }
        return null;
    }

    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> comments) {
        this.topComments = comments;
    }

    /**
     * Compares against each related content's getId, not its raw contentId. For an entry whose
     * typeContent uses the real id, the match is against the BaseContent id instead. It returns
     * the first match in list order, or null.
     */
    public Content getRelatedContentById(int id) {
        if (relatedContents != null) {
            for (int i = 0; i < relatedContents.size(); i++) {
                Content content = relatedContents.get(i);
                if (content.getId() == id)
                    return content;
            }
        }
        return null;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }


    /**
     * Kept in step with typeContent by setTypeContent, setType and setContentType. getContentType,
     * which toTop uses, reads this int rather than the enum.
     */
    @Deprecated
    private int contentType;
    private TypeContent typeContent;

    @Override
    public int getContentType() {
        return contentType;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    /**
     * Sets contentType from the enum's value(), so after this call getContentType and
     * getTypeContent describe the same type.
     */
    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
        this.contentType = typeContent.value();
    }

    /**
     * Has the same effect as setContentType: it stores the int and rebuilds typeContent through
     * TypeContent.valueOf, so the int and the enum stay paired whichever setter is used.
     */
    public void setType(int type) {
        contentType = type;
        this.typeContent = TypeContent.valueOf(contentType);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
        this.typeContent = TypeContent.valueOf(contentType);
    }

    /**
     * 设置顶部图标
     *
     * @param textView
     */
    public void setIconType(TextView textView) {
        // Shows the type label only when the type has a positive icon resource and is not NEWS,
        // and hides the view with GONE otherwise. A null typeContent returns before touching the
        // view at all, so a reused view keeps the visibility it already had.
        TypeContent typeContent = getTypeContent();
        if (typeContent == null) {
            return;
        }
        if (typeContent.getIconResId() > 0 && typeContent != TypeContent.NEWS) {
            textView.setText(typeContent.label());
            textView.setBackgroundResource(typeContent.getIconResId());
            textView.setTextColor(typeContent.getColorResId());
            // The color resource is resolved through the xUtils application object, so the caller
            // does not have to pass a Context.
            textView.setTextColor(x.app().getResources().getColor(typeContent.getColorResId()));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部图标----设置字体为白色背景
     *
     * @param textView
     */
    public void setIconTypeWhite(TextView textView) {
        // Uses the same show/hide rule as setIconType, including the early return on a null type.
        // It always paints the white shape background and white text, though, so the type's own
        // icon resource only decides visibility.
        TypeContent typeContent = getTypeContent();
        if (typeContent == null) {
            return;
        }
        if (typeContent.getIconResId() > 0 && typeContent != TypeContent.NEWS) {
            textView.setText(typeContent.label());
            textView.setBackgroundResource(R.drawable.tjuser_shape_icon_type_white);
            textView.setTextColor(x.app().getResources().getColor(R.color.white));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LiveTabBean> getTabPages() {
        return tabPages;
    }

    public void setTabPages(List<LiveTabBean> tabPages) {
        this.tabPages = tabPages;
    }

    public List<LiveTabBean> getCustomTabPages() {
        return customTabPages;
    }

    public void setCustomTabPages(List<LiveTabBean> customTabPages) {
        this.customTabPages = customTabPages;
    }

    //是否支持微信支付
    public boolean isWeChatPay() {
        // Compares the whole payType string exactly and case-sensitively. "WeChat" makes this
        // true, while "WeChat,Alipay" makes it false and is matched only by isBothPay, so for any
        // payType at most one of the three checks is true.
        if (payType.equals("WeChat")) {
            return true;
        }
        return false;
    }

    //是否支持支付宝支付
    public boolean isAlipay() {
        // Matches only the exact text "Alipay". A combined value such as "WeChat,Alipay" returns
        // false here.
        if (payType.equals("Alipay")) {
            return true;
        }
        return false;
    }

    //是否都支持
    public boolean isBothPay() {
        // True only for the exact text "WeChat,Alipay". The reversed order "Alipay,WeChat" returns
        // false.
        if (payType.equals("WeChat,Alipay")) {
            return true;
        }
        return false;

    }

    /**
     * 直播间未开始
     */
    public boolean iSLiveNotStart() {
        // Each live check compares status with one constant. A status outside 1 to 3, such as the
        // default 0, makes all three checks false.
        return status == NotStarted;
    }

    /**
     * 直播进行中
     *
     * @return
     */
    public boolean iSLivePlay() {
        return status == InProgress;
    }

    /**
     * 直播已经结束
     *
     * @return
     */
    public boolean iSLiveComplete() {
        return status == AlreadyOver;
    }

    public List<Backer> getBackers() {
        return backers;
    }

    public void setBackers(List<Backer> backers) {
        this.backers = backers;
    }

    public Integer getReplayType() {
        return replayType;
    }

    public void setReplayType(Integer replayType) {
        this.replayType = replayType;
    }

    public List<ReplayBean> getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(List<ReplayBean> replayUrl) {
        this.replayUrl = replayUrl;
    }

    public int getPlayUrlStatus() {
        return playUrlStatus;
    }

    public void setPlayUrlStatus(int playUrlStatus) {
        this.playUrlStatus = playUrlStatus;
    }

    public boolean isLiveModule() {
        return isLiveModule;
    }

    public void setLiveModule(boolean liveModule) {
        isLiveModule = liveModule;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * The deprecated lottery fields stay readable through their accessors. awardid and awardId are
     * two separate fields, so a value set through one accessor pair is not seen through the other.
     */
    @Deprecated
    private int surplusTimes;
    @Deprecated
    public static final int LOTTERY_LIST = 1;//仅展示，不参与
    @Deprecated
    public static final int LOTTERY_FREE = 2;//1元抢，参与
    @Deprecated
    public static final int LOTTRY_BIND = 3;//绑定竞猜，参与
    private int lottery_type;//1.抽奖活动列表显示
    @Deprecated
    private int result;// 抽奖结果：0未抽过 1已抽过未中奖 2已中奖 3任务未完成
    // 4已领取
    @Deprecated
    private String awardid;
    @Deprecated
    private String awardId;
    @Deprecated
    private String awardName;
    @Deprecated
    private int awardNum;
    @Deprecated
    private int awardType; // 抽奖类型：1扣费；2奖励

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * True only for a non-null list with at least one element, so both null and an empty list give
     * false.
     */
    public static boolean notNullContent(List<Content> contents) {
        return contents != null && contents.size() > 0;
    }

    private List<Segment> segments;// 分步 表单类型

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Same rule as notNullContent, applied to segments: null or empty gives false.
     */
    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }


    /**
     * A list of Content, separate from the backers list of Backer beans. The two are set and read
     * independently, and neither setter touches the other.
     */
    private List<Content> mBackersList;


    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    private int relatedRaffleChance;
    private int relatedVoteId; // 绑定投票id
    private int relatedVoteRaffleId; // 投票里抽奖id
    private int relatedRaffleId; // 抽奖id

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Independent of the int style field; setting one does not update the other.
     */
    private TemplateStyle templateStyle;

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    private boolean isDraw = false;

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    private String mainbodyName;

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    private List<Content> classifyContents;

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    //焦点图
    private int focusPictureId;
    private String focusPicUrl;

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    //需要几个人才抽奖
    private int involvementNumber;
    private int participantsNumber;


    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }


    //分多组还是一组
    private boolean isMultiagent;

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean multiagent) {
        isMultiagent = multiagent;
    }

    //入围抽奖
    private boolean isSubmitDraw;
    private int relatedSubmitDrawid;
    private String relatedSubmitDrawName;
    private int submitRaffleType;

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean submitDraw) {
        isSubmitDraw = submitDraw;
    }

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }


    //成绩抽奖
    private boolean isGrade;
    private boolean isGradeDraw;
    private int drawMingrade;
    private int relatedGradeDrawid;
    private String relatedGradeDrawName;
    private int gradeRaffleType;

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean grade) {
        isGrade = grade;
    }

    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean gradeDraw) {
        isGradeDraw = gradeDraw;
    }

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }


    //是否提交答案
    private boolean isSubmittedAnswer;

    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
        this.isSubmittedAnswer = isSubmittedAnswer;
    }

    //评论点赞用
    private boolean isdefult = false;

    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    //问卷调查
    private int questionnaireId;//所有 调查成绩抽奖关联用
    private boolean supportPicture;

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    private boolean isAnswer;

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    /**
     * The limits are stored exactly as given. Nothing here checks that minWordcount is at most
     * maxWordcount or that mostOptions is positive.
     */
    private int mostOptions;  //最多选项
    private int maxWordcount; //填空题最多字数
    private int minWordcount; //填空题最少字数

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    private int dataResourceid;      //文件管理资源id
    private String dataPath;    //文件地址

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }


    //评论抽奖
    private int score;    //评论分数

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private String fillingTitle;
    private String fillingJson;

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    private String questChar;

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }


    private int anwserNum;  //答题人数

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    //出票
    private boolean isMemberInfo = false;

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean memberInfo) {
        isMemberInfo = memberInfo;
    }

    private int questionAnswerId;

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    //报名抽奖
    private int raffleId;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    //是否报名抽奖
    private boolean isDrawRaffle;

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    /**
     * These are int flags defaulting to 0 rather than booleans. They are stored and returned as
     * given, with no interpretation in this class.
     */
    private int isMemberName = 0;  //姓名
    private int isMemberPhone = 0; //手机号
    private int isOrganization = 0; //机构
    private int isDepartment = 0;  //部门
    private int isOrganizationCode = 0; //机构代码

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    private String linkUrl;  //链接

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Deprecated
    public int getLottery_type() {
        return lottery_type;
    }

    @Deprecated
    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    /**
     * 是否参与抽奖人数是否达到
     *
     * @return true:达标 false:未达标
     */
    public boolean IsFlagInvolvement() {
        // A threshold of 0 always gives false, so a raffle with no required count is never
        // reported as reached. Otherwise the result is true once participants reach the threshold.
        // With a threshold of 10, 10 or 11 participants give true and 9 give false.
        if (getInvolvementNumber() == 0) {
            return false;
        }
        if (getInvolvementNumber() > getParticipantsNumber()) {
            return false;
        } else {
            return true;
        }
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    /**
     * allowComment and points are also public fields, so code can write them directly without
     * going through these accessors. No other field depends on them.
     */
    public void setIsAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    private SelfMediaFre selfMediaFre;

    public SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFre selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    /**
     * Separate from videoRation; setting either one does not change the other.
     */
    private boolean isVerticalVideo = false;

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }
}
