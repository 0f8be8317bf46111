package cn.solmelio.dmggpt.api;
import android.text.TextUtils;

import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;
import cn.solmelio.dmggpt.ui.liveroom.bean.LiveTabBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Json解析工具类
 */
public class JsonParser {

    /**
     * 彩虹直播间列表解析
     */
    public static List<RainbowBean> listRainbowLiveRoom(String json, boolean isLiveModule) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<RainbowBean> rainbowBeanList = new ArrayList<>();
            JSONObject jsonChild = JsonParser.filterData(json);

            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            // A templateStyle block replaces the built-in default style; it is used only for items
            // whose own style is empty.
            if (jsonChild.has("templateStyle") && jsonChild.getJSONObject("templateStyle") != null) {
                defaultStyle = jsonChild.getJSONObject("templateStyle").getString("style");
            }

            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject childObject = ar.getJSONObject(i);
                    int id = childObject.getInt("id");
                    String title = childObject.getString("title");
                    String publishTime = childObject.getString("publishTime");
                    String startTime = childObject.getString("startTime");
                    String endTime = childObject.getString("endTime");
                    int state = childObject.getInt("status");
                    // A missing commentCount becomes 0; stickStatus and imgCount get the same 0
                    // default through their has() checks.
                    int commentCount = childObject.getInt("commentCount", 0);
                    int contentId = childObject.getInt("contentId");
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = childObject.getString("style");
                    String source = childObject.getString("source");
                    int sourceType = childObject.getInt("sourceType");
                    int stickStatus = childObject.has("stickStatus") ? childObject.getInt("stickStatus") : 0;
                    // Only sourceType 2 maps to liveType 2; every other value, including 1, maps
                    // to 0.
                    int liveType = sourceType == 2 ? 2 : 0;
                    // An empty per-item style falls back to defaultStyle before it reaches the
                    // factory and setItemType.
                    if (TextUtils.isEmpty(style)) style = defaultStyle;

                    // -1 marks that liveParamType was absent from the item.
                    int liveParamType = -1;
                    if (childObject.has("liveParamType")) {
                        liveParamType = childObject.getInt("liveParamType");
                    }

                    String livePlayUrl = childObject.getString("playUrl");

