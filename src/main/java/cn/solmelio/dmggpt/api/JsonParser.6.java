package cn.solmelio.dmggpt.api;

import android.text.TextUtils;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.bean.Special;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn a response string into beans. Each one reads through filterData first.
 * Failures are printed, not thrown (except in the comment parser), and the method returns whatever
 * result it has built so far.
 */
public class JsonParser {
    /**
     * 特刊
     * @param json
     * @return
     */
    public static Special getNewsSpecialContentById(String json) {
        // Empty input returns null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Special newsSpecialContent = null;
        try {
            // id;
            // contentId;
            // specialTitle;
            // createTime;
            // contentClassifys:[];
            JSONObject jsonObject = filterData(json);

            // These top-level fields are read without has() checks, unlike the optional per-item
            // fields below.
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String specialTitle = jsonObject.getString("specialTitle");
            String createTime = jsonObject.getString("createTime");

            String cover = jsonObject.getString("imgUrl");
            String summery = jsonObject.getString("introduction");
            String shareUrl = jsonObject.getString("shareUlr");
            int pageSize = jsonObject.getInt("pageSize");

            newsSpecialContent = new Special();
            newsSpecialContent.setId(id);
            newsSpecialContent.setTitle(specialTitle);
            newsSpecialContent.setImgUrl(cover);
            newsSpecialContent.setPublishTime(createTime);
            newsSpecialContent.setSummary(summery);
            newsSpecialContent.setShareUrl(shareUrl);
            newsSpecialContent.setPageSize(pageSize);
            JSONArray contentClassifys;
            contentClassifys = jsonObject.getJSONArray("contentClassifys");

            // setColumns is called only when the array has entries.
            if (!isEmptyJSONArray(contentClassifys)) {
                List<Column> columns = new ArrayList<Column>();
                // The list is attached before it is filled, so if a later item throws, the Special
                // keeps the columns and items parsed up to that point.
                newsSpecialContent.setColumns(columns);
                for (int i = 0; i < contentClassifys.length(); i++) {
                    JSONObject jsonObject_ = contentClassifys.getJSONObject(i);
                    int classifyId = jsonObject_.getInt("classifyId");
                    String classifyName = jsonObject_.getString("classifyName");
                    int total = jsonObject_.getInt("total");
                    Column column = new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    column.setTotal(total);
                    columns.add(column);
                    JSONArray contents = jsonObject_.getJSONArray("contents");
                    if (!isEmptyJSONArray(contents)) {
                        List<RainbowBean> contentList = new ArrayList<RainbowBean>();
                        // The list is attached before the loop for the same reason: items already
                        // added survive a failure in a later one.
                        column.setNewsContents(contentList);
                        for (int j = 0; j < contents.length(); j++) {
                            // jsonObject_ now points at the content item rather than the classify
                            // entry, so every classify field must be read before this line.
                            jsonObject_ = contents.getJSONObject(j);
                            int id_d = jsonObject_.getInt("id");
                            int contentId_d = jsonObject_.getInt("contentId");
                            int contentType = jsonObject_.getInt("contentType");
                            int comments = jsonObject_.getInt("commentCount");
                            int pageViews = jsonObject_.getInt("playCount");
                            String contentTitle = jsonObject_
                                    .getString("contentTitle");
                            String contentSec = jsonObject_
                                    .getString("introduction");
                            // Optional item fields fall back to "" or 0 when the key is absent.
                            String city = "";
                            if(jsonObject_.has("city")){
                                 city = jsonObject_.getString("city");
                            }
                            String contentShareUrl = "";
                            if(jsonObject_.has("shareUrl")){
                                contentShareUrl = jsonObject_
                                        .getString("shareUrl");
                            }
                            int status = 0;
                            if(jsonObject_.has("status")){
                                status=jsonObject_.getInt("status");
                            }
                            int participantsNumber = 0;
                            if(jsonObject_.has("participantsNumber")){
                                participantsNumber = jsonObject_.getInt("participantsNumber");
                            }
                            String createdTime = "";
                            if(jsonObject_.has("createdTime")){
                                createdTime = jsonObject_.getString("createdTime");
                            }
                            String startTime = "";
                            if(jsonObject_.has("startTime")){
                                startTime = jsonObject_.getString("startTime");
                            }
                            String endTime = "";
                            if(jsonObject_.has("endTime")){
                                endTime = jsonObject_.getString("endTime");
                            }
                            String duration = "";
                            if(jsonObject_.has("duration")){ duration = jsonObject_.getString("duration"); }
                            int topCount = 0;
                            if(jsonObject_.has("topCount")){ topCount = jsonObject_.getInt("topCount"); }
                            int imgCount = 0;
                            if(jsonObject_.has("imgCount")){ imgCount = jsonObject_.getInt("imgCount"); }
                            String appPublishTime = "";
                            if(jsonObject_.has("appPublishTime")){ appPublishTime = jsonObject_.getString("appPublishTime"); }
                            // style is required here and also passed to the factory below.
                            String itemType = jsonObject_.getString("style");
                            String contentSource = "";
                            if(jsonObject_.has("source")){contentSource = jsonObject_.getString("source");}

                            // The factory picks the bean subclass from contentType and the style
                            // string, and marks the origin as SPECIAL. The instanceof blocks below
                            // depend on which subclass it returns.
                            RainbowBean item = RainbowContentTypeFactory.getRainbowBean(id_d,contentId_d,contentType,TypeFlag.SPECIAL.getmFromFlag(),itemType);
                            item.setTitle(contentTitle);
                            item.setTime(appPublishTime);
                            item.setSource(contentSource);
                            item.setItemType(itemType);

                            // imgList is read without a has() check.
                            JSONArray imgList = jsonObject_.getJSONArray("imgList");
                            List<String> imgUrls = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgList)) {
                                for (int k = 0; k < imgList.length(); k++) {
                                    JSONObject imgObject = imgList.getJSONObject(k);
                                    String small = imgObject.getString("url");
                                    String big = imgObject.getString("bigUrl");
                                    // Each image prefers "url" over "bigUrl", and an entry where
                                    // both are empty is skipped. For example, an empty url with a
                                    // non-empty bigUrl adds the bigUrl.
                                    if(!TextUtils.isEmpty(small) || !TextUtils.isEmpty(big)){
                                        String url = "";
                                        if(!TextUtils.isEmpty(small)){url = small;}else { if(!TextUtils.isEmpty(big)){url = big;} }
                                        imgUrls.add(url);
                                    }

                                }
                            }else{
                                // With no imgList entries, the single imgUrl is added as read,
                                // even if it is empty, so the list always holds at least one
                                // element here.
                                String imgUrl = jsonObject_.getString("imgUrl");
                                imgUrls.add(imgUrl);
                            }
                            item.setImgList(imgUrls);
                            item.setImgCount(imgCount);
                            // The playUrl in playInfo is used when present and non-empty;
                            // otherwise the top-level playUrl is used.
                            if(item instanceof RainbowVideoBean){
                                ((RainbowVideoBean) item).setDuration(jsonObject_.getString("duration"));
                                JSONObject playInfo = jsonObject_.getJSONObject("playInfo");
                                if(playInfo!=null && !TextUtils.isEmpty(playInfo.getString("playUrl"))){
                                    ((RainbowVideoBean) item).setPlayUrl(playInfo.getString("playUrl"));
                                    // The video is marked vertical only when it is strictly taller
                                    // than wide. Height 1920 and width 1080 gives true; equal
                                    // sides stay false.
                                    if(playInfo.getInt("videoHeight")>playInfo.getInt("videoWidth")){
                                        item.setVerticalVideo(true);
                                    }
                                }else{
                                    ((RainbowVideoBean) item).setPlayUrl(jsonObject_.getString("playUrl"));
                                }
                            }
                            if(item instanceof RainbowAudioBean){((RainbowAudioBean) item).setDuration(duration);}
                            // Live state is the numeric status as text, for example 2 becomes "2".
                            // A missing status gives "0", and participantsNumber follows the same
                            // rule.
                            if(item instanceof RainbowLiveBean){
                                ((RainbowLiveBean) item).setState(""+status);
                                ((RainbowLiveBean) item).setStartTime(startTime);
                                ((RainbowLiveBean) item).setEndTime(endTime);
                                ((RainbowLiveBean) item).setJoinNum(""+participantsNumber);
                            }
                            // Activity state follows the same status-to-text rule as live items.
                            if(item instanceof RainbowActivityBean){
                                ((RainbowActivityBean) item).setState(""+status);
                                ((RainbowActivityBean) item).setStartTime(startTime);
                                ((RainbowActivityBean) item).setEndTime(endTime);
                            }
                            if(item instanceof RainbowVoteBean){
                                ((RainbowVoteBean) item).setState(jsonObject_.getString(""+status));
                                ((RainbowVoteBean) item).setStartTime(startTime);
                                ((RainbowVoteBean) item).setEndTime(endTime);
                                ((RainbowLiveBean) item).setJoinNum(""+participantsNumber);
                            }
                            if(item instanceof RainbowQueationnaireBean){
                                ((RainbowQueationnaireBean) item).setState(jsonObject_.getString(""+status));
                                ((RainbowQueationnaireBean) item).setStartTime(startTime);
                                ((RainbowQueationnaireBean) item).setEndTime(endTime);
                                ((RainbowQueationnaireBean) item).setHasPrize(jsonObject_.getBoolean("isRelatedDrawRaffle", false));
                            }
                            if(item instanceof RainbowAdBean){
                            }
                            contentList.add(item);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsSpecialContent;
    }

    /**
     * 图集
     *
     * @param json
     * @return
     */
    public static Content getAtlasContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content content = null;
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String code = jsonObject.getString("code");
            int topCount = jsonObject.getInt("topCount");
            int comments = jsonObject.getInt("commentCount");
            int imgCount = jsonObject.getInt("imgCount");
            String mTitle = jsonObject.getString("title");

            String cover = jsonObject.getString("imgUrl");
            String publishTime = jsonObject.getString("publishTime");
            String shareUrl = jsonObject.getString("shareUlr");
            String subtitle = jsonObject.getString("subtitle");
            int coinNum = jsonObject.getInt("points");
            boolean allowComment = jsonObject.getBoolean("allowComment");
            // A missing isCollect is treated as not collected, and a missing author as "".
            boolean iscollect = jsonObject.has("isCollect") ? jsonObject
                    .getBoolean("isCollect") : false;
            String author="";
            if(jsonObject.has("author"))author=jsonObject.getString("author");
            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(comments);
            content.setImgCount(imgCount);
            content.setTitle(mTitle);
            content.setSubtitle(subtitle);
            content.setImgUrl(cover);
            content.setShareUrl(shareUrl);
            content.setPublishTime(publishTime);
            // The type is always GALLERY, whatever the JSON holds.
            content.setTypeContent(TypeContent.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setPoints(coinNum);
            content.setCollect(iscollect);
            content.setAuthor(author);


            JSONArray imageArray = jsonObject.getJSONArray("pictureList");
            // setImages is called only when pictureList has entries.
            if (!isEmptyJSONArray(imageArray)) {
                List<Image> images = new ArrayList<Image>();
                content.setImages(images);
                for (int i = 0; i < imageArray.length(); i++) {
                    JSONObject imageObject = imageArray.getJSONObject(i);
                    String imgUrl = imageObject.getString("imagePath");
                    String desc = imageObject.getString("desc");
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDesc(desc);
                    // Each Image keeps a reference back to its owning Content.
                    image.setContent(content);
                    images.add(image);
                }
            }

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject jsonObject_ = relatedList.getJSONObject(i);
                    Content content_ = new Content();
                    int id_ = jsonObject_.getInt("id");

                    int contentId_ = jsonObject_.getInt("contentId");
                    int contentType = jsonObject_.getInt("contentType");
                    // Related items take fromFlag from the JSON, unlike the special items, which
                    // are always marked SPECIAL.
                    int fromFlag = jsonObject_.getInt("fromFlag");
                    String title = jsonObject_.getString("title");
                    String imgUrl = jsonObject_.getString("imgUrl");
                    content_.setId(id_);
                    content_.setContentId(contentId_);
                    content_.setFromFlag(fromFlag);
                    content_.setContentType(contentType);
                    content_.setTitle(title);
                    content_.setImgUrl(imgUrl);
                    relatedContents.add(content_);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }



    /**
     * 当前新闻下所有评论
     *
     * @param json
     * @return
     */
    public static List<Comment> listCommentByContentIdAndType(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Comment> comments = null;
        // Only JSONException is caught here, unlike the other parsers, which catch Exception. Any
        // other exception reaches the caller.
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");
            // Returns null both for empty input and for an empty list, so null does not mean an
            // error.
            if (isEmptyJSONArray(array)) {
                return null;
            }
            // On a JSONException mid-loop, the returned list holds the comments before the failing
            // entry.
            comments = new ArrayList<Comment>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject_ = array.getJSONObject(i);
                // The comment id is kept as a String, while userId is read as an int.
                String id = jsonObject_.getString("id");
                int memberId = jsonObject_.getInt("userId");
                int topNum = jsonObject_.getInt("topCount");
                String name = jsonObject_.getString("memberName");
                String img = jsonObject_.getString("portrait");
                String createTime = jsonObject_.getString("createdTime");
                String commentText = jsonObject_.getString("comment");
                Comment comment = new Comment();
                comment.setId(id);
                comment.setCreateTime(createTime);
                comment.setMemberId(memberId);
                comment.setMemberImg(img);
                comment.setMemberName(name);
                comment.setTopCount(topNum);
                comment.setText(commentText);
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }


    /**
     * 投票列表
     *
     * @param json
     * @return
     */
    public static List<Vote> listBallot(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Vote> votes = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");
            // An empty list yields null, the same as empty input.
            if (isEmptyJSONArray(array)) {
                return null;
            }
            votes = new ArrayList<Vote>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String title = object.getString("title");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                int state = object.getInt("status");

                Vote vote = new Vote();
                vote.setId(id);
                vote.setTitle(title);
                vote.setImage(imgUrl);
                vote.setStatus(state);
                vote.setStartTime(startTime);
                vote.setEndTime(endTime);
                votes.add(vote);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    /**
     * 投票详细
     *
     * @param json
     * @return
     */
    public static Vote ballotDetailed(String json) {
        // There is no empty-input check; the fields are read from the nested "data" object.
        Vote vote = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONObject object = jsonObject.getJSONObject("data");
            int id = object.getInt("id");
            String title = object.getString("title");
            String imgUrl = object.getString("ballotImagePath");
            String desc = object.getString("description");
            String question = object.getString("subtopicTitle");
            int status = object.getInt("status",1);
            int total = object.getInt("sum");
            int count = object.getInt("count");
            int type = object.getInt("multipleChoise");
            int multiselectNumber = object.getInt("multiselectNumber");
            int drawRaffleId=object.getInt("drawRaffleId");
            boolean isBalloted = object.getBoolean("isBalloted");
            vote = new Vote();
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(imgUrl);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(status == 1);
            vote.setIsUserVoted(isBalloted);
            vote.setQuestion(question);
            // Only the value 1 means multiple choice; any other value is single choice.
            vote.setType(type == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);

            JSONArray array = object.getJSONArray("itemList");
            if (!isEmptyJSONArray(array)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);

                for (int i = 0; i < array.length(); i++) {
                    // object is reused for each item, so every field of the "data" object,
                    // including count, must be read before the loop.
                    object = array.getJSONObject(i);

                    int itemId = object.getInt("itemId");
                    String itemTitle = object.getString("itemTitle");
                    String imagePath = object.getString("imagePath");
                    int itemCount = object.getInt("amount");
                    // Only 1 counts as default; any other number is false.
                    boolean isDefault = object.getInt("isDefault") == 1;


                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(itemTitle);
                    voteItem.setImage(imagePath);
                    voteItem.setCount(count);
                    voteItem.setIsDefault(isDefault);
                    // The percentage is truncated toward zero. An amount of 3 out of a count of 8
                    // gives 37.5, stored as 37, so item percentages can sum to less than 100.
                    voteItem.setPercent((int) ((float) itemCount / (float) count * 100));

                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票结果
     *
     * @param json
     * @return
     */
    public static Vote addBallotDataSucc(String json) {
        // The Vote is created before the try, so this never returns null. On failure it carries
        // only the fields set before the exception.
        Vote vote = new Vote();
        try {
            JSONObject jsonObject = filterData(json);
            // count is read from the top level, while total and the items come from the nested
            // "vote" object.
            int count = jsonObject.getInt("count");

            JSONObject object = jsonObject.getJSONObject("vote");
            int total = object.getInt("total");
            vote.setTotal(total);

            JSONArray array = object.getJSONArray("itemList");
            if (!isEmptyJSONArray(array)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);

                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);

                    int id = object.getInt("itemId");
                    String title = object.getString("title");
                    String image = object.getString("resourceUrl");
                    int c = object.getInt("count");
                    // The denominator is the top-level count, not the vote's total. A count c of 5
                    // against a count of 20 gives 25.
                    int percent = (int) ((float) c / (float) count * 100);

                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(id);
                    voteItem.setTitle(title);
                    voteItem.setImage(image);
                    voteItem.setCount(c);
                    voteItem.setPercent(percent);

                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票结果
     *
     * @param json
     * @return
     *
     * 废弃
     */
    @Deprecated
    public static int addBallotData(String json) {
        // Returns 0 both for empty input and when parsing fails.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        int num=0;
        try {
            JSONObject jsonObject = filterData(json);
            num = jsonObject.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * 直播间列表
     *
     * @param json
     * @return
     */
    public static List<Content> listLiveroom(String json) {
        // Empty input gives an empty list, not null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        List<Content> contents = null;
        try {
            // The list is created inside the try, so the null returned on failure replaces any
            // partial result.
            contents = new ArrayList<Content>();
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content content = new Content();
                    JSONObject object = array.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String startTime = object.getString("startTime");
                    int state = object.getInt("status");
                    String imgUrl = object.getString("imgUrl");
                    int memberCount = object.getInt("partCount");
                    content.setId(id);
                    content.setTitle(title);
                    content.setStartTime(startTime);
                    content.setStatus(state);
                    content.setImgUrl(imgUrl);
                    content.setPartCount(memberCount);
                    // Every room is tagged LIVEROOM regardless of its JSON fields.
                    content.setTypeContent(TypeContent.LIVEROOM);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure discards any rooms parsed so far and returns null, while empty input
            // returns an empty list, so callers can tell the two apart.
            return null;
        }
        return contents;
    }

}
