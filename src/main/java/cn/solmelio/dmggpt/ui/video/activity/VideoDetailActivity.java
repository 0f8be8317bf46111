/*
 * Shows one video's detail screen: the player on top and a tab pager below with a description
 * page, a related-videos page, both or neither. The content id and two extra ids come from the
 * launch intent, or from a new intent when the activity is reused, and getContent loads the
 * content. On success, setContent picks the tab titles, builds the pager and starts the first
 * segment, and then the collect and zan icons are set from stored state. The player's collect,
 * share, zan and comment buttons call back into this activity, and most of those handlers return
 * early until content has loaded.
 */
package cn.solmelio.dmggpt.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.player.VideoPlayer;
import cn.solmelio.dmggpt.ui.video.fragment.VideoInfoFragment;
import cn.solmelio.dmggpt.ui.video.fragment.VideoRelativeFragment;
import cn.solmelio.dmggpt.utils.L;
import com.tj.tjbase.utils.ToastUtils;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_video_tv_detail)
public class VideoDetailActivity extends BaseActivity {
    public static final String TAG = VideoDetailActivity.class.getSimpleName();
    private Content content;
    private int content_id;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";
    /**
     * Sent with content_id in the content request; both default to 0 when the intent lacks them,
     * and fromFlag is also stored on the loaded content.
     */
    private int countId, fromFlag;

    /**
     * True while the comment view counts as open; openCloseComment flips it after each open or
     * close.
     */
    private boolean isShowComment = false;

    @ViewInject(R.id.player_bottom_container)
    public RelativeLayout container;

    private TabPagerAdapter pagerAdapter;

    private HistoryDao historyDao;
    private TopDao topDao;

    @ViewInject(R.id.video_player)
    private VideoPlayer player;
    @ViewInject(R.id.detail_bottom)
    public RelativeLayout detail_bottom;
    @ViewInject(R.id.video_detail_tab)
    private TabLayout tabLayout;

    @ViewInject(R.id.video_detail_viewpager)
    private ViewPager viewPager;

