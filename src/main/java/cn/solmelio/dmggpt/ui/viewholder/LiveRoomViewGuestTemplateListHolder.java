/*
 * Binds one live-room speech entry (a Comment) into a timeline-style RecyclerView row. The row
 * shows a step marker, the author's avatar, role badge and text, like and comment counters, and at
 * most one media block: a video player, a single large image, or a row of two or three thumbnails.
 * setData rebinds everything on each call, and the type argument picks one of three colour themes.
 * Like taps go through TopCommentHandler and comment taps go to the supplied CommentListener. For
 * video entries, initListVideoPlayer fills the builder and cover ImageView created in the
 * constructor and applies them to the row's VodVideoPlayer, whose fullscreen button is routed to
 * resolveFullBtn.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.base.CallbackInterface;
import cn.solmelio.dmggpt.ui.handler.TopCommentHandler;
import cn.solmelio.dmggpt.ui.liveroom.listener.CommentListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.utils.ViewUtils;
import cn.solmelio.dmggpt.view.CircleImageView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播间列表视图
 */
public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    /**
     * Passed to setPlayTag in initListVideoPlayer, so every video bound by this holder type
     * carries the same play tag.
     */
    public static final String TAG = "LiveRoomViewGuestTemplateListHolder";
    /**
     * Saved by the constructor and used only by resolveFullBtn to open fullscreen; setData reads
     * resources from its own context parameter instead.
     */
    protected Context context = null;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;

    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;
    /**
     * Not injected by xUtils: the constructor looks it up by id and casts it.
     */
    private VodVideoPlayer gsyVideoPlayer;
    /**
     * A cover view created once per holder and reused on every video bind; Glide reloads the new
     * cover into it each time.
     */
    ImageView imageView;
    @ViewInject(R.id.zan_num)
    private TextView zan_num;
    @ViewInject(R.id.comment_num)
    private TextView comment_num;
    @ViewInject(R.id.top_icon)
    private JImageView topIcon;
    @ViewInject(R.id.top_line)
    private View topLine;
    @ViewInject(R.id.lin_round)
    private LinearLayout lin_round;
    /**
     * One builder per holder; each initListVideoPlayer call sets all of its options again before
     * build applies them to the player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public LiveRoomViewGuestTemplateListHolder(Context context, View itemView) {
        super(itemView);
        // Fills every @ViewInject field from itemView, so it must run before setData touches any
        // of them.
        x.view().inject(this, itemView);
        this.context = context;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The cast needs the layout to hold a VodVideoPlayer under fl_player, otherwise the
        // constructor throws ClassCastException.
        gsyVideoPlayer = (VodVideoPlayer) itemView.findViewById(R.id.fl_player);
    }

    /**
     * currentPostion drives both the step marker and the video play position. type 1, 2 or 3
     * selects a theme, and any other value leaves the theme views as a previous bind left them.
     */
    public void setData(int currentPostion, final Comment content, int type, final Context context,
                        View.OnClickListener ivUserPhotoClick, View.OnClickListener onClickListener,
                        OnClickImage onClickBigImage, final CommentListener commentListener) {
        // The first row hides the connecting line above its marker and uses the start icon; every
        // later row shows the line and the next icon, so the markers read as one continuous
        // timeline.
        if (currentPostion == 0) {
            topLine.setVisibility(View.INVISIBLE);
            topIcon.setImageResource(R.mipmap.ic_step_start);
        } else {
            topLine.setVisibility(View.VISIBLE);
            topIcon.setImageResource(R.mipmap.ic_step_next);
        }
        // imageLoader and optionsPhoto are not declared in this class, so they come from
        // ImageLoaderInterface.
        imageLoader.displayImage(content.getMemberImg(), ivUserPhoto, optionsPhoto);
        // The role badge appears only for a non-empty role name; null and "" both hide it.
        if (!TextUtils.isEmpty(content.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(content.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        Resources resources = context.getResources();
        // All three themes restyle the role badge. Type 2 also sets white nickname text, the
        // subtitle colour on the body text and a white avatar border of width 3. Type 3 sets only
        // a purple avatar border of width 3 besides the badge.
        if (type == 1) {
            ViewUtils.setDrawableBgColor(tvUserMark, resources.getColor(R.color.colorPrimary), 2, resources.getColor(R.color.colorPrimary), 4);
        } else if (type == 2) {
            tvUserNick.setTextColor(resources.getColor(R.color.white));
            tvInfo.setTextColor(resources.getColor(R.color.base_subtitle_color));
            ivUserPhoto.setBorderColor(resources.getColor(R.color.white));
            ivUserPhoto.setBorderWidth(3);
            ViewUtils.setDrawableBgColor(tvUserMark, resources.getColor(R.color.live_orange), 2, resources.getColor(R.color.live_orange), 20);
        } else if (type == 3) {
            ivUserPhoto.setBorderColor(resources.getColor(R.color.live_purple_light));
            ivUserPhoto.setBorderWidth(3);
            ViewUtils.setDrawableBgColor(tvUserMark, resources.getColor(R.color.live_purple), 2, resources.getColor(R.color.live_purple), 6);
        }
        tvUserNick.setText(content.getMemberName());
        tvTime.setText(content.getCreateTime());
        tvInfo.setText(content.getText());
        // The member id travels as the avatar's tag, so one shared ivUserPhotoClick listener can
        // tell which author was tapped.
        ivUserPhoto.setTag(content.getMemberId());
        ivUserPhoto.setOnClickListener(ivUserPhotoClick);
        // Appending "" turns the count into a String; passing a bare int to setText would be read
        // as a string resource id.
        zan_num.setText(content.getTopCount() + "");
        comment_num.setText(content.getCommentCount() + "");
        zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throwaway Comment that carries only the speech id (as its id) is all that
                // TopCommentHandler receives.
                Comment mcomment = new Comment();
                mcomment.setId(content.getSpeechId() + "");
                TopCommentHandler.liveRoomhandleTop(mcomment, new CallbackInterface() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            // The shown value is derived from the bound count and the stored count
                            // is not changed; for example, a topCount of 5 displays 6 after a
                            // successful like.
                            zan_num.setText((content.getTopCount() + 1) + "");
                        }
                    }
                });
            }
        });

        comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the speech id of this entry; commentListener must be non-null by the
                // time the counter is tapped.
                commentListener.commentListener(content.getSpeechId());
            }
        });
        comment_num.setText(content.getCommentCount() + "");
        // A non-empty video URL wins over any pictures. Otherwise a non-null picture list picks
        // the image layout, and with neither, all three media containers are hidden.
        if (!TextUtils.isEmpty(content.getVideoUrl())) {
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.VISIBLE);
            initListVideoPlayer(currentPostion, content);
        } else if (content.getPictureList() != null) {
            // A single picture is shown full width in ivImage, with the thumbnail row and the
            // video block hidden.
            if (content.getPictureList().size() == 1) {
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(ivImage, content.getPictureList().get(0));
                // The cast requires ivImage's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                // Height is 9/16 of the screen width minus 50dp, using integer division: on a
                // 1080px screen where 50dp is 150px, (1080 - 150) * 9 / 16 = 523px.
                layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 50)) * 9 / 16;
                ivImage.setLayoutParams(layoutParams);
                // This listener is replaced by the one set on ivImage further down in the same
                // branch.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                // Lists of zero, two, or three or more pictures take this path.
                tRImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tRImage.getLayoutParams();
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                if (content.getPictureList().size() >= 3) {
                    // Row height is 3/4 of the screen width minus 60dp; for example, 1080px with
                    // 60dp = 180px gives 900 * 3 / 4 = 675px. Only the first three pictures are
                    // loaded.
                    layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) * 3 / 4;
                    tRImage.setLayoutParams(layoutParams);
                    ivImageThree.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(content.getPictureList().get(0).toString(), ivImageOne, options);
                    imageLoader.displayImage(content.getPictureList().get(1).toString(), ivImageTwo, options);
                    imageLoader.displayImage(content.getPictureList().get(2).toString(), ivImageThree, options);
                } else if (content.getPictureList().size() == 2) {
                    layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) * 3 / 4;
                    tRImage.setLayoutParams(layoutParams);
                    // With exactly two pictures, the third slot is hidden so the row shows two
                    // thumbnails.
                    ivImageThree.setVisibility(View.GONE);
                    imageLoader.displayImage(content.getPictureList().get(0).toString(), ivImageOne, options);
                    imageLoader.displayImage(content.getPictureList().get(1).toString(), ivImageTwo, options);
                } else {
                    // Only an empty picture list reaches here, because size 1 was handled above;
                    // the row is hidden again.
                    tRImage.setVisibility(View.GONE);
                }
            }

            // Each image view carries the whole picture list under R.id.indexTag, whichever layout
            // was chosen.
            ivImage.setTag(R.id.indexTag, content.getPictureList());
            ivImageOne.setTag(R.id.indexTag, content.getPictureList());
            ivImageTwo.setTag(R.id.indexTag, content.getPictureList());
            ivImageThree.setTag(R.id.indexTag, content.getPictureList());
            // Each view opens the viewer at its own index: ivImage and ivImageOne at 0, ivImageTwo
            // at 1 and ivImageThree at 2. onClickBigImage may be null, and that is checked at tap
            // time.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 0);
                    }
                }
            });
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 0);
                    }
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 1);
                    }
                }
            });
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBigImage != null) {
                        onClickBigImage.onImageClick(itemView.getContext(), content.getPictureList(), 2);
                    }
                }
            });
        } else {
            // An entry with neither a video URL nor a picture list shows no media block at all.
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the cover from getVideoUrlpicture into the shared imageView, sets every option on the
     * shared builder and applies them with build. The player's controls are adjusted only after
     * build has run.
     */
    private void initListVideoPlayer(int position, Comment roomMsgBean) {
        //增加封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, roomMsgBean.getVideoUrlpicture());
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(roomMsgBean.getVideoUrl())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(LiveRoomViewGuestTemplateListHolder.TAG)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Shows the first extra callback argument, cast to String, as the title of
                        // the player that is currently active in fullscreen.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//不显示标题
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//不显示返回键

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default fullscreen handling is replaced so that fullscreen always opens
                // through resolveFullBtn with the holder's saved context.
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // The centre start button begins playback directly through startPlayLogic.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gsyVideoPlayer.startPlayLogic();
            }
        });

    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Uses the context stored by the constructor rather than the one passed to setData.
        standardGSYVideoPlayer.startWindowFullscreen(this.context, true, true);
    }
}
