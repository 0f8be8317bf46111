/*
 * Loads one vote from ballotDetailed, builds its option rows and sends the member's choice with
 * addBallotData. The vote field and the checkBoxes list are the shared state: loadVote replaces
 * vote, showVote rebuilds checkBoxes and the rows from it, onItemChecked enforces the choice rules
 * across the boxes, and submit reads the chosen ids from them. A successful vote calls loadVote
 * again so the screen is redrawn from the server's reply.
 */
package com.tj.tjvote;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.http.VoteApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情: shows a vote (extras "id", and the content id as "countID" or the bound raffle as
 * "raffleId") with its options. While the vote is open and the member has not voted, options can
 * be chosen (one, or up to multiselectNumber for a multiple-choice vote) and sent; otherwise each
 * option shows its share of the votes.
 */
public class VoteDetailActivity extends JBaseActivity {
    /**
     * Vote id sent to ballotDetailed; 0 when the extra is absent.
     */
    private int id;
    /**
     * Content id from the countID extra; 0 means ballotDetailed is sent without cId.
     */
    private int cId;
    /**
     * Null until the first load succeeds; each later successful load replaces it.
     */
    private Vote vote;
    private TextView tvTitle;
    private ImageView ivImage;
    private TextView tvDesc;
    private TextView tvTime;
    private TextView tvQuestion;
    private LinearLayout llItems;
    private Button btnVote;
    /**
     * One box per option while voting is possible, in option order; empty when the rows are plain
     * percentages.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getIntExtra("id", 0);
        cId = getIntent().getIntExtra("countID", 0);
        tvTitle = findViewById(R.id.vote_title);
        ivImage = findViewById(R.id.vote_image);
        tvDesc = findViewById(R.id.vote_desc);
        tvTime = findViewById(R.id.vote_time);
        tvQuestion = findViewById(R.id.vote_question);
        llItems = findViewById(R.id.vote_items);
        btnVote = findViewById(R.id.vote_submit);
        findViewById(R.id.vote_back).setOnClickListener(v -> finish());
        btnVote.setOnClickListener(v -> submit());
        // Runs after the views are found, because the callback writes into them.
        loadVote();
    }

    private void loadVote() {
        VoteApi.ballotDetailed(id, cId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                vote = parseVote(result);
                // A response parseVote cannot read gives null and only a toast; the screen keeps
                // what it showed before.
                if (vote != null) {
                    showVote();
                } else {
                    ToastUtils.showToast("投票加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("投票加载失败");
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
     * The vote in data.data of ballotDetailed (the keys the app's JsonParser.ballotDetailed reads);
     * null when it cannot be read.
     */
    private static Vote parseVote(String result) {
        try {
            // filterData yields the outer data object and the vote sits under its own data key; a
            // null from filterData throws here and the catch returns null.
            JSONObject object = BaseJsonParser.filterData(result).getJSONObject("data");
            Vote vote = new Vote();
            vote.setId(object.getInt("id"));
            vote.setTitle(object.optString("title"));
            vote.setImage(object.optString("ballotImagePath"));
            vote.setDesc(object.optString("description"));
            vote.setQuestion(object.optString("subtopicTitle"));
            vote.setStartTime(object.optString("startTime"));
            vote.setEndTime(object.optString("endTime"));
            vote.setCount(object.optInt("count"));
            // A missing status counts as 1, so the vote is treated as open; any other value closes
            // it.
            vote.setIsAllowVote(object.optInt("status", 1) == 1);
            vote.setIsUserVoted(object.optBoolean("isBalloted"));
            // Only multipleChoise equal to 1 makes a multiple-choice vote; absent or any other
            // value means single.
            vote.setType(object.optInt("multipleChoise") == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setMultiselectNumber(object.optInt("multiselectNumber"));
            List<VoteItem> items = new ArrayList<>();
            JSONArray array = object.optJSONArray("itemList");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                VoteItem voteItem = new VoteItem();
                // itemId is required, so one option without it makes the whole vote unreadable.
                voteItem.setItemId(item.getInt("itemId"));
                voteItem.setTitle(item.optString("itemTitle"));
                voteItem.setIsDefault(item.optInt("isDefault") == 1);
                // Integer percent rounded down: amount 1 of count 3 gives 33, so the shares may
                // add up to less than 100; a count of 0 gives 0 instead of dividing by zero.
                voteItem.setPercent(vote.getCount() > 0 ? item.optInt("amount") * 100 / vote.getCount() : 0);
                items.add(voteItem);
            }
            vote.setVoteItems(items);
            return vote;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showVote() {
        tvTitle.setText(vote.getTitle());
        GlideUtils.loadImage(ivImage, vote.getImage());
        tvDesc.setText(vote.getDesc());
        tvTime.setText(vote.getStartTime() + " ~ " + vote.getEndTime());
        tvQuestion.setText(vote.getQuestion() + (vote.getType() == Vote.Type.multiple ? "（多选）" : "（单选）"));
        // Options are choosable only when voting is open and the member has not voted yet.
        boolean canVote = vote.isAllowVote() && !vote.isUserVoted();
        // Rows and box list are both cleared first, so a reload after voting does not add a second
        // set.
        llItems.removeAllViews();
        checkBoxes.clear();
        for (VoteItem item : vote.getVoteItems()) {
            if (canVote) {
                CheckBox box = new CheckBox(this);
                box.setText(item.getTitle());
                box.setTag(item);
                // Defaults are checked before the listener is attached, so they are not run
                // through the single-choice and limit rules.
                box.setChecked(item.isDefault());
                box.setOnCheckedChangeListener(this::onItemChecked);
                checkBoxes.add(box);
                llItems.addView(box);
            } else {
                TextView text = new TextView(this);
                text.setText(item.getTitle() + "  " + item.getPercent() + "%");
                // setPadding takes pixels, not dp.
                text.setPadding(0, 12, 0, 12);
                llItems.addView(text);
            }
        }
        btnVote.setEnabled(canVote);
        // Closed wins over voted: a closed vote the member voted in reads 投票未开放.
        btnVote.setText(!vote.isAllowVote() ? "投票未开放" : vote.isUserVoted() ? "已投票" : "投票");
    }

    /**
     * A single-choice vote keeps one option checked; a multiple-choice one refuses more than
     * multiselectNumber (when set).
     */
    private void onItemChecked(CompoundButton button, boolean checked) {
        // Unchecks, including the ones this method makes below, come back here and stop, so the
        // rules do not run again for them.
        if (!checked) {
            return;
        }
        if (vote.getType() == Vote.Type.single) {
            // Clears every other checked box, leaving only the one just tapped.
            for (CheckBox box : checkBoxes) {
                if (box != button && box.isChecked()) {
                    box.setChecked(false);
                }
            }
        } else if (vote.getMultiselectNumber() > 0 && chosenIds().size() > vote.getMultiselectNumber()) {
            // The count already includes the box just checked: with a limit of 2, checking a third
            // gives 3 > 2, so it is unchecked again.
            button.setChecked(false);
            ToastUtils.showToast("最多选择" + vote.getMultiselectNumber() + "项");
        }
    }

    private List<String> chosenIds() {
        List<String> ids = new ArrayList<>();
        for (CheckBox box : checkBoxes) {
            if (box.isChecked()) {
                // Ids come from the VoteItem stored as each box's tag in showVote.
                ids.add(String.valueOf(((VoteItem) box.getTag()).getItemId()));
            }
        }
        return ids;
    }

    private void submit() {
        // A logged-out member is sent to login and nothing is sent; the checked options stay as
        // they are.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        List<String> ids = chosenIds();
        if (ids.isEmpty()) {
            ToastUtils.showToast("请选择投票选项");
            return;
        }
        // The chosen ids are joined with commas in option order.
        VoteApi.addBallotData(User.getInstance().getUserId(), vote.getId(), TextUtils.join(",", ids),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject data = BaseJsonParser.filterData(result);
                            // The server's message is shown whatever the outcome; only suc equal
                            // to 1 counts as success.
                            ToastUtils.showToast(data.optString("message"));
                            if (data.optInt("suc") == 1) {
                                // Reloading redraws the screen from the server's current state of
                                // the vote.
                                loadVote();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be read, including a null from filterData, ends
                            // up here.
                            ToastUtils.showToast("投票失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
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