    /**
     * Keeps the pager page and the custom tab colors in step with the selected tab; reselecting a
     * tab does nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Passing false jumps straight to the page without the swipe animation.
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
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    /**
     * Static, so every instance of this activity shares it. setContent replaces it for each loaded
     * content, and each adapter copies it when created and reads that copy for page count, tab
     * titles and page choice.
     */
    public static String[] tabTitles = new String[]{};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
        init();
    }

    /**
     * Reuses this instance for another video: it reads the new extras straight from the passed
     * intent, stores that intent as the current one, and reloads. The loading layout is not shown
     * again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        setIntent(intent);
        getContent();
    }

    /**
     * Shows the loading layout until the first request finishes, then wires the player to this
     * activity and its buttons, and finally reads the extras and starts loading. initContent must
     * run before getContent because the request uses the ids it sets.
     */
    private void init() {
        loading_layout.setVisibility(View.VISIBLE);
        context = this;
        player.setVodActivity(this);
        player.setActivity(this);
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        handle();
        initContent(getIntent());
        getContent();
    }

    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
        // Hides the bottom detail bar again for each new video.
        detail_bottom.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter each time because an adapter copies the tabTitles array when it is
     * created, so reusing the old one would keep stale titles. setupWithViewPager creates one tab
     * per adapter page, and each tab then gets an inflated custom view. Tab 0 is colored as
     * checked here directly rather than through the listener.
     */
    private void initBottomTab() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    /**
     * Works only on tabs that already have a custom view from initBottomTab: it injects that
     * view's title and divider into a throwaway holder and recolors the title.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View view = tab.getCustomView();
        TabViewHolder viewHolder = new TabViewHolder();
        x.view().inject(viewHolder, view);
        viewHolder.setChecked(isChecked, tab.getPosition());
    }


    /**
     * Routes the four player buttons to this activity's handlers. They are set once in init, so
     * they stay in place across new intents.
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
                onCommentClick();
            }
        });
    }

    /**
     * Requests the content for content_id, countId and fromFlag. On success the result is parsed,
     * and a null parse leaves the tabs and icons untouched. On error the tabs are built from
     * whatever tabTitles already holds; for example, a failed first load with the initial empty
     * array gives zero tabs. Throwables raised while starting the request are only printed.
     */
    private void getContent() {
        try {
            Api.getVideoContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
                // Set only in onSuccess, so onFinished can tell a success from an error or a
                // cancel.
                private boolean succeeded;

                @Override
                public void onSuccess(String result) {
                    // json is assigned only here, and onFinished reads it only after a success.
                    succeeded = true;
                    json = result;
                    content = JsonParser.getVideoContentById(result);
                    if (content != null) {
                        // Stores the launch flag on the content before setContent hands the
                        // content to the player and the fragments.
                        content.setFromFlag(fromFlag);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    initBottomTab();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so the loading layout is hidden in each
                    // case; on success the toast shows points parsed from the same response.
                    loading_layout.setVisibility(View.GONE);
                    if (succeeded) {
                        ToastUtils.showToastCustom(context.getString(R.string.look_content),
                                JsonParser.getPoints(json));
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses tab titles from the template style: both supported gives two titles, related videos
     * only gives ["相关视频"], description only gives ["简介"], and a missing style gives both.
     */
    private void setContent() {
        // If the style supports neither tab, no tabs are shown.
        if (content.getTemplateStyle() != null) {
            if (content.getTemplateStyle().isSupportDescription() && content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"简介", "相关视频"};
            } else if (content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"相关视频"};
            } else if (content.getTemplateStyle().isSupportDescription()) {
                tabTitles = new String[]{"简介"};
            } else {
                tabTitles = new String[]{};
            }
        } else {
            tabTitles = new String[]{"简介", "相关视频"};
        }
        initBottomTab();
        // Plays the first segment from position 0, and only when segments exist.
        if (content != null && content.hasSegments())
            player.setVodContent(content, content.getSegments().get(0), 0);
    }

    /**
     * Sets the collect icon from the stored collection state for content_id; on an exception the
     * trace is printed and the icon stays as it was.
     */
    private void initContentCollectState() {
        boolean collected;
        try {
            collected = CollectionHandler.hasUserCollection(content_id);
            setCollectBackg(collected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////收藏/////////////////

    private void setCollectBackg(boolean isCollect) {
        // The collected icon resource is looked up by name through the theme, while the
        // uncollected icon is a fixed mipmap.
        if (isCollect)
            player.btn_collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_collected_icon"));
        else
            player.btn_collect.setBackgroundResource(R.mipmap.player_collect_icon);
    }

    ////////////////赞/////////////////

    /**
     * 获取内容点赞状态
     */
    private void initContentZanState() {
        // Asks topDao whether the content's top record exists and picks the icon from that; an
        // exception leaves the icon unchanged.
        boolean exist;
        try {
            exist = topDao.exist(content.toTop());
            setTopBackg(exist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean isTop) {
        if (isTop)
            player.btn_zan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_zaned_icon"));
        else
            player.btn_zan.setBackgroundResource(R.mipmap.player_zan_icon);
    }

    @Event(R.id.lookComment)
    private void lookComment(View view) {
        openCloseComment();
    }

    /**
     * Does nothing before content loads. Otherwise it closes if open and opens if closed, then
     * flips the flag; the flag flips even when the step inside catches an exception.
     */
    private void openCloseComment() {
        if (content == null) {
            L.w(TAG, "lookComment content = null");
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
            if (content == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeCommentFragemnt() {
        try {
            // Pops the top entry of the fragment back stack; with an empty stack nothing changes.
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////底部点击/////////////////

    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    /**
     * Does nothing until content loads. The flag passed is the current collected state; status code
     * 0 shows the collected icon, any other code the uncollected one.
     */
    private void onCollectClick() {
        if (content == null) {
            return;
        }
        CollectionBean collectionBean = null;
        if (CollectionHandler.hasUserCollection(content_id)) {//已收藏
            collectionBean = new CollectionBean(content_id, content.getContentId(), TypeContent.NEWS.value(), 0, true);
        } else {
            collectionBean = new CollectionBean(content_id, content.getContentId(), TypeContent.NEWS.value(), 0, false);
        }
        CollectionHandler.setCollection(collectionBean, statusCode -> {
            if (statusCode == 0) {
                setCollectBackg(true);
            } else {
                setCollectBackg(false);
            }
        });
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        openCloseComment();
    }

    /**
     * Hands the content's top record to TopHandler. Whatever success value comes back, the icon is
     * refreshed from topDao so it matches the stored state. If content is still null,
     * content.toTop() throws and the catch prints the trace.
     */
    private void onZanClick() {
        try {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Stops playback before the activity goes away.
            player.stop();
        }
        finish();
    }

    /**
     * Maps each page to a fragment built from the current content. With two titles, page 0 is the
     * description and page 1 the related videos.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] tabTitles = VideoDetailActivity.tabTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates one tab's custom view with the title at that position. The divider is hidden on
         * the last tab, so with titles [简介, 相关视频] tab 0 shows a divider and tab 1 does not.
         */
        public View getTabView(int position) {
            View tabView = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder viewHolder = new TabViewHolder();
            x.view().inject(viewHolder, tabView);
            viewHolder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                viewHolder.divider_line.setVisibility(View.GONE);
            } else {
                viewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            return tabView;
        }

        @Override
        public Fragment getItem(int position) {
            // With two pages the order is fixed; with one, its only title decides which fragment
            // it gets. With zero titles getCount returns 0, so this is not reached.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    VideoInfoFragment videoInfoFragment = new VideoInfoFragment();
                    // content can be null when the pager is built after a failed load, and the
                    // fragment is then created without data.
                    if (content != null) {
                        videoInfoFragment.setContent_info(content.getSummary());
                    }
                    return videoInfoFragment;
                } else {
                    VideoRelativeFragment videoRelativeFragment = new VideoRelativeFragment();
                    if (content != null) {
                        videoRelativeFragment.setContent(content);
                    }
                    return videoRelativeFragment;
                }
            } else {
                if (tabTitles[0].equals("相关视频")) {
                    VideoRelativeFragment videoRelativeFragment = new VideoRelativeFragment();
                    if (content != null) {
                        videoRelativeFragment.setContent(content);
                    }
                    return videoRelativeFragment;
                } else {
                    VideoInfoFragment videoInfoFragment = new VideoInfoFragment();
                    if (content != null) {
                        videoInfoFragment.setContent_info(content.getSummary());
                    }
                    return videoInfoFragment;
                }
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

    /**
     * Filled by xUtils injection with the tab_title text view and the right_line divider from a
     * tab's custom view.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        /**
         * Checked tabs use the theme's color resource and other tabs use the normal tab text
         * color.
         */
        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }
}
