/*
 * Plays a television or radio channel and lets the user browse its schedule, switch channels,
 * collect, like, share, comment on and reserve programs. The activity reads the channel from its
 * intent and builds a two-tab pager. The first page is a ProgramDateFragment fed with this
 * activity's live, review and reservation click listeners. It then asks MMSApi for channel
 * details, which are handed to the VideoPlayer as a live video or live audio source. The player
 * calls back through listeners registered in handle() for its collect, share, like and comment
 * buttons. The fields channel, channel_id, channel_type and channel_img are shared by these
 * callbacks and are reloaded from each new intent.
 */
package cn.solmelio.dmggpt.ui.television.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.api.MMSApi;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.bean.Reservation;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.db.ReservationDao;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.comment.CommentFragment;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.player.VideoPlayer;
import cn.solmelio.dmggpt.ui.television.fragment.ProgramDateFragment;
import cn.solmelio.dmggpt.ui.television.fragment.SelectChannelFragment;
import cn.solmelio.dmggpt.ui.xml.LiveProgramPlayUrlXmlHandler;
import cn.solmelio.dmggpt.ui.xml.SAXParserUtils;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is set through the xUtils ContentView annotation, and init uses player and the other
 * ViewInject fields straight away, so they must already be injected when super.onCreate returns.
 */
@ContentView(R.layout.activity_video_tv_detail)
@Deprecated
public class TVDetailActivity extends BaseActivity implements ImageLoaderInterface, VideoPlayer.OnGotoPlayListener {

