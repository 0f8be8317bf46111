/*
 * Uploads a local file or an in-memory bitmap to the server and reports the outcome through a
 * PushFileCallback. pushFile picks a chain by type code. Images are uploaded and then saved, which
 * yields a picture id and URL. Videos first fetch a source id and then upload against it, and H5
 * images use a single upload whose parsed response is handed back whole. Each step is an xUtils
 * request whose success callback starts the next step, and most failures call onFail with an empty
 * message on the stored callback. The singleton, the static progress dialog and the static show
 * flag are shared by every call, so showProgressDialog must run before a push to affect it.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.upfile.ben.H5UploadImageBean;
import com.tj.tjbase.upfile.ben.PrepareUploadData;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.ben.UpFileImageData;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.tj.tjbase.upfile.callback.PrepareUploadCallback;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushH5FileCallback;
import com.tj.tjbase.upfile.callback.QiNiuTokenCallback;
import com.tj.tjbase.upfile.callback.SaveFileCallback;
import com.tj.tjbase.upfile.callback.UploadFileImageCallback;
import com.tj.tjbase.upfile.callback.UploadFileVideoCallback;
import com.tj.tjbase.utils.GsonTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class PushFileManager {

    /**
     * Type codes accepted by pushFile; AUDIO matches none of its branches, so passing it starts no
     * request. getQiNiuToken only acts on IMAGE and VIDEO.
     */
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;
    public static final int H5_IMAGE = 4;

    private static final String TAG = "PushFileManager";

    /**
     * Lazily created singleton; the private steps are always invoked on it through getInstance,
     * whatever instance pushFile was called on.
     */
    private static PushFileManager manager;

    /**
     * Static, so one dialog is shared by every instance and push; each push replaces it, and the
     * progress and dismiss calls of all pending requests act on whichever dialog was created last.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Static flag read when a push starts; it defaults to false and stays as set for all later
     * pushes until showProgressDialog is called again.
     */
    private static boolean showDialog;


    /**
     * Callback of the most recent push. Failure paths read this field at the moment they fire, so
     * a newer push on the same instance takes over the failure reports of an older one still
     * running.
     */
    PushFileCallback mPushFileCallback;

    /**
     * Public, so extra instances can exist besides the singleton; their pushes still route steps
     * through the singleton, whose own mPushFileCallback then receives the failure reports.
     */
    public PushFileManager() {
        super();
    }

    /**
     * Double-checked lazy creation; the context argument is not used.
     */
    public static PushFileManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PushFileManager.class) {
                if (manager == null) {
                    manager = new PushFileManager();
                }
            }
        }
        return manager;
    }

    /**
     * Writes the static flag through this, so it applies to every instance, and returns the
     * singleton for chaining, e.g. showProgressDialog(true).pushFile(...). It creates the
     * singleton itself when absent, without the lock getInstance takes.
     */
    public PushFileManager showProgressDialog(boolean showDialog) {
        this.showDialog = showDialog;
        if (manager == null) {
            manager = new PushFileManager();
        }
        return manager;
    }


    public void pushFile(final int type, final File file, final Context mContext, PushFileCallback callback) {
        this.mPushFileCallback = callback;
        // Local copy captured by the success callbacks below, so this push's success still reaches
        // this caller even if a later push overwrites the field.
        final PushFileCallback mPushFileCallback = callback;
        // The dialog is built even when it is not shown; the upload steps still set progress on it
        // and dismiss it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (showDialog) {
            mProgressDialog.show();
        }


        // Image chain: upload the file, then save its metadata; the save result with picture id
        // and URL is what the caller receives. h5OnSucess is not used on this path.
        if (type == IMAGE) { //图片
            getInstance(mContext).upLoadImage(file, new UploadFileImageCallback() {
                @Override
                public void onSucess(UpFileImageData upFileImageData) {
                    getInstance(mContext).saveImage(type, upFileImageData, new SaveFileCallback() {
                        @Override
                        public void call(int type, UpFileCallBean resJson) {
                            if (mPushFileCallback != null) {
                                mPushFileCallback.onSucess(type, resJson);
                            }
                        }
                    });
                }

                @Override
                public void h5OnSucess(H5UploadImageBean imageBean) {

                }

            });
        } else if (type == VIDEO) { //视频
            // Video chain: the prepare request yields a source id that the upload must carry. The
            // uploaded video data is wrapped in an UpFileCallBean and reported with the type
            // passed back by the prepare step; no save request follows.
            getInstance(mContext).getPrepareUpload(type, file, new PrepareUploadCallback() {
                @Override
                public void call(final int type, final PrepareUploadData prepareUploadData) {
                    final String sourceid = prepareUploadData.getSourceid();
                    getInstance(mContext).upLoadVideo(file, sourceid, new UploadFileVideoCallback() {
                        @Override
                        public void onSucess(UpFileVideoData upFileVideoData) {
                            UpFileCallBean bar = new UpFileCallBean();
                            bar.setVideoJson(upFileVideoData);
                            if (mPushFileCallback != null) {
                                mPushFileCallback.onSucess(type, bar);
                            }
                        }
                    });
                }
            });
        } else if (type == H5_IMAGE) { // h5 上传图片
            // H5 chain: a single upload with no save step.
            getInstance(mContext).upLoadH5Image(file, new UploadFileImageCallback() {
                @Override
                public void onSucess(UpFileImageData upFileImageData) {

                }

                @Override
                public void h5OnSucess(H5UploadImageBean imageBean) {
                    // Success is delivered only when the callback is a PushH5FileCallback; a plain
                    // PushFileCallback hears about failures but not about success.
                    if(mPushFileCallback != null && mPushFileCallback instanceof PushH5FileCallback) {
                        ((PushH5FileCallback)mPushFileCallback).onH5Sucess(imageBean);
                    }
                }
            });
        }
    }


    /**
     * 将 Bitmap 保存到本地后上传
     * @param context
     * @param bitmap
     * @param pushFileCallback
     */
    public void pushBitmapImage(final Context context, final Bitmap bitmap, PushFileCallback pushFileCallback) {
        // Like pushFile, this overwrites the shared callback field and replaces the shared dialog
        // before any work starts.
        this.mPushFileCallback = pushFileCallback;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (showDialog) {
            mProgressDialog.show();
        }

        // Writing the PNG runs on an io thread, and the upload is started on the main thread.
        // saveBitmapToLocal returns null instead of throwing, and RxJava 2 turns onNext(null) into
        // onError with a NullPointerException, so a failed write ends in onError below.
        Observable<File> tObservable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                try {
                    // The file name is the current millisecond count plus .png, e.g. 123456.png,
                    // placed in the cache directory.
                    File file = saveBitmapToLocal(context, System.currentTimeMillis() + ".png", bitmap);
                    e.onNext(file);
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        });

        tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final File file) {
                        // The upload runs on the singleton and is then saved with the fixed IMAGE
                        // type, so the caller receives type 1 from this path.
                        getInstance(context).upLoadImage(file, new UploadFileImageCallback() {
                            @Override
                            public void onSucess(UpFileImageData upFileImageData) {
                                try {
                                    // The temporary PNG is removed only after the upload succeeds
                                    // and before the save request starts; File.delete reports
                                    // failure by returning false rather than throwing, and that
                                    // result is ignored.
                                    file.delete();
                                } catch (Exception e) {

                                }
                                getInstance(context).saveImage(PushFileManager.IMAGE, upFileImageData, new SaveFileCallback() {
                                    @Override
                                    public void call(int type, UpFileCallBean resJson) {
                                        if (mPushFileCallback != null) {
                                            mPushFileCallback.onSucess(type, resJson);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void h5OnSucess(H5UploadImageBean imageBean) {

                            }

                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are printed, the dialog is closed and the push callback is notified.
                        e.printStackTrace();
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Writes the bitmap as PNG into the app cache directory under fileName and returns that file,
     * or prints the stack trace and returns null when any step throws. Parent directories are
     * created for names that contain a subpath. The quality value 100 has no effect for the
     * lossless PNG format, and the finally block closes the stream even when compress or flush
     * throws.
     */
    public static File saveBitmapToLocal(Context context, String fileName, Bitmap bitmap) {
        try {
            File file = new File(context.getCacheDir(), fileName);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取视频预约上传信息
     *
     * @param type
     * @param file
     */
    private void getPrepareUpload(final int type, final File file, final PrepareUploadCallback prepareUploadCallback) {
        // On a successful result the data section is parsed into PrepareUploadData and passed on
        // with the unchanged type. On a rejected result or a request error the dialog is dismissed
        // here, because no upload has started whose onFinished would do it, and the shared
        // callback gets onFail.
        UpFileApi.getVideoPrepareUploadInform(file, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    PrepareUploadData prepareUploadData = GsonTool.fromJson(BaseJsonParser.getDataString(result), PrepareUploadData.class);
                    if (prepareUploadCallback != null) {
                        prepareUploadCallback.call(type, prepareUploadData);
                    }
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     * @param callback
     */
    private void upLoadImage(File file, final UploadFileImageCallback callback) {
        // xUtils calls onFinished after either onSuccess or onError, so that hook closes the
        // dialog and onError does not dismiss it itself.
        UpFileApi.upImage(file, new Callback.ProgressCallback<String>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //用于显示进度
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                // Float division keeps fractions and avoids integer division by zero: total
                // 2,000,000 and current 500,000 give 25.0, shown as 25. A zero total yields NaN or
                // infinity instead of an exception.
                float progress = current * 100.0F / total;
                Log.e(TAG, "progress=" + progress);
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress((int) progress);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Only when the result reports success is the data section parsed into
                // UpFileImageData and the step callback called. A rejected result goes straight to
                // the shared onFail.
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    UpFileImageData upFileImageData = GsonTool.fromJson(BaseJsonParser.getDataString(result), UpFileImageData.class);
                    if (callback != null) {
                        // For pushFile and pushBitmapImage this starts saveImage; that request
                        // runs after this upload's onFinished has already dismissed the dialog.
                        callback.onSucess(upFileImageData);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No dismiss here; onFinished runs next and closes the dialog.
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

        });
    }

    /**
     * 上传h5 用到的图片
     *
     * @param file
     * @param callback
     */
    private void upLoadH5Image(File file, final UploadFileImageCallback callback) {
        UpFileApi.upLoadH5Image(file, new Callback.ProgressCallback<String>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //用于显示进度
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                // Same progress calculation as the image upload, e.g. current 750 of total 1,000
                // gives 75.
                float progress = current * 100.0F / total;
                Log.e(TAG, "progress=" + progress);
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress((int) progress);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Unlike the other uploads, the whole response is parsed as the bean, not its data
                // section. A null bean or isSuccess() false counts as failure.
                H5UploadImageBean imageBean = GsonTool.fromJson(result, H5UploadImageBean.class);
                if (imageBean != null && imageBean.isSuccess()) {
                    if (callback != null) {
                        // pushFile forwards this bean to onH5Sucess only for PushH5FileCallback
                        // callers.
                        callback.h5OnSucess(imageBean);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

        });
    }


    /**
     * 上传视频
     *
     * @param file
     * @param sourceId
     * @param callback
     */
    private void upLoadVideo(File file, String sourceId, final UploadFileVideoCallback callback) {
        // The source id from the prepare step is sent with the file. Success data is parsed into
        // UpFileVideoData for the step callback, while rejections and errors go to the shared
        // onFail.
        UpFileApi.upVideo(sourceId, file, new Callback.ProgressCallback<String>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //用于显示进度
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                float progress = current * 100.0F / total;
                Log.e(TAG, "progress=" + progress);
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress((int) progress);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    UpFileVideoData upFileVideoData = GsonTool.fromJson(BaseJsonParser.getDataString(result), UpFileVideoData.class);
                    if (callback != null) {
                        callback.onSucess(upFileVideoData);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * 保存图片
     *
     * @param type
     * @param params
     * @param saveFileCallback
     */
    private void saveImage(final int type, UpFileImageData params, final SaveFileCallback saveFileCallback) {
        // Builds the save request form from the upload result plus the configured bucket name and
        // the current node code.
        HashMap<String, Object> map = new HashMap<>();

        // A null upload result stops here with no request and no callback, so the caller gets
        // neither success nor failure.
        if (params == null) {
            return;
        }

        map.put("fileName", params.getFileName());
        map.put("fileSize", params.getSize());
        map.put("fileRealpath", params.getFileRealpath());
        map.put("height", params.getHeight());
        map.put("width", params.getWidth());
        map.put("picUrl", params.getPicUrl());

        map.put("BucketName", ConfigManager.getInstance().getConfigFileUpload().getBucketName());
        map.put("nodeCode", ConfigKeep.getNode().getNodeCode());

        // Member id and phone are added only for a logged-in user; a save without a login omits
        // both keys.
        if (User.isAlreadyLogined()) {
            User user = User.getInstance();
            if (user != null) {
                map.put("memberId", user.getUserId());
                // A null, empty or literal "null" phone is sent as an empty string; any other
                // value is sent unchanged.
                map.put("mobilephone", user.getPhone() == null || TextUtils.isEmpty(user.getPhone()) || user.getPhone().equals("null") ? "" : user.getPhone());
            }
        }

        UpFileApi.saveImage(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    try {
                        // If pictureId or accessUrl is missing, the JSONException is printed
                        // and onFail is called instead of the save callback.
                        JSONObject jsonObject = BaseJsonParser.filterData(result);
                        // The caller's UpFileCallBean carries only this id and URL; size and
                        // dimensions go to the server but are not returned.
                        int pictureId = jsonObject.getInt("pictureId");
                        String accessUrl = jsonObject.getString("accessUrl");
                        UpFileCallBean bean = new UpFileCallBean();
                        bean.setId(pictureId);
                        bean.setUrl(accessUrl);
                        if (saveFileCallback != null) {
                            // type is the one passed into saveImage, which is IMAGE from both push
                            // paths.
                            saveFileCallback.call(type, bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 保存视频
     *
     * @param type
     * @param params
     * @param saveFileCallback
     */
    private void saveVideo(final int type, UpFileVideoData params, final SaveFileCallback saveFileCallback) {
        // A non-null upload result is completed with fixed values before sending: type 1, fromType
        // 6, the TJBase node code as enterprise code, blank title and description, and size copied
        // from fileSize. A null params is passed to the request unchanged.
        if (params != null) {
            params.setType(1);
            params.setFromType(6);
            params.setEnterpriseCode(TJBase.getInstance().getNodeCode());
            params.setTitle("");
            params.setDescription("");
            params.setSize(params.getFileSize());
        }

        // On success only streamId is read and returned as the bean id. A missing streamId prints
        // the exception and calls neither callback.
        UpFileApi.saveVideo(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    try {
                        JSONObject jsonObject = BaseJsonParser.filterData(result);
                        int id = jsonObject.getInt("streamId");
                        UpFileCallBean bean = new UpFileCallBean();
                        bean.setId(id);
                        if (saveFileCallback != null) {
                            saveFileCallback.call(type, bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取七牛云Token
     */
    public void getQiNiuToken(final int type, final QiNiuTokenCallback qiNiuTokenCallback) {
        // IMAGE and VIDEO are tested separately, and any other type sends nothing and calls
        // neither callback. The token callback only receives successes. Rejected results and
        // request errors go to mPushFileCallback from the latest push, which stays null if no push
        // has run on this instance.
        if (type == IMAGE) { //图片
            UpFileApi.getQiNiuImageToken(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("请求结果：" + result);
                    if (BaseJsonParser.getResult(result).isSuccess()) {
                        try {
                            JSONObject jsonObject = BaseJsonParser.filterData(result);
                            // The token is read from the token field of the data section; when it
                            // is missing the exception is printed and no callback runs.
                            String token = jsonObject.getString("token");
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onSucess(type, token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }


        if (type == VIDEO) { //视频
            // The video token request passes the fixed argument 1 to UpFileApi; its result is
            // handled the same way as in the image branch.
            UpFileApi.getQiNiuVideoToken(1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("请求结果：" + result);
                    if (BaseJsonParser.getResult(result).isSuccess()) {
                        try {
                            JSONObject jsonObject = BaseJsonParser.filterData(result);
                            String token = jsonObject.getString("token");
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onSucess(type, token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }


    }

}
