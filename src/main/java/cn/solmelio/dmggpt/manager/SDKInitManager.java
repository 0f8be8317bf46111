/*
 * Static helpers that set up SDKs and app-wide services: user info, the MdStream content SDK, an
 * ad manager, a video player key, ImageLoader, xUtils, the data cache and the video player's DNS
 * options. Each helper is called on its own. initWithApp groups only two of them, and it reads
 * saved user info before initBBMdStream picks a user id from the login state. The class keeps no
 * fields, so the only shared state is in the libraries being configured.
 */
package cn.solmelio.dmggpt.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.solmelio.dmggpt.base.BBShowShare;
import cn.solmelio.dmggpt.ui.basic.MainActivity;
import cn.solmelio.dmggpt.ui.liveroom.bullet.SharePrefsHelper;
import cn.solmelio.dmggpt.ui.news.BBNewsDetailActivity;
import cn.solmelio.dmggpt.ui.player.widget.BDCloudVideoView;

import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * SDK 初始化管理
 */

public class SDKInitManager {

    /**
     * Runs initUserInfo before initBBMdStream, so the user id passed to MdStream reflects the
     * stored login.
     */
    public static void initWithApp(Context context) {
        initUserInfo(context);

        initBBMdStream(context);

    }

    public static void initUserInfo(Context context) {
        SharedUser sharedUser = new SharedUser(context);
        sharedUser.readUserInfo();
    }


    public static void initBBMdStream(Context context) {

        // The Android id is the default user id. It is replaced only when the user is logged in
        // and a User instance exists; for example, user id 1024 becomes "1024".
        String androidID = DeviceUtils.getAndroidID(context);
        String userId = androidID;
        if(User.isAlreadyLogined()){
            if (User.getInstance() != null) {
                userId =User.getInstance().getUserId() + "";
            }
        }

        // MainActivity is the only activity registered for native stream buttons.
        List<Class<? extends Activity>> nativeActivityClasses = new ArrayList<>();
        nativeActivityClasses.add(MainActivity.class);

        // Logging is off, details open in BBNewsDetailActivity, and four share channels are
        // offered.
        MdStream.newBuilder()
                .context(context)                                             // 上下文
                .userId(userId)                               // 用户 id
                .loggable(false)                                               // 是否在 logcat 中打印日志
                .appKey("YOUR_MDSTREAM_APP_KEY")                            // 打点 key
                .streamDetailsActivityClass(BBNewsDetailActivity.class)      // 详情界面
                .supportShareChannels(                                         // 支持分享的渠道
                        ShareChannel.WECHAT_FRIEND,
                        ShareChannel.WECHAT_TIMELINE,
                        ShareChannel.SINA_WEIBO,
                        ShareChannel.QQ
                )
                .nativeStreamActivityClasses(nativeActivityClasses)            // 插入原生 button 对应的 Activity
                .shareCallBack(new ShareCallBack() {                          // 设置自定义分享回调
                    @Override
                    public void onShare(ActivityContext context, ShareInfo info) {  // 自定义分享接口
                        // Sharing goes to the app's own share dialog after the SDK's ShareInfo is
                        // converted to the app's common format.
                        BBShowShare.showShareDialogBB(context.getContext(), BBShowShare.toCommonShareInfo(info));
                    }
                })
                .build();

    }


    public static void initBBDmAdStream(Context context) {

        DMAdManagerHolder.init(context);

    }


    public static void initBaiduPlayer() {
        BDCloudVideoView.setAK("YOUR_BAIDU_CLOUD_AK");
    }


    /**
     * 初始化ImageLoader
     */
    public static void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY - 2, which is 3. The pool has 5 threads, and the memory
        // cache holds 10 * 1024 * 1024 = 10,485,760 bytes. Disk files are named by MD5 and tasks
        // run first in, first out.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();

        // ImageLoader must be initialized with this configuration before any image is displayed
        // through it.
        ImageLoader.getInstance().init(configuration);
    }


    public static void initXUtils(Application application) {
        // setDebug is called after init so that logging is off from this point on.
        x.Ext.init(application);
        x.Ext.setDebug(false); // 关闭debug日志
    }


    public static void initCacheManager(Context context) {
        // Every call clears the stored "connect_status" preference, so no connection state carries
        // over from a previous run.
        ConfigKeep.init(context);
        //初始化内置缓存
        DataCacheManager.getInstance().init(context);
        //清空连接状态
        SharePrefsHelper.setString(context, "connect_status", "");
    }



    // 设置播放器 DNS 缓存选项
    public static void initSetOptionModelList() {
        // Two format options are set: dns_cache_clear is 1 and dns_cache_timeout is -1. They are
        // passed to GSYVideoManager as a single list.
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1));
        GSYVideoManager.instance().setOptionModelList(list);
    }
}
