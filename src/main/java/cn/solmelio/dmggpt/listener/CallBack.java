/*
 * No-op adapter for the xUtils cache and progress callbacks, so subclasses override only the hooks
 * they need.
 */
package cn.solmelio.dmggpt.listener;

import org.xutils.common.Callback;

@Deprecated
public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>, Callback.ProgressCallback<ResultType> {

    /**
     * The log tag is public and not final, so any code can reassign it.
     */
    public static String TAG = "CallBack";

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }


    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public boolean onCache(ResultType result) {
        return false;   // true: 信任缓存数据, 不在发起网络请求; false不信任缓存数据.
    }
}
