/*
 * Sets up the stream SDK once through a fluent Builder. Building turns on the logger and Hawk
 * storage, then creates a Tracker with a 30-minute session timeout and the caller's user id and
 * app key. The tracker and the builder are handed to the MediumReporter singleton. Automatic
 * activity reports start only when the context is an Application, and then the app key is
 * verified. The builder also holds UI and sharing settings, which are read back through its
 * getters.
 */
package com.dm.mdstream;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorRes;

import com.dm.logger.AndroidLogAdapter;
import com.dm.logger.Logger;
import com.dm.logger.PrettyFormatStrategy;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.internal.Tracker;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 自媒体数据统计工具
 */
public class MdStream {
    private MdStream(MdStream.Builder builder) {

        initLogger(builder.loggable);

        // This runs before the tracker and reporter are set up, so Hawk storage is ready before
        // the code below uses it.
        initStorage(builder.context);

        //报告相关逻辑
        Tracker tracker = newTracker(builder.context, 30 * 60);
        tracker.setUserId(builder.userId); //载入用户自定义的用户ID
        tracker.setAppKey(builder.appKey); //载入用户配置的app key
        MediumReporter.getInstance().setTracker(tracker);
        // The reporter receives the builder itself, which gives it access to the status bar
        // colour, share channels, share callback and activity classes exposed by the builder
        // getters.
        MediumReporter.getInstance().setStreamBuilder(builder);
        // With an Activity or any other non-Application context this step is skipped, although the
        // tracker still has auto activity tracking enabled.
        if (builder.context instanceof Application) {
            MediumReporter.getInstance().enableAutoActivityReports((Application) builder.context);
        }
        //检测appKey是否有效
        MediumReporter.getInstance().getServiceProvider().verifyAppKey();

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 创建新的Tracker实例
     *
     * @param context 环境上下文
     * @param timeout session超时时间，目前默认是30分钟，30 * 60
     */
    private Tracker newTracker(Context context, long timeout) {
        // Auto activity tracking is always switched on here, so callers choose only the timeout.
        Tracker tracker = new Tracker(context);
        tracker.setSessionTimeout(timeout);
        tracker.enableAutoActivityTracking(true);
        return tracker;
    }


    //*********************************************初始化 ********************************************************

    /**
     * 日志打印工具
     *
     * @param loggable 是否打印log
     */
    private void initLogger(boolean loggable) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("MdStream")
                .build();

        // The adapter returns the loggable value captured when this MdStream was built. Every
        // construction calls addLogAdapter again.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return loggable;
            }
        });
    }

    /**
     * 存储管理器
     *
     * @param context 环境上下文
     */
    private void initStorage(Context context) {
        Hawk.init(context).build();
    }


    /**
     * No setter checks its argument. build passes the values as set to the constructor, which
     * needs a context for Hawk, the Tracker and the Application check.
     */
    public static class Builder {
        /**********************************统计用户定义参数********************************************/
        String userId;
        boolean loggable;
        Context context;
        String appKey;

        /**********************************内置参数********************************************/
        /**
         * 状态栏颜色
         */
        @ColorRes
        int statusBarColor;

        /**
         * 支持分享目的地-平台
         */
        ShareChannel[] supportShareChannels;

        /**
         * 分享回调
         */
        ShareCallBack shareCallBack;

        /**
         * Native流页面Activity列表
         */
        List<Class<? extends Activity>> nativeStreamActivityClasses;

        /**
         * 流详情页Activity
         */
        Class<? extends Activity> streamDetailsActivityClass;


        /**
         * The constructor is private, so instances come only from MdStream.newBuilder.
         */
        private Builder() {
        }


        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }


        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }


        public Builder statusBarColor(@ColorRes int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        @ColorRes
        public int getStatusBarColor() {
            return statusBarColor;
        }

        /**
         * Calling this with no arguments stores an empty array, while never calling it leaves the
         * field null.
         */
        public Builder supportShareChannels(ShareChannel... supportShareChannels) {
            this.supportShareChannels = supportShareChannels;
            return this;
        }

        public ShareChannel[] getSupportShareChannels() {
            return supportShareChannels;
        }

        public Builder shareCallBack(ShareCallBack shareCallBack) {
            this.shareCallBack = shareCallBack;
            return this;
        }

        public ShareCallBack getShareCallBack() {
            return shareCallBack;
        }

        public Builder nativeStreamActivityClasses(List<Class<? extends Activity>> nativeStreamActivityClasses) {
            this.nativeStreamActivityClasses = nativeStreamActivityClasses;
            return this;
        }

        public List<Class<? extends Activity>> getNativeStreamActivityClasses() {
            return nativeStreamActivityClasses;
        }

        public Builder streamDetailsActivityClass(Class<? extends Activity> streamDetailsActivityClass) {
            this.streamDetailsActivityClass = streamDetailsActivityClass;
            return this;
        }

        public Class<? extends Activity> getStreamDetailsActivityClass() {
            return streamDetailsActivityClass;
        }

        /**
         * Each call constructs a new MdStream and reruns every initialisation step, including the
         * app key check.
         */
        public MdStream build() {
            return new MdStream(this);
        }
    }
}
