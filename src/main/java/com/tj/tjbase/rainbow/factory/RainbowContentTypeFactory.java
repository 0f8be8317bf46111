/*
 * Central dispatcher for the home feed list. It builds an item's data bean from its numeric
 * content type, and computes the RecyclerView view-type int from the content type plus the style
 * string. getViewHolderByViewType later builds the holder back from that int. getViewItemType and
 * getViewHolder delegate to the per-content sub-factories, while getViewHolderByViewType
 * constructs holders itself from RainbowItemType, so both paths must cover the same styles.
 * Recommend styles 101 to 103 take precedence over the content type, and three layout helpers
 * force a fixed style per content type.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowH5Bean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowPhotoBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLiveViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder103;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1100;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1102;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder111;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1111;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1123;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder132;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder143;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder152;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder160;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder162;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder172;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder181;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder182;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder192;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder2120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder302;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder303;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder304;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;

/**
 * 首页信息流类型工厂
 */
public class RainbowContentTypeFactory {
    /**
     * Default style strings, one per content kind. They are public static but not final, so an
     * assignment anywhere changes what every later reader sees. Nothing in this class reads them.
     */
    public static String ACTIVITY_DEFAULT_STYLE = "1_1_0";
    public static String VOTE_DEFAULT_STYLE = "1_3_0";
    public static String LIVE_DEFAULT_STYLE = "1_4_0";
    public static String NEWS_DEFAULT_STYLE = "1_5_1";
    public static String PHOTOLIST_DEFAULT_STYLE = "1_6_0";
    public static String SPECIAL_DEFAULT_STYLE = "1_7_0";
    public static String AD_DEFAULT_STYLE = "1_8_0";
    public static String VIDEO_DEFAULT_STYLE = "1_9_0";
    public static String QUESTIONNAIRE_DEFAULT_STYLE = "1_10_0";
    public static String AUDIO_DEFAULT_STYLE = "1_11_0";

    public static String H5_DEFAULT_STYLE = "1_12_1";