    @ViewInject(R.id.video_player)
    private VideoPlayer player;
    @ViewInject(R.id.video_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.video_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Replaced first by the intent's extra and then by the parsed server reply in getLiveDetail,
     * so it can be null until that reply arrives.
     */
    private Channel channel;
    /**
     * Stays 0 when the intent carries neither a channel_id extra nor a channel object.
     */
    private int channel_id;
    private ProgramDateFragment dateFragment;
    private ReservationDao resertDao;
    private HistoryDao historyDao;
    private TopDao topDao;
    /**
     * Static, so every instance shares it; its length of 2 fixes the pager to two pages and
     * decides which tab is last and has its divider hidden.
     */
    public final static String[] tabTitles = new String[2];
    /**
     * Index of the last program clicked in the schedule, handed back to dateFragment.
     */
    private int index;
    private AlarmManager am;
    /**
     * Name of what is playing: the channel's play name for live playback, the program name for
     * review playback.
     */
    public String currentPlayName;
    /**
     * Tracks whether the comment fragment was last opened or closed; only openCloseComment flips
     * it.
     */
    private boolean isShowComment = false;
    @ViewInject(R.id.tv_warn_notice)
    public TextView top_notice;
    /**
     * Taken from the intent's Channel and copied onto the channel that getLiveDetail parses;
     * channel_type then decides between live video and live audio playback.
     */
    private String channel_img;
    private int channel_type;

    /**
     * Switches pages without animation and recolours the tab titles; reselecting a tab does
     * nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole activity before the player is set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initChannel(intent);
        getLiveDetail();
        initBottomTab();
    }

    /**
     * The DAOs must exist before initChannel, because it queries historyDao for the collection
     * state; the AlarmManager is needed later by ReservationListener.
     */
    private void init() {
        resertDao = new ReservationDao();
        historyDao = new HistoryDao();
        topDao = new TopDao();
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        initChannel(getIntent());
        initBottomTab();
        player.setActivity(this);
        player.setGotoPlayListener(this);
        player.setTVDetailActivity(this);
        // The player receives lifecycle and back-key events passed on by the base activity.
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        handle();
        getLiveDetail();
    }

    /**
     * The channel_id extra is only a fallback, because a serialized Channel extra overrides it.
     * Type and image come only from that object, so they keep their previous values (0 and null
     * the first time) when it is absent.
     */
    private void initChannel(Intent intent) {
        channel_id = intent.getIntExtra("channel_id", 0);
        channel = (Channel) intent.getSerializableExtra("channel");
        if (channel != null) {
            channel_type = channel.getChanneType();
            channel_img = channel.getChanne_img();
            channel_id = channel.getChannel_id();
        }
        // Refreshes the collect icon for the channel_id just read.
        initContentCollectState();
        initContentZanState();
    }

    private void initBottomTab() {
        // A new schedule fragment is created on every call, and the adapter returns this same
        // instance for page 0 after attaching the channel arguments to it.
        dateFragment = ProgramDateFragment.newInstance(new LiveListener(), new ReviewListener(),
                new ReservationListener());
        dateFragment.setActivity(this);
        tabTitles[0] = "节目单";
        tabTitles[1] = "选台";
        // A fresh adapter replaces any earlier one; setupWithViewPager creates one tab per page,
        // and each tab then gets a custom view.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(j);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(j));
                // Only the first tab is marked checked here, matching the pager's initial page 0.
                if (j == 0) {
                    setCheckedState(tabAt, true);
                }
            }
        }
    }

    /**
     * Injects a throwaway holder into the tab's custom view to reach its title; the tab must
     * already have the custom view from getTabView, otherwise there is nothing to inject into.
     */
    private void setCheckedState(TabLayout.Tab tabAt, boolean isChecked) {
        View customView = tabAt.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, customView);
        holder.setChecked(isChecked, tabAt.getPosition());
    }

    /**
     * A stored collection row for channel_id means collected; a database error is printed and
     * leaves the icon as it was.
     */
    private void initContentCollectState() {
        try {
            boolean isCollected = false;
            if (historyDao.getOneUserCollection(channel_id) != null) {
                isCollected = true;
            }
            setCollectBackg(isCollected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collected icon follows the app theme through ViewUtils, while the plain icon is a fixed
     * mipmap.
     */
    private void setCollectBackg(boolean isCollected) {
        if (isCollected) {
            player.btn_collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_collected_icon"));
        } else {
            player.btn_collect.setBackgroundResource(R.mipmap.player_collect_icon);
        }
    }

    /**
     * 设置TOP的背景
     */
    private void setTopBackg(boolean isZaned) {
        // Same pattern as setCollectBackg: a themed icon when liked, a fixed mipmap otherwise.
        if (isZaned) {
            player.btn_zan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_zaned_icon"));
        } else {
            player.btn_zan.setBackgroundResource(R.mipmap.player_zan_icon);
        }
    }

    // 查询频道详情
    private void getLiveDetail() {
        try {
            // Errors and cancellation are ignored; onFinished runs in every case, so the loading
            // overlay is hidden whether the request succeeds or not.
            MMSApi.getChannelInfo(channel_id, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String result) {
                    // The parsed channel replaces the field; if parsing yields null the field
                    // becomes null and nothing plays.
                    channel = JsonParser.getChannelInfo(result);
                    if (channel != null) {
                        currentPlayName = channel.getPlay_name();
                        // Type and image from the intent are copied onto the new object, so the
                        // checks below use the type captured in initChannel. A type that is
                        // neither video live nor audio live starts no playback.
                        channel.setChanneType(channel_type);
                        channel.setChanne_img(channel_img);
                        if (channel_type == Channel.TV_VIDEO_LIVE) {
                            player.setLiveSource(channel);
                        } else if (channel_type == Channel.TV_AUDIO_LIVE) {
                            player.setAudioSource(channel);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by getLivePlayUrl from the parsed XML play-URL reply.
     */
    private List<Stream> streamList;

    /**
     * Forwarded from the player to the schedule fragment.
     */
    @Override
    public void onGotoPlay() {
        if (dateFragment != null)
            dateFragment.onGotoPlay();
    }

    /**
     * Bound by the xUtils Event annotation to the reservation_notice view and handed to the
     * schedule fragment.
     */
    @Event(R.id.reservation_notice)
    private void setNoticeClick(View view) {
        if (dateFragment != null) {
            dateFragment.setNoticeClick();
        }
    }

    /**
     * Requests the play URL as XML and parses it with a SAX handler into streamList. Live or audio
     * playback starts only when at least one stream came back and a channel is loaded. Parse
     * errors are printed and leave playback unchanged.
     */
    private void getLivePlayUrl() {
        try {
            MMSApi.CISGetLiveBroadcastPlayURL(channel_id, "1113161759", new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            LiveProgramPlayUrlXmlHandler handler = new LiveProgramPlayUrlXmlHandler();
                            SAXParserUtils.parser(handler, result);
                            streamList = handler.getStreamList();
                            if (streamList != null && streamList.size() > 0) {
                                if (channel != null) {
                                    if (channel.isVideo()) {
                                        player.setLiveSource(channel);
                                    } else if (channel.isAudio()) {
                                        player.setAudioSource(channel);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onCancelled(CancelledException arg0) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 0 is the shared schedule fragment, and any other position gets a new
     * SelectChannelFragment; both receive the current channel in their arguments.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("channel_id", channel_id);
                bundle.putSerializable("channel", channel);
                // dateFragment is created anew in initBottomTab, so it has not been added yet when
                // its arguments are set here; Android rejects setArguments on a fragment whose
                // state is already saved.
                dateFragment.setArguments(bundle);
                return dateFragment;
            } else {
                SelectChannelFragment fragement = new SelectChannelFragment();
                bundle.putSerializable("channel", channel);
                fragement.setArguments(bundle);
                return fragement;
            }
        }

        @Override
        public int getCount() {
            // The count follows tabTitles, so adding a title adds a page that getItem would fill
            // with another SelectChannelFragment.
            return tabTitles.length;
        }

        /**
         * Inflates one tab view with no parent and hides the right divider only on the last tab:
         * with two titles, position 0 shows its divider and position 1 hides it.
         */
        public View getTabView(int position) {
            View inflate = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, inflate);
            holder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            return inflate;
        }
    }

    /**
     * Filled by xUtils injection from a tablayout_item view, both in getTabView and in
     * setCheckedState.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                // A checked title takes the theme colour attribute resolved by ViewUtils; an
                // unchecked one takes a fixed colour.
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    /**
     * The clicked schedule row carries its Program in the view tag, and that program's index is
     * passed to the fragment with setIndex.
     */
    public class LiveListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Program program = (Program) v.getTag();
            index = program.getIndex();
            if (dateFragment != null) {
                dateFragment.setIsLivePlay(true);
            }
            // A channel that has not loaded yet, or has no bit streams, is fetched again.
            if (channel == null || channel.getBitStreams() == null || channel.getBitStreams().size() <= 0) {
                getLiveDetail();
            } else {
                player.setLiveSource(channel);
                // currentPlayName is set here only when the channel is already loaded; after a
                // refetch, getLiveDetail's success callback sets it.
                currentPlayName = channel.getPlay_name();
            }
            if (dateFragment != null) {
                dateFragment.setIndex(index);
                dateFragment.setIsLivePlay(true);
            }
        }
    }

    /**
     * Fetches one program by its local id and plays its streams from position 0: as video review
     * when the channel is live video, otherwise as audio review. Nothing plays if the reply has no
     * streams or no channel is loaded, but currentPlayName still changes to the program name.
     */
    private void getReviewData(String id) {
        try {
            MMSApi.getProgramInfo(id, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    Program program = JsonParser.getProgramInfo(result);
                    if (program != null) {
                        currentPlayName = program.getName();
                        if (program.getStreamList() != null && program.getStreamList().size() > 0) {
                            if (channel != null) {
                                if (channel.getChanneType() == Channel.TV_VIDEO_LIVE) {
                                    player.setReviewSource(program.getStreamList(), program.getName(), 0);
                                } else {
                                    player.setAudioReviewSource(program.getStreamList(), program.getName(), 0);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike LiveListener, this ignores a view with no Program tag, and it tells the fragment that
     * the selection is not live before the request starts.
     */
    public class ReviewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Program program = (Program) v.getTag();
            if (program != null) {
                index = program.getIndex();
                if (dateFragment != null) {
                    dateFragment.setIndex(index);
                    dateFragment.setIsLivePlay(false);
                }
                getReviewData(program.getLocalProgramID());
            }
        }
    }

    /**
     * Toggles an alarm reservation for the program in the view tag, keyed by channel_id plus the
     * program's start time in milliseconds. An existing entry is deleted and its alarm cancelled;
     * otherwise a new entry is stored and an alarm is set for that start time.
     */
    public class ReservationListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // The clicked view must be a TextView, because its colour, bottom drawable and
                // text show the reservation state.
                TextView txt = (TextView) v;
                Program program = (Program) v.getTag();
                long time = program.getStartTimeFormatMS();
                if (resertDao.isReservated(channel_id, time) != null) {
                    Reservation reservation = resertDao.isReservated(channel
                            .getChannel_id(), time);
                    resertDao.deteleReservation(reservation.getId());
                    txt.setTextColor(context.getResources().getColor(
                            R.color.title_color));
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.program_prview);
                    // setCompoundDrawables draws nothing without explicit bounds, so the drawable
                    // is sized to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable
                            .getMinimumWidth(), drawable.getMinimumHeight());
                    txt.setCompoundDrawables(null, null, null, drawable);
                    txt.setText("预约");
                    Intent intent = new Intent(
                            "com.torvevo.am.action.RESERVATION");
                    intent.putExtra("reservation", reservation);
                    // Cancelling finds the alarm by matching the action and request code of the
                    // PendingIntent used when it was set; extras take no part in the match.
                    PendingIntent pi = PendingIntent.getBroadcast(
                            TVDetailActivity.this, reservation.getId(),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    am.cancel(pi);
                } else {
                    // getId() is read after addReservation, so the request code is whatever id the
                    // DAO leaves on this object.
                    Reservation reservation = new Reservation();
                    reservation.setReservationtime(time);
                    reservation.setReservation(program);
                    reservation.setChanel_type(channel.getChanneType());
                    reservation.setChannel_title(channel.getChannel_name());
                    reservation.setChanel_img(channel.getChanne_img());
                    reservation.setChannle_id(channel.getChannel_id());
                    resertDao.addReservation(reservation);
                    txt.setTextColor(context.getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                    Drawable drawable = context.getResources()
                            .getDrawable(ViewUtils.getThemeImgResId(context, "program_prviewed"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable
                                    .getMinimumHeight());
                    txt.setCompoundDrawables(null, null, null, drawable);
                    txt.setText("已预约");
                    Intent intent = new Intent(
                            "com.torvevo.am.action.RESERVATION");
                    intent.putExtra("reservation", reservation);
                    PendingIntent pi = PendingIntent.getBroadcast(
                            TVDetailActivity.this, reservation.getId(),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // time is wall-clock milliseconds, and RTC_WAKEUP wakes the device when that
                    // moment is reached.
                    am.set(AlarmManager.RTC_WAKEUP, time, pi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the player's four action buttons to this activity's handlers.
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {
                onCollectClick();
            }
        });
        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });
        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });
        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                openCloseComment();
            }
        });
    }

    /**
     * 收藏点击
     */
    private void onCollectClick() {
        // Toggles the channel in the collection and updates the icon. Saving is skipped until the
        // channel has loaded.
        if (historyDao.getOneUserCollection(channel_id) != null) {
            historyDao.deleteCollection(channel_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else if (channel != null) {
            historyDao.saveLive(false, channel_id, channel
                    .getChannel_name(), channel.getChanne_img());
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    /**
     * Sends a like for channel_id as a Content of type 7 through TopHandler, then re-reads the
     * like state when the call completes, whether it succeeded or not.
     */
    private void onZanClick() {
        try {
            Content content = new Content();
            content.setId(channel_id);
            content.setContentType(7);
            TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The share dialog opens even before the channel loads, in that case with no title, image or
     * share URL set.
     */
    private void onShareClick() {
        Content content = new Content();
        if (channel != null) {
            content.setTitle(channel.getChannel_name());
            content.setImgUrl(channel.getChanne_img());
            content.setShareUrl(channel.getChannel_share());
        }
        OpenHandler.openShareDialog(this, content, 0);
    }

    /**
     * Does nothing until a channel is loaded; the flag flips after the open or close call.
     */
    private void openCloseComment() {
        if (channel == null) {
            return;
        }
        if (isShowComment) {
            closeCommentFragemnt();
        } else {
            openCommentFragemnt();
        }
        isShowComment = !isShowComment;
    }

    private void openCommentFragemnt() {
        try {
            if (channel == null) {
                return;
            }
            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();
            // The comment fragment is added over player_bottom_container and put on the back
            // stack, so a single popBackStack removes it again.
            transaction.add(R.id.player_bottom_container, CommentFragment.newTVInstance(channel));
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the commit go through after the activity state is
            // saved, at the cost of the change being lost if that state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops the top back-stack entry, which is the one openCommentFragemnt pushes.
     */
    public void closeCommentFragemnt() {
        try {
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The warning notice is hidden on turning to landscape; turning back to portrait does not show
     * it again here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            top_notice.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void initContentZanState() {
    }
}
