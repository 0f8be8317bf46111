package cn.solmelio.dmggpt.api;

import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Huodong;
import cn.solmelio.dmggpt.bean.HuodongDetail;
import cn.solmelio.dmggpt.bean.HuodongListItem;
import cn.solmelio.dmggpt.bean.Integral;
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.bean.SponsorUrlListItem;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.ui.huodong.bean.AdVideoItem;
import cn.solmelio.dmggpt.ui.huodong.bean.BackerItem;
import cn.solmelio.dmggpt.ui.huodong.bean.ContentDetailBean;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItem;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItemFile;
import cn.solmelio.dmggpt.ui.huodong.bean.HuodongVote;
import cn.solmelio.dmggpt.ui.huodong.bean.Organizers;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjuser.bean.UserBookInData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON strings into beans. Empty input gives an empty bean from the channel and
 * program methods, but null from the others. Each method catches its own parse errors, so callers
 * get back whatever was filled in before the failure.
 */
public class JsonParser {
	public static ArrayList<Channel> listChannel(String strjson) {
		ArrayList<Channel> chanelList = new ArrayList<Channel>();
		if (TextUtils.isEmpty(strjson)) {
			return chanelList;
		}

		try {
			// 1\ 视频直播； 2\ 音频直播
			JSONObject object = new JSONObject(strjson);
			JSONArray videoList = object.getJSONArray("videoList");
			JSONArray audiolist = object.getJSONArray("audioList");
			// Video channels come first, with type 1, then audio channels with type 2. If anything
			// fails before this line, the list comes back empty.
			chanelList = parserChannelList(videoList, chanelList, 1);
			return parserChannelList(audiolist, chanelList, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanelList;
	}

	/**
	 * Appends to chanelList in place and returns that same list, so the video and audio passes
	 * build one list. If an item fails to parse, the channels added before it stay in the list and
	 * the rest of the array is dropped.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray videoList,
			ArrayList<Channel> chanelList, int type) {
		try {
			if(!isEmptyJSONArray(videoList))
			for (int i = 0; i < videoList.length(); i++) {
				Channel chanel = new Channel();
				JSONObject obje = videoList.getJSONObject(i);
				int channelId = obje.getInt("id");
				String channelName = obje.getString("name");
				String imageUrl = obje.getString("imageUrl");
				String currentProgram = obje.getString("currentProgram");

				String nextName = obje.getString("nextProgram");
				String nextTime = obje.getString("nextTime");

				chanel.setChannel_id(channelId);
				chanel.setChannel_name(channelName);
				chanel.setChanne_img(imageUrl);

				chanel.setPlay_name(currentProgram);
				
				// The next program keeps only its name and start time.
				Program nextProgram = new Program();
				nextProgram.setName(nextName);
				nextProgram.setStartTime(nextTime);
				chanel.setNext_program(nextProgram);

				chanel.setChanneType(type);
				chanelList.add(chanel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanelList;
	}

	public static Channel getChannelInfo(String result) {
		Channel chanel = new Channel();
		if (TextUtils.isEmpty(result)) {
			return chanel;
		}

		// Every setter runs only after all fields and streams have been read, so any failure
		// returns a Channel with none of these fields set.
		try {
			JSONObject object = new JSONObject(result);
			int channelId = object.getInt("id");
			String channelName = object.getString("name");
			String currentProgram = object.getString("currentProgram");
			String sharUrl = object.getString("amcShareUrl");
			JSONArray streamlist = object.getJSONArray("streamList");
			List<Stream> streams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamlist))
			for (int i = 0; i < streamlist.length(); i++) {
				JSONObject object1 = streamlist.getJSONObject(i);
				Stream stream = new Stream();
				stream.setBitStreamName(object1.getString("displayName"));
				// Only the live channel streams carry the isdefault flag.
				stream.setIsdefault(object1.getBoolean("isdefault"));
				stream.setPlayUrl(object1.getString("streamURL"));
				streams.add(stream);
			}

			chanel.setCommentCount(object.getInt("commentCount"));
			chanel.setPlay_name(currentProgram);
			chanel.setChannel_name(channelName);
			chanel.setChannel_id(channelId);
			chanel.setChannel_share(sharUrl);
			chanel.setBitStreams(streams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanel;
	}

	/**
	 * Returns null for empty input, but a list for a parse failure, holding the programs read
	 * before it.
	 */
	public static List<Program> getOneDayScheduleByChannelid(String result) {
		List<Program> plan = new ArrayList<Program>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			int id = object.getInt("id");
			@SuppressWarnings("unused")
			String date = object.getString("date");
			// All programs of the day share this one Channel instance, which carries only the id.
			Channel chanel = new Channel();
			chanel.setChannel_id(id);
			JSONArray programList = object.getJSONArray("programList");
			if(!isEmptyJSONArray(programList))
			for (int i = 0; i < programList.length(); i++) {
				Program pro = new Program();
				JSONObject obje = programList.getJSONObject(i);
				String startTime = obje.getString("startTime");
				String name = obje.getString("name");
				String programID = obje.getString("programid");
				String localProgramID = obje.getString("localProgramID");
				String params = obje.getString("params");
				String mobileParams = obje.getString("mobileParams");
				TextUtils.isEmpty(mobileParams);
				String countParams = obje.getString("countParams");
				String duration = obje.getString("duration");

				pro.setStartTime(startTime);
				pro.setName(name);
				pro.setProgramid(programID);
				pro.setLocalProgramID(localProgramID);
				pro.setMobileParams(mobileParams);
				pro.setCountParams(countParams);
				pro.setParams(params);
				pro.setDuration(duration);
				pro.setChannel(chanel);
				plan.add(pro);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plan;
	}

	/**
	 * 解析节目信息及其回放地址
	 */
	public static Program getProgramInfo(String result) {
		Program pro = new Program();
		if (TextUtils.isEmpty(result)) {
			return pro;
		}
		// As in getChannelInfo, the setters run last, so a failure returns an empty Program. The
		// stream key here is "streamUrl", while the channel streams use "streamURL", and these
		// streams carry no isdefault flag.
		try {
			JSONObject object = new JSONObject(result);
			String name = object.getString("name");
			JSONArray streamlist = object.getJSONArray("streamList");

			List<Stream> streams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamlist))
			for (int i = 0; i < streamlist.length(); i++) {
				JSONObject object1 = streamlist.getJSONObject(i);
				Stream stream = new Stream();
				stream.setBitStreamName(object1.getString("displayName"));
				stream.setPlayUrl(object1.getString("streamUrl"));
				streams.add(stream);
			}

			pro.setName(name);
			pro.setStreamList(streams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pro;
	}

	public static List<Integral> getIntegralData(String result) {
		List<Integral> data = new ArrayList<Integral>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		// Only JSONException is caught. Other runtime exceptions reach the caller.
		try {
			JSONObject object = filterData(result);
			JSONArray array = object.getJSONArray("list");
			if(!isEmptyJSONArray(array))
			for (int i = 0; i < array.length(); i++) {
				Integral int1 = new Integral();
				JSONObject obj = array.getJSONObject(i);
				String conent = obj.getString("content");
				String score = obj.getString("score");
				String creation_time = obj.getString("createdTime");

				int1.setContent(conent);
				int1.setCreation_time(creation_time);
				int1.setScore(score);
				data.add(int1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static List<UserBookInData> getUserBookInData(String result) {
		List<UserBookInData> data = new ArrayList<UserBookInData>();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = filterData(result);
			JSONArray array = object.getJSONArray("list");
			if(!isEmptyJSONArray(array))
			for (int i = 0; i < array.length(); i++) {
				UserBookInData int1 = new UserBookInData();
				JSONObject obj = array.getJSONObject(i);
				String signtime = obj.getString("signtime");

				int1.setSigntime(signtime);
				data.add(int1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static Huodong getHuodongData(String result) {
		Huodong data = new Huodong();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		// A JSONException returns this bean with the fields set before the failure. The activity
		// list is attached only after every item has parsed, so one bad item leaves it unset.
		try {
			JSONObject object = filterData(result);
			int total = object.getInt("total");
			int pageNo = object.getInt("pageNo");
			int count = object.getInt("count");

			data.setTotal(total);
			data.setPageNo(pageNo);
			data.setCount(count);

			JSONArray activityList = object.getJSONArray("activityList");
			List<HuodongListItem> datalist = new ArrayList<HuodongListItem>();
			for (int i = 0; i < activityList.length(); i++) {
				HuodongListItem huodong = new HuodongListItem();
				JSONObject obj = activityList.getJSONObject(i);
				int id = obj.getInt("id");
				String activityName = obj.getString("activityName");
				String startTime = obj.getString("startTime");
				String endTime = obj.getString("endTime");
				String subject = obj.getString("subject");
				String form = obj.getString("form");

				String pictureUrl = obj.getString("pictureUrl");
				String status = obj.getString("status");
				String description = obj.getString("description");
				String address = obj.getString("address");
				String city = obj.getString("city");

				int participantsNumber = obj.getInt("participantsNumber");
				String shareUrl = obj.getString("shareUrl");

				huodong.setActivityName(activityName);
				huodong.setId(id);
				huodong.setStartTime(startTime);
				huodong.setEndTime(endTime);
				huodong.setSubject(subject);
				huodong.setForm(form);
				huodong.setPictureUrl(pictureUrl);
				huodong.setStatus(status);
				huodong.setDescription(description);
				huodong.setAddress(address);
				huodong.setCity(city);
				huodong.setParticipantsNumber(participantsNumber);
				huodong.setShareUrl(shareUrl);

				// sponsorUrlList
				JSONArray sponsorUrlList = obj.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> listitem = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlList.length(); j++) {
					SponsorUrlListItem item = new SponsorUrlListItem();
					JSONObject object1 = sponsorUrlList.getJSONObject(j);
					String sponsor = object1.getString("sponsor");
					String linkAddress = object1.getString("linkAddress");

					item.setSponsor(sponsor);
					item.setLinkAddress(linkAddress);
					listitem.add(item);
				}
				// Each item gets its own sponsor list. Here the sponsor keys are "sponsor" and
				// "linkAddress"; the detail response uses "sponsorName" and "sponsorURL".
				huodong.setSponsorUrlList(listitem);
				datalist.add(huodong);
			}
			data.setActivityList(datalist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 用户中心的活动
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(
			String result) {
		// Returns null for empty input and for a JSONException, never a partial list.
		try {
			if (TextUtils.isEmpty(result)) {
				return null;
			}
			JSONObject object = filterData(result);
			JSONArray activityList = object.getJSONArray("list");
			List<HuodongListItem> datalist = new ArrayList<HuodongListItem>();
			for (int i = 0; i < activityList.length(); i++) {
				HuodongListItem huodong = new HuodongListItem();
				JSONObject obj = activityList.getJSONObject(i);
				int id = obj.getInt("id");
				String activityName = obj.getString("activityName");
				// activityTime 形如 "开始~结束"
				String activityTime = obj.getString("activityTime");

				// activityTime must contain '~'; it is split at the first one, so "a~b~c" gives
				// start "a" and end "b~c". With no '~' indexOf returns -1, substring(0, -1) throws
				// StringIndexOutOfBoundsException, and the JSONException handler below does not
				// catch it.
				int spcars = activityTime.indexOf('~');
				String startTime = activityTime.substring(0, spcars);
				String endTime = activityTime.substring(spcars + 1);

				String status = obj.getString("status");
				int checkStatus = obj.getInt("checkStatus");
				String pictureUrl = obj.getString("pictureUrl");
				huodong.setActivityName(activityName);
				huodong.setId(id);
				huodong.setStartTime(startTime);
				huodong.setEndTime(endTime);
				huodong.setPictureUrl(pictureUrl);
				huodong.setStatus(status);
				huodong.setCheckStatus(checkStatus);
				datalist.add(huodong);
			}
			return datalist;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static HuodongDetail getHuodongDetailData(String result) {
		HuodongDetail data = new HuodongDetail();
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		// All scalar fields are read and set before the lists, so a malformed list still leaves
		// them filled in. Each list is attached only after its loop finishes, and a failure also
		// skips every section after it, with the vote last.
		try {
			JSONObject object = filterData(result);
			int id = object.getInt("id");
			String activityName = object.getString("activityName");
			int applyCount = object.getInt("applyCount");
			String startTime = object.getString("startTime");
			String endTime = object.getString("endTime");
			String subject = object.getString("subject");
			String form = object.getString("form");
			String address = object.getString("address");
			double longitude = object.getDouble("longitude");
			double latitude = object.getDouble("latitude");
			String pictureUrl = object.getString("pictureUrl");
			String shareUrl = object.getString("shareUrl");
			String status = object.getString("status");
			String description = object.getString("description");

			// isSupportApply：是否需要报名
			boolean isSupportApply = object.getBoolean("isSupportApply");
			boolean isSupportSignUp = object.getBoolean("isSupportSignUp");
			boolean isApplyValid = object.getBoolean("isApplyValid");
			boolean isVoteValid = object.getBoolean("isVoteValid");
			int applyType = object.getInt("applyType");
			// Unlike the other fields, applyFormType is read with 2 as a second argument.
			int applyFormType = object.getInt("applyFormType", 2);
			String liveRoomId = object.getString("liveRoomId");
			int signUpRaffleId = object.getInt("signUpRaffleId");
			int applyRaffleId = object.getInt("applyRaffleId");
			int applyRaffleTimes = object.getInt("applyRaffleTimes");

			// 活动详情
			String activityDetail = object.getString("activityDetail");
			int relatedSignedRaffleId = object
					.getInt("relatedSignedRaffleId");
			int raffleId = object.getInt("raffleId");
			int raffleForm = object.getInt("raffleForm");
			int isMultiselect = object.getInt("isMultiselect");
			int multiselectNumber = object.getInt("multiselectNumber");
			int voteTimes = object.getInt("voteTimes");

			data.setId(id);
			data.setActivityName(activityName);
			data.setApplyCount(applyCount);
			data.setStartTime(startTime);
			data.setEndTime(endTime);
			data.setSubject(subject);
			data.setForm(form);
			data.setAddress(address);
			data.setLongitude(longitude);
			data.setLatitude(latitude);
			data.setPictureUrl(pictureUrl);
			data.setShareUrl(shareUrl);
			data.setStatus(status);
			data.setDescription(description);
			data.setIsNeedApply(isSupportApply);
			data.setIsSupportSignUp(isSupportSignUp);
			data.setIsApplyValid(isApplyValid);
			data.setIsVoteValid(isVoteValid);
			data.setApplyFormType(applyFormType);
			// applyType 1 or 3 marks the activity as live sign-up; every other value, including 0
			// and 2, clears the flag.
			if (applyType == 1 || applyType == 3)
				data.setIsLiveSignUp(true);
			else
				data.setIsLiveSignUp(false);

			data.setApplyFormType(applyFormType);
			data.setLiveRoomId(liveRoomId);

			data.setRelatedSignedRaffleId(relatedSignedRaffleId);
			data.setRaffleId(raffleId);
			data.setRaffleForm(raffleForm);

			data.setSignUpRaffleId(signUpRaffleId);
			data.setApplyRaffleId(applyRaffleId);
			data.setApplyRaffleTimes(applyRaffleTimes);
			data.setActivityDetail(activityDetail);

			data.setIsMultiselect(isMultiselect);
			data.setMultiselectNumber(multiselectNumber);

			data.setVoteTimes(voteTimes);
			// sponsorUrlList
			JSONArray sponsorUrlList = object.getJSONArray("sponsorUrlList");
			List<SponsorUrlListItem> listitem = new ArrayList<SponsorUrlListItem>();
			for (int j = 0; j < sponsorUrlList.length(); j++) {
				SponsorUrlListItem item = new SponsorUrlListItem();
				JSONObject object1 = sponsorUrlList.getJSONObject(j);

				int sponsor_id = object1.getInt("id");
				String sponsor = object1.getString("sponsorName");
				String linkAddress = object1.getString("sponsorURL");
				String sponsorThumbnail = object1.getString("sponsorThumbnail");
				int sponsorResourceId = object1.getInt("sponsorResourceId");

				item.setId(sponsor_id);
				item.setSponsor(sponsor);
				item.setLinkAddress(linkAddress);
				item.setSponsorResourceId(sponsorResourceId);
				item.setSponsorThumbnail(sponsorThumbnail);
				listitem.add(item);
			}
			data.setSponsorUrlList(listitem);

			// 主办方
			JSONArray listBackers = object.getJSONArray("backers");
			List<BackerItem> listbacker = new ArrayList<BackerItem>();
			for (int k = 0; k < listBackers.length(); k++) {
				BackerItem item = new BackerItem();
				JSONObject backerobj = listBackers.getJSONObject(k);
				int backid = backerobj.getInt("id");
				String backname = backerobj.getString("backerName");
				String backerUrl = backerobj.getString("backerURL");
				int backerResourceId = backerobj.getInt("backerResourceId");
				String backerThumbnail = backerobj.getString("backerThumbnail");

				item.setId(backid);
				item.setBackerName(backname);
				item.setBackerURL(backerUrl);
				item.setBackerResourceId(backerResourceId);
				item.setBackerThumbnail(backerThumbnail);
				listbacker.add(item);
			}
			data.setBackers(listbacker);

			// 承办方
			JSONArray organizerlist = object.getJSONArray("organizers");
			List<Organizers> olist = new ArrayList<Organizers>();
			for (int k = 0; k < organizerlist.length(); k++) {
				Organizers item = new Organizers();
				JSONObject backerobj = organizerlist.getJSONObject(k);
				int backid = backerobj.getInt("id");
				String backname = backerobj.getString("organizerName");
				String backerUrl = backerobj.getString("organizerURL");
				int backerResourceId = backerobj.getInt("organizerResourceId");
				String backerThumbnail = backerobj
						.getString("organizerThumbnail");

				item.setId(backid);
				item.setOrganizerName(backname);
				item.setOrganizerURL(backerUrl);
				item.setOrganizerResourceId(backerResourceId);
				item.setOrganizerThumbnail(backerThumbnail);
				olist.add(item);
			}
			data.setOrganizers(olist);

			// 广告视频
			JSONArray adVideoList = object.getJSONArray("adVideo");
			List<AdVideoItem> videolist = new ArrayList<AdVideoItem>();
			for (int adidex = 0; adidex < adVideoList.length(); adidex++) {
				AdVideoItem item = new AdVideoItem();
				JSONObject videojson = adVideoList.getJSONObject(adidex);

				int resourceId = videojson.getInt("resourceId");
				String url = videojson.getString("url");
				int transcodeStatus = videojson.getInt("transcodeStatus");
				String coverUrl = videojson.getString("coverUrl");

				item.setResourceId(resourceId);
				item.setUrl(url);
				item.setTranscodeStatus(transcodeStatus);
				item.setCoverUrl(coverUrl);

				videolist.add(item);
			}
			data.setAdVideo(videolist);

			// 投票
			JSONObject votejson = object.getJSONObject("vote");
			HuodongVote vote = new HuodongVote();
			vote.setVoteId(votejson.getInt("voteId"));
			vote.setVoteRaffleId(votejson.getInt("voteRaffleId"));
			data.setVote(vote);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static ContentDetailBean getHuodongJoinlistItemDetail(String data) {
		ContentDetailBean bean = new ContentDetailBean();

		if (TextUtils.isEmpty(data)) {
			return null;
		}
		// Unlike getHuodongDetailData, a JSONException here returns null rather than a partly
		// filled bean.
		try {
			JSONObject object = filterData(data);
			int id = object.getInt("id");
			int memberId = object.getInt("memberId");
			int topTimes = object.getInt("topTimes");
			String title = object.getString("title");
			String profile = object.getString("profile");
			String applyTime = object.getString("applyTime");
			String memberNickName = object.getString("memberNickName");
			String memberProfile = object.getString("memberProfile");

			bean.setId(id);
			bean.setMemberId(memberId);
			bean.setTopTimes(topTimes);
			bean.setTitle(title);
			bean.setProfile(profile);
			bean.setApplyTime(applyTime);
			bean.setMemberNickName(memberNickName);
			bean.setMemberProfile(memberProfile);

			JSONArray customarr = object.getJSONArray("custom");

			List<CustomeItem> list = new ArrayList<CustomeItem>();

			for (int i = 0; i < customarr.length(); i++) {
				JSONObject itemObject = customarr.getJSONObject(i);
				CustomeItem itembean = new CustomeItem();
				int customType = itemObject.getInt("customType");
				String customUUID = itemObject.getString("customUUID");
				String displayName = itemObject.getString("displayName");

				List<String> valuestr = new ArrayList<String>();
				List<CustomeItemFile> valuefile = new ArrayList<CustomeItemFile>();

				// 1、2、3：文本值；4：字符串数组；5：文件列表
				if (1 == customType
						|| 2 == customType
						|| 3 == customType) {

					String value = itemObject.getString("value");
					itembean.setValue(value);
				} else if (4 == customType) {
					JSONArray valuearr = itemObject.getJSONArray("value");

					for (int j = 0; j < valuearr.length(); j++) {
						valuestr.add(valuearr.getString(j));
					}
					itembean.setValue(valuestr);
				} else if (5 == customType) {
					JSONArray filearr = itemObject.getJSONArray("value");
					for (int k = 0; k < filearr.length(); k++) {
						CustomeItemFile itemfile = new CustomeItemFile();
						JSONObject fobj = filearr.getJSONObject(k);
						int resourceId = fobj.getInt("resourceId");
						int transcodeStatus = fobj.getInt("transcodeStatus");
						String url = fobj.getString("url");
						String coverUrl = fobj.getStringHuodong("coverUrl");
						int videoWidth = fobj.getInt("videoWidth");
						int videoHeight = fobj.getInt("videoHeight");
						itemfile.setVideoWidth(videoWidth);
						itemfile.setVideoHeight(videoHeight);
						itemfile.setResourceId(resourceId);
						itemfile.setTranscodeStatus(transcodeStatus);
						itemfile.setUrl(url);
						itemfile.setCoverUrl(coverUrl);

						valuefile.add(itemfile);
					}
					itembean.setValue(valuefile);
				}

				itembean.setCustomUUID(customUUID);
				itembean.setDisplayName(displayName);
				itembean.setCustomType(customType);
				list.add(itembean);
			}
			bean.setCustom(list);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return bean;
	}

	public static List<String> listKeyword(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.getJSONArray("keywords");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Every keyword entry must be a string. Any other element makes the cast throw
				// ClassCastException, which the JSONException handler does not catch.
				keywords.add((String) jsonArray.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}

}
