/*
 * Singleton facade over the video-edit provider, resolved by ARouter injection in the constructor
 * on the first getInstance call. Each method forwards its arguments to the provider inside a try
 * block that prints and swallows any Exception, so an unresolved provider makes every call a
 * logged no-op.
 */
package com.tj.tjbase.route.tjvideoedit.wrap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.route.tjvideoedit.TJVideoEditProvider;

/**
 * 视频剪辑编辑模块相关的服务
 */

public class TJVideoEditProviderImplWrap {
    private TJVideoEditProviderImplWrap(){
        // Injection happens only here, once, since the holder creates the sole instance.
        ARouter.getInstance().inject(this);
    }
    private static final class TJVideoEditImplWrapHolder{
        private static final TJVideoEditProviderImplWrap instance=new TJVideoEditProviderImplWrap();
    }
    public static TJVideoEditProviderImplWrap getInstance() {
        return TJVideoEditImplWrapHolder.instance;
    }
    /**
     * Package-private so the injector class in this package can assign it directly.
     */
    @Autowired(name = "/tjvideoedit/tjvideoedit")
    TJVideoEditProvider tjVideoEditProvider;
    /** 录制视频 */
    public void clickCamera(FragmentActivity fmgActivity) {
      try {
          tjVideoEditProvider.clickCamera(fmgActivity);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    /** 从相册选择视频 */
    public void clickPicture(FragmentActivity fmgActivity) {
       try {
           // Public name differs from the contract: this forwards to clickPic.
           tjVideoEditProvider.clickPic(fmgActivity);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * 转交页面返回结果的处理
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(Activity activity ,int requestCode, int resultCode, Intent intent) {
        try {
            // All four arguments reach the provider unchanged, including a null intent.
            tjVideoEditProvider.onActivityResult(activity ,requestCode, resultCode, intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 短视频投稿
     *
     * @param fmgActivity
     */
    public void deliverShortVideo(FragmentActivity fmgActivity) {
       try {
           tjVideoEditProvider.deliverShortVideo(fmgActivity);
       }catch (Exception e){
           e.printStackTrace();
       }

    }
    /**
     * 跳转短视频投稿页面
     *
     * @param context
     * @param shortDraftBean
     */
    public void launchDeliverShortActivity(Context context, ShortDraftBean shortDraftBean) {
        try {
            // The draft bean is handed over as given; a null bean is not rejected here.
            tjVideoEditProvider.launchDeliverShortActivity(context, shortDraftBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
