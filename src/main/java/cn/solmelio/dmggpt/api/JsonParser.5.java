package cn.solmelio.dmggpt.api;
import android.text.TextUtils;

import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.bean.SelfMediaFre;
import cn.solmelio.dmggpt.bean.Special;
import cn.solmelio.dmggpt.bean.Survey;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server response strings into beans. Each parser catches its own exceptions and prints the
 * stack trace. A failure therefore reaches the caller as null, 0 or a partly filled object, not as
 * a thrown error.
 */
public class JsonParser {

    /**
     * Builds the item list for a column home page, where the root "style" picks the set of fields
     * read per item. Returns null for empty input, for a style other than 1, 2 or 3, and for an
     * empty contentList. Only JSONException is caught, so other runtime exceptions reach the
     * caller. A JSONException in the middle of the loop returns the items parsed before it.
     */
    public static List<Content> getColumnHomePageData(String result) {
        if(TextUtils.isEmpty(result)) return null;
        List<Content> contentList = null;
        try {
            JSONObject rootObject = filterData(result);
            int style = rootObject.getInt("style");

            JSONArray itemArray = rootObject.getJSONArray("contentList");
            if(style == 1) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);
                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String summary = contentObject.getString("summary");
                        int commentCount = contentObject.getInt("commentCount");
                        int participantsNumber = contentObject.getInt("participantsNumber");
                        int playCount = contentObject.getInt("playCount");
                        String publishTime = contentObject.getString("publishTime");
                        String startDate = contentObject.getString("startDate");
                        String endDate = contentObject.getString("endDate");
                        String startTime = contentObject.getString("startTime");
                        String endTime = contentObject.getString("endTime");
                        String listImgUrl = contentObject.getString("imgUrl");
                        int imgCount = contentObject.getInt("imgCount");
                        int status = contentObject.getInt("status");
                        // This per-item "style" is kept as a string (singleStyle) and is separate
                        // from the root style number that chose this branch.
                        String style1 = contentObject.getString("style");

                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setSingleStyle(style1);
                        content.setSubtitle(contentObject.getString("subTitle"));
                        content.setDuration(contentObject.getString("duration"));
                        content.setPlayCount(contentObject.getInt("playCount"));
                        content.setTopCount(contentObject.getInt("topCount"));
                        content.setCommentCount(contentObject.getInt("commentCount"));
                        content.setShareUrl(contentObject.getString("shareUrl"));
                        content.setImgUrl(listImgUrl);
                        content.setImgCount(imgCount);
                        content.setCity(contentObject.getString("city"));
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);

                        // For this style, partCount and participantsNumber hold the same value.
                        content.setPartCount(participantsNumber);

                        // The image array is serialised and parsed again by parseImgList. An empty
                        // array gives null images, not an empty list.
                        JSONArray imgListObject = contentObject.getJSONArray("imgList");
                        List<Image> images = JsonParser.parseImgList(imgListObject.toString());
                        content.setImages(images);

