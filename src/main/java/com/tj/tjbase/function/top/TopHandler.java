package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * Likes content or a comment once per device: the server is told, and the like is kept in TopDao
 * so the button shows it later.
 */
public class TopHandler {

    public static boolean exist(Top top) throws DbException {
        return new TopDao().exist(top);
    }

    /**
     * An item already liked on this device is not sent again and reports false.
     */
    public static void handleTop(final Top top, final TopCallbackInterface callback) {
        try {
            if (exist(top)) {
                ToastUtils.showToast("您已经点过赞了");
                callback.onComplete(false);
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!BaseJsonParser.isSuccess(result)) {
                    callback.onComplete(false);
                    return;
                }
                try {
                    new TopDao().addTop(top);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                callback.onComplete(true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onComplete(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (top.getType() == Top.COMMENT) {
            BaseApi.addTopDataComment(top.getContentId(), commonCallback);
        } else {
            BaseApi.addTopDataByContent(top.getContentType(), top.getContentId(), commonCallback);
        }
    }
}
