/*
 * Collects free-text feedback and posts it to the server. A tap on the commit button checks the
 * trimmed text and builds a JSON body with the current member id and fixed report fields. It sends
 * the body through ReportApi.addContentReport, then reads the reply with BaseJsonParser: success
 * closes the screen, and failure leaves it open with a toast.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjreport.ReportApi;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 意见反馈 - the member's text goes to the server through the report call (addContentReport) as
 * a report with no content (contentId 0, contentType 0) titled "意见反馈".
 */
public class UserFeedbackActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // The toolbar's back arrow simply finishes the screen, so nothing typed is kept.
        wrapToolbar.setLeftImgClickListenter(this::finish);
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_commit).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so "   " becomes "", shows the
            // prompt toast and sends no request.
            String text = etFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("请输入反馈内容");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("memberId", User.getInstance().getUserId());
            data.addProperty("title", "意见反馈");
            data.addProperty("contentId", 0);
            data.addProperty("contentType", 0);
            data.addProperty("reasonExplain", text);
            // The feedback text travels in reasonExplain, while reason is sent as an empty string.
            data.addProperty("reason", "");
            ReportApi.addContentReport(data.toString(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Result r = BaseJsonParser.getResult(result);
                    // The screen closes only when the parsed Result reports success.
                    if (r.isSuccess()) {
                        ToastUtils.showToast("提交成功");
                        finish();
                    } else {
                        // A server refusal shows the server's own message, or "提交失败" when that
                        // message is empty.
                        ToastUtils.showToast(TextUtils.isEmpty(r.getMsg()) ? "提交失败" : r.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a request error the screen and the typed text stay, so the member can tap
                    // commit again.
                    ToastUtils.showToast("提交失败");
                }
            });
        });
    }
}
