/*
 * Comment editor screen. It reads the CommentBean from the "content" extra and sends the trimmed
 * text through Api.addCommentData on publish. It closes only when the server reports success; a
 * server error or a failed request leaves it open with a toast.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Writes and publishes one comment on the CommentBean passed as "content". The bean's parent id
 * makes it a reply; its types and guestSpeechId go out as the comment type and guest speech id.
 */
public class CommentEditTextActivity extends JBaseActivity {

    /**
     * Null when the "content" extra is absent. In that case publish refuses, just as for empty
     * text.
     */
    private CommentBean bean;
    private EditText etComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_edit_text;
    }

    @Override
    protected void initEventAndData() {
        bean = (CommentBean) getIntent().getSerializableExtra("content");
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // Trimming means text made only of whitespace counts as empty and is rejected.
        String comment = etComment.getText().toString().trim();
        if (bean == null || TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // Same id order as the live room's publish: the real id as contentId, the content id as cId.
        try {
            // Two values are normalised before sending. An empty or null parent id becomes "0",
            // and types of 0 or less become 1, so types 0 sends 1 and types 3 sends 3. The
            // remaining blank strings and the 0 are sent as they stand.
            Api.addCommentData(bean.getTypeContent().value(), bean.getCid(), bean.getContentId(), bean.getTypeFlag(),
                    comment, bean.getTitle(), "", bean.getCode(), "",
                    TextUtils.isEmpty(bean.getParentId()) ? "0" : bean.getParentId(),
                    bean.getTypes() > 0 ? bean.getTypes() : 1, bean.getGuestSpeechId(), 0, "", "",
                    new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A successful HTTP response can still be a rejection. The parsed
                            // Result decides, and only isSuccess closes the screen.
                            Result res = JsonParser.getResult(result);
                            if (res.isSuccess()) {
                                ToastUtils.showToast("评论成功,审核通过后显示");
                                finish();
                            } else {
                                // The toast shows the server's message for a rejected comment; the
                                // editor stays open so the text can be retried.
                                ToastUtils.showToast(res.getMsg() + "");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showToast("评论失败");
                        }
                    });
        } catch (Throwable e) {
            // Anything thrown while building or sending the request is only logged. The user sees
            // no toast in that case.
            e.printStackTrace();
        }
    }
}
