/*
 * Sends a GET for a fixed JSON resource with a 3 second connect timeout and a cache max age of 1,
 * and passes the raw string to the caller's callback.
 */
package cn.solmelio.dmggpt.api;

import android.text.TextUtils;

import org.xutils.common.Callback;

/****************************************************
 *
 * web灰色json API
 *
 * *************************************************/
public class GrayApi extends Api {
    public static void getGrayscaleJson(Callback.CommonCallback<String> callback) {
        if(TextUtils.isEmpty("http://live.tvstation.example/hdb_share/snh_gray.json123123")){
            return;
        }
        ReqParams params = new ReqParams("http://live.tvstation.example/hdb_share/snh_gray.json123123");
        // 3 * 1000 ms is 3 seconds, much shorter than the 30 seconds the bus requests allow.
        params.setConnectTimeout(3 * 1000);
        params.setCacheMaxAge(1L);
        get(params, callback);
    }
}
