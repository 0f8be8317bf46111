/*
 * Asks the server through BaseApi whether the user is subscribed to the media account with the
 * given id, and turns the reply into a CallbackInterfaceMediaSub result.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;

/**
 * 自媒体订阅状态
 */
public class MediaSubHandler {

    public static void isSubscribe(int id, final CallbackInterfaceMediaSub callback) {
        BaseApi.isSubscribe(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that parses as unsuccessful and a network error both report (false, 0).
                // Cancellation calls nothing, so the callback then never fires.
                if (BaseJsonParser.isSuccess(result)) {
                    callback.onComplete(true, BaseJsonParser.isSuccessMediaIsSub(result) ? 1 : 0);
                } else {
                    callback.onComplete(false, 0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onComplete(false, 0);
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
