/*
 * Builds the reward picker during construction: one row per donationOption entry with its picture
 * hidden, the first row chosen at once, a send button, and a horizontal list of recent givers
 * loaded from listDonationLog. Unlike FlowerDialog there is no number to adjust; the listener
 * receives the chosen Reward as it is, and the dialog does not dismiss itself.
 */
package cn.solmelio.dmggpt.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

import java.util.List;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.liveroom.adapter.DialogOtherReCAdapter;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;

/**
 * 打赏: the room's reward amounts (donationOption) to choose from and the viewers who gave lately
 * (listDonationLog). "打赏" (reward_sure) hands the chosen reward to the listener.
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View view, Reward reward);
    }

    /**
     * Null only while donationOption is null or empty; send then does nothing.
     */
    private Reward chosen;
    private View chosenView;

    public RewardDialog(Activity activity, Content content, int styleType, RewardClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_room_reward_dialog);
        LinearLayout llGifts = findViewById(R.id.ll_gifts);
        List<Reward> rewards = content.getDonationOption();
        for (int i = 0; rewards != null && i < rewards.size(); i++) {
            Reward reward = rewards.get(i);
            View item = LayoutInflater.from(activity).inflate(R.layout.live_room_gift_item, llGifts, false);
            // Reuses the gift row layout; rewards have no picture, so the image view is hidden.
            item.findViewById(R.id.gift_img).setVisibility(View.GONE);
            ((TextView) item.findViewById(R.id.gift_name)).setText(reward.getName());
            ((TextView) item.findViewById(R.id.gift_amount)).setText(reward.getAmount() + "元");
            item.setOnClickListener(v -> choose(reward, v));
            llGifts.addView(item);
            if (i == 0) {
                // Choosing the first row up front lets send work without any tap.
                choose(reward, item);
            }
        }
        findViewById(R.id.reward_sure).setOnClickListener(v -> {
            if (chosen != null) {
                listener.onClick(v, chosen);
            }
        });
        RecyclerView rvOthers = findViewById(R.id.rv_others);
        rvOthers.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        DialogOtherReCAdapter adapter = new DialogOtherReCAdapter(activity);
        rvOthers.setAdapter(adapter);
        // Errors and cancels are ignored, leaving the givers list empty.
        Api.listDonationLog(content.getId(), new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                adapter.setSend_List(JsonParser.listDonationLog(result));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Clears the previous row's selected state before marking the new one, so only one row is
     * drawn selected at a time.
     */
    private void choose(Reward reward, View item) {
        if (chosenView != null) {
            chosenView.setSelected(false);
        }
        chosen = reward;
        chosenView = item;
        item.setSelected(true);
    }
}
