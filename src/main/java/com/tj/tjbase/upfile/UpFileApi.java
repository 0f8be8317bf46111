/*
 * Sends upload-related HTTP requests. Image and video files go as multipart POSTs through xUtils
 * x.http(), and those calls return its Cancelable. The upload server's base URL and object-storage
 * fields come from ConfigManager's file-upload config, while H5 image uploads go to TJBase's BB
 * host. Saving upload results and fetching upload tokens go through BaseApi's getReqParams with
 * post or get, and those calls return nothing. Every call finishes through the caller's
 * CommonCallback<String>, whose raw response string the caller parses.
 */
package com.tj.tjbase.upfile;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.uploadfile.ConfigFileUploadUrlBean;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.upfile.ben.UpFileVideoData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpFileApi extends BaseApi {

    /**
     * 上传图片的接口
     * @param file
     * @param callback
     * @return
     */
    public static Callback.Cancelable upImage(File file, Callback.CommonCallback<String> callback) {
        // Both values start empty, so a missing config still sends a request, but to the bare
        // relative path "httpUploadPicture" with an empty resourceUrl.
        String utl = "", resourceUr = "";
        ConfigFileUploadUrlBean config = ConfigManager.getInstance().getConfigFileUpload();
        if (null != config) {
            utl = config.getFileUploadUrl();
        }
        Log.e(TAG, "upImage: utl=" + utl);
        if (null != config) {
            resourceUr = config.getResourceUrl();
        }
        Log.e(TAG, "upImage: resourceUr=" + resourceUr);
        RequestParams params = new RequestParams(utl + "httpUploadPicture");
        params.setMultipart(true);
        params.setAsJsonContent(true);
        params.addBodyParameter("file", file);
        params.addBodyParameter("resourceUrl", resourceUr);
        //对象云数据
        if (null != config) {
            // The object-storage fields are added only when a config exists; without one the
            // request carries just the file and resourceUrl.
            params.addBodyParameter("objectStorageUrl", config.getObjectStorageUrl());
            params.addBodyParameter("BucketName", config.getBucketName());
            params.addBodyParameter("AccessKey", config.getAccessKey());
            params.addBodyParameter("SecretKey", config.getSecretKey());
        }


        // The returned Cancelable lets the caller abort the upload; results arrive only through
        // the callback.
        return x.http().post(params, callback);
    }

    /**
     * The empty suffix is replaced with "img" in the overload below, so this posts to getBBHost()
     * + "img".
     */
    public static Callback.Cancelable upLoadH5Image(File file, Callback.CommonCallback<String> callback) {
        return upLoadH5Image(file, "", callback);
    }

    /**
     * H5接口上传图片
     *
     * @param file
     * @param callback
     */
    public static Callback.Cancelable upLoadH5Image(File file, String h5EndStr, Callback.CommonCallback<String> callback) {
        if (TextUtils.isEmpty(h5EndStr)) {
            h5EndStr = "img";
        }
        // The suffix is concatenated directly onto the host, so the host must already end with its
        // separator.
        RequestParams params = new RequestParams(TJBase.getInstance().getBBHost() + h5EndStr);
        params.setMultipart(true);
        params.setAsJsonContent(true);
        // This endpoint takes the file under the field name "image", not "file" as upImage does.
        params.addBodyParameter("image", file);
        return x.http().post(params, callback);
    }

    /**
     * 保存图片
     *
     * @param
     * @param callback
     */
    public static void saveImage(HashMap<String, Object> map, Callback.CommonCallback<String> callback) {
        // Every map entry becomes a query parameter on the BaseApi request for
        // "saveHttpUploadPicture".
        ReqParams params = getReqParams("saveHttpUploadPicture");
        params.addQueryMap(map);
        post(params, callback);
    }

    /**
     * prepareUpload预准备上传视频
     *
     * @param callback
     */
    public static void getVideoPrepareUploadInform(final File file, Callback.CommonCallback<String> callback) {
        ConfigFileUploadUrlBean config = ConfigManager.getInstance().getConfigFileUpload();
        // Without a config nothing is sent and the callback is never invoked, so callers get no
        // completion signal in that case.
        if (null != config) {
            String utl = config.getFileUploadUrl();
            Log.e(TAG, "getVideoPrepareUploadInform: utl=" + utl);
            // Unlike the other upload endpoints, this path starts with "/", so here the base URL
            // is expected without a trailing slash.
            RequestParams params = new RequestParams(utl + "/prepareUpload");
            params.addBodyParameter("filename", file.getName());
            //文件大小
            params.addBodyParameter("fileSize", file.length() + "");
            //视频类型video，音频类型audio
            params.addBodyParameter("type", "video");
            // The same object-storage fields as in upImage are sent, but here as plain body
            // parameters, not multipart.
            String objectStorageUrl = config.getObjectStorageUrl();
            //对象存储的地址
            params.addBodyParameter("objectStorageUrl", objectStorageUrl);
            //桶的名字
            params.addBodyParameter("BucketName", config.getBucketName());
            //访问key
            params.addBodyParameter("AccessKey", config.getAccessKey());
            //SecretKey
            params.addBodyParameter("SecretKey", config.getSecretKey());
            x.http().post(params, callback);
        }
    }

    /**
     * 上传视频
     * 上传视频的接口
     *
     * @param file
     * @param callback
     * @return
     */
    public static Callback.Cancelable upVideo(String sourceid, File file, Callback.CommonCallback<String> callback) {
        String utl = "";
        ConfigFileUploadUrlBean config = ConfigManager.getInstance().getConfigFileUpload();
        if (null != config) {
            utl = config.getFileUploadUrl();
        }
        Log.e(TAG, "upVideo: utl=" + utl);
        // A missing config leaves the relative path "httpUploadServlet".
        RequestParams params = new RequestParams(utl + "httpUploadServlet");
        params.setMultipart(true);
        params.setAsJsonContent(true);
        params.addBodyParameter("file", file);
        //sourceid
        params.addBodyParameter("sourceid", sourceid);
        //lStartPos
        params.addBodyParameter("lStartPos", "0");
        // Because lStartPos is fixed at "0", every call uploads the whole file from its first byte
        // under the caller's sourceid.
        return x.http().post(params, callback);
    }

    /**
     * 上传视频返回Url后 需要接口给后台保存
     *
     * @param callback
     */
    public static void saveVideo(UpFileVideoData data, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("amcAddmmsProgram");
        Gson gson = new Gson();
        // The whole UpFileVideoData object is serialized with Gson's default field naming.
        String dataJson = gson.toJson(data);
        Log.e(TAG, "saveVideo:dataJson= " + dataJson);
        try {
            // The JSON is percent-encoded in UTF-8; for example {"a":1} becomes %7B%22a%22%3A1%7D.
            String base64 = URLEncoder.encode(dataJson, "utf-8");
            Log.e(TAG, "saveVideo:base64= " + base64);
            params.addBodyParameter("data", base64);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The post is sent even if encoding threw, in which case there is no data parameter; UTF-8
        // is a required Java charset, so that branch does not occur in practice.
        post(params, callback);
    }

    public static void getQiNiuImageToken(Callback.CommonCallback<String> callback) {
        // A GET request whose query carries fixed source and picType values and the node code from
        // TJBase as enterpriseCode.
        ReqParams params = getReqParams("getResourceUploadToken");
        //区分APP或H5
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", TJBase.getInstance().getNodeCode());
        //图片类型
        params.addQueryStringParameter("picType", 0);
        get(params, callback);
    }

    //获取七牛视频的 token
    public static void getQiNiuVideoToken(int type, Callback.CommonCallback<String> callback) {
        // The caller's type value is passed through unchanged beside the fixed source value and
        // the node code.
        ReqParams params = getReqParams("getStreamUploadToken");
        //区分APP或H5
        params.addQueryStringParameter("source", 2);

        //区分是视频还是音频
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("enterpriseCode", TJBase.getInstance().getNodeCode());

        get(params, callback);
    }
}
