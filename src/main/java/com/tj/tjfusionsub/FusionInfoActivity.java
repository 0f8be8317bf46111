/*
 * Shows one fusion account's page: the header and follow button from the launch extras, then four
 * content tabs in a ViewPager. The follow button's image always comes from FusionFollowManager's
 * cached state through updateFollowState. That method runs at startup, after the logged-in
 * refresh, and on every FusionFollowEvent. The event-bus registration made in initEventAndData
 * must be matched by the unregister in onDestroy. Follow taps from a guest go to login; for a
 * member they either subscribe at once or ask to confirm an unsubscribe.
 */
package com.tj.tjfusionsub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.adapter.FusionDetailPagerAdapter;
import com.tj.tjfusionsub.bean.FusionColumnBean;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融合号主页：头像、名称、关注按钮，下面是内容 tab（精推、图文、视频、数据存证）。
 * The tab id is the content type sent with getFusionDetailContent; "数据存证" opens CAFragment.
 */
public class FusionInfoActivity extends JBaseActivity {
    public static final String KEY_FUSION_ID = "KEY_FUSION_ID";
    public static final String KEY_FUSION_NAME = "KEY_FUSION_NAME";
    public static final String KEY_FUSION_ICON = "KEY_FUSION_ICON";

    private String mFusionId;
    private String mFusionName;
    private String mFusionIcon;
    private ImageView mIvFollow;

    /**
     * Puts the three values under the KEY_ extras that initEventAndData reads back; a missing
     * value arrives there as null.
     */
    public static void launchFusionDetailActivity(Context context, String fusionId, String fusionName, String fusionIcon) {
        Intent intent = new Intent(context, FusionInfoActivity.class);
        intent.putExtra(KEY_FUSION_ID, fusionId);
        intent.putExtra(KEY_FUSION_NAME, fusionName);
        intent.putExtra(KEY_FUSION_ICON, fusionIcon);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_activity_fusion_info;
    }

    @Override
    protected void initEventAndData() {
        // Registers first so any FusionFollowEvent posted while the page sets up still reaches
        // onMessageEvent; onDestroy undoes it.
        EventBusUtil.register(this);
        mFusionId = getIntent().getStringExtra(KEY_FUSION_ID);
        mFusionName = getIntent().getStringExtra(KEY_FUSION_NAME);
        mFusionIcon = getIntent().getStringExtra(KEY_FUSION_ICON);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(mFusionName);
        GlideUtils.loadCircleImage((ImageView) findViewById(R.id.iv_image), mFusionIcon, R.mipmap.defaultavatar);
        // The follow control is an ImageView, so its state is shown only by the image chosen in
        // updateFollowState.
        mIvFollow = findViewById(R.id.tv_attention_but);
        mIvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isAlreadyLogined()) {
                    handleFollow();
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(FusionInfoActivity.this);
                }
            }
        });
        // The button is drawn at once from whatever the manager already holds, before the server
        // list arrives.
        updateFollowState();
        if (User.isAlreadyLogined()) {
            // Only a logged-in member has a subscription list to reload; a guest keeps the
            // unfollowed image.
            FusionFollowManager.getInstance().refreshFusionSubscribe(new FusionFollowManager.OnLoadSubscribeCallBack() {
                @Override
                public void onLoadSubscribeSuccess() {
                    // The reload can finish after the user has left, so views of a finishing
                    // activity are not touched.
                    if (!isFinishing()) {
                        updateFollowState();
                    }
                }
            });
        }

        // The list order is the tab order, and each id doubles as the content type sent to
        // getFusionDetailContent, e.g. the "视频" tab asks for type 2.
        List<FusionColumnBean> columns = new ArrayList<>();
        columns.add(column(0, "精推"));
        columns.add(column(1, "图文"));
        columns.add(column(2, "视频"));
        columns.add(column(3, "数据存证"));
        ViewPager viewPager = findViewById(R.id.column_view_pager);
        // The fusion id is handed to the adapter so every tab loads content of this account only.
        FusionDetailPagerAdapter pagerAdapter = new FusionDetailPagerAdapter(getSupportFragmentManager(), this, mFusionId);
        pagerAdapter.setTabColumns(columns);
        viewPager.setAdapter(pagerAdapter);
        ((SlidingTabLayout) findViewById(R.id.column_tab_layout)).setViewPager(viewPager);
    }

    private static FusionColumnBean column(int id, String name) {
        FusionColumnBean column = new FusionColumnBean();
        column.setId(id);
        column.setName(name);
        return column;
    }

    /**
     * Subscribing is immediate; unsubscribing waits for the confirm button, as in the lists.
     */
    private void handleFollow() {
        // No callback is passed to either call, so this method itself never redraws the button;
        // the image changes only when updateFollowState runs again, as from onMessageEvent.
        if (!FusionFollowManager.getInstance().isFusionSubscribe(mFusionId)) {
            FusionFollowManager.getInstance().memberSubscribeMP(mFusionId, mFusionName, mFusionIcon, null);
        } else {
            DialogUtils.showConfirmDialog(this, "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    FusionFollowManager.getInstance().memberUnSubscribeMP(mFusionId, null);
                }
            });
        }
    }

    private void updateFollowState() {
        // Followed accounts get ic_subed_grey, all others ic_sub_red.
        mIvFollow.setImageResource(FusionFollowManager.getInstance().isFusionSubscribe(mFusionId)
                ? R.mipmap.ic_subed_grey : R.mipmap.ic_sub_red);
    }

    /**
     * A follow change made here or anywhere else redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent event) {
        if (event != null && !isFinishing()) {
            updateFollowState();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
