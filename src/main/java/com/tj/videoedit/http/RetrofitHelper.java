/*
 * Declares the short-video publishing call as a form-encoded POST whose fields come from a map.
 * The reply is parsed with the shared Gson instance into the common Result type and delivered as
 * an RxJava 2 Observable.
 */
package com.tj.videoedit.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.GsonTool;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit 接口：短视频发布
 */
public class RetrofitHelper {

    /**
     * 发布短视频（服务端 host 下）
     */
    public interface UpShortVideoApi {
        /**
         * @param data 只有一项 "data"：短视频信息的 JSON
         */
        @FormUrlEncoded
        @POST("uploadShortVideo")
        Observable<Result> uploadShortVideo(@FieldMap Map<String, Object> data);
    }

    /**
     * Built on the host set at the time of the call.
     */
    public static UpShortVideoApi getUpShortVideoApi() {
        // Each call builds a fresh Retrofit and service proxy with nothing cached. Retrofit
        // rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(TJBase.getInstance().getHost())
                .addConverterFactory(GsonConverterFactory.create(GsonTool.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UpShortVideoApi.class);
    }
}
