/*
 * Parses JSON feed responses into lists of BBNewsContents with GsonTool, then maps them into
 * RainbowBean display items. Raw arrays come from the "data", "topData" and "styleCardData" keys.
 * The binder methods pass those lists to getRainBowBeanDate, which picks a template string for
 * each item from its type, the TemplateStyleBean and its cover count, then fills in title, time,
 * source, images, video fields and a BBRainbowBean that carries the report keys.
 * getBBRainbowDataForRecommed is a shorter path that merges pinned and normal items and keeps at
 * most five. Parse failures are printed and give null, an empty list or zero depending on the
 * method, so callers must handle each case.
 */
package cn.solmelio.dmggpt.api;

import android.text.TextUtils;

import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjcircle.square.bean.BBTypeBean;

import com.tj.tjbase.bean.TemplateStyleBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.BBRainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RecordCardList;
import com.tj.tjbase.rainbow.bean.StyleCardBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*********************************************************************************
 * Description  :
 *                      邦邦新闻 数据请求解析 Parser
 *********************************************************************************/
public class BBJsonParser extends BaseJsonParser {
    /**
     * Gives true only when the JSON parses and has an integer "suc" equal to 1; empty input, a
     * missing key, a non-integer value or malformed JSON all give false.
     */
    public static boolean isSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject data = new JSONObject(json);
            int suc = data.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Unlike the other parsers here, this one lets JSONException escape for malformed input, and
     * getJSONObject also throws if "data" is present but not an object; a missing "data" key gives
     * null.
     */
    public static JSONObject filterData(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        if (data.has("data")) {
            data = data.getJSONObject("data");
        } else {
            data = null;
        }
        return data;
    }

    // 置顶数据在前，最多取5条
    public static List<RainbowBean> getBBRainbowDataForRecommed(String json, String rpKey) {

        // topData is added first so pinned items lead.
        List<BBNewsContents> dataContents=getListBBNewsContents(json);
        // Both helpers return an empty list for empty json but null when the key is missing or
        // parsing fails, which is why each is null-checked before merging.
        List<BBNewsContents> topContents = getListBBNewsContentsTop(json);
        List<BBNewsContents> allContents=new ArrayList<>();
        if(topContents!=null&&topContents.size()>0){
            allContents.addAll(topContents);
        }
        if(dataContents!=null&&dataContents.size()>0){
            allContents.addAll(dataContents);
        }
        if (allContents.size()==0) {
            // This path gives null on no items, while the binder methods give an empty list.
            return null;
        }
        if(allContents.size()>5){
            // subList keeps the leading five, so pinned items win: for example, 2 pinned plus 6
            // normal gives 8, trimmed to both pinned items and the first 3 normal ones.
            allContents=allContents.subList(0,5);
        }


        List<RainbowBean> rainbowBeanList = new ArrayList<>();
        for (int i = 0; i < allContents.size(); i++) {
            BBNewsContents bbNewsContent = allContents.get(i);
            int trueType = BBTypeBean.valueOf(bbNewsContent.getType()).value();
            String title = bbNewsContent.getTitle();
            RainbowBean contentRainbowBean = new RainbowBean(0, 0, trueType, TypeFlag.NORMAL.getmFromFlag());
            contentRainbowBean.setBbTrueId(bbNewsContent.getTrueId());
            contentRainbowBean.setBbCompositeId(bbNewsContent.getCompositeId());
            contentRainbowBean.setTitle(title);
            List<String> covers = bbNewsContent.getCovers();
            List<String> imgeList = new ArrayList<>();
            // getCovers is dereferenced directly, so it must not be null; with no covers a single
            // empty string is added, so an item without images still reports an image count of 1.
            if (!covers.isEmpty()&&covers.size()>0) {
                for (int j = 0; j < covers.size(); j++) {
                    imgeList.add(covers.get(j));
                }
            } else {
                imgeList.add("");
            }
            if (trueType ==  TypeContent.GALLERY.value()) {
                // Gallery items drop covers and any placeholder and use the album object keys
                // instead, so an empty album leaves the image list empty and the count 0.
                imgeList.clear();
                List<BBNewsContents.AlbumsBean> albums = bbNewsContent.getAlbums();
                if (!albums.isEmpty()) {
                    for (int k = 0; k < albums.size(); k++) {
                        imgeList.add(albums.get(k).getObjKey());
                    }
                }
            }
            contentRainbowBean.setImgList(imgeList);
            contentRainbowBean.setImgCount(imgeList.size());//设置图片数量
            BBRainbowBean mTidReportBean = new BBRainbowBean();
            if (trueType == TypeContent.EXPLICIKLINK.value()) {
                mTidReportBean.setExternalUrl(bbNewsContent.getExternalUrl());//设置外链的url
            }

            // The same topId feeds both the interrupt id and the top id of the report bean.
            mTidReportBean.setInterruptId(bbNewsContent.getTopId());
            mTidReportBean.setTopId(bbNewsContent.getTopId());
            contentRainbowBean.setBbRainbowBean(mTidReportBean);
            mTidReportBean.setRpKey(rpKey);
            contentRainbowBean.setBStand(true);

            rainbowBeanList.add(contentRainbowBean);
        }
        return rainbowBeanList;
    }

