package cn.solmelio.dmggpt.ui.handler;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.TopComment;
import cn.solmelio.dmggpt.db.TopCommentDao;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.CallbackInterface;
import cn.solmelio.dmggpt.ui.base.ZanCallbackInterface;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONArray;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * Likes (tops) comments once per device: the server is told, and the comment id is kept in
 * TopCommentDao so the pages show it as liked.
 */
public class TopCommentHandler {

    /**
     * A comment already liked here is not sent again and reports false. On success the count
     * reported is the comment's count plus this like.
     */
    public static void handleTop(final Comment comment, final ZanCallbackInterface callback) {
        final TopCommentDao dao = new TopCommentDao();
        try {
            if (dao.exist(comment.getId())) {
                ToastUtils.showToast("您已经点过赞了");
                callback.onComplete(false, comment.getTopCount());
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Api.addTopDataComment(comment.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!BaseJsonParser.isSuccess(result)) {
                    callback.onComplete(false, comment.getTopCount());
                    return;
                }
                try {
                    dao.addTopComment(new TopComment(comment.getId()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                callback.onComplete(true, comment.getTopCount() + 1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onComplete(false, comment.getTopCount());
            }
        });
    }

    /**
     * The ids of the comments liked here, as a JSON array of strings for the H5 comment page.
     */
    public static String handleTopList() {
        JSONArray ids = new JSONArray();
        try {
            List<TopComment> list = new TopCommentDao().queryAll();
            if (list != null) {
                for (TopComment topComment : list) {
                    ids.put(topComment.getCommentId());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return ids.toString();
    }

    /**
     * Likes a guest's speech in a live room (comment id = speech id); not kept locally.
     */
    public static void liveRoomhandleTop(Comment comment, final CallbackInterface callback) {
        Api.topGuestSpeech(comment.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onComplete(BaseJsonParser.isSuccess(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onComplete(false);
            }
        });
    }
}
