/*
 * Turns subscription content records into RainbowBean list items that carry a layout template,
 * images, time, source and a BBRainbowBean with routing extras. Both list builders follow the same
 * path: a default template is picked by content type, getSinleStyleNewsOrH5 may upgrade it when
 * there are more than two covers, a cover-less news item falls back to NEWS_150, and
 * RainbowContentTypeFactory then creates the bean. getMySubscribeMPIds splits a comma-separated id
 * field from a response, and filterFakeFusion drops follow entries that the provider marks as
 * fake. The only shared state is the static Gson.
 */
package com.tj.tjfusionsub.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.BBRainbowBean;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjcircle.square.bean.BBTypeBean;
import com.tj.tjfusionsub.bean.MediaDetailNewsListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 融媒头条相关网络数据解析类
 */
public class FusionJsonParser extends BaseJsonParser {
    /**
     * Public static Gson that formats and parses dates with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 获取栏目上的融媒头条数据
     * @param isFromMySubscribe 为true时设置融媒号图标
     */
    public static List<RainbowBean> getColumnRainbowData(List<BBNewsContents> contents, String strTag,
                                                         boolean isFromMySubscribe) {
        // Items are appended in input order, one per content record; the list is returned even
        // when building stops early.
        List<RainbowBean> list = new ArrayList<>();
        BBNewsContents content;
        List<String> imgList;
        RainbowBean rainbowBean;
        BBRainbowBean bbRainbowBean;

        // A null or empty input gives an empty mutable list, never null.
        if (contents == null || contents.size() == 0) {
            return list;
        }
        // The whole loop sits in one try: an exception on any record ends the loop, and the
        // records built before it are returned.
        try {
            //将融媒的新闻数据解析出来
            for (int i = 0; i < contents.size(); i++) {
                content = contents.get(i);
                // The content's type string is mapped to a numeric type, which drives the template
                // choice, image source and video handling below; if this lookup throws, the catch
                // ends the whole build.
                int type = BBTypeBean.valueOf(content.getType()).value();

                String title = "";

                // Removes search-highlight tags, so "a <em>b</em> c" becomes "a b c"; a null or
                // empty title passes through unchanged.
                title = !TextUtils.isEmpty(content.getTitle()) ? content.getTitle().replace("<em>", "") : content
                        .getTitle();
                title = !TextUtils.isEmpty(title) ?(title.replace("</em>","")) : title;
                List<String> singleCovers = content.getCovers();

                // A fresh list is used so that clearing it for galleries below leaves the
                // content's own cover list untouched.
                imgList = new ArrayList<>();

                if (!singleCovers.isEmpty() && singleCovers.size() > 0) {
                    for (int j = 0; j < singleCovers.size(); j++) {
                        imgList.add(singleCovers.get(j));
                    }
                }

                // Example: a NEWS item with 3 covers starts as NEWS_151 and is upgraded to
                // NEWS_152; with 2 covers it stays NEWS_151.
                String templateStyle = getSingleStyleTemplate(type);

                templateStyle = getSinleStyleNewsOrH5(type, templateStyle, singleCovers);
                //无图新闻使用无图样式
                if (type == TypeContent.NEWS.value()
                        && (TextUtils.isEmpty(templateStyle) || templateStyle.equals(RainbowItemType.NEWS_151.getType())) && imgList.isEmpty()) {
                    // Only a NEWS item with no covers whose template is still the default or empty
                    // reaches this; the three-cover upgrade always has images, so it is never
                    // demoted.
                    templateStyle = RainbowItemType.NEWS_150.getType();
                }
                // The factory picks the bean class from type and template; the VIDEO branch below
                // casts the result to RainbowVideoBean.
                rainbowBean = RainbowContentTypeFactory.getRainbowBean(0, 0, type,
                        TypeFlag.NORMAL.getmFromFlag(), templateStyle);
                rainbowBean.setBbTrueId(content.getId());
                rainbowBean.setBbCompositeId(content.getCompositeId());
                rainbowBean.setTitle(title);
                // A published time of 0 means no time is known, so the display time is left unset.
                if (content.getPublishedAt() != 0) {
                    rainbowBean.setTime(Utils.getHumanizationTimeBL48(content.getPublishedAt()));
                }
                rainbowBean.setFusionId(content.getMpId());

                //仅在需要时设置融媒号图标
                if (isFromMySubscribe) {
                    rainbowBean.setImageUrlFusion(content.getMpIcon());
                }

                rainbowBean.setSource(content.getMpName());
                // For galleries the images come from the album object keys, in album order,
                // replacing any covers.
                if (type == TypeContent.GALLERY.value()) {
                    imgList.clear();
                    List<BBNewsContents.AlbumsBean> beans = content.getAlbums();
                    if (!beans.isEmpty()) {
                        for (int k = 0; k < beans.size(); k++) {
                            imgList.add(beans.get(k).getObjKey());
                        }
                    }
                }

                //视频处理
                if (type == TypeContent.VIDEO.value() && !TextUtils.isEmpty(content.getTransCodingObjKey())) {
                    ((RainbowVideoBean) rainbowBean).setDuration(Utils.secondToTime(content.getDuration()));
                    ((RainbowVideoBean) rainbowBean).setPlayUrl(content.getTransCodingObjKey());
                    // A show style of 1 marks a vertical video; a video without a transcoding key
                    // keeps the factory's defaults for duration, URL and orientation.
                    rainbowBean.setVerticalVideo(content.getVShowStyle() == 1);
                }

                rainbowBean.setImgList(imgList);
                rainbowBean.setImgCount(imgList.size());
                rainbowBean.setHasReportTag(0);
                rainbowBean.setTopStickyStrTag("");

                rainbowBean.setImgCount(imgList.size());
                // The top id is stored both as interrupt id and as top id; an external URL is
                // copied only for link items.
                bbRainbowBean = new BBRainbowBean();
                if (type == TypeContent.EXPLICIKLINK.value()) {
                    bbRainbowBean.setExternalUrl(content.getExternalUrl());
                }
                bbRainbowBean.setInterruptId(content.getTopId());
                bbRainbowBean.setTopId(content.getTopId());
                rainbowBean.setBbRainbowBean(bbRainbowBean);
                rainbowBean.setBStand(true);
                bbRainbowBean.setRpKey("");
                rainbowBean.setColumnId(0);
                // The search tag is passed through as the highlight text for the item.
                rainbowBean.setmHighlightText(strTag);

                list.add(rainbowBean);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    public static List<RainbowBean> getRainBowBeanFromFusionDetail(List<MediaDetailNewsListResponse
            .MediaDetailNewsResponse> responses) {
        // Unlike getColumnRainbowData this method has no try/catch, so an exception on any entry
        // reaches the caller and no list is returned.
        List<RainbowBean> items = new ArrayList<>();
        // A null or empty input gives an empty mutable list.
        if (responses == null || responses.size() == 0) {
            return items;
        }
        MediaDetailNewsListResponse.MediaDetailNewsResponse response;
        BBNewsContents content;
        int type;
        String title;
        RainbowBean rainbowBean;
        BBRainbowBean bbRainbowBean;
        List<String> imgList;
        List<String> singleCovers;
        for (int i = 0; i < responses.size(); i++) {
            response = responses.get(i);
            String stantype = response.getType();
            content = response.getData();
            //处理混合列表(包含报料)
            if (TextUtils.equals(stantype, "evidenceWork")) {
                type = BBTypeBean.valueOf(content.getType()).value();
                title = "";
                imgList = new ArrayList<>();
                //evidence报料部分数据解析
                List<BBNewsContents.EvidenceBean> evidences = content.getEvidences();
                int secondDuration = 0;
                String videoUrl = null;
                // Each evidence overwrites the title and type, so the last one decides them while
                // images accumulate. Example: [image, video] gives type VIDEO, the video's file
                // name as title and images [thumbnail, video cover]. With no evidences the type
                // stays the content's own type and the title stays "".
                for (BBNewsContents.EvidenceBean evidence : evidences) {
                    title = evidence.getFileName();
                    if (evidence.getFileType() == 0) {
                        //文本
                        type = TypeContent.NEWS.value();
                    } else if (evidence.getFileType() == 1) {
                        //图片
                        type = TypeContent.NEWS.value();
                        imgList.add(evidence.getThumbnailUrl());    //缩略图

                    } else if (evidence.getFileType() == 2) {
                        //视频
                        type = TypeContent.VIDEO.value();
                        videoUrl = evidence.getFileUrl();
                        secondDuration = evidence.getDuration();

                        String imgUrl = evidence.getVideoCoverUrl();
                        imgList.add(imgUrl);

                    }
                }
                // getSinleStyleNewsOrH5 is not applied here, so report items never get the
                // three-cover upgrade.
                String singleTemplate = getSingleStyleTemplate(type);

                //无图新闻使用无图样式
                if (type == TypeContent.NEWS.value()
                        && (singleTemplate == null || TextUtils.isEmpty(singleTemplate)
                        || singleTemplate.equals(RainbowItemType.NEWS_151.getType()))
                        && imgList.isEmpty()) {
                    singleTemplate = RainbowItemType.NEWS_150.getType();
                }
                rainbowBean = RainbowContentTypeFactory.getRainbowBean(0, 0, type,
                        TypeFlag.NORMAL.getmFromFlag(), singleTemplate);
                rainbowBean.setTitle(title);
                rainbowBean.setImgList(imgList);
                rainbowBean.setImgCount(imgList.size());

                // Every report item is marked vertical, whatever its evidence type.
                rainbowBean.setVerticalVideo(true);

                bbRainbowBean = new BBRainbowBean();
                if (type == TypeContent.EXPLICIKLINK.value()) {
                    bbRainbowBean.setExternalUrl(content.getExternalUrl());
                } else if (type == TypeContent.VIDEO.value()) {
                    // For video evidence the factory bean is replaced by a new RainbowVideoBean.
                    // Title, vertical flag, image list and count, duration and play URL are set
                    // on it.
                    rainbowBean = new RainbowVideoBean(0, content.getSourceId(), TypeContent.VIDEO
                            .value(), 0);
                    rainbowBean.setVerticalVideo(true);
                    rainbowBean.setTitle(title);
                    rainbowBean.setImgList(imgList);
                    rainbowBean.setImgCount(imgList.size());
                    ((RainbowVideoBean) rainbowBean).setDuration(Utils.secondToTime(secondDuration));
                    ((RainbowVideoBean) rainbowBean).setPlayUrl(videoUrl);
                }
                // The extras bean is attached after the video branch, so a replacement video bean
                // also receives it.
                bbRainbowBean.setInterruptId(content.getTopId());
                bbRainbowBean.setTopId(content.getTopId());
                rainbowBean.setBbRainbowBean(bbRainbowBean);
                items.add(rainbowBean);
            } else {
                // Regular entries are built as in getColumnRainbowData, with these differences:
                // the true id is used, the response timestamp is stored, and no icon or highlight
                // text is set.
                type = BBTypeBean.valueOf(content.getType()).value();
                title = content.getTitle();

                singleCovers = content.getCovers();

                imgList = new ArrayList<>();
                // Here null covers are tolerated and give an empty image list.
                if (singleCovers != null && !singleCovers.isEmpty() && singleCovers.size() > 0) {
                    imgList.addAll(singleCovers);
                }

                String singleTemplate = getSingleStyleTemplate(type);

                singleTemplate = getSinleStyleNewsOrH5(type, singleTemplate, singleCovers);
                //无图新闻使用无图样式
                if (type == TypeContent.NEWS.value()
                        && (singleTemplate == null || TextUtils.isEmpty(singleTemplate)
                        || singleTemplate.equals(RainbowItemType.NEWS_151.getType()))
                        && imgList.isEmpty()) {
                    singleTemplate = RainbowItemType.NEWS_150.getType();
                }
                rainbowBean = RainbowContentTypeFactory.getRainbowBean(0, 0, type, TypeFlag
                        .NORMAL.getmFromFlag(), singleTemplate);
                rainbowBean.setBbTrueId(content.getTrueId());
                rainbowBean.setBbCompositeId(content.getCompositeId());
                rainbowBean.setTitle(title);
                if (content.getPublishedAt() != 0) {
                    rainbowBean.setTime(Utils.getHumanizationTimeBL48(content.getPublishedAt()));
                }
                // The raw response timestamp is kept alongside the human-readable time set above.
                rainbowBean.setBbPublishedTime(response.getTimestamp());
                rainbowBean.setSource(content.getMpName());
                if (type == TypeContent.GALLERY.value()) {
                    imgList.clear();
                    List<BBNewsContents.AlbumsBean> beans = content.getAlbums();
                    if (!beans.isEmpty()) {
                        for (int k = 0; k < beans.size(); k++) {
                            imgList.add(beans.get(k).getObjKey());
                        }
                    }
                }

                //视频处理
                if (type == TypeContent.VIDEO.value() && !TextUtils.isEmpty(content
                        .getTransCodingObjKey())) {
                    ((RainbowVideoBean) rainbowBean).setDuration(Utils.secondToTime(content
                            .getDuration()));
                    ((RainbowVideoBean) rainbowBean).setPlayUrl(content.getTransCodingObjKey());

                    // A show style of 1 marks a vertical video; any other value leaves it
                    // horizontal.
                    rainbowBean.setVerticalVideo(content.getVShowStyle() == 1);
                }

                rainbowBean.setImgList(imgList);
                rainbowBean.setImgCount(imgList.size());
                rainbowBean.setHasReportTag(0);
                rainbowBean.setTopStickyStrTag("");

                bbRainbowBean = new BBRainbowBean();
                if (type == TypeContent.EXPLICIKLINK.value()) {
                    bbRainbowBean.setExternalUrl(content.getExternalUrl());
                }
                bbRainbowBean.setInterruptId(content.getTopId());
                bbRainbowBean.setTopId(content.getTopId());
                rainbowBean.setBbRainbowBean(bbRainbowBean);
                rainbowBean.setBStand(true);
                bbRainbowBean.setRpKey("");
                rainbowBean.setColumnId(0);
                items.add(rainbowBean);
            }
        }
        return items;
    }

    /**
     * Maps a content type to its default template: gallery to PHOTOLIST_162, video to VIDEO_191,
     * link to H5_1121, and every other type to NEWS_151.
     */
    private static String getSingleStyleTemplate(int type) {
        String templateStyle;
        if (type == TypeContent.GALLERY.value()) {
            templateStyle = RainbowItemType.PHOTOLIST_162.getType();
        } else if (type == TypeContent.VIDEO.value()) {
            templateStyle = RainbowItemType.VIDEO_191.getType();
        } else if (type == TypeContent.EXPLICIKLINK.value()) {
            templateStyle = RainbowItemType.H5_1121.getType();
        } else {
            templateStyle = RainbowItemType.NEWS_151.getType();
        }
        return templateStyle;

    }

    /**
     * Upgrades the template only when there are more than two covers: three or more give H5_1123
     * for links and NEWS_152 for news. Any other type, or null or at most two covers, returns the
     * passed template unchanged.
     */
    private static String getSinleStyleNewsOrH5(int type, String templateStyle, List<String>
            singleCovers) {
        if (singleCovers != null && !singleCovers.isEmpty() && singleCovers.size() > 2) {
            if (type == TypeContent.EXPLICIKLINK.value()) {

                templateStyle = RainbowItemType.H5_1123.getType();

            } else if (type == TypeContent.NEWS.value()) {
                templateStyle = RainbowItemType.NEWS_152.getType();
            }
        }
        return templateStyle;
    }

    /**
     * Returns null when the response yields no object, has no "mpIds" key or has an empty value;
     * otherwise it returns the value split on commas, so "12,34" gives ["12", "34"].
     */
    public static List<String> getMySubscribeMPIds(String result) {
        try {
            // Any exception raised in this outer block, including one from filterData or
            // getString, ends in the null return at the bottom.
            JSONObject jsonObject = filterData(result);
            if (jsonObject != null && jsonObject.has("mpIds")) {

                String mpIds = jsonObject.getString("mpIds");
                if (TextUtils.isEmpty(mpIds)){
                    return null;
                }
                List<String> mpList = new ArrayList<>();
                String[] mps;
                try{
                    // String.split drops trailing empty pieces but keeps inner ones: "a,,b," gives
                    // ["a", "", "b"].
                    mps=mpIds.split(",");
                    for (int i =0; i <mps.length; i++) {
                        mpList.add(mps[i]);
                    }
                    return mpList;

                }catch (Exception e){

                    // If the split or the copy fails, the ids copied so far are returned instead
                    // of null.
                    return mpList;
                }
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 过滤掉虚拟融媒号，只保留正式融媒号
     */
    public static List<FusionFollowBean> filterFakeFusion(List<FusionFollowBean> fusionFollowBeanList) {
        // A null or empty input is returned as the same reference; any other input gives a new
        // list.
        if (fusionFollowBeanList == null||fusionFollowBeanList.size()==0){
            return fusionFollowBeanList;
        }
        List<FusionFollowBean> newList = new ArrayList<>();
        for (int i = 0; i < fusionFollowBeanList.size(); i++) {
            FusionFollowBean fusionFollowBean = fusionFollowBeanList.get(i);
            String id = fusionFollowBean.getId();
            // The provider singleton decides which ids are fake; kept entries stay in their
            // original order.
            if (!TJFusionSubProviderImplWrap.getInstance().isFakeFusionId(id)){
                newList.add(fusionFollowBean);
            }
        }
        return newList;
    }
}