                    //从工厂中获取
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(
                            id, contentId, contentType, liveType, style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum("" + commentCount);
                    rainbowBean.setItemType(style);
                    // Only stickStatus 1 shows the top tag; any other value leaves it blank.
                    rainbowBean.setTopStickyStrTag(stickStatus == 1 ? "置顶" : "");

                    JSONArray jsonArrayImageUrl = childObject.getJSONArray("imgList");
                    List<String> urlList = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArrayImageUrl)) {
                        for (int k = 0; k < jsonArrayImageUrl.length(); k++) {
                            JSONObject resourceObject = jsonArrayImageUrl.getJSONObject(k);
                            String url = resourceObject.getString("url");
                            String bigUrl = resourceObject.getString("bigUrl");
                            // url wins over bigUrl, and entries with both empty are skipped, e.g.
                            // url "" and bigUrl "b.jpg" gives "b.jpg", while url "a.jpg" and
                            // bigUrl "b.jpg" gives "a.jpg".
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                                urlList.add(imgUrl);
                            }
                        }
                    } else {
                        String imgUrl = childObject.getString("imgUrl");
                        urlList.add(imgUrl);
                    }
                    rainbowBean.setImgList(urlList);
                    // imgCount comes from the server as is and need not match the size of urlList.
                    rainbowBean.setImgCount(childObject.has("imgCount") ? childObject.getInt("imgCount") : 0);

                    //直播间自特殊的
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState("" + state);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setLiveModule(isLiveModule);
                        ((RainbowLiveBean) rainbowBean).setJoinNum("" + childObject.getInt("partCount"));
                        ((RainbowLiveBean) rainbowBean).setLiveParamType(liveParamType);
                        ((RainbowLiveBean) rainbowBean).setLivePlayUrl(livePlayUrl);
                    }
                    rainbowBeanList.add(rainbowBean);
                }
            }
            return rainbowBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in any item discards the whole list, so callers get an empty list for
            // empty input but null for a parse failure and must handle both.
            return null;
        }
    }

    /**
     * 我的彩虹直播间列表解析（数据结构不同）
     */
    public static List<RainbowBean> listMyRainbowLiveList(String json, boolean isLiveModule) {
        // Same flow as listRainbowLiveRoom, but with no stickStatus, liveParamType or playUrl, and
        // the image fallback key is listPictureUrl.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<RainbowBean> rainbowBeanList = new ArrayList<>();
            JSONObject jsonChild = JsonParser.filterData(json);
            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            if (jsonChild.has("templateStyle") && jsonChild.getJSONObject("templateStyle") != null) {
                defaultStyle = jsonChild.getJSONObject("templateStyle").getString("style");
            }

            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject childObject = ar.getJSONObject(i);
                    int id = childObject.getInt("id");
                    String title = childObject.getString("title");
                    String publishTime = childObject.getString("publishTime");
                    String startTime = childObject.getString("startTime");
                    String endTime = childObject.getString("endTime");
                    int state = childObject.getInt("status");
                    int commentCount = childObject.getInt("commentCount", 0);
                    int contentId = childObject.getInt("contentId");
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = childObject.getString("style");
                    String source = childObject.getString("source");
                    int sourceType = childObject.getInt("sourceType");
                    int liveType = sourceType == 2 ? 2 : 0;
                    if (TextUtils.isEmpty(style)) style = defaultStyle;

                    //从工厂中获取
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(
                            id, contentId, contentType, liveType, style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum("" + commentCount);
                    rainbowBean.setItemType(style);

                    JSONArray jsonArrayImageUrl = childObject.getJSONArray("imgList");
                    List<String> urlList = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArrayImageUrl)) {
                        for (int k = 0; k < jsonArrayImageUrl.length(); k++) {
                            JSONObject resourceObject = jsonArrayImageUrl.getJSONObject(k);
                            String url = resourceObject.getString("url");
                            String bigUrl = resourceObject.getString("bigUrl");
                            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                                String imgUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl) ? "" : bigUrl) : url;
                                urlList.add(imgUrl);
                            }
                        }
                    } else {
                        // Like the imgUrl fallback above, one entry is always added even when
                        // listPictureUrl is empty.
                        String imgUrl = childObject.getString("listPictureUrl");
                        urlList.add(imgUrl);
                    }
                    rainbowBean.setImgList(urlList);
                    rainbowBean.setImgCount(childObject.has("imgCount") ? childObject.getInt("imgCount") : 0);

                    //直播间自特殊的
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState("" + state);
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setLiveModule(isLiveModule);
                        ((RainbowLiveBean) rainbowBean).setJoinNum("" + childObject.getInt("partCount"));
                    }
                    rainbowBeanList.add(rainbowBean);
                }
            }
            return rainbowBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 直播间分类标签列表解析
     */
    public static List<Content> listLiveroomTags(String json) {
        // Tags are returned as Content with the tag label in the title.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Content> listData = new ArrayList<Content>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Content cot = new Content();
                    JSONObject childobject = ar.getJSONObject(i);
                    int id = childobject.getInt("id");
                    String label = childobject.getString("label");
                    cot.setId(id);
                    cot.setTitle(label);
                    listData.add(cot);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取嘉宾信息
     */
    public static Comment getGuestInfoByGuestid(String json) {
        // Empty input yields a blank Comment, while a parse failure yields null.
        if (TextUtils.isEmpty(json)) return new Comment();
        try {
            Comment cm = new Comment();
            JSONObject jsonChild = JsonParser.filterData(json);
            int guestId = jsonChild.getInt("guestId");
            String guestName = jsonChild.getString("guestName");
            String roleName = jsonChild.getString("roleName");
            String description = jsonChild.getString("description");
            String guestImg = jsonChild.getString("portrait");
            cm.setMemberId(guestId);
            cm.setMemberName(guestName);
            cm.setRoleName(roleName);
            // The guest description is carried in the comment text field.
            cm.setText(description);
            cm.setMemberImg(guestImg);
            return cm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 直播间嘉宾发言内容
     */
    public static List<Comment> listGuestReviewByLiveroomid(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Comment> listData = new ArrayList<Comment>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Comment cm = new Comment();
                    JSONObject childobject = ar.getJSONObject(i);
                    cm.setMemberId(childobject.getInt("guestId"));
                    cm.setMemberName(childobject.getString("guestName"));
                    cm.setSpeechId(childobject.getInt("speechId"));
                    cm.setMemberImg(childobject.getString("guestImgUrl"));
                    cm.setRoleName(childobject.getString("roleName"));
                    cm.setCreateTime(childobject.getString("createTime"));
                    cm.setText(childobject.getString("text"));
                    cm.setTopCount(childobject.getInt("topCount"));
                    // speechCommentCount is stored as the comment count.
                    cm.setCommentCount(childobject.getInt("speechCommentCount"));
                    JSONArray jsonarray = childobject.getJSONArray("pictureList");
                    List<String> listpicture = new ArrayList<String>();
                    // The picture list is always set, empty when pictureList is null or has no
                    // entries.
                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject object = jsonarray.getJSONObject(j);
                            listpicture.add(object.getString("url"));
                        }
                    }
                    cm.setPictureList(listpicture);
                    cm.setVideoUrl(childobject.getString("videoUrl"));
                    cm.setVideoUrlpicture(childobject.getString("videoPictureUrl"));
                    listData.add(cm);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取直播间内容
     */
    public static Content getLiveroomInfo(String json) {
        // Empty input yields a blank Content; a parse failure falls through to the null at the end
        // of the method.
        if (TextUtils.isEmpty(json)) return new Content();
        try {
            Content content = new Content();
            JSONObject object = JsonParser.filterData(json);
            content.setId(object.getInt("id"));
            content.setCode(object.getString("code"));
            content.setTitle(object.getString("title"));
            content.setStartTime(object.getString("startTime"));
            content.setStatus(object.getInt("status"));
            // playUrlStatus is set only when present, so a missing key keeps the Content default.
            if (object.has("playUrlStatus"))
                content.setPlayUrlStatus(object.getInt("playUrlStatus"));
            content.setImgUrl(object.getString("imgUrl"));
            content.setPartCount(object.getInt("partCount"));
            content.setPlayCount(object.getInt("playCount"));
            // Statuses 3 and 1 take the replay path (replayType and replayUrl); every other status
            // only stores playUrl as the related video url.
            if (object.getInt("status") == 3 || content.getStatus() == 1) {
                content.setReplayType(object.getInt("replayType"));
                // Errors inside this inner try are swallowed, so a malformed replayUrl array
                // leaves the replay list unset while the rest of the room still parses; replayType
                // just above sits outside it, so a failure there still aborts the whole method.
                try {
                    JSONArray jsonarray = object.getJSONArray("replayUrl");
                    List<Content.ReplayBean> replayBeanList = new ArrayList<>();
                    // A null replayUrl array still sets an empty replay list.
                    if (jsonarray != null) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject1 = jsonarray.getJSONObject(i);
                            Content.ReplayBean replayBean = new Content.ReplayBean();
                            replayBean.setBitStreamName(jsonObject1.getString("bitStreamName"));
                            replayBean.setPlayUrl(jsonObject1.getString("playUrl"));
                            replayBeanList.add(replayBean);
                        }
                    }
                    content.setReplayUrl(replayBeanList);
                } catch (Exception e) {
                }
            } else {
                content.setRelatedVideoPlayUrl(object.getString("playUrl"));// 链接地址
            }
            content.setDescription(object.getString("description"));
            content.setIntroduction(object.getString("introductionHtml"));
            content.setShareUrl(object.getString("shareUrl"));
            content.setTypeContent(TypeContent.LIVEROOM);
            JSONArray jsonArray = object.getJSONArray("backers");
            List<Content.Backer> backers = new ArrayList<>();
            // backers are set only when the array exists; a null array leaves the Content default,
            // while an empty array sets an empty list.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Content.Backer backer = new Content.Backer();
                    backer.setBackerThumbnail(jsonObject.getString("backerThumbnail"));
                    backer.setBackerResourceId(jsonObject.getInt("backerResourceId"));
                    backers.add(backer);
                }
                content.setBackers(backers);
            }
            JSONObject jsonObject = object.getJSONObject("vote");
            // The vote block is optional; without it the vote ids stay at their Content defaults.
            if (jsonObject != null) {
                content.setRelatedVoteId(jsonObject.getInt("relatedVoteId"));
                content.setRelatedVoteRaffleId(jsonObject.getInt("relatedVoteRaffleId"));
            }
            jsonObject = object.getJSONObject("comment");
            // The comment block is optional in the same way, guarding the raffle id and chance.
            if (jsonObject != null) {
                content.setRelatedRaffleId(jsonObject.getInt("relatedRaffleId"));
                content.setRelatedRaffleChance(jsonObject.getInt("relatedRaffleChance"));
            }
            // bindRaffleId and bindRaffleForm have no has() guard, unlike checkComment and
            // liveParamType below.
            content.setBindRaffleId(object.getInt("bindRaffleId"));
            content.setBindRaffleForm(object.getInt("bindRaffleForm"));
            //鲜花
            boolean supportFlowers = object.getBoolean("supportFlowers");
            JSONArray arrayFlowers = object.getJSONArray("flowersOption");
            List<Flower> flowerList = new ArrayList<>();
            if (!isEmptyJSONArray(arrayFlowers)) {
                for (int i = 0; i < arrayFlowers.length(); i++) {
                    JSONObject child = arrayFlowers.getJSONObject(i);
                    Flower flower = new Flower();
                    flower.setAmount(child.getString("amount"));
                    flower.setType(child.getInt("type"));
                    flower.setChargeType(child.getInt("chargeType"));
                    flower.setImageUrl(child.getString("picUrl"));
                    flower.setTitle(child.getString("name"));
                    flowerList.add(flower);
                }
            }
            // The flags are stored even when the option lists are empty, so a room can support
            // flowers or donations with no preset options.
            content.setSupportFlowers(supportFlowers);
            content.setFlowersOption(flowerList);
            //打赏
            boolean supportDonation = object.getBoolean("supportDonation");
            // donationOption is read without a null check, unlike vote and comment below; if it is
            // null the NullPointerException lands in the outer catch and the whole room parse
            // returns null.
            JSONObject jsonRewards = object.getJSONObject("donationOption");
            boolean supportCustom = jsonRewards.getBoolean("supportCustom");
            JSONArray arrayRewards = jsonRewards.getJSONArray("options");

            List<Reward> rewardList = new ArrayList<>();
            if (!isEmptyJSONArray(arrayRewards)) {
                for (int i = 0; i < arrayRewards.length(); i++) {
                    JSONObject child = arrayRewards.getJSONObject(i);
                    Reward reward = new Reward();
                    reward.setAmount(child.getString("amount"));
                    reward.setName(child.getString("name"));
                    rewardList.add(reward);
                }
            }
            content.setSupportDonation(supportDonation);
            content.setSupportCustom(supportCustom);
            content.setDonationOption(rewardList);
            //弹幕
            content.setSupportBarrage(object.getBoolean("supportBarrage"));
            content.setBarrageServerUrl(object.getString("barrageServerUrl"));
            // checkComment and liveParamType are set only when present.
            if (object.has("checkComment"))
                content.setCheckComment(object.getInt("checkComment"));//是否需要审核评论
            if (object.has("liveParamType"))
                content.setLiveParamType(object.getInt("liveParamType"));
            content.setPayType(object.getString("payType"));
            JSONArray streamArray = object.getJSONArray("playStreamInfo");
            List<CameraPositionContent> playStreamInfo = new ArrayList<>();
            if (!isEmptyJSONArray(streamArray)) {
                for (int i = 0; i < streamArray.length(); i++) {
                    CameraPositionContent cameraPositionContent = new CameraPositionContent();
                    JSONObject playObject = streamArray.getJSONObject(i);
                    cameraPositionContent.setLabel(playObject.getString("label"));
                    cameraPositionContent.setUrl(playObject.getString("url"));
                    cameraPositionContent.setIsDefault(playObject.getInt("isDefault"));
                    cameraPositionContent.setCoverResourceId(playObject.getInt("coverResourceId"));
                    cameraPositionContent.setCoverResourceUrl(playObject.getString("coverResourceUrl"));
                    playStreamInfo.add(cameraPositionContent);
                }
            }
            content.setPlayStreamInfo(playStreamInfo);

            //广告推荐位
            JSONArray adArray = object.getJSONArray("ads");
            List<Ad> adList = new ArrayList<>();
            if (!isEmptyJSONArray(adArray)) {
                for (int i = 0; i < adArray.length(); i++) {
                    JSONObject adObject = adArray.getJSONObject(i);
                    Ad ad = new Ad();
                    ad.setId(adObject.getInt("adId"));
                    ad.setTitle(adObject.getString("title"));
                    ad.setTopCount(adObject.getInt("topCount"));
                    ad.setImgUrl(adObject.getString("imgUrl"));
                    ad.setShareUrl(adObject.getString("shareUlr"));
                    ad.setType(adObject.getInt("type"));
                    // link, adText and pictureFlag default to an empty string when absent.
                    ad.setLink(adObject.has("link") ? adObject.getString("link") : "");
                    ad.setAdText(adObject.has("adText") ? adObject.getString("adText") : "");
                    ad.setPictureFlag(adObject.has("pictureFlag") ? adObject.getString("pictureFlag") : "");
                    adList.add(ad);
                }
            }
            content.setAds(adList);

            //动态tab标签
            JSONArray tabPagesArray = object.getJSONArray("tabPages");
            // Unlike playStreamInfo and ads, which are always set even when empty, tab pages are
            // set only when the array has entries, so an empty array leaves whatever Content
            // already holds.
            if (!isEmptyJSONArray(tabPagesArray)) {
                List<LiveTabBean> tabList = new ArrayList<>();
                for (int i = 0; i < tabPagesArray.length(); i++) {
                    JSONObject tabPageObject = tabPagesArray.getJSONObject(i);
                    LiveTabBean tabBean = new LiveTabBean();
                    tabBean.setTabType(tabPageObject.getInt("tabType"));
                    tabBean.setName(tabPageObject.getString("name"));
                    tabList.add(tabBean);
                }
                content.setTabPages(tabList);
            }

            //动态tab标签
            JSONArray customTabPagesArray = object.getJSONArray("customTabPages");
            // Custom tabs are marked custom and carry sort and text, which plain tabs from
            // tabPages never set.
            if (!isEmptyJSONArray(customTabPagesArray)) {
                List<LiveTabBean> customTabList = new ArrayList<>();
                for (int i = 0; i < customTabPagesArray.length(); i++) {
                    JSONObject customTabPageObject = customTabPagesArray.getJSONObject(i);
                    LiveTabBean tabBean = new LiveTabBean();
                    tabBean.setCustom(true);
                    tabBean.setSort(customTabPageObject.getInt("sort"));
                    tabBean.setName(customTabPageObject.getString("name"));
                    tabBean.setText(customTabPageObject.getString("text"));
                    customTabList.add(tabBean);
                }
                content.setCustomTabPages(customTabList);
            }

            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 围观抽奖列表
     */
    public static List<Content> listDrawRaffle(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Content> listData = new ArrayList<Content>();
            JSONObject jsonChild = JsonParser.filterData(json);
            JSONArray ar = jsonChild.getJSONArray("list");
            if (!isEmptyJSONArray(ar)) {
                for (int i = 0; i < ar.length(); i++) {
                    Content cot = new Content();
                    JSONObject childobject = ar.getJSONObject(i);
                    int raffleId = childobject.getInt("id");
                    String raffleName = childobject.getString("raffleName");
                    String startDate = childobject.getString("startDate");
                    String endDate = childobject.getString("endDate");
                    int raffleType = childobject.getInt("raffleType");
                    int raffleForm = childobject.getInt("raffleForm");
                    int nodeUserId = childobject.getInt("nodeUserId");
                    String nodeCode = childobject.getString("nodeCode");
                    int resourceId = childobject.getInt("resourceId");
                    String resourceUrl = childobject.getString("resourceUrl");
                    int backgroundMusicId = childobject.getInt("backgroundMusicId");
                    String subhead = childobject.getString("subhead");
                    String details = childobject.getString("details");
                    int status = childobject.getInt("status");

                    cot.setId(raffleId);
                    cot.setTitle(raffleName);
                    // startDate goes into the start time field, and subhead below becomes the
                    // subtitle.
                    cot.setStartTime(startDate);
                    cot.setEndDate(endDate);
                    cot.setRaffleType(raffleType);
                    cot.setRaffleForm(raffleForm);
                    cot.setNodeUserId(nodeUserId);
                    cot.setNodeCode(nodeCode);
                    cot.setResourceId(resourceId);
                    cot.setResourceUrl(resourceUrl);
                    cot.setBackgroundMusicId(backgroundMusicId);
                    cot.setSubtitle(subhead);
                    cot.setDetails(details);
                    cot.setStatus(status);
                    // Every raffle item is typed as a lottery with lottery type 1, whatever its
                    // raffleType or raffleForm.
                    cot.setTypeContent(TypeContent.LOTTERY);
                    cot.setLottery_type(1);
                    listData.add(cot);
                }
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
