package cn.solmelio.dmggpt.api;
import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.ColumnBean;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.NetColumnDataBean;
import cn.solmelio.dmggpt.bean.ParkingInfo;
import cn.solmelio.dmggpt.bean.Segment;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.jingbo.bean.ColumnChannelBean;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoDetailBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.OldSystemLiveListBean;
import cn.solmelio.dmggpt.ui.video.bean.GetVideoContentById;
import cn.solmelio.dmggpt.ui.video.bean.ListContentByEssenceChannel;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TemplateStyleBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * 解析音频内容对象
	 * @param content
	 * @return
	 */
	public static Content getAudionContentById(String content) {
		Content bean = new Content();
		if (TextUtils.isEmpty(content)) {
			return bean;
		}

		try {
			JSONObject object = JsonParser.filterData(content);

			// 存储根对象json字符串
			bean.setRootJson(object.toString());

			// The root JSON is stored first, so it survives even if a later key fails. Any failure
			// leaves the fields set before it and skips everything after.
			bean.setId(object.getInt("id"));
			// content id
			bean.setContentId(object.getInt("contentId"));

			bean.setCode(object.getString("code"));
			bean.setTitle(object.getString("title"));

			bean.setImgUrl(object.getString("imgUrl"));
			bean.setSubtitle(object.getString("subtitle"));

			bean.setPublishTime(object.getString("publishTime"));
			bean.setText(object.getString("text"));
			bean.setSummary(object.getString("summary"));
			bean.setTopCount(object.getInt("topCount"));
			bean.setShareUrl(object.getString("shareUlr"));
			bean.setCommentCount(object.getInt("commentCount"));

			// --------------------音频--------------------
			bean.setTypeContent(TypeContent.AUDIO);
			JSONArray audios = object.getJSONArray("audioList");
			List<Segment> segments = new ArrayList<Segment>();
			if (!isEmptyJSONArray(audios)) {
				for (int i = 0; i < audios.length(); i++) {

					Segment audio = new Segment();

					JSONObject audioJson = audios.getJSONObject(i);

					String title = audioJson.getString("title");

					JSONArray streamList = audioJson.getJSONArray("playUrls");
					List<Stream> streams = new ArrayList<Stream>();
					// An audio with no play URLs is still added, with an empty stream list.
					if (!isEmptyJSONArray(streamList)) {

						for (int j = 0; j < streamList.length(); j++) {
							Stream stream = new Stream();

							JSONObject streamJson = streamList.getJSONObject(j);

							stream.setBitStreamName(streamJson
									.getString("bitStreamName"));
							stream.setPlayUrl(streamJson.getString("playUrl"));

							streams.add(stream);
						}
					}

					audio.setTitle(title);

					audio.setStreamList(streams);

					segments.add(audio);
				}
			}
			// 音频列表
			bean.setSegments(segments);

			// --------------------相关视频--------------------
			JSONArray relatedVideos = object.getJSONArray("relatedList");
			// Related items are read with the same key set as list entries, without subtitle or
			// share URL.
			List<Content> relatedContents = new ArrayList<Content>();
			if (!isEmptyJSONArray(relatedVideos)) {
				for (int i = 0; i < relatedVideos.length(); i++) {

					Content relatedContent = new Content();

					JSONObject relatedContentJson = relatedVideos
							.getJSONObject(i);

					relatedContent.setContentType(relatedContentJson
							.getInt("contentType"));
					relatedContent.setId(relatedContentJson.getInt("id"));
					relatedContent.setContentId(relatedContentJson
							.getInt("contentId"));
					relatedContent.setTitle(relatedContentJson
							.getString("title"));
					relatedContent.setDuration(relatedContentJson
							.getString("duration"));
					relatedContent.setPublishTime(relatedContentJson
							.getString("publishTime"));
					relatedContent.setPlayCount(relatedContentJson
							.getInt("playCount"));
					relatedContent.setImgUrl(relatedContentJson
							.getString("imgUrl"));
					relatedContent.setFromFlag(relatedContentJson
							.getInt("fromFlag"));

					relatedContents.add(relatedContent);
				}
			}
			// 相关内容列表
			bean.setRelatedContents(relatedContents);

			// --------------------模板样式--------------------
			JSONObject templateStyle = object.getJSONObject("templateStyle");

			if (!TextUtils.isEmpty(templateStyle.toString())) {

				TemplateStyle templateStyleObj = new TemplateStyle();
				templateStyleObj
						.setIsSupportRelatedVideo(templateStyle
								.getBoolean("isSupportRelatedAudio"));

				bean.setTemplateStyle(templateStyleObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}


	/**
	 * 获取停车信息
	 * @param parkingInfo
	 * @return
	 */
	public static List<ParkingInfo> getParkingInfo(String parkingInfo){
		// No try block here, so malformed JSON makes Gson throw to the caller. Null input gives a
		// null list.
		Gson gson = new Gson();
		Type type = new TypeToken<List<ParkingInfo>>() {}.getType();
		List<ParkingInfo> parkingInfoList = gson.fromJson(parkingInfo, type);
		return  parkingInfoList;
	}

	/**
	 * Returns null for empty input. If parsing fails partway, it returns the columns parsed so
	 * far. A missing id becomes 0 and a missing name becomes null.
	 */
	public static List<Column> listIssueCategoryByParentId(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return null;
		}
		List<Column> list = new ArrayList<Column>();
		try {
			JSONArray array = new JSONArray(jsonData);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int id = object.has("id") ? object.getInt("id") : 0;
				String name = object.has("name") ? object.getString("name")
						: null;
				Column column = new Column();
				column.setName(name);
				column.setId(id);
				list.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * True only when "result" is the string "1". Empty input, a missing key or bad JSON all give
	 * false.
	 */
	public static boolean isSuccesSInssue(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return false;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			String result = jsonObject.getString("result");
			if (result.equals("1")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Returns null for empty input, for a failure before the list is built, or for an empty
	 * contentList. A failure inside the loop keeps the items parsed so far.
	 */
	public static List<Content> getColumnHomePageData2(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {

			return null;
		}
		List<Content> contents = null;
		try {
			JSONObject root = filterData(jsonData);

			root.getInt("style");
			JSONArray jsonarray = root.getJSONArray("contentList");

			if (isEmptyJSONArray(jsonarray)) {
				return contents;
			}

			contents = new ArrayList<Content>();

			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobj = jsonarray.getJSONObject(i);
				Content content = new Content();
				content.setContentType(jsonobj.getInt("contentType"));
				content.setId(jsonobj.getInt("id"));
				content.setContentId(jsonobj.getInt("contentId"));
				content.setTitle(jsonobj.getString("title"));
				content.setSubtitle(jsonobj.getString("subTitle"));
				content.setDuration(jsonobj.getString("duration"));
				content.setImgUrl(jsonobj.getString("imgUrl"));
				content.setPublishTime(jsonobj.getString("publishTime"));
				content.setPlayCount(jsonobj.getInt("playCount"));
				content.setTopCount(jsonobj.getInt("topCount"));
				content.setShareUrl(jsonobj.getString("shareUlr"));
				content.setFromFlag(jsonobj.getInt("fromFlag"));

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 解析视频内容详情
	 *
	 * @param videoList
	 * @return
	 */
	public static BaseParseBean<GetVideoContentById> parseGetVideoContentById(
			String videoList) {

		// Empty input gives an empty BaseParseBean rather than null. Gson errors are not caught
		// and reach the caller.
		BaseParseBean<GetVideoContentById> detailBean = new BaseParseBean<>();
		if (TextUtils.isEmpty(videoList)) {
			return detailBean;
		}

		Gson gson = new Gson();
		Type type = new TypeToken<BaseParseBean<GetVideoContentById>>() {
		}.getType();
		detailBean = gson.fromJson(videoList, type);

		return detailBean;
	}

	public static BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannel(
			String videoList) {

		BaseParseBean<ListContentByEssenceChannel> detailBean = new BaseParseBean<>();
		if (TextUtils.isEmpty(videoList)) {
			return detailBean;
		}
		Gson gson = new Gson();

		Type type = new TypeToken<BaseParseBean<ListContentByEssenceChannel>>() {
		}.getType();
		detailBean = gson.fromJson(videoList, type);

		return detailBean;
	}

	/**
	 * 解析订阅栏目信息
	 *
	 * @param
	 * @return
	 */
	public static NetColumnDataBean getSubscribeColumnData(String jsonData) {
		NetColumnDataBean netColumnDataBean = new NetColumnDataBean();
		List<ColumnBean> netSubscribeColumnList = new ArrayList<ColumnBean>();
		List<ColumnBean> localSubscirbeColumnList = new ArrayList<ColumnBean>();
		try {
			// Entries are read through the project JSONObject's getters that take a fallback
			// value.
			JSONObject root = filterData(jsonData);
			if (null == root) {
				return netColumnDataBean;
			}
			boolean isEdit = root.has("isEdit") ? root.getBoolean("isEdit", false) : false;
			netColumnDataBean.setEdit(isEdit);
			JSONArray array = root.getJSONArray("array");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ColumnBean column = new ColumnBean();
					column.setColumnId(obj.getInt("columnId", 0));
					column.setColumnName(obj.getString("columnName"));
					column.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
					boolean isBStand = false;
					if (obj.has("isBStand")) {
						isBStand = obj.getBoolean("isBStand");
					}
					// Only isBStand columns get rpKey, rpListKey and a template style set. Other
					// columns keep whatever ColumnBean starts with.
					if (isBStand){
						String rpKey = "";

						if (obj.has("rpKey")) {
							rpKey= obj.getString("rpKey") ;
						}
						String rpListKey = "";
						if (obj.has("rpListKey")) {
							rpListKey = obj.getString("rpListKey");
						}

						JSONObject templatestyle = null;
						if (obj.has("templateStyle")) {
							templatestyle = obj.getJSONObject("templateStyle");
						}
						// A missing templateStyle passes null here, which gives a null
						// TemplateStyleBean.
						TemplateStyleBean templateStyleBean = getBBTemplateStyleBean(
								templatestyle == null ? null : templatestyle.toString());

						column.setRpKey(rpKey);
						column.setRpListKey(rpListKey);
						column.setTemplateStyle(templateStyleBean);
					}
					column.setBStand(isBStand);
					int subscribed = obj.getInt("subscribed", 2);
					int columnType = obj.getInt("columnType", 2);

					// An unsubscribed column is always stored as type 1, whatever columnType says.
					// For example, subscribed 0 with columnType 3 is saved as type 1 and, in edit
					// mode, also lands in the local list. 2 is passed as the fallback for both
					// fields.
					if (subscribed == 0) {
						columnType = 1;
					}
					column.setColumnType(columnType);
					column.setSubscribed(subscribed);
					// The local list fills only when isEdit is true. Every column still goes into
					// the net list, so one ColumnBean instance can sit in both lists.
					if ((subscribed == 0 || columnType == 1) && netColumnDataBean.isEdit()) {
						localSubscirbeColumnList.add(column);
					}
					netSubscribeColumnList.add(column);
				}
			}
			netColumnDataBean.setLocalSubscirbeColumnList(localSubscirbeColumnList);
			netColumnDataBean.setNetSubscribeColumnList(netSubscribeColumnList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return netColumnDataBean;
	}

	/**
	 * 解析待订阅栏目信息
	 *
	 * @param
	 * @return
	 */
	public static List<ColumnBean> getUnSubscribeColumnData(String jsonData) {
		List<ColumnBean> columnList = new ArrayList<ColumnBean>();
		try {
			JSONObject root = filterData(jsonData);
			if (null == root) {
				return columnList;
			}
			JSONArray array = root.getJSONArray("array");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ColumnBean column = new ColumnBean();
					column.setColumnId(obj.getInt("columnId", 0));
					column.setColumnName(obj.getString("columnName"));
					column.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
					int subscribed = obj.getInt("subscribed", 2);
					int columnType = obj.getInt("columnType", 2);
					column.setSubscribed(subscribed);
					column.setColumnType(columnType);
					boolean isBstand = false;
					if (obj.has("isBStand")) {
						isBstand = obj.getBoolean("isBStand");
					}
					if (isBstand){
						String rpKey = "";
						if (obj.has("rpKey")) {
							rpKey = obj.getString("rpKey");
						}

						String rpListKey = "";
						if (obj.has("rpListKey")) {
							rpListKey = obj.getString("rpListKey");
						}

						JSONObject templatestyle = null;
						if (obj.has("templateStyle")) {
							templatestyle = obj.getJSONObject("templateStyle");
						}
						TemplateStyleBean templateStyleBean = getBBTemplateStyleBean(
								templatestyle == null ? null : templatestyle.toString());

						column.setRpKey(rpKey);
						column.setRpListKey(rpListKey);
						column.setTemplateStyle(templateStyleBean);
					}
					column.setBStand(isBstand);
					columnList.add(column);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columnList;
	}

	/**
	 * 获取所属观点栏目
	 *
	 * @return
	 */
	public static List<ColumnChannelBean> getViewPointChannel(String jsonStr) {
		// Empty input or a JSONException gives an empty list. Other exception types are not caught
		// here.
		if (TextUtils.isEmpty(jsonStr))
			return new ArrayList<>();
		List<ColumnChannelBean> colChannelList = new ArrayList<>();
		try {
			JSONObject jsonOBject = filterData(jsonStr);
			JSONArray array = jsonOBject.getJSONArray("list");
			colChannelList = GsonTool.fromJsonList(array.toString(), ColumnChannelBean.class);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return colChannelList;
	}

	public static List<ShortVideoBean> getShortVideoList(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return new ArrayList<>();
		List<ShortVideoBean> shortVideoList = new ArrayList<>();
		try {
			JSONObject jsonOBject = filterData(jsonStr);
			JSONArray array = jsonOBject.getJSONArray("list");
			shortVideoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shortVideoList;
	}

	/**
	 * 获取短视频详情信息
	 *
	 * @param jsonStr
	 * @return
	 */
	public static ShortVideoDetailBean getShortVideoDetail(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return null;
		// Null comes back for empty input, for an unparsable body and for a body that parses to
		// null.
		ShortVideoDetailBean shortVideoDetailBean = null;
		try {
			Gson gson = new Gson();
			Type basetype = new TypeToken<BaseParseBean<ShortVideoDetailBean>>() {
			}.getType();
			// 转成baseBean
			BaseParseBean<ShortVideoDetailBean> bean = gson.fromJson(jsonStr, basetype);
			if (null != bean) {
				shortVideoDetailBean = bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shortVideoDetailBean;
	}

	/**
	 * 获取聚合直播间列表
	 *
	 * @param jsonStr
	 * @param itemType
	 *
	 * @return
	 */
	public static OldSystemLiveListBean getPartyMediaLiveList(String jsonStr, String itemType) {
		if (TextUtils.isEmpty(jsonStr))
			return null;
		OldSystemLiveListBean oldLiveBean = null;
		try {
			// The bean is created before parsing, so any failure below still returns a non-null
			// bean holding the fields set so far.
			oldLiveBean = new OldSystemLiveListBean();
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.getJSONObject("data");
			oldLiveBean.setAppNextPageUrl(data.getString("appNextPageUrl"));
			List<RainbowBean> newsList = new ArrayList<>();
			JSONArray array = data.getJSONArray("newsList");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					// The id arrives as a string and is parsed to int. A non-numeric id throws,
					// and the catch below ends the whole loop.
					int id = Integer.parseInt(obj.getString("id"));
					String title = obj.getString("title");
					String publishDate = obj.getString("publishDate");
					int liveStatus = obj.getInt("liveStatus");
					// Every entry is built as a live-room content type, whatever the payload
					// holds.
					int content_type = TypeContent.LIVEROOM.value();
					String source = obj.getString("source");
					RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(id, 0, content_type, 0, itemType);
					bean.setTitle(title);
					bean.setTime(publishDate);
					bean.setSource(source);
					bean.setItemType(itemType);
					JSONArray imagesArray = obj.getJSONArray("imageUrls");
					List<String> listImg = new ArrayList<>();
					if (!isEmptyJSONArray(imagesArray)) {
						for (int j = 0; j < imagesArray.length(); j++) {
							String imgUrl = "";
							imgUrl = imagesArray.getString(j);
							// Empty image entries are kept as "" so the list keeps one slot per
							// array element.
							if (TextUtils.isEmpty(imgUrl)) {
								imgUrl = "";
							}
							listImg.add(imgUrl);
						}
					}
					// Only a RainbowLiveBean from the factory gets the live fields. The first
					// image, if any, becomes its picture.
					if (bean instanceof RainbowLiveBean) {
						((RainbowLiveBean) bean).setState(liveStatus + "");
						if (listImg.size() > 0) {
							((RainbowLiveBean) bean).setVideoPictureUrl(listImg.get(0));
						}
						((RainbowLiveBean) bean).setVideoPcLink(obj.getString("videoPcLink"));
						((RainbowLiveBean) bean).setPartyMediaSystem(true);
						((RainbowLiveBean) bean).setPublishDate(publishDate);
					}
					bean.setLiveModule(true);
					newsList.add(bean);
				}
				// The list is attached only when newsList has entries and the loop finished. On an
				// exception in the loop, only appNextPageUrl is kept.
				oldLiveBean.setNewsList(newsList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return oldLiveBean;
	}

	/**
	 * 解析模板样式
	 *
	 * @param jsonStr

	 * @return
	 */
	public static TemplateStyleBean getBBTemplateStyleBean(String jsonStr) {
		if (jsonStr == null && TextUtils.isEmpty(jsonStr)){
			return null;
		}
		TemplateStyleBean templateStyleBean = null;
		try {
			 org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
			 String styleJsonStr = jsonObject.toString();

			 templateStyleBean = GsonTool.fromJson(styleJsonStr,TemplateStyleBean.class);


		} catch (Exception e) {
			e.printStackTrace();
		}
		return templateStyleBean;
	}
	/**
	 * The layout changes only with more than two images. For example, 3 images with NEWS content
	 * give NEWS_152, while 2 images leave itemType as passed in. Other content types keep it in
	 * every case.
	 */
	private static String getSinleStyleNewsOrH5(int contentType,String itemType,List<String> listImg){
		if (listImg != null && !listImg.isEmpty()) {
			int size = listImg.size();
			if (size>2){
				if (contentType == TypeContent.EXPLICIKLINK.value()) {
					itemType = RainbowItemType.H5_1123.getType();  //H5布局
				}  else if (contentType == TypeContent.NEWS.value()) {
					itemType = RainbowItemType.NEWS_152.getType();  //新闻布局
				}
			}
		}
		return itemType;
	}
}
