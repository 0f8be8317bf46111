/*
 * Holds one IWXAPI for the app in a lazily created holder singleton; the field is static, so
 * getmIWXAPI returns null until setmIWXAPI has been called.
 */
package cn.solmelio.dmggpt.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * @desc     微信api工具类
 */
public class IWXAPIUtils {

    private static IWXAPI mIWXAPI;

    public IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }

    public void setmIWXAPI(IWXAPI mIWXAPI) {
        IWXAPIUtils.mIWXAPI = mIWXAPI;
    }

    /**
     * 用于构建工具类单例
     */
    private static class InstanceHolder {
        private static final IWXAPIUtils sInstance = new IWXAPIUtils();
    }

    /**
     * 私有构造方法
     */
    private IWXAPIUtils() {
    }

    public static IWXAPIUtils getInstance() {
        return InstanceHolder.sInstance;
    }
}