    //解析置顶数据
    public static List<RainbowBean> getListBBNewsTopDataBinder(String json, TemplateStyleBean templateStyleBean, String rpKey) {
        // Top items are mapped with topType 1 so each gets the pinned tag, and with column id -1.
        List<BBNewsContents> bbNewsTopData = getListBBNewsTopData(json);
        if (bbNewsTopData != null && !bbNewsTopData.isEmpty()) {
            return getRainBowBeanDate(bbNewsTopData, templateStyleBean, 1, rpKey, -1);
        } else {
            return new ArrayList<>();
        }
    }

    //解析其他数据
    public static List<RainbowBean> getListBBNewsContentsBinder(String json, TemplateStyleBean templateStyleBean, String rpKey, int columnId) {
        // Unlike the top and H5 binders, the caller's columnId is passed through and stored on
        // every item.
        List<BBNewsContents> bbNewsContents = getListBBNewsContents(json);
        if (bbNewsContents != null && !bbNewsContents.isEmpty()) {
            return getRainBowBeanDate(bbNewsContents, templateStyleBean, 0, rpKey, columnId);
        } else {
            return new ArrayList<>();
        }
    }


    public static List<BBNewsContents> getListBBNewsTopData(String json) {
        List<BBNewsContents> bbNewsContentsList = null;
        if (TextUtils.isEmpty(json)) {
            return bbNewsContentsList;
        }
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = null;
            //置顶数据
            if (data.has("topData")) {
                list = data.getJSONArray("topData");
            }

            // Unlike getListBBNewsContentsTop, this gives null for empty json and also for an
            // empty "topData" array, because it requires a length above zero.
            if (list != null && list.length() > 0) {
                bbNewsContentsList = GsonTool.fromJsonList(list.toString(), BBNewsContents.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bbNewsContentsList;
    }


    /**
     * Empty input gives an empty list, but a missing "data" key or a parse failure gives null; an
     * empty "data" array is still passed to GsonTool.
     */
    public static List<BBNewsContents> getListBBNewsContents(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<BBNewsContents> bbNewsContentsList = null;
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = null;
            if (data.has("data")) {
                list = data.getJSONArray("data");
            }else {
                list = null;
            }

            if (list != null) {
                bbNewsContentsList = GsonTool.fromJsonList(list.toString(), BBNewsContents.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bbNewsContentsList;
    }

    public static List<BBNewsContents> getListBBNewsContentsTop(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Same contract as getListBBNewsContents, applied to the "topData" array.
        List<BBNewsContents> bbNewsContentsList = null;
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = null;
            //置顶数据
            if (data.has("topData")) {
                list = data.getJSONArray("topData");
            }else {
                list = null;
            }

            if (list != null) {
                bbNewsContentsList = GsonTool.fromJsonList(list.toString(), BBNewsContents.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bbNewsContentsList;
    }

    //解析样式卡片数据
    public static List<StyleCardBean> getListBBNewsContentsStyleCard(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<StyleCardBean> styleCardBeanList = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = null;
            // Each card must have type, desc, active and sort; if any getter throws, the catch
            // ends the loop, so only the cards parsed before the bad one are returned.
            if (data.has("styleCardData")) {
                list = data.getJSONArray("styleCardData");
            }
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject objInfo = list.getJSONObject(i);
                    String type = objInfo.getString("type");
                    StyleCardBean styleCardBean = new StyleCardBean();
                    styleCardBean.setType(type);
                    styleCardBean.setDesc(objInfo.getString("desc"));
                    styleCardBean.setActive(objInfo.getBoolean("active"));
                    styleCardBean.setSort(objInfo.getInt("sort"));

                    // For list-style types the "list" array inside "data" is kept as a raw JSON
                    // string for later parsing, while recoCard deserializes the whole "data"
                    // object; any other type is added with only the common fields set.
                    if (TextUtils.equals(type, "oneTopic")) {
                        styleCardBean.oneTopicList = objInfo.getJSONObject("data").getJSONArray("list").toString();
                    } else if (TextUtils.equals(type, "recoTopic")) {
                        styleCardBean.reTopicList = objInfo.getJSONObject("data").getJSONArray("list").toString();
                    } else if (TextUtils.equals(type, "recoCard")) {
                        RecordCardList recordCardList = GsonTool.fromJson(objInfo.getJSONObject("data").toString(), RecordCardList.class);
                        styleCardBean.recordCardList = recordCardList;
                    } else if (TextUtils.equals(type, "recoMp")) {
                        styleCardBean.reMpList = objInfo.getJSONObject("data").getJSONArray("list").toString();
                    }
                    styleCardBeanList.add(styleCardBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return styleCardBeanList;
    }


    /**
     * @param bbNewsContentsList
     * @param topType            1为置顶 ,其他为推荐类型
     * @return
     */
    private static List<RainbowBean> getRainBowBeanDate(List<BBNewsContents> bbNewsContentsList, TemplateStyleBean templateStyleBean, int topType, String rpKey, int columnId) {
        List<RainbowBean> rainbowBeanList = new ArrayList<>();

        // bbNewsContentsList must be non-null; every caller checks for null and empty before
        // calling.
        for (int i = 0; i < bbNewsContentsList.size(); i++) {
            BBNewsContents bbNewsContent = bbNewsContentsList.get(i);
            int trueType = BBTypeBean.valueOf(bbNewsContent.getType()).value();
            String title = bbNewsContent.getTitle();
            List<String> covers = bbNewsContent.getCovers();
            List<String> imgeList = new ArrayList<>();
            //设置图片list
            if (!covers.isEmpty()&&covers.size()>0) {
                for (int j = 0; j < covers.size(); j++) {
                    imgeList.add(covers.get(j));
                }
            }

            //读取单独的模板设置
            String sinleStyleTemplate = getSinleStyleTemplate(trueType, templateStyleBean);
            // The template is resolved in three steps: the per-type setting, then an override by
            // cover count, then a fallback for news without images. For example, a news item set
            // to NEWS_151 with no covers ends as NEWS_150, while one with three covers has already
            // become NEWS_152, so the fallback does not apply.
            sinleStyleTemplate = getSinleStyleNewsOrH5(trueType, sinleStyleTemplate, covers);
            if (trueType == TypeContent.NEWS.value()) {
                if (sinleStyleTemplate == null || TextUtils.isEmpty(sinleStyleTemplate) || sinleStyleTemplate.equals(RainbowItemType.NEWS_151.getType())) {
                    if (imgeList.isEmpty()) {
                        //设置单独模板
                        sinleStyleTemplate = RainbowItemType.NEWS_150.getType();
                    }
                }
            }

            // The cast in the video branch below throws ClassCastException unless this factory
            // returns a RainbowVideoBean for the video type.
            RainbowBean contentRainbowBean = RainbowContentTypeFactory.getRainbowBean(0, 0, trueType, TypeFlag.NORMAL.getmFromFlag(), sinleStyleTemplate);
            contentRainbowBean.setBbTrueId(bbNewsContent.getTrueId());
            contentRainbowBean.setBbCompositeId(bbNewsContent.getCompositeId());

            contentRainbowBean.setTitle(title);

            //设置时间
            if (bbNewsContent.getPublishedAt() != 0) {
                // A publish time of 0 counts as missing and leaves the time text unset.
                String humanizationTimeBL48 = Utils.getHumanizationTimeBL48(Long.valueOf(bbNewsContent.getPublishedAt()));
                contentRainbowBean.setTime(humanizationTimeBL48);

            }

            //社媒名字
            String mpName = bbNewsContent.getMpName();
            contentRainbowBean.setSource(mpName);
            //社媒头像
            String mpIcon = bbNewsContent.getMpIcon();
            contentRainbowBean.setMpIcon(mpIcon);

            if (trueType ==  TypeContent.GALLERY.value()) {
                imgeList.clear();
                List<BBNewsContents.AlbumsBean> albums = bbNewsContent.getAlbums();
                if (!albums.isEmpty()) {
                    for (int k = 0; k < albums.size(); k++) {
                        imgeList.add(albums.get(k).getObjKey());
                    }
                }

            }

            if (trueType ==  TypeContent.VIDEO.value()) {
                // Duration, play URL and orientation are filled only when a transcoded key exists;
                // a vShowStyle of 1 marks the video as vertical.
                if (!TextUtils.isEmpty(bbNewsContent.getTransCodingObjKey())) {
                    RainbowVideoBean videoBean = (RainbowVideoBean) contentRainbowBean;
                    videoBean.setDuration(Utils.secondToTime(bbNewsContent.getDuration()));
                    videoBean.setPlayUrl(bbNewsContent.getTransCodingObjKey());
                    contentRainbowBean.setVerticalVideo(bbNewsContent.getVShowStyle() == 1);
                }
            }
            contentRainbowBean.setImgList(imgeList);
            contentRainbowBean.setImgCount(imgeList.size());//设置图片数量
            // The value 1 marks the item as coming from this feed for reporting.
            contentRainbowBean.setHasReportTag(1);//上报标志, 为BB的添加一个标志
            // Only topType 1 gets the pinned label; every other call passes 0 and gets an empty
            // string.
            contentRainbowBean.setTopStickyStrTag(topType == 1 ? "置顶" : "");//置顶上报
            contentRainbowBean.setRecommendStrTag("" + bbNewsContent.getSourceId());//推荐上报
            contentRainbowBean.setImgCount(imgeList.size());

            BBRainbowBean mTidReportBean = new BBRainbowBean();
            if (trueType== TypeContent.EXPLICIKLINK.value()) {
                mTidReportBean.setExternalUrl(bbNewsContent.getExternalUrl());//设置外链的url
            }

            mTidReportBean.setInterruptId(bbNewsContent.getTopId());
            mTidReportBean.setTopId(bbNewsContent.getTopId());
            contentRainbowBean.setBbRainbowBean(mTidReportBean);
            contentRainbowBean.setBStand(true);
            mTidReportBean.setRpKey(rpKey);
            // Top and H5 lists pass -1 here.
            contentRainbowBean.setColumnId(columnId);

            rainbowBeanList.add(contentRainbowBean);
        }
        return rainbowBeanList;
    }


    //获取图集、视频、外链、新闻的模板
    private static String getSinleStyleTemplate(int trueType, TemplateStyleBean templateStyleBean) {
        String sinleStyleTemplate;

        // A missing TemplateStyleBean and any type outside the four handled ones both give an
        // empty string, which later steps treat as no template.
        if (templateStyleBean == null) {
            return "";
        }

        if (trueType==TypeContent.GALLERY.value()) {
            sinleStyleTemplate = templateStyleBean.getGallery();
        } else if (trueType== TypeContent.VIDEO.value()) {
            sinleStyleTemplate = templateStyleBean.getVideo();
        } else if (trueType == TypeContent.EXPLICIKLINK.value()) {
            sinleStyleTemplate = templateStyleBean.getLink();
        } else if (trueType == TypeContent.NEWS.value()) {//新闻
            sinleStyleTemplate = templateStyleBean.getNews();

        } else {
            sinleStyleTemplate = "";
        }
        return sinleStyleTemplate;
    }

    //过滤外链或者新闻的模板
    private static String getSinleStyleNewsOrH5(int trueType, String sinleStyleTemplate, List<String> covers) {
        // size() > 2 means three or more covers. For example, a link with 3 covers becomes
        // H5_1123, one with 2 keeps its template, and other types are never changed here.
        if (covers != null && !covers.isEmpty() && covers.size()>2 ) {//只有覆盖图有3张以上的时候才需要设置第五第六的模板
            if (trueType == TypeContent.EXPLICIKLINK.value()) {//外链
                sinleStyleTemplate = RainbowItemType.H5_1123.getType();//设置第六个模板
            } else if (trueType ==  TypeContent.NEWS.value()) {
                sinleStyleTemplate = RainbowItemType.NEWS_152.getType();//设置第五个模板

            }
        }
        return sinleStyleTemplate;
    }


    /**
     * Gives 0 for empty input, a missing key or malformed JSON.
     */
    public static int getBBNewsOffsetPlusValue(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        int offsetPlusValue = 0;
        try {
            JSONObject data = new JSONObject(json);
            if (data.has("offsetPlusValue")) {
                offsetPlusValue = data.getInt("offsetPlusValue");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offsetPlusValue;
    }

    /**
     * Same mapping as getListBBNewsContentsBinder, except the column id is fixed at -1.
     */
    public static List<RainbowBean> getListBBH5ContentsBinder(String string, TemplateStyleBean templateStyleBean, String rpKey) {
        List<BBNewsContents> bbNewsContents = getListBBNewsContents(string);
        if (bbNewsContents != null && !bbNewsContents.isEmpty()) {
            return getRainBowBeanDate(bbNewsContents, templateStyleBean, 0, rpKey, -1);
        } else {
            return new ArrayList<>();
        }
    }


}