                        contentList.add(content);
                    }
                }
            } else if(style == 2) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);

                        Content content = new Content();

                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String subtitle = contentObject.getString("subTitle");
                        String duration = contentObject.getString("duration");
                        String imgUrl = contentObject.getString("imgUrl");
                        String publishTime = contentObject.getString("publishTime");
                        int playCount = contentObject.getInt("playCount");
                        int topCount = contentObject.getInt("topCount");
                        int commentCount = contentObject.getInt("commentCount");
                        // This style reads the key "shareUlr", while style 1 reads "shareUrl";
                        // keep each spelling matched to its own style.
                        String shareUlr = contentObject.getString("shareUlr");

                        content.setContentType(contentType);
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setSubtitle(subtitle);
                        content.setDuration(duration);
                        content.setImgUrl(imgUrl);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setTopCount(topCount);
                        content.setCommentCount(commentCount);
                        content.setShareUrl(shareUlr);

                        contentList.add(content);
                    }
                }
            } else if(style == 3) {
                if(!isEmptyJSONArray(itemArray)) {
                    contentList = new ArrayList<Content>();
                    for(int i = 0; i < itemArray.length(); i++) {
                        JSONObject contentObject = itemArray.getJSONObject(i);
                        int contentType = contentObject.getInt("contentType");
                        int id = contentObject.getInt("id");
                        int contentId = contentObject.getInt("contentId");
                        String title = contentObject.getString("title");
                        String imgUrl = contentObject.getString("imgUrl");
                        int imgCount = contentObject.getInt("imgCount");
                        int commentCount = contentObject.getInt("commentCount");
                        int playCount = contentObject.getInt("playCount");

                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);

                        JSONArray imgListContentArray = contentObject.getJSONArray("imgList");
                        List<Image> images = JsonParser.parseImgList(imgListContentArray.toString());
                        content.setImages(images);

                        contentList.add(content);
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * 解析图片数组为Image的列表
     */
    private static List<Image> parseImgList(String arrayContent) {
        if(TextUtils.isEmpty(arrayContent)) return null;
        List<Image> images = null;
        try {
            JSONArray contentImgJsonAry = new JSONArray(arrayContent);
            // An empty array returns null rather than an empty list, so callers of this method
            // must handle null images.
            if(isEmptyJSONArray(contentImgJsonAry)) {
                return null;
            }
            images = new ArrayList<Image>();
            for(int i = 0; i < contentImgJsonAry.length(); i++ ) {
                JSONObject itemObject = (JSONObject) contentImgJsonAry.getJSONObject(i);
                String url = itemObject.getString("url");
                String bigUrl = itemObject.getString("bigUrl");
                Image image = new Image();
                image.setImgUrl(url);
                image.setImgUrlBig(bigUrl);
                images.add(image);
            }
        } catch (JSONException e) {
            // A failure on item n returns the images before it, not null.
            e.printStackTrace();
        }

        return images;
    }

    /**
     * Parses a JSON array of strings. Returns null for empty input or an empty array. Any
     * exception, not only JSONException, is caught, and the strings read before it are returned.
     */
    public static ArrayList<String> parseImgsArray(String arrayContent) {
        if(TextUtils.isEmpty(arrayContent)) return null;
        ArrayList<String> imgsList = null;
        try {
            JSONArray contentImgJsonAry = new JSONArray(arrayContent);
            if(isEmptyJSONArray(contentImgJsonAry)) {
                return null;
            }
            imgsList = new ArrayList<String>();
            for(int i = 0; i < contentImgJsonAry.length(); i++ ) {
                String itemArray = (String) contentImgJsonAry.getString(i);
                imgsList.add(itemArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgsList;
    }

    /**
     * Parses an article detail. The Content is created before ads, comments, related items and the
     * vote are read. A JSONException in any of those therefore returns a Content filled up to that
     * point instead of null.
     */
    public static Content getImageTextContentById(String result) {
        if(TextUtils.isEmpty(result)) return null;
        Content content = null;
        try {
            JSONObject rootObject = filterData(result);

            int id = rootObject.getInt("id");
            int contentId = rootObject.getInt("contentId");
            String code = rootObject.getString("code");
            String title = rootObject.getString("title");
            String imgUrl = rootObject.getString("imgUrl");
            String source = rootObject.getString("source");
            String publishTime = rootObject.getString("publishTime");
            String text = rootObject.getString("text");
            int topCount = rootObject.getInt("topCount");
            String shareUrl = rootObject.getString("shareUlr");
            String subTitle = rootObject.getString("subtitle");
            int points = rootObject.getInt("points");
            // allowComment is read unconditionally. commentTotal and isCollect below are optional
            // and default to 0 and false.
            boolean isAllowComment = rootObject.getBoolean("allowComment");
            int commentCount = 0;
            if(rootObject.has("commentTotal")) {
                commentCount = rootObject.getInt("commentTotal");
            }
            boolean isCollected = false;
            if(rootObject.has("isCollect")) {
                isCollected = rootObject.getBoolean("isCollect");
            }

            content = new Content();
            // The whole root JSON is kept on the bean as a string, next to the parsed fields.
            content.setRootJson(rootObject.toString());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subTitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            // A detail parsed here is always tagged NEWS; the payload's contentType is not read.
            content.setTypeContent(TypeContent.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setCollect(isCollected);
            content.setCommentCount(commentCount);

            // Each SelfMediaFre field is optional and keeps its default ("", 0 or false) when the
            // key is absent.
            if(rootObject.has("SelfMediaFre") && rootObject.getJSONObject("SelfMediaFre") != null){
                JSONObject selfMediaFreJsonObj = rootObject.getJSONObject("SelfMediaFre");
                boolean isSelfMediaFre = false;
                boolean subscribeStatus = false;
                int selfMediaFreChannelId = 0;
                String selfMediaFreChannelName = "";
                String logoUrl = "";
                if(selfMediaFreJsonObj.has("isSelfMediaFre")){
                    isSelfMediaFre  = selfMediaFreJsonObj.getBoolean("isSelfMediaFre", false);
                }
                if(selfMediaFreJsonObj.has("subscribeStatus")){
                    subscribeStatus  = selfMediaFreJsonObj.getBoolean("subscribeStatus", false);
                }
                if(selfMediaFreJsonObj.has("selfMediaFreChannelId")){
                    selfMediaFreChannelId  = selfMediaFreJsonObj.getInt("selfMediaFreChannelId", 0);
                }
                if(selfMediaFreJsonObj.has("selfMediaFreChannelName")){
                    selfMediaFreChannelName  = selfMediaFreJsonObj.getString("selfMediaFreChannelName");
                }
                if(selfMediaFreJsonObj.has("logoUrl")){
                    logoUrl  = selfMediaFreJsonObj.getString("logoUrl");
                }
                SelfMediaFre selfMediaFre = new SelfMediaFre();
                selfMediaFre.setLogoUrl(logoUrl);
                selfMediaFre.setSelfMediaFreChannelId(selfMediaFreChannelId);
                selfMediaFre.setSelfMediaFre(isSelfMediaFre);
                selfMediaFre.setSubscribeStatus(subscribeStatus);

                content.setSelfMediaFre(selfMediaFre);
            }

            JSONArray adArray = rootObject.getJSONArray("ads");
            // An empty list, not null, is stored when there are no ads. Ads with adId 0 or below
            // are dropped, so ["adId":0, "adId":5] yields one Ad.
            List<Ad> ads = new ArrayList<Ad>();
            if(!isEmptyJSONArray(adArray)) {
                for(int i = 0; i < adArray.length(); i++) {
                    JSONObject adObject = adArray.getJSONObject(i);
                    int adId = adObject.getInt("adId");
                    String adTitle = adObject.getString("title");
                    String adImgUrl = adObject.getString("imgUrl");
                    String adLink = adObject.getString("link");
                    String adText = adObject.getString("adText");

                    if(adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(adImgUrl);
                        ad.setLink(adLink);
                        ad.setAdText(adText);

                        ads.add(ad);
                    }
                }
            }
            content.setAds(ads);

            JSONArray commentArray = rootObject.getJSONArray("commentList");
            // topComments and relatedContents stay unset when their arrays are empty, unlike ads.
            if(!isEmptyJSONArray(commentArray)) {

                List<Comment> comments = new ArrayList<Comment>();
                content.setTopComments(comments);

                for(int i = 0; i < commentArray.length(); i++) {
                    JSONObject itemObject = commentArray.getJSONObject(i);

                    // The comment id is read as a string, while memberId is an int.
                    String nid = itemObject.getString("id");
                    int memberId = itemObject.getInt("memberId");
                    int topCountComment = itemObject.getInt("topCount");
                    String memberName = itemObject.getString("memberName");
                    String memberImg = itemObject.getString("memberImg");
                    String createTime = itemObject.getString("createTime");
                    String commentStr = itemObject.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(nid);
                    comment.setMemberId(memberId);
                    comment.setTopCount(topCountComment);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(commentStr);

                    comments.add(comment);
                }
            }

            JSONArray relatedArray = rootObject.getJSONArray("relatedList");
            if(!isEmptyJSONArray(relatedArray)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);
                for(int i = 0; i < relatedArray.length(); i++) {
                    JSONObject relatedContentObject = relatedArray.getJSONObject(i);

                    int relatedContentType = relatedContentObject.getInt("contentType");
                    int relatedId = relatedContentObject.getInt("id");
                    int relatedContentId = relatedContentObject.getInt("contentId");
                    String relatedTitle = relatedContentObject.getString("title");
                    String relatedPublishTime = relatedContentObject.getString("publishTime");
                    String relatedSummary = relatedContentObject.getString("summary");
                    String relatedImgUrl = relatedContentObject.getString("imgUrl");

                    // Related items take fromFlag from the payload. Special children get
                    // TypeFlag.SPECIAL instead.
                    int relatedFromFlag = relatedContentObject.getInt("fromFlag");

                    Content relatedContent = new Content();
                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setSummary(relatedSummary);
                    relatedContent.setImgUrl(relatedImgUrl);

                    relatedContents.add(relatedContent);
                }
            }

            JSONObject voteObject = rootObject.getJSONObject("vote");
            // A Survey is attached only when the vote object is non-null.
            if(null != voteObject) {
                int voteId = voteObject.getInt("voteId");
                String voteTitle = voteObject.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(voteTitle);
                content.setSurvey(survey);

                JSONArray votesArray = voteObject.getJSONArray("subtopicList");
                if(!isEmptyJSONArray(votesArray)) {
                    List<Vote> votes = new ArrayList<Vote>();
                    survey.setVotes(votes);
                    for(int i = 0; i < votesArray.length(); i++) {
                        JSONObject votesObject = votesArray.getJSONObject(i);

                        int questionId = votesObject.getInt("");
                        String question = votesObject.getString("subtopicTitle");

                        int choiceType = votesObject.getInt("multiselect");

                        // Only multiselect == 1 gives a multiple-choice vote; 0 or any other value
                        // gives single.
                        boolean isMultiple = choiceType == 1;

                        Vote vote = new Vote();
                        vote.setId(questionId);
                        vote.setTitle(question);
                        // The vote is listed before its type and items are set. The setters below
                        // still act on the listed object.
                        votes.add(vote);

                        if(isMultiple) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }
                        JSONArray questionsArray = votesObject.getJSONArray("itemList");
                        if(!isEmptyJSONArray(questionsArray)) {
                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vote.setVoteItems(voteItems);
                            for(int j = 0; j < questionsArray.length(); j++) {
                                JSONObject questionObject = questionsArray.getJSONObject(j);

                                int itemId = questionObject.getInt("itemId");
                                String itemContent = questionObject.getString("title");
                                int itemCount =  questionObject.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemContent);
                                voteItem.setCount(itemCount);

                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses a single ad. Any exception returns null, because the Ad is created only after every
     * payload field is read.
     */
    public static Ad getPlAdInfo(String arrayContent) {
        Ad ad = null;
        try {
            JSONObject advObject = JsonParser.filterData(arrayContent);
            int adId = advObject.getInt("adId");
            String title = advObject.getString("title");
            int type = advObject.getInt("type");
            String adText = "";
            Content adContent = null;
            // For type 7, resultContent is an object pointing at in-app content. For other types
            // it is a plain string.
            if(type == 7){
                JSONObject plMonitoring = advObject.getJSONObject("resultContent");
                adContent = new Content();
                adContent.setContentId(plMonitoring.getInt("contentId"));
                // The target's contentId is used for both id and contentId.
                adContent.setId(plMonitoring.getInt("contentId"));
                adContent.setContentType(plMonitoring.getInt("contentType"));
            }else {
                adText = advObject.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // Whichever of adText and adContent the branch above did not fill stays "" or null.
            // The field chosen here must match the raw type read above.
            if(ad.getType() == Ad.Type.Link) {
                ad.setLink(adText);
            }else if(ad.getType() == Ad.Type.INNER_LINK){
                ad.setContent(adContent);
            }else {
                ad.setAdText(adText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Never returns null. Empty input or a parse failure gives a Content with default fields, or
     * with the fields set before the failure.
     */
    public static Content getOuterLinkById(String result) {
        Content content = new Content();
        if(TextUtils.isEmpty(result)) return content;
        try {
            JSONObject rootObject = filterData(result);
            int id = rootObject.getInt("id");
            String title = rootObject.getString("title");
            String linkUrl = rootObject.getString("linkUrl");
            int contentType = rootObject.getInt("contentType");
            String shareUrl = rootObject.getString("shareUlr");

            content.setId(id);
            // The payload id doubles as contentId.
            content.setContentId(id);
            // contentType goes to setType here, not to setContentType as in the other parsers.
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Returns 0 on any failure, which callers cannot tell apart from a real total of zero.
     */
    public static int parseCommentTotal(String result) {
        int commentTotal = 0;
        try {
            JSONObject commentObject = JsonParser.filterData(result);
            commentTotal = commentObject.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  commentTotal;
    }

    /**
     * Parses a special with its columns and their contents. Returns null only for empty input or a
     * failure before the Special is created. Any later exception returns the special built so far,
     * with columns and contents up to the failing item.
     */
    public static Special getSpecialContentById(String result) {
        if(TextUtils.isEmpty(result)) return null;
        Special special = null;
        try {
            JSONObject rootObject = filterData(result);
            int id = rootObject.getInt("id");
            // The special's own contentId is not stored on the Special. It is handed to each child
            // item as countId.
            int contentId = rootObject.getInt("contentId");
            String title = rootObject.getString("specialTitle");
            String createTime = rootObject.getString("createTime");
            String imgUrl = rootObject.getString("bigResouceUrl");
            String introduction = rootObject.getString("introduction");
            String shareUrl = rootObject.getString("shareUlr");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            special.setImgUrl(imgUrl);
            special.setPublishTime(createTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);

            JSONArray columnArray = rootObject.getJSONArray("contentClassifys");
            if(!isEmptyJSONArray(columnArray)) {

                List<Column> columns = new ArrayList<Column>();
                special.setColumns(columns);

                for(int i = 0; i < columnArray.length(); i++) {
                    JSONObject columnObject = columnArray.getJSONObject(i);
                    int columnId = columnObject.getInt("classifyId");
                    String columnName = columnObject.getString("classifyName");

                    Column column = new Column();
                    column.setId(columnId);
                    column.setName(columnName);
                    columns.add(column);

                    JSONArray contentAry = columnObject.getJSONArray("contents");
                    if(!isEmptyJSONArray(contentAry)) {
                        List<Content> contentList = new ArrayList<Content>();
                        column.setContents(contentList);
                        for(int j = 0; j < contentAry.length(); j++) {
                            JSONObject contentObject = contentAry.getJSONObject(j);
                            int cid = contentObject.getInt("id");
                            int cContentId = contentObject.getInt("contentId");
                            int cContentType = contentObject.getInt("contentType");
                            int cCommentCount = contentObject.getInt("commentCount");
                            int cPlayCount = contentObject.getInt("playCount");
                            String cTitle = contentObject.getString("contentTitle");
                            String cSummary = contentObject.getString("introduction");

                            // From city to appPublishTime each field is optional and defaults to
                            // "" or 0. id, contentId, contentType, commentCount, playCount,
                            // contentTitle, introduction, style and imgList are read
                            // unconditionally.
                            String cCity = "";
                            if(contentObject.has("city")){
                                cCity = contentObject.getString("city");
                            }

                            String cShareUrl = "";
                            if(contentObject.has("shareUrl")){
                                cShareUrl = contentObject.getString("shareUrl");
                            }
                            int cStatus = 0;
                            if(contentObject.has("status")){
                                cStatus = contentObject.getInt("status");
                            }
                            int cParticipantsNumber = 0;
                            if(contentObject.has("participantsNumber")){
                                cParticipantsNumber = contentObject.getInt("participantsNumber");
                            }
                            String cCreateTime = "";
                            if(contentObject.has("createdTime")){
                                cCreateTime = contentObject.getString("createdTime");
                            }
                            String cStartTime = "";
                            if(contentObject.has("startTime")){
                                cStartTime = contentObject.getString("startTime");
                            }
                            String cEndTime = "";
                            if(contentObject.has("endTime")){
                                cEndTime = contentObject.getString("endTime");
                            }

                            String cDuration = "";
                            if(contentObject.has("duration")){
                                cDuration = contentObject.getString("duration");
                            }

                            int cTopCount = 0;
                            if(contentObject.has("topCount")){
                                cTopCount = contentObject.getInt("topCount");
                            }

                            int cImgCount = 0;
                            if(contentObject.has("imgCount")){
                                cImgCount = contentObject.getInt("imgCount");
                            }

                            String publishTime = "";
                            // The item's publishTime comes from appPublishTime.
                            if(contentObject.has("appPublishTime")){
                                publishTime = contentObject.getString("appPublishTime");
                            }

                            String style = contentObject.getString("style");
                            Content content = new Content();
                            content.setId(cid);
                            content.setContentId(cContentId);
                            content.setPublishTime(publishTime);
                            content.setCountId(contentId);
                            content.setContentType(cContentType);
                            content.setCommentCount(cCommentCount);
                            content.setPlayCount(cPlayCount);
                            content.setTitle(cTitle);
                            content.setSummary(cSummary);
                            content.setFromFlag(TypeFlag.SPECIAL.getmFromFlag());
                            content.setSingleStyle(style);
                            content.setImgCount(cImgCount);
                            content.setCity(cCity);
                            content.setStartTime(cStartTime);
                            content.setEndTime(cEndTime);
                            content.setStatus(cStatus);
                            content.setParticipantsNumber(cParticipantsNumber);
                            content.setShareUrl(cShareUrl);
                            content.setDuration(cDuration);
                            content.setTopCount(cTopCount);
                            // Here partCount is taken from playCount, whereas style 1 of the home
                            // page takes it from participantsNumber.
                            content.setPartCount(cPlayCount);
                            // The item is added before its images are parsed. A failure in imgList
                            // leaves it in the list without images and ends the whole parse.
                            contentList.add(content);

                            JSONArray contentImgArray = contentObject.getJSONArray("imgList");
                            List<Image> images = JsonParser.parseImgList(contentImgArray.toString());
                            content.setImages(images);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }
}
