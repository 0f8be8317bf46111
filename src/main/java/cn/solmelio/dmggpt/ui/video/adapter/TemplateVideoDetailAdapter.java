/*
 * Renders the video detail page as one list of mixed rows: a title, date and author header,
 * section headings, an intro text and related-video entries. Each item is a MultiItemEntity whose
 * item type picks the layout registered in the constructor. convert casts the item to
 * VideoDetailEntity and fills the views for that type. Taps on a related video go back through the
 * VideoClickListener given to the constructor.
 */
package cn.solmelio.dmggpt.ui.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.video.bean.GetVideoContentById;
import cn.solmelio.dmggpt.ui.video.bean.VideoDetailEntity;
import cn.solmelio.dmggpt.ui.video.listener.VideoClickListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 多类型标题
 */

public class TemplateVideoDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * May be null; the related-row click handler checks it before calling.
     */
    private VideoClickListener mVideoClickListener;

    public TemplateVideoDetailAdapter(List<MultiItemEntity> data, VideoClickListener videoClickListener) {
        super(data);
        mVideoClickListener = videoClickListener;
        //必须在构造函数里面先添加多类型的类型和布局
        addItemType(VideoItemType.ITEM_TYPE_SECTION, R.layout.tjvideo_recycler_item_section);
        addItemType(VideoItemType.ITEM_TYPE_INTRO, R.layout.tjvideo_recycler_item_text);
        addItemType(VideoItemType.ITEM_TYPE_VIDEO_DETAIL_RELATED, R.layout.tjvideo_recycler_item_video_detail_related);
        addItemType(VideoItemType.ITEM_TYPE_TITLE_SOURCE, R.layout.tjvideo_recycler_item_video_detail_title_source);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The view type is the item type registered with addItemType, and every branch casts the
        // item to VideoDetailEntity, so each item must be one.
        final int itemType = helper.getItemViewType();
        switch (itemType) {
            //相关视频
            case VideoItemType.ITEM_TYPE_VIDEO_DETAIL_RELATED: {
                // The related row must carry a Content; this captured content is what a click
                // later reports.
                Content content = ((VideoDetailEntity) item).getmContent();
                final String title = content.getTitle();
                String publishTime = content.getPublishTime();
                String imgUrl = content.getImgUrl();
                String length = content.getDuration();
                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_day, publishTime);
                RatioImageView ivPhoto = (RatioImageView) helper.getView(R.id.iv_photo);
                // Loads the cover with rounded corners, passing 5 to GlideUtils for the rounding.
                GlideUtils.loaderHanldeRoundImage(getContext(), imgUrl, ivPhoto, 5);
                // setGone with false shows the duration label and true hides it, so an empty
                // duration removes the label instead of leaving a blank box.
                if (!TextUtils.isEmpty(length)) {
                    helper.setGone(R.id.tv_time, false);
                    helper.setText(R.id.tv_time, length);
                } else {
                    helper.setGone(R.id.tv_time, true);
                }

                LinearLayout llRelatedVideo = (LinearLayout) helper.getView(R.id.ll_related_video);
                // A new listener is set on every bind, so a recycled row always reports the
                // content it currently shows.
                llRelatedVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onRelatedClickPosition(content);
                        }
                    }
                });
            }
            break;

            //文章简介
            case VideoItemType.ITEM_TYPE_INTRO:
                helper.setText(R.id.tv_title, ((VideoDetailEntity) item).getTitle());
                break;
            //文章通用标题
            case VideoItemType.ITEM_TYPE_SECTION:
                helper.setText(R.id.tv_self_media_section_name, ((VideoDetailEntity) item).getTitle());
                break;
            case VideoItemType.ITEM_TYPE_TITLE_SOURCE: {
                final GetVideoContentById getVideoContentById = ((VideoDetailEntity) item).getmGetVideoContentById();
                // With no header data, the views keep whatever they showed before.
                if (getVideoContentById != null) {
                    String title = getVideoContentById.getTitle();
                    String publishTime = getVideoContentById.getPublishTime();
                    helper.setText(R.id.tv_video_detail_title, title);
                    helper.setText(R.id.tv_date, publishTime);
                    TextView tvContentSource = (TextView) helper.getView(R.id.tv_source);
                    // The source label is hidden on every bind of this layout.
                    tvContentSource.setVisibility(View.GONE);
                    TextView tvAuthor = (TextView) helper.getView(R.id.tv_author);
                    String author = getVideoContentById.getEditor();

                    // The author line is shown with the 作者: prefix only when an editor name is
                    // present: editor "abc" gives 作者:abc. An empty or null name hides the line.
                    if (!TextUtils.isEmpty(author)) {
                        tvAuthor.setText("作者:" + author);
                        tvAuthor.setVisibility(View.VISIBLE);
                    } else {
                        tvAuthor.setVisibility(View.GONE);
                    }
                }
            }
            break;
        }
    }
}