    //首页tab推荐的样式
    public static String RECOMMEND_DEFAULT_STYLE = "1_0_1";

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, TypeContent typeContent, String type) {
        // A recommend style (101, 102 or 103) wins over the content type, so a NEWS or AD item
        // carrying one of those styles still gets a recommend holder. typeValueOf can be evaluated
        // up to three times on this line.
        if(RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_101||RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_102||RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_103){
            return RainbowRecommendViewHolderFactory.getViewHolder(parent, type);
        }
        // Each content type passes the raw style string to its own sub-factory. The AD, activity
        // and audio factories fall back to their first style when the string doesn't match. NEWS
        // and any content type not listed here, such as FUSION_RECOMMEND or the style cards, go to
        // the news factory.
        switch (typeContent) {
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, type);
            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getViewHolder(parent, type);
            case VOTE:
                return RainbowVoteViewHolderFactory.getViewHolder(parent, type);
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getViewHolder(parent, type);
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, type);
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, type);
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent, type);
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, type);
            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, type);
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, type);
            case NEWS:
            default:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, type);
        }
    }

    /**
     * 左侧文字，右侧图片样式
     *
     * @param parent
     * @param typeContent
     * @return
     */
    public static BaseRainbowViewHolder getTextImgViewHolder(ViewGroup parent, TypeContent typeContent) {
        // Forces one fixed style per content type and ignores the item's own style string. For
        // example, AD always becomes AD_181 and AUDIO becomes AUDIO_1110. Content types without a
        // branch, such as GALLERY, get the generic RainbowLeftTextRightImgViewHolder.
        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_151.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,  RainbowItemType.AD_181.getType());
            case VOTE:
                return RainbowVoteViewHolderFactory.getViewHolder(parent, RainbowItemType.VOTE_130.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent,  RainbowItemType.VIDEO_190.getType());
            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, RainbowItemType.QUESTIONNAIRE_1100.getType());
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_170.getType());
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getViewHolder(parent, RainbowItemType.ACTIVITY_110.getType());
            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getViewHolder(parent, RainbowItemType.LIVE_140.getType());
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, RainbowItemType.H5_1121.getType());
            default:
                // The delegating branches need no inflater here; only this generic fallback builds
                // one from the parent's context.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }

    /**
     * 大图拉伸样式
     *
     * @param parent
     * @param typeContent
     * @return
     */
    public static BaseRainbowViewHolder getBigImgViewHolder(ViewGroup parent, TypeContent typeContent) {
        // Big stretched-image layout: six content types get a fixed style (AD uses AD_183, GALLERY
        // uses PHOTOLIST_161). Every other type, for example VOTE or ACTIVITY, gets
        // RainbowBigImgViewHolder.
        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,  RainbowItemType.NEWS_151.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,  RainbowItemType.AD_183.getType());
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_161.getType());
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_171.getType());
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new RainbowBigImgViewHolder(inflater, parent);
        }
    }

    /**
     * 三张图样式
     *
     * @param parent
     * @param typeContent
     * @return
     */
    public static BaseRainbowViewHolder getThreeImgViewHolder(ViewGroup parent, TypeContent typeContent) {
        // Only NEWS, GALLERY and AD have a three-image style. Other content types reuse the
        // left-text, right-image choice, so VOTE ends up as VOTE_130 and GALLERY-less types like
        // LIVEROOM as LIVE_140 through getTextImgViewHolder.
        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,  RainbowItemType.NEWS_152.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_160.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,  RainbowItemType.AD_182.getType());
            default:
                return getTextImgViewHolder(parent, typeContent);
        }
    }

    /**
     * 新建bean
     *
     * @param id
     * @param contentId
     * @param contentType
     * @param typeFlag
     * @param style
     * @return
     */
    public static RainbowBean getRainbowBean(int id, int contentId, int contentType, int typeFlag, String style) {
        RainbowBean rainbowBean;
        // TypeContent.valueOf converts the numeric contentType. The same five arguments go
        // unchanged to whichever bean subclass matches, so only the concrete class differs between
        // branches.
        TypeContent typeContent = TypeContent.valueOf(contentType);
        switch (typeContent) {
            case AD:
                rainbowBean = new RainbowAdBean(id, contentId, contentType, typeFlag, style);
                break;
            case ACTIVITY:
                rainbowBean = new RainbowActivityBean(id, contentId, contentType, typeFlag, style);
                break;
            case VOTE:
                rainbowBean = new RainbowVoteBean(id, contentId, contentType, typeFlag, style);
                break;
            case LIVEROOM:
                rainbowBean = new RainbowLiveBean(id, contentId, contentType, typeFlag, style);
                break;
            case GALLERY:
                rainbowBean = new RainbowPhotoBean(id, contentId, contentType, typeFlag, style);
                break;
            case SPECIAL:
                rainbowBean = new RainbowSpecialBean(id, contentId, contentType, typeFlag, style);
                break;
            case EXPLICIKLINK:
                rainbowBean = new RainbowH5Bean(id, contentId, contentType, typeFlag, style);
                break;

            case VIDEO:
                rainbowBean = new RainbowVideoBean(id, contentId, contentType, typeFlag, style);
                break;
            case SURVEY:
                rainbowBean = new RainbowQueationnaireBean(id, contentId, contentType, typeFlag, style);
                break;
            case AUDIO:
                rainbowBean = new RainbowAudioBean(id, contentId, contentType, typeFlag, style);
                break;
            // FUSION_RECOMMEND and any content type not listed above are stored as a
            // RainbowNewsBean.
            case FUSION_RECOMMEND:
            default:
                rainbowBean = new RainbowNewsBean(id, contentId, contentType, typeFlag, style);
        }
        return rainbowBean;
    }


    /**
     * Shortcut with isFirst and isMultiple both false. isFirst only reaches the VIDEO_192 holder;
     * isMultiple reaches VIDEO_192 and the news holders 150 to 153.
     */
    public static RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int viewTye) {
        return getViewHolderByViewType(parent, viewTye, false);
    }

    /**
     * Passes isFirst through with isMultiple fixed to false.
     */
    public static RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int viewTye, boolean isFirst) {
        return getViewHolderByViewType(parent, viewTye, isFirst, false);
    }

    /**
     * Computes the int handed to RecyclerView as the item view type. getViewHolderByViewType must
     * be able to turn that int back into a holder through RainbowItemType.typeViewValueOf. Worked
     * example: (AD, "") goes to getRainbowADViewType, which returns AD_180's view type.
     * getViewHolderByViewType then builds RainbowViewHolder180 when typeViewValueOf maps that int
     * back to AD_180.
     */
    public static int getViewItemType(TypeContent typeContent, String type){
        // The recommend check runs only for a non-empty style that is not the literal text "null".
        // Empty strings skip it and hit the sub-factories' empty branch. "null" skips it too and
        // goes through their typeValueOf lookup instead.
        if(type != null && !TextUtils.isEmpty(type) && !type.equals("null")){
            if(RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_101||RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_102||RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_103){
                return RainbowRecommendViewHolderFactory.getRainbowRecommendViewType(type);
            }
        }
        switch (typeContent){
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getRainbowH5ViewType(type);
            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getRainbowLiveViewType(type);
            case VOTE:
                return RainbowVoteViewHolderFactory.getRainbowVoteViewType(type);
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getRainbowActivityViewType(type);
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getRainbowSpecialViewType(type);
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getRainbowPhotoViewType(type);
            case AD:
                return RainbowADViewHolderFactory.getRainbowADViewType(type);
            case VIDEO:
                return RainbowVideoViewHolderFactory.getRainbowVideoViewType(type);
            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getRainbowQuestionnaireViewType(type);
            case AUDIO:
                return RainbowAudioViewHolderFactory.getRainbowAudioViewType(type);
            // FUSION_RECOMMEND and the four style cards ignore the style string and return a fixed
            // view type. NEWS and any unlisted content type use the news factory's mapping.
            case FUSION_RECOMMEND:
                return RainbowItemType.FUSION_RECOMMEND.getViewType();
            case STYLE_CARD_1:
                return RainbowItemType.STYLE_CARD_TYPE_1.getViewType();
            case STYLE_CARD_2:
                return RainbowItemType.STYLE_CARD_TYPE_2.getViewType();
            case STYLE_CARD_3:
                return RainbowItemType.STYLE_CARD_TYPE_3.getViewType();
            case STYLE_CARD_4:
                return RainbowItemType.STYLE_CARD_TYPE_4.getViewType();
            case NEWS:
            default:
                return RainbowNewsViewHolderFactory.getRainbowNewsViewType(type);
        }
    }

    /**
     * Rebuilds a holder from the view-type int alone. The int is mapped to a RainbowItemType, its
     * type string is taken, and that string is looked up again with typeValueOf before the switch.
     * Unlike getViewHolder, this method constructs each holder itself instead of calling the
     * sub-factories, so a style added to a sub-factory also needs a case here.
     */
    public static RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int viewTye, boolean isFirst, boolean isMultiple) {

        RecyclerView.ViewHolder viewHolder;
        String type = RainbowItemType.typeViewValueOf(viewTye).getType();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Debug log of the resolved constant, written for every holder this method creates.
        Log.d("zzz", "getViewHolderByViewType: "+ RainbowItemType.typeValueOf(type).toString());

        switch (RainbowItemType.typeValueOf(type)) {
            case RECOMMEND_101:
                viewHolder = new RainbowViewHolder101(inflater, parent);
                break;
            case RECOMMEND_102:
                viewHolder = new RainbowViewHolder102(inflater, parent);
                break;
            case RECOMMEND_103:
                viewHolder = new RainbowViewHolder103(inflater, parent);
                break;
            case AD_180:
                viewHolder = new RainbowViewHolder180(inflater, parent);
                break;
            case AD_181:
                viewHolder = new RainbowViewHolder181(inflater, parent);
                break;
            case AD_182:
                viewHolder = new RainbowViewHolder182(inflater, parent);
                break;
            case AD_183:
                viewHolder = new RainbowViewHolder183(inflater, parent);
                break;
            case AD_184:
                viewHolder = new RainbowViewHolder184(inflater, parent);
                break;
            case VOTE_130:
                viewHolder = new RainbowViewHolder130(inflater, parent);
                break;
            case VOTE_131:
                viewHolder = new RainbowViewHolder131(inflater, parent);
                break;
            case VOTE_132:
                viewHolder = new RainbowViewHolder132(inflater, parent);
                break;
            case AUDIO_1110:
                viewHolder = new RainbowViewHolder1110(inflater, parent);
                break;
            case AUDIO_1111:
                viewHolder = new RainbowViewHolder1111(inflater, parent);
                break;
            case VIDEO_192:
                // Only VIDEO_192 receives isFirst, together with isMultiple.
                viewHolder = new RainbowViewHolder192(inflater, parent,isFirst,isMultiple);
                break;
            case VIDEO_191:
                viewHolder = new RainbowViewHolder191(inflater, parent);
                break;
            case QUESTIONNAIRE_1100:
                viewHolder = new RainbowViewHolder1100(inflater, parent);
                break;
            case QUESTIONNAIRE_1101:
                viewHolder = new RainbowViewHolder1101(inflater, parent);
                break;
            case QUESTIONNAIRE_1102:
                viewHolder = new RainbowViewHolder1102(inflater, parent);
                break;
            case PHOTOLIST_160:
                viewHolder = new RainbowViewHolder160(inflater, parent);
                break;
            case PHOTOLIST_161:
                viewHolder = new RainbowViewHolder161(inflater, parent);
                break;
            case PHOTOLIST_162:
                viewHolder = new RainbowViewHolder162(inflater, parent);
                break;
            case SPECIAL_172:
                viewHolder = new RainbowViewHolder172(inflater, parent);
                break;
            case ACTIVITY_110:
                viewHolder = new RainbowViewHolder110(inflater, parent);
                break;
            case ACTIVITY_111:
                viewHolder = new RainbowViewHolder111(inflater, parent);
                break;
            case LIVE_142:
                viewHolder = new RainbowViewHolder142(inflater, parent);
                break;
            case LIVE_143:
                viewHolder = new RainbowViewHolder143(inflater, parent);
                break;
            // LIVE_141 and LIVE_144 share the generic live holder.
            case LIVE_141:
            case LIVE_144:
                viewHolder = new RainbowLiveViewHolder(inflater, parent);
                break;
            case H5_1120:
                viewHolder = new RainbowViewHolder1120(inflater, parent);
                break;
            case H5_1123:
                viewHolder = new RainbowViewHolder1123(inflater, parent);
                break;
            case H5_1121:
                viewHolder = new RainbowViewHolder1121(inflater, parent);
                break;
            case H5_2120:
                viewHolder = new RainbowViewHolder2120(inflater, parent);
                break;
            case NEWS_151:
                viewHolder = new RainbowViewHolder151(inflater, parent,isMultiple);
                break;
            case NEWS_152:
                viewHolder = new RainbowViewHolder152(inflater, parent,isMultiple);
                break;
            case NEWS_153:
                viewHolder = new RainbowViewHolder153(inflater, parent,isMultiple);
                break;
            case FUSION_RECOMMEND:
                // The FUSION_RECOMMEND and STYLE_CARD_TYPE_1 holders come from the
                // TJFusionSubProviderImplWrap singleton. It is given the parent's context and the
                // parent itself, not the inflater.
                viewHolder = TJFusionSubProviderImplWrap.getInstance().getFusionHotHolder(parent.getContext(), parent);
                break;
            case STYLE_CARD_TYPE_1:
                viewHolder = TJFusionSubProviderImplWrap.getInstance().getFusionRecommendHolder(parent.getContext(), parent);
                break;
            case STYLE_CARD_TYPE_2:
                viewHolder = new RainbowViewHolder302(inflater, parent);
                break;
            case STYLE_CARD_TYPE_3:
                viewHolder = new RainbowViewHolder303(inflater, parent);
                break;
            case STYLE_CARD_TYPE_4:
                viewHolder = new RainbowViewHolder304(inflater, parent);
                break;
            // Any constant without a case above gets RainbowViewHolder150. Along with 151 to 153
            // and 192, it is one of the branches that passes isMultiple.
            default:
                viewHolder = new RainbowViewHolder150(inflater, parent,isMultiple);
                break;
        }
        return viewHolder;
    }

    /**
     * 设置DMadViewHolder的广告缓存刷新
     *
     * @param viewHolder
     * @param id
     * @param position
     */
    public static void setDMAdViewHolderCachePosition(BaseRainbowViewHolder viewHolder, String id, int position) {
        // Only a RainbowViewHolder180 receives the ad key and position. Any other holder,
        // including the AD styles 181 to 184, is left untouched and no error is raised.
        if (viewHolder instanceof RainbowViewHolder180) {
            ((RainbowViewHolder180) viewHolder).setDmAdKey(id, position);
        }
    }
}
