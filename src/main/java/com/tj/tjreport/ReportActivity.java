/*
 * Lets a signed-in user report a piece of content by ticking one or more reasons from a fixed list
 * and optionally typing an explanation. initEventAndData validates the intent extras, wires the
 * views and installs ReportReasonAdapter, whose rows toggle indexes in selectSet. On submit,
 * commit builds a JSON payload from the extras, the typed text and selectSet and sends it through
 * ReportApi.addContentReport. The adapter and the submit step share selectSet, which holds
 * zero-based positions into reasons.
 */
package com.tj.tjreport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class ReportActivity extends JBaseActivity {


    private WrapToolbar wrapToolbar;
    private TextView tv_content_title;
    private RecyclerView recyclerview;
    private EditText et_content;
    private TextView tv_cancel;
    private TextView tv_commit;
    private int contentId;
    private String contentTitle="";
    private int contentType;
    /**
     * Row labels in display order; a row's position is its index here, and the server receives
     * that index plus one, so reordering or inserting entries changes what every submitted number
     * means.
     */
    private String[] reasons = {"低俗色情", "广告", "题文不符/图文不符", "有错别字", "排版错乱"
            , "标题夸张", "老旧重复内容", "虚假新闻", "恐怖恶心", "涉嫌违法犯罪/传播反动思想", "涉嫌侵权/抄袭", "其他(输入纠错内容)"};

    //已选中的原因的角标
    private Set<Integer> selectSet = new HashSet<>();

    @Override
    protected int getLayout() {
        return R.layout.tjreport_acitivity_report;
    }

    @Override
    protected void initEventAndData() {

        // Both extras must be positive; a missing extra reads as 0 and closes the screen before
        // any view is touched.
        if (getIntent().getIntExtra("contentType", 0) <= 0 || getIntent().getIntExtra("contentId", 0) <= 0) {
            ToastTools.showToast(mContext,"缺少必要参数");
            finish();
            return;
        }
        contentId = getIntent().getIntExtra("contentId", 0);
        contentType = getIntent().getIntExtra("contentType", 0);
        // May be null when the caller omits it; it is shown in the header and sent as the title
        // field.
        contentTitle=getIntent().getStringExtra("title");

        //找出所有控件
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        tv_content_title = (TextView) findViewById(R.id.tv_content_title);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_content_title.setText(contentTitle);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(new ReportReasonAdapter());

        //提交举报
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons are checked before login, so an empty selection is reported even to a
                // logged-out user, and the keyboard is hidden only after this check passes.
                if (selectSet.size() <= 0) {
                    ToastTools.showToast(mContext, "请选择原因");
                    return;
                }
                closeInputSort();
                if(!User.isAlreadyLogined()){
                    ToastTools.showToast(mContext,"请先登录");
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                // The explanation is trimmed, so whitespace-only input is sent as an empty string.
                commit(et_content.getText().toString().trim());
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view; with no focused view or no window token the
     * call is skipped.
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void commit(String content) {

        // The progress dialog opened here is closed only in onFinished of the request callback.
        showDialog("正在提交");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", User.getInstance().getUserId());
        jsonObject.addProperty("title", contentTitle);
        jsonObject.addProperty("contentId", contentId);
        jsonObject.addProperty("contentType", contentType);
        jsonObject.addProperty("reasonExplain", content);
        StringBuffer stringBuffer = new StringBuffer();
        // Each stored position becomes a one-based number plus a comma; selecting rows 0 and 2
        // yields "1,3," which the strip below turns into "1,3". Order follows HashSet iteration,
        // not the order of clicks.
        for (int index : selectSet) {
            stringBuffer.append((index + 1) + ",");
        }
        String reason = stringBuffer.toString();
        if (!TextUtils.isEmpty(reason) && reason.endsWith(",")) {
            reason = reason.substring(0, reason.length() - 1);
        }

        jsonObject.addProperty("reason",reason);


        ReportApi.addContentReport(jsonObject.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(TextUtils.isEmpty(result)){
                    ToastTools.showToast(mContext,"提交失败");
                    return;
                }

                try {

                    JSONObject object=new JSONObject(result);
                    // getInt and getString throw if either key is absent, which lands in the catch
                    // and shows the failure toast.
                    int code=object.getInt("suc");
                    String message=object.getString("message");

                    // Only suc equal to 1 closes the screen; any other code shows the server
                    // message, or the generic failure text when that message is empty.
                    if(code==1){
                        ToastTools.showToast(mContext,"提交成功");
                        finish();
                    }else{
                        ToastTools.showToast(mContext,TextUtils.isEmpty(message)?"提交失败":message);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    ToastTools.showToast(mContext,"提交失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ToastTools.showToast(mContext,"提交失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Dismissal lives here rather than in onSuccess or onError so the dialog closes
            // whichever way the request completes.
            @Override
            public void onFinished() {
                dismissDialog();
            }
        });

    }


    /**
     * Renders one row per entry in reasons and keeps each row's check mark in sync with selectSet.
     */
    public class ReportReasonAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tjreport_item_reson_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).tvName.setText(reasons[position]);
                ((ViewHolder) viewHolder).tvOpinion.setSelected(selectSet.contains(position));
                ((ViewHolder) viewHolder).tvOpinion.setText(selectSet.contains(position) ? "√" : "");
                ((ViewHolder) viewHolder).llOpinion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set.remove returns false when the position was not selected, so one tap
                        // removes a selected position or adds an unselected one; notifyItemChanged
                        // then rebinds only that row to redraw its mark.
                        if (!selectSet.remove(position)) {
                            selectSet.add(position);
                        }
                        notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return reasons.length;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvOpinion;
        private View llOpinion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpinion = itemView.findViewById(R.id.tv_opinion);
            tvName = itemView.findViewById(R.id.tv_name);
            llOpinion = itemView.findViewById(R.id.ll_opinion);
        }
    }

}
