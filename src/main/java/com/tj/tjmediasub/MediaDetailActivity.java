/*
 * Loads one self-media channel, fills the header and one tappable row per content, and separately
 * asks the member's subscription state. The subscribed field drives both the button label and
 * which request subscribe sends. It changes only through showState, after a successful state query
 * or a successful toggle. Each toggle is then broadcast on LiveEventBus with the new state.
 */
package com.tj.tjmediasub;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.http.MediaSubApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 自媒体频道: the channel of extra "channelId" with its contents (a row opens its content) and the
 * member's subscription; subscribing or unsubscribing posts MediaSubMessageEvent so that the
 * articles of the channel follow.
 */
public class MediaDetailActivity extends JBaseActivity {
    private int channelId;
    private boolean subscribed;
    private ImageView ivLogo;
    private TextView tvName;
    private Button btnSubscribe;
    private LinearLayout llContents;

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_activity_media_detail;
    }

    @Override
    protected void initEventAndData() {
        // Without the extra the channel id is 0.
        channelId = getIntent().getIntExtra("channelId", 0);
        ivLogo = findViewById(R.id.media_logo);
        tvName = findViewById(R.id.media_name);
        btnSubscribe = findViewById(R.id.media_subscribe);
        llContents = findViewById(R.id.media_contents);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        btnSubscribe.setOnClickListener(v -> subscribe());
        // A new Page asks for the first page of contents.
        MediaSubApi.listSelfMediaFreChannelContent(channelId, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse failure, a missing "list" or a bad item lands in the catch and shows
                    // the same toast as a network error.
                    showChannel(BaseJsonParser.filterData(result));
                } catch (Exception e) {
                    ToastUtils.showToast("加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        // Guests are not queried: subscribed stays false and the button keeps its layout text
        // until showState runs.
        if (User.isAlreadyLogined()) {
            MediaSubHandler.isSubscribe(channelId, (isSuc, subId) -> {
                if (isSuc) {
                    // A failed query leaves the button as it was; subId 1 means subscribed, any
                    // other value not.
                    showState(subId == 1);
                }
            });
        }
    }

    private void showChannel(JSONObject channel) throws Exception {
        tvName.setText(channel.optString("name"));
        GlideUtils.loadImage(ivLogo, channel.optString("logoUrl"));
        // Clearing first keeps rows from doubling if the channel is shown again.
        llContents.removeAllViews();
        JSONArray list = channel.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            TextView row = new TextView(this);
            row.setText(item.optString("title"));
            row.setTextSize(15);
            row.setPadding(0, 20, 0, 20);
            // getInt throws when an item lacks id, contentId or contentType, which ends the loop;
            // rows added before it stay on screen.
            BaseContent content = new BaseContent(item.getInt("id"), item.getInt("contentId"), item.getInt("contentType"), 0);
            row.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(this, content));
            llContents.addView(row);
        }
    }

    private void showState(boolean subscribed) {
        // subscribe reads this field to choose between the subscribe and unsubscribe calls.
        this.subscribed = subscribed;
        btnSubscribe.setText(subscribed ? "已订阅" : "订阅");
    }

    private void subscribe() {
        // A guest is sent to login and no request is made.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply the parser does not count as success leaves the state unchanged.
                if (!BaseJsonParser.isSuccess(result)) {
                    ToastUtils.showToast("操作失败");
                    return;
                }
                // State flips before posting, so the event carries the new value: 1 after
                // subscribing, 0 after unsubscribing.
                showState(!subscribed);
                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE)
                        .post(new MediaSubMessageEvent(channelId, subscribed ? 1 : 0));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("操作失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        // The current state picks the request: subscribed calls unSubscribeSelfMedia, otherwise
        // subscribeSelfMedia.
        if (subscribed) {
            BaseApi.unSubscribeSelfMedia(channelId, callback);
        } else {
            BaseApi.subscribeSelfMedia(channelId, callback);
        }
    }
}
