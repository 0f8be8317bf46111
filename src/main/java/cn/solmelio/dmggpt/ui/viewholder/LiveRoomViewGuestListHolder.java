/*
 * Binds one Comment to a guest row in a live room: avatar, optional role badge, nickname, time and
 * text, then at most one media area chosen from the comment's contents. A video URL shows the
 * video cover; otherwise a picture list of one shows a single large image, a list of two or more
 * shows a row of thumbnails, and no list hides all media. Click handling comes from the caller:
 * the avatar and play listeners read their data from view tags, while image taps call OnClickImage
 * with the tapped position.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.utils.ViewUtils;
import cn.solmelio.dmggpt.view.CircleImageView;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 嘉宾
 */
public class LiveRoomViewGuestListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage;
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;

    public LiveRoomViewGuestListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * onClickBigImage is checked for null at tap time, so a caller can pass null to make image
     * taps do nothing.
     */
    public void setData(final Comment content, View.OnClickListener headTouClick, View.OnClickListener videoPlayClick, final OnClickImage onClickBigImage) {

        // imageLoader, options and optionsPhoto are not declared in this class; they come from
        // ImageLoaderInterface. The avatar uses optionsPhoto, and every other image here uses
        // options.
        imageLoader.displayImage(content.getMemberImg(), ivUserPhoto, optionsPhoto);
        // The badge is shown only for a non-empty role name and hidden otherwise, so a recycled
        // row never keeps a badge from an earlier comment.
        if (!TextUtils.isEmpty(content.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(content.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }

        tvUserNick.setText(content.getMemberName());
        tvTime.setText(content.getCreateTime());

        tvInfo.setText(content.getText());
        // The avatar listener gets the member id from this tag, not the whole comment.
        ivUserPhoto.setTag(content.getMemberId());
        ivUserPhoto.setOnClickListener(headTouClick);
        //视频评论
        if (!TextUtils.isEmpty(content.getVideoUrl())) {
            // Video takes priority: when a video URL is present, any picture list is ignored and
            // both image areas are hidden.
            relVoid.setVisibility(View.VISIBLE);
            // The play listener reads the whole Comment from this tag.
            ivLiveVoidPlay.setTag(content);
            ivLiveVoidPlay.setOnClickListener(videoPlayClick);
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            imageLoader.displayImage(content.getVideoUrlpicture(), ivLiveVoidImage, options);
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
            //图片评论
        } else if (content.getPictureList() != null) {
            //只有一张图片
            if (content.getPictureList().size() == 1) {
                // With exactly one picture the large ImageView is used instead of the thumbnail
                // row.
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(content.getPictureList().get(0).toString(), ivImage, options);
                ViewUtils.setViewRate(ivImage, 16, 9);
                //有多张图片
            } else {
                tRImage.setVisibility(View.VISIBLE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                //大于等于第三张显示，显示第三图片
                if (content.getPictureList().size() >= 3) {
                    ivImageThree.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(content.getPictureList().get(0).toString(), ivImageOne, options);
                    ViewUtils.setViewRate(ivImageOne, 4, 3);
                    imageLoader.displayImage(content.getPictureList().get(1).toString(), ivImageTwo, options);
                    ViewUtils.setViewRate(ivImageTwo, 4, 3);
                    imageLoader.displayImage(content.getPictureList().get(2).toString(), ivImageThree, options);
                    ViewUtils.setViewRate(ivImageThree, 4, 3);
                    //只有两张图片，隐藏第三图片
                } else if (content.getPictureList().size() == 2) {
                    // Hiding the third slot is needed because a recycled row may have shown three
                    // pictures before.
                    ivImageThree.setVisibility(View.GONE);
                    imageLoader.displayImage(content.getPictureList().get(0).toString(), ivImageOne, options);
                    ViewUtils.setViewRate(ivImageOne, 4, 3);
                    imageLoader.displayImage(content.getPictureList().get(1).toString(), ivImageTwo, options);
                    ViewUtils.setViewRate(ivImageTwo, 4, 3);
                } else {
                    // Reached only for an empty list, since sizes 1, 2 and 3 or more are handled
                    // above; the row is hidden, so no media shows at all.
                    tRImage.setVisibility(View.GONE);
                }
            }

            // Every image view gets the whole list as its tag; the tap handlers below use the
            // captured comment, not these tags.
            ivImage.setTag(content.getPictureList());
            ivImageOne.setTag(content.getPictureList());
            ivImageTwo.setTag(content.getPictureList());
            ivImageThree.setTag(content.getPictureList());


            // Each tap passes the image's position in the list: the single image and the first
            // thumbnail open at 0, the second at 1, the third at 2.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickBigImage != null) {
                        // Uses the row view's Context because setData receives none.
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 0);
                    }
                }
            });
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 0);
                    }
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 1);
                    }
                }
            });
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 2);
                    }
                }
            });

        } else {
            // Neither video nor picture list: all three media areas are hidden so the row shows
            // text only.
            relVoid.setVisibility(View.GONE);
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }
    }
}
