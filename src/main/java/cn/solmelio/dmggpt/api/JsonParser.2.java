package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Flattens the home page response into one ordered list of rows: column headers, recommend blocks
 * and content items, in the order the server sends them.
 */
public class JsonParser {

	/**
	 * Never returns null. Empty or missing input gives an empty list. A JSONException stops
	 * parsing but keeps the rows already added, so the caller may get a partial list.
	 */
	public static List<RainbowBean> getHomeRainbowPageData(String result){
		List<RainbowBean>rainbowBeans = new ArrayList<RainbowBean>();
		if (TextUtils.isEmpty(result)){
			return rainbowBeans;
		}
        try {
            JSONObject jsonObject = filterData(result);
            JSONArray contentListArr = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(contentListArr)){
                return rainbowBeans;
            }
            for (int i = 0;i < contentListArr.length();i++){
                JSONObject contentObject = contentListArr.getJSONObject(i);
                int columnId = contentObject.getInt("columnId");
                String columnName = contentObject.getString("columnName");
                JSONObject styleObject = contentObject.getJSONObject("templateStyle");
                if(styleObject==null){
                    continue;
                }
				// A style object with no keys is skipped like a null one, so the column adds
				// neither a header nor items.
				if(styleObject.toString().equals("{}")){
					continue;
				}
				String itemType = styleObject.getString("style");
                boolean isDisplayTitle = styleObject.getBoolean("isDisplayTitle",true);
                boolean isDisplayMore = styleObject.getBoolean("isDisplayMore",false);
                // Styles "0_1_0" and "0_1_1" become one recommend row that holds every item of the
                // column. No column header is added for them. The row is added even when
                // contentList is empty, and the continue keeps these items out of the generic loop
                // below.
                if(itemType.equals("0_1_0")||itemType.equals("0_1_1")){
                    RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0,0,0,0,RainbowItemType.RECOMMEND_103.getType());
                    rainbowRecommendBean.setItemColumnType(itemType);
                    JSONArray recommendListArr = contentObject.getJSONArray("contentList");
                    if(!isEmptyJSONArray(recommendListArr)){
                        List<RainbowBean>recommendList = new ArrayList<RainbowBean>();
                        for (int h = 0;h < recommendListArr.length();h++){
                            JSONObject recommendObject = recommendListArr.getJSONObject(h);
                            int contentType = recommendObject.getInt("contentType");
                            int id = recommendObject.getInt("id");
                            int contentId = recommendObject.getInt("contentId");
                            int fromFlag = recommendObject.getInt("fromFlag");
                            String rTitle = recommendObject.getString("title");
                            RainbowBean r = new RainbowBean(id, contentId, contentType, fromFlag);
                            r.setTitle(rTitle);
                            JSONArray imgListArr = recommendObject.getJSONArray("imgList");
                            List<String> imgList = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgListArr)) {
                                for (int imgIndex = 0; imgIndex < imgListArr.length(); imgIndex++) {
                                    JSONObject imgObject = imgListArr.getJSONObject(imgIndex);
                                    String url = imgObject.getString("url");
                                    String bigUrl = imgObject.getString("bigUrl");
                                    //优先使用url，其次bigUrl
                                    if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                        if (!TextUtils.isEmpty(url)) {
                                            bigUrl = url;
                                        } else if (TextUtils.isEmpty(bigUrl)){
                                            bigUrl = "";
                                        }
                                        imgList.add(bigUrl);
                                    }
                                }
                            }else {
                                // With no imgList, the single imgUrl is added without an emptiness
                                // check, so the list then always holds exactly one entry.
                                String imgUrl = recommendObject.getString("imgUrl");
                                imgList.add(imgUrl);
                            }
                            r.setImgList(imgList);
                            // imgCount stays 0 when the key is absent, whatever the size of
                            // imgList.
                            int imgCount = 0;
                            if(recommendObject.has("imgCount")) {
                                imgCount = recommendObject.getInt("imgCount");
                            }
                            r.setImgCount(imgCount);
                            recommendList.add(r);
                        }
                        rainbowRecommendBean.setRecommendList(recommendList);
                    }
                    rainbowBeans.add(rainbowRecommendBean);
                    continue;
                }else {
                    // isDisplayTitle defaults to true, so the header row comes before the column's
                    // items unless the style turns it off.
                    if(isDisplayTitle) {
                        RainbowColumnBean columnBean = new RainbowColumnBean(0, 0, 0, 0);
                        columnBean.setColumnId(columnId);
                        columnBean.setColumnName(columnName);
                        columnBean.setDisplayMore(isDisplayMore);
                        columnBean.setItemColumnType(RainbowHomeItemType.COLUMN_ITEM.getType());
                        rainbowBeans.add(columnBean);
                    }
                }
                JSONArray arr = contentObject.getJSONArray("contentList");
                // An empty contentList can leave a header row with no items after it.
                if(isEmptyJSONArray(arr)){
                    continue;
                }
                for (int j = 0;j < arr.length();j ++){
                    JSONObject jsonObjectContent = arr.getJSONObject(j);
                    int contentType = jsonObjectContent.getInt("contentType");
                    int id = jsonObjectContent.getInt("id");
                    int _contentId = jsonObjectContent.getInt("contentId");
                    String title = jsonObjectContent.getString("title");
                    String appPublishTime = jsonObjectContent.getString("appPublishTime");
                    String startTime = jsonObjectContent.getString("startDate");
                    String endTime = jsonObjectContent.getString("endDate");
                    int status = jsonObjectContent.getInt("status");
                    int commentNum = jsonObjectContent.getInt("commentCount",0);
                    String source = jsonObjectContent.getString("source");
                    String style = jsonObjectContent.getString("style");
                    int from = jsonObjectContent.getInt("sourceType");
                    // Only sourceType 2 is kept. Any other value, for example 1, is stored as 0.
                    if(from==2){
                        from = 2;
                    }else {
                        from = 0;
                    }
                    // The factory chooses the bean subclass from contentType and style. The
                    // instanceof branches below depend on that choice.
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id,_contentId, contentType,from,style);
					// The item type depends on the item's position j within the column as well as
					// the column style and contentType.
					setRainbowBeanItemType(rainbowBean,j,itemType,contentType);
                    rainbowBean.setTitle(title);

					rainbowBean.setTime(appPublishTime);
                    rainbowBean.setSource(source);
                    // The comment count is stored as a string and is "0" when commentCount is
                    // absent.
                    rainbowBean.setCommentNum(""+commentNum);
                    JSONArray imgListArr = jsonObjectContent.getJSONArray("imgList");
                    // Unlike the recommend block, there is no imgUrl fallback here. imgList and
                    // imgCount stay unset when imgList is empty.
                    if(!isEmptyJSONArray(imgListArr))
                    {
                        List<String>imgList=new ArrayList<String>();
                        for (int imgIndex = 0;imgIndex < imgListArr.length();imgIndex ++){
                            JSONObject imgObject = imgListArr.getJSONObject(imgIndex);
                            String url = imgObject.getString("url");
                            String bigUrl = imgObject.getString("bigUrl");
                            //优先使用url，其次bigUrl
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                if (!TextUtils.isEmpty(url)) {
                                    bigUrl = url;
                                } else if (TextUtils.isEmpty(bigUrl)){
                                    bigUrl = "";
                                }
                                imgList.add(bigUrl);
                            }
                        }
                        rainbowBean.setImgList(imgList);
                        int imgCount = 0;
                        if(jsonObjectContent.has("imgCount")) {
                            imgCount = jsonObjectContent.getInt("imgCount");
                        }
                        rainbowBean.setImgCount(imgCount);
                    }
                    //处理视频数据
                    if(rainbowBean instanceof RainbowVideoBean){
                        ((RainbowVideoBean) rainbowBean).setDuration(jsonObjectContent.getString("duration"));
						// The playUrl inside playInfo takes priority. Otherwise the top-level
						// playUrl is used, and then the vertical flag is never set.
						JSONObject playInfo = jsonObjectContent.getJSONObject("playInfo");
                        if(playInfo!=null&&! TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));

							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							// Only height strictly greater than width counts as vertical. For
							// example, 720x1280 is vertical and a square 720x720 is not.
							if(videoHeight > videoWidth){
								rainbowBean.setVerticalVideo(true);
							}

                        }else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(jsonObjectContent.getString("playUrl"));
                        }
                    }

                    if(rainbowBean instanceof RainbowAudioBean){
						((RainbowAudioBean) rainbowBean).setDuration(jsonObjectContent.getString("duration"));
                    }

                    //处理直播数据
                    if(rainbowBean instanceof RainbowLiveBean){
                        ((RainbowLiveBean) rainbowBean).setState(""+status);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(""+jsonObjectContent.getInt("participantsNumber",0));
                    }

                    //处理活动数据
                    if(rainbowBean instanceof RainbowActivityBean){
                        ((RainbowActivityBean) rainbowBean).setState(""+status);
                        ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                        ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                    }
                    //处理投票数据
                    if(rainbowBean instanceof RainbowVoteBean){
                        ((RainbowVoteBean) rainbowBean).setState(""+status);
                        ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                        ((RainbowVoteBean) rainbowBean).setJoinNum(""+jsonObjectContent.getInt("participantsNumber",0));
                    }

					//处理问卷
					if(rainbowBean instanceof RainbowQueationnaireBean){
						((RainbowQueationnaireBean) rainbowBean).setState(""+status);
						((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
						((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
						((RainbowQueationnaireBean) rainbowBean).setHasPrize(jsonObjectContent.getBoolean("isRelatedDrawRaffle",false));
					}
                    if(rainbowBean instanceof RainbowAdBean){
                        //广告
                    }
					// Every item is added whatever its subclass. Types without a branch above keep
					// only the common fields.
					rainbowBeans.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            // The error is only logged; the method still returns the rows gathered so far.
            e.printStackTrace();
        }
		return rainbowBeans;
	}

}
