/*
 * Loads a raffle's header, its award list and the member's remaining tries with three independent
 * requests, all started in initEventAndData. Each answer fills only its own views, so they may
 * arrive in any order. surplusTimes links the tries request to the draw: it stays 0 until a tries
 * answer or a successful draw passes a count to showTimes. The draw button sends that stored count
 * along with the raffle id. Its answer either shows the result line and the new count or, when no
 * award can be parsed, the server's message.
 */
package com.tj.tjshake;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 抽奖: the draw raffle of extra "id" with its awards and the member's tries left; a draw shows
 * what was won and the tries left, and the server's refusal (none left) as a toast.
 */
public class ShakeDetailActivity extends JBaseActivity {
    /**
     * Raffle id from the "id" extra; it is 0 when the extra is missing, and that 0 is still sent
     * with every request.
     */
    private int id;
    /**
     * The last count the server reported; draw sends it back unchanged.
     */
    private int surplusTimes;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvTime;
    private LinearLayout llAwards;
    private TextView tvResult;
    private TextView tvTimes;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_raffle;
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getIntExtra("id", 0);
        tvTitle = findViewById(R.id.raffle_title);
        tvSubtitle = findViewById(R.id.raffle_subtitle);
        tvTime = findViewById(R.id.raffle_time);
        llAwards = findViewById(R.id.raffle_awards);
        tvResult = findViewById(R.id.raffle_result);
        tvTimes = findViewById(R.id.raffle_times);
        Button btnDraw = findViewById(R.id.raffle_draw);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        btnDraw.setOnClickListener(v -> draw());
        // The catch covers only exceptions thrown while starting the requests; later failures
        // arrive through the callbacks.
        try {
            Api.findOneDrawRaffleById(id, 0, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Content raffle = JsonParser.getDrawRaffleItem(result);
                    // A null parse means the header could not be read; the title views keep
                    // whatever they already showed.
                    if (raffle == null) {
                        ToastUtils.showToast("抽奖加载失败");
                        return;
                    }
                    tvTitle.setText(raffle.getTitle());
                    tvSubtitle.setText(raffle.getSubtitle());
                    tvTime.setText(raffle.getStartTime() + " ~ " + raffle.getEndDate());
                }
            });
            Api.listAwardByDrawRaffleId(id, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    List<Content> awards = JsonParser.listAwardByDrawRaffleId(result);
                    // The container is cleared first, so a repeated answer replaces the rows
                    // instead of appending to them.
                    llAwards.removeAllViews();
                    // A null list leaves the container empty; each award becomes one padded
                    // TextView that reads name, a full-width colon, then details.
                    for (int i = 0; awards != null && i < awards.size(); i++) {
                        TextView award = new TextView(ShakeDetailActivity.this);
                        award.setText(awards.get(i).getAwardName() + "：" + awards.get(i).getDetails());
                        award.setPadding(0, 8, 0, 8);
                        llAwards.addView(award);
                    }
                }
            });
            // This request is the only source of the count before the first draw; if it fails or
            // parses to null, surplusTimes stays 0.
            Api.getDrawRaffleTimes(id, User.getInstance().getUserId(), 0, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Content times = JsonParser.getDrawRaffleTimes(result);
                    if (times != null) {
                        showTimes(times.getSurplusTimes());
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the field and the label in step, so the count shown is always the one the next draw
     * sends.
     */
    private void showTimes(int times) {
        surplusTimes = times;
        tvTimes.setText("剩余抽奖次数：" + times);
    }

    private void draw() {
        try {
            Api.doDrawRaffle(surplusTimes, id, User.getInstance().getUserId(), 0, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Content award = JsonParser.doDrawRaffle(result);
                    // No parsed award is treated as a refusal; the toast shows the server's msg,
                    // or a fixed failure text when msg is empty.
                    if (award == null) {
                        String msg = JsonParser.getResult(result).getMsg();
                        ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : "抽奖失败");
                        return;
                    }
                    // A result of 1 is a win and shows the award name; any other value shows the
                    // no-win line.
                    tvResult.setText(award.getResult() == 1 ? "恭喜您抽中：" + award.getAwardName() : "很遗憾，未中奖");
                    showTimes(award.getSurplusTimes());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("抽奖失败");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
