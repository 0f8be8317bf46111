/*
 * Opens the media platform inside a PartyMediaDetailFragment, picking the route from cached login
 * data. If the cache parses into an object that has params, the URL uses the template route and
 * carries that login's token, refresh token and user role "1". If not, it uses the top route.
 * fromApp=true is added in both cases.
 */
package cn.solmelio.dmggpt.ui.home;

import android.content.Context;
import android.content.Intent;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.MpLoginInfo;
import cn.solmelio.dmggpt.ui.partyplus.PartyMediaDetailFragment;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FusionLoginActivity extends JBaseActivity{
    /**
     * Starts this screen with no extras; everything it needs comes from the data cache.
     */
    public static void obtainActivity(Context mContext){
        Intent intent = new Intent(mContext, FusionLoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.fusion_login_activity;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        MpLoginInfo mpLoginInfo = GsonTool.fromJson(DataCacheManager.getInstance().getMpLoginData(),MpLoginInfo.class);
        // The starting value is always overwritten below; 0 is chosen only when the cached login
        // has params.
        int type =1;//0模版登录  1专题首页
        if(mpLoginInfo==null||mpLoginInfo.getParams()==null){
            type=1;
        }else {
            type=0;
        }

        // The route fragment is appended to the configured host; buildUrlWithParams then adds the
        // query values, for example token, refreshToken, userRole=1 and fromApp=true when type is
        // 0.
        String mpUrl = TJBase.getInstance().getMpHost()+(type==0?"#/template":"#/top");
        Map<String, Object> params = new HashMap<>();
        if(type==0){
            params.put("token",mpLoginInfo.getParams().getToken());
            params.put("refreshToken",mpLoginInfo.getParams().getRefreshToken());
            params.put("userRole","1");
        }
        params.put("fromApp","true");
        String loadUrl = StringUtil.buildUrlWithParams(mpUrl,params);

        addFragment(R.id.fusion_login_layout, PartyMediaDetailFragment.newInstance(loadUrl));
    }
}
