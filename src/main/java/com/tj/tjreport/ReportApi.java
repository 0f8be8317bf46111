/*
 * Builds and sends the report requests used by the report feature. addContentReport passes the
 * caller's JSON string as a single data query parameter on a request from getReqParams, while
 * getReportCommit builds a JSON body on the request from getReqParamsReport and posts it.
 */
package com.tj.tjreport;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.GsonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class ReportApi extends BaseApi {


    /**
     * 新增举报
     */
    public static Callback.Cancelable addContentReport(String data, Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = getReqParams("addContentReport");
        reqParams.addQueryStringParameter("data", data);
        return get(reqParams, commonCallback);
    }
    /**
     * Targets the configured BB host plus path, with no retries, a 30-second connect timeout, a
     * JSON content type and the auth token enabled.
     */
    public static BaseApi.ReqParams getReqParamsReport(String path) {
        ReqParams reqParams = new ReqParams(TJBase.getInstance().getBBHost() + path);
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(30000);
        reqParams.addHeader("Content-Type", "application/json");
        reqParams.setEnableAuthToken(true);
        return reqParams;
    }
    //提交举报，图片key去重后以逗号拼接
    public static void getReportCommit(List<String> imgKeys, String remark,String contentId,int type, final Callback.CommonCallback<String> commonCallback){
        ReqParams reqParams=getReqParamsReport("content/report");
        String imgkeys="";
        // Empty keys are skipped. A key already present in the joined list is not added again,
        // so ["a", "", "b", "a"] gives "a,b".
        for(String s:imgKeys){
            if(!TextUtils.isEmpty(s)){
                if(TextUtils.isEmpty(imgkeys)){
                    imgkeys=s;
                }else{
                    // Wrapping both sides in commas matches whole keys only: with "ab" already
                    // joined, ",ab," does not contain ",a,", so "a" is still added.
                    if(!(","+imgkeys+",").contains(","+s+",")){
                        imgkeys=imgkeys+","+s;
                    }
                }
            }
        }
        Map map=new HashMap();
        // imgKeys is sent as an array and left out entirely when no non-empty key was given.
        if(!TextUtils.isEmpty(imgkeys)){
            map.put("imgKeys",imgkeys.split(","));
        }
        map.put("desc",remark);
        map.put("mpId",contentId);
        map.put("appKey",ConfigManager.getInstance().getConfigBBAppKey());
        map.put("type",type);
        // userId is sent as a string while type stays a number.
        map.put("userId",""+User.getInstance().getUserId());
        reqParams.setBodyContent(GsonTool.toJson(map));
        postT(reqParams,commonCallback);
    }
}
