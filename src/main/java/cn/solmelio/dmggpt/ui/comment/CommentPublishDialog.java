/*
 * Dialog form of the comment editor, using the same layout. Before the user taps publish, the
 * caller configures the target with the setters: channel plus setIsChanel(true), or setBaoliao
 * plus setBaoliao_id. publish derives the content type, id and title from that state and sends
 * them. Server success dismisses the dialog; anything else leaves it open.
 */
package cn.solmelio.dmggpt.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.listener.CallBack;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Comment box for a baoliao (setBaoliao plus its id) or a TV channel (setChannel with
 * setIsChanel(true)). Publishing closes the dialog once the server accepts the comment.
 */
public class CommentPublishDialog extends Dialog {

    /**
     * These flags and values are read only inside publish, so the setters may be called in any
     * order before the tap.
     */
    private boolean isBaoliao;
    /**
     * Stays 0 if setBaoliao_id is never called.
     */
    private int baoliao_id;
    private boolean isChanel;
    private Channel channel;
    private EditText etComment;

    public CommentPublishDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_comment_edit_text);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Only marks the dialog as a baoliao comment; the id comes separately through setBaoliao_id.
     */
    public void setBaoliao() {
        isBaoliao = true;
    }

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }

    private void publish() {
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        int contentType;
        int contentId;
        String title = "";
        // The channel case wins when both targets are set. With isChanel true but a null channel,
        // it falls to the baoliao case if that is set.
        if (isChanel && channel != null) {
            // Audio channels are sent as AUDIO content and all others as VIDEO; the channel name
            // becomes the comment title.
            contentType = (channel.isAudio() ? TypeContent.AUDIO : TypeContent.VIDEO).value();
            contentId = channel.getChannel_id();
            title = channel.getChannel_name();
        } else if (isBaoliao) {
            contentType = TypeContent.BAOLIAO.value();
            // Baoliao comments keep the empty title.
            contentId = baoliao_id;
        } else {
            // With no target configured, publish stops here without a toast or request, and the
            // dialog stays open.
            return;
        }
        try {
            // The 0 and the two empty strings are sent unchanged for every target.
            Api.addCommentData(contentType, contentId, 0, comment, title, "", "", new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Result res = JsonParser.getResult(result);
                    if (res.isSuccess()) {
                        ToastUtils.showToast("评论成功,审核通过后显示");
                        // The dialog closes only on a server-confirmed success; the toast says the
                        // comment appears after review.
                        dismiss();
                    } else {
                        ToastUtils.showToast(res.getMsg() + "");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("评论失败");
                }
            });
        } catch (Throwable e) {
            // Exceptions while sending are only logged, without feedback to the user.
            e.printStackTrace();
        }
    }
}
