/*
 * Builds the gift picker during construction: one inflated row per flowersOption entry, the first
 * row chosen at once, minus and plus buttons, and a horizontal senders list filled from
 * listFlowersLog. chosen and chosenView are the selection state that choose, setNumber and the
 * send button all read. The number is written onto the Flower object itself, so returning to a
 * gift shows the number set for it earlier, and the listener receives that same object.
 */
package cn.solmelio.dmggpt.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.common.Callback;

import java.util.List;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.liveroom.adapter.DialogOtherReCAdapter;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;

/**
 * 送花: the room's gifts (flowersOption) to choose from, how many to send and their price, and
 * the viewers who sent flowers lately (listFlowersLog). "送出" (flower_sure) hands the chosen
 * gift with its number to the listener.
 */
public class FlowerDialog extends Dialog {

    /**
     * Receives the tapped send view and the chosen Flower with its number already set; the dialog
     * does not dismiss itself.
     */
    public interface FlowerClickListener {
        void onClick(View view, Flower flower);
    }

    /**
     * Null only when flowersOption is null or empty, because the first row is chosen during
     * construction.
     */
    private Flower chosen;
    private View chosenView;
    /**
     * Assigned before the rows are built, since choosing the first row calls setNumber, which
     * writes these views.
     */
    private final TextView tvNumber;
    private final TextView tvTotal;

    public FlowerDialog(Activity activity, Content content, int styleType, FlowerClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_room_flower_dialog);
        tvNumber = findViewById(R.id.tv_flower_number);
        tvTotal = findViewById(R.id.tv_flower_total);
        LinearLayout llGifts = findViewById(R.id.ll_gifts);
        List<Flower> flowers = content.getFlowersOption();
        // A null option list skips the loop and leaves nothing chosen; send then does nothing.
        for (int i = 0; flowers != null && i < flowers.size(); i++) {
            Flower flower = flowers.get(i);
            View item = LayoutInflater.from(activity).inflate(R.layout.live_room_gift_item, llGifts, false);
            GlideUtils.loadImage((ImageView) item.findViewById(R.id.gift_img), flower.getImageUrl());
            ((TextView) item.findViewById(R.id.gift_name)).setText(flower.getTitle());
            ((TextView) item.findViewById(R.id.gift_amount)).setText(flower.isMoney() ? flower.getAmount() + "元" : "免费");
            // The lambda captures this iteration's flower and its row view.
            item.setOnClickListener(v -> choose(flower, v));
            llGifts.addView(item);
            if (i == 0) {
                choose(flower, item);
            }
        }
        // Minus at 1 passes 0, which setNumber ignores, so the count never goes below 1; with
        // nothing chosen both buttons pass 1, ignored as well.
        findViewById(R.id.tv_flower_minus).setOnClickListener(v -> setNumber(chosen == null ? 1 : chosen.getNumber() - 1));
        findViewById(R.id.tv_flower_plus).setOnClickListener(v -> setNumber(chosen == null ? 1 : chosen.getNumber() + 1));
        findViewById(R.id.flower_sure).setOnClickListener(v -> {
            if (chosen != null) {
                listener.onClick(v, chosen);
            }
        });
        // Runs last; the senders list fills in asynchronously and stays empty on error or cancel.
        loadSenders(activity, content.getId());
    }

    private void choose(Flower flower, View item) {
        if (chosenView != null) {
            chosenView.setSelected(false);
        }
        chosen = flower;
        chosenView = item;
        item.setSelected(true);
        // Shows the number stored on that gift rather than resetting to 1.
        setNumber(flower.getNumber());
    }

    private void setNumber(int number) {
        if (chosen == null || number < 1) {
            return;
        }
        chosen.setNumber(number);
        tvNumber.setText(String.valueOf(number));
        // Example: amount "2" and number 3 show 合计：6元; a free gift shows 免费 whatever the number.
        tvTotal.setText(chosen.isMoney() ? "合计：" + chosen.getTotal() + "元" : "免费");
    }

    private void loadSenders(Activity activity, int liveroomId) {
        RecyclerView rvOthers = findViewById(R.id.rv_others);
        rvOthers.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        DialogOtherReCAdapter adapter = new DialogOtherReCAdapter(activity);
        rvOthers.setAdapter(adapter);
        // Asks for a default Page of the room's flower log, keyed by the content's id.
        Api.listFlowersLog(liveroomId, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                adapter.setSend_List(JsonParser.listFlowersLog(result));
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
}
