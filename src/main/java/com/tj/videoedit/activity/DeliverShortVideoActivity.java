/*
 * Lets the user publish a recorded short video, or save it as a local draft, from a form with a
 * description, a cover image and an optional location. The screen opens either from a video path
 * or from a saved draft passed in the intent. A draft fills the form; otherwise a frame taken from
 * the video becomes the cover. Publishing uploads the video and the cover at the same time, and
 * every upload callback re-runs one check that posts only once both results are in, using the
 * upload fields as shared state. Drafts are written to the draft database on an io thread, and
 * location updates run from start until an address arrives or the screen is destroyed.
 */
package com.tj.videoedit.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.bean.ShortDraftMessage;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.videoedit.R;
import com.tj.videoedit.http.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DeliverShortVideoActivity extends JBaseActivity {

    /**
     * Upload URL of the video. The initial marker means no result yet, while an empty string means
     * the video upload failed, which is how checkDeliverShortVideo tells pending from failed.
     */
    private String mVideoResult = "#empty_data#";
    private UpFileVideoData mVideoJson;//视频 json
    /**
     * Server id of the uploaded cover: 0 while the upload is pending, -1 after it failed,
     * otherwise the id sent as coverMapPictureId.
     */
    private int mPictureId;//视频封面ID
    /**
     * Set by the location callback. It stays null if permission is denied or no fix arrives, and
     * then no location is published.
     */
    private String localAddress;// 位置信息
    private double latitude;
    private double longitude;

    WrapToolbar mToolbar;

    EditText mEditText;

    TextView mTxtLocation;

    ImageView mImgCover;

    View mBtnModifyCover;

    View mBtnDraft;

    View mBtnDeliver;

    View mBtnAdd;

    CheckBox mCheckAddress;

    // 视频地址
    String mVideoPath;

    //封面图通过视频第一帧获得
    private Bitmap mCoverBitmap;

    /**
     * Intent extra keys. The first carries a video file path; the second carries a serializable
     * ShortDraftBean that puts the screen into draft-editing mode.
     */
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    public static final String KEY_VIDEO_DRAFT = "KEY_VIDEO_DRAFT";

    //封面图本地地址
    String mCoverPath;

    /**
     * Non-null only when the screen was opened from a draft; handleDraftClick then updates this
     * object instead of creating a new one.
     */
    private ShortDraftBean mShortDraftBean;
    private ShortVideoDraftDao mShortVideoDraftDao;

    /**
     * Created after initShortVideoView runs, which is why showLoading and hideLoading check it for
     * null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayout() {
        return R.layout.tjvideoedit_activity_deliver_short_video_layout;
    }

    @Override
    protected void initEventAndData() {
        // The draft extra is read before initShortVideoView runs, because that method chooses
        // between restoring the draft and taking a cover frame from the video.
        mVideoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);
        if (getIntent().hasExtra(KEY_VIDEO_DRAFT)) {
            mShortDraftBean = (ShortDraftBean) getIntent().getSerializableExtra(KEY_VIDEO_DRAFT);
        }
        mToolbar = findViewById(R.id.wrapToolbar);

        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mEditText = findViewById(R.id.short_video_content_edit);
        mTxtLocation = findViewById(R.id.short_video_location);
        mImgCover = findViewById(R.id.short_video_cover);
        mBtnModifyCover = findViewById(R.id.short_video_modify_cover);
        mBtnDraft = findViewById(R.id.short_video_btn_draft);
        mBtnDeliver = findViewById(R.id.short_video_btn_deliver);
        mBtnAdd = findViewById(R.id.short_video_add);
        mCheckAddress = findViewById(R.id.short_video_check_box);
        mBtnModifyCover.setOnClickListener(mViewClickListener);
        mBtnDeliver.setOnClickListener(mViewClickListener);
        mBtnDraft.setOnClickListener(mViewClickListener);
        mBtnAdd.setOnClickListener(mViewClickListener);
        // Location is requested as soon as the screen opens; the fix arrives asynchronously and
        // fills the location fields only when it carries an address.
        location();
        initShortVideoView();
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在处理中...");
        progressDialog.setCanceledOnTouchOutside(false);
        mShortVideoDraftDao = new ShortVideoDraftDao();
    }

    /**
     * 判断是否是草稿页面还是从选择封面页面
     */
    private void initShortVideoView() {
        // A draft replaces the intent's video path with the draft's own video and shows its saved
        // cover. That cover stays in mCoverPath and is uploaded as a file when publishing.
        if (mShortDraftBean != null) {
            if (mShortDraftBean != null) {
                mVideoPath = mShortDraftBean.getVideoUrl();
                mCoverPath = mShortDraftBean.getCoverUrl();
                mBtnModifyCover.setVisibility(View.VISIBLE);
                mImgCover.setVisibility(View.VISIBLE);
                mBtnAdd.setVisibility(View.INVISIBLE);
                GlideUtils.loadImage(mImgCover, mCoverPath);
                mEditText.setText(mShortDraftBean.getContent());
            }
        } else {
            //第一次发布时自动从视频中获取封面图
            initShortVideoCover();
        }
    }


    /**
     * One listener serves all four buttons and dispatches on the view id; any other id is ignored.
     */
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.short_video_modify_cover) {
                DeliverShortVideoActivity.this.handleModifyCoverClick(); //修改封面
            } else if (v.getId() == R.id.short_video_btn_draft) {
                DeliverShortVideoActivity.this.handleDraftClick(); //保存到草稿
            } else if (v.getId() == R.id.short_video_btn_deliver) {
                DeliverShortVideoActivity.this.handleDeliverClick(); //发布
            } else if (v.getId() == R.id.short_video_add) { //添加封面
                DeliverShortVideoActivity.this.handleAddCoverClick();
            }
        }
    };

    /**
     * 修改封面动作
     * {选择图片}
     */
    private void handleModifyCoverClick() {
        // Asks the picker for at most one image, and a null or empty result keeps the current
        // cover. A picked path takes precedence over the extracted frame, because publishing and
        // draft saving both use mCoverPath when it is non-empty.
        PictureSelectorUtils.getInstance().seletImage(this, 1, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> resultStringlist) {
                if (resultStringlist != null && resultStringlist.size() > 0) {
                    mCoverPath = resultStringlist.get(0);
                    GlideUtils.loadImage(mImgCover, mCoverPath);
                }
            }
        });
    }

    /**
     * 添加封面
     */
    private void handleAddCoverClick() {
        // Same picker call as modifying the cover, but it also swaps the add button for the cover
        // view, for the case where no cover is shown yet.
        PictureSelectorUtils.getInstance().seletImage(this, 1, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> resultStringlist) {
                if (resultStringlist != null && resultStringlist.size() > 0) {
                    mBtnModifyCover.setVisibility(View.VISIBLE);
                    mImgCover.setVisibility(View.VISIBLE);
                    mBtnAdd.setVisibility(View.INVISIBLE);
                    mCoverPath = resultStringlist.get(0);
                    GlideUtils.loadImage(mImgCover, mCoverPath);
                }
            }
        });
    }


    /**
     * 初始化视频第一帧，作为封面图
     */
    private void initShortVideoCover() {
        try {
            // Skipped when a cover path is already set.
            if (mCoverPath == null) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {

                // A null mVideoPath makes this throw. Any failure while reading the frame lands in
                // the outer catch, which shows the add button so the user can pick a cover
                // instead. If the file does not exist, no visibility changes here.
                File file = new File(mVideoPath);
                if (file.exists()) {
                    media.setDataSource(file.getAbsolutePath());
                    // The frame is kept in memory and later either uploaded with pushBitmapImage
                    // or written to a png when a draft is saved.
                    mCoverBitmap = media.getFrameAtTime();
                    mBtnModifyCover.setVisibility(View.VISIBLE);
                    mImgCover.setVisibility(View.VISIBLE);
                    mBtnAdd.setVisibility(View.INVISIBLE);
                    mImgCover.setImageBitmap(mCoverBitmap);
                }
                } finally {
                    // The retriever is released on both the success path and the failure path.
                    media.release();
                }
            }
        } catch (Exception e) {
            mBtnModifyCover.setVisibility(View.INVISIBLE);
            mImgCover.setVisibility(View.INVISIBLE);
            mBtnAdd.setVisibility(View.VISIBLE);
        }

    }


    private void location() {
        // Only ACCESS_FINE_LOCATION is requested. A denial does nothing, so the location fields
        // keep their defaults and deliverShortVideo sends them empty.
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                LocationService.getInstance(getApplicationContext()).requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Each callback overwrites all three fields, so the last fix received
                        // before the service stops is the one that gets published.
                        latitude = bdLocation.getLatitude();
                        longitude = bdLocation.getLongitude();
                        localAddress = bdLocation.getAddrStr();

                        Log.e("++++++++++++++++", "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);

                        // The service is stopped once a fix brings a non-empty address, so
                        // updates keep coming until then or until the screen is destroyed.
                        if (!TextUtils.isEmpty(localAddress)) {
                            mTxtLocation.setText(localAddress);

                            LocationService.getInstance(getApplicationContext()).stop();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    //点击发布处理动作
    private void handleDeliverClick() {
        // 当发布的时候点击时候清除之前上传的内容
        mVideoJson = null;
        // These resets put both uploads back into the pending state before new uploads start, so
        // results from an earlier attempt cannot satisfy checkDeliverShortVideo.
        mVideoResult = "#empty_data#";
        mPictureId = 0;

        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils.showToast("请输入视频简介");
            return;
        }

        // Either a picked cover path or an extracted frame is enough. The branch below uploads the
        // path when it is present and the bitmap otherwise.
        if (TextUtils.isEmpty(mCoverPath) && mCoverBitmap == null) {
            ToastUtils.showToast("请选择封面图");
            return;
        }

        // The dialog stays up until checkDeliverShortVideo reports a failure or the publish
        // request returns.
        showLoading();
        //上传视频 获取JSON和视频URL 功能
        File fileVideo = new File(mVideoPath);

        // The video and cover uploads start together and may finish in either order. Each callback
        // records its result in the shared fields and calls checkDeliverShortVideo, which acts
        // only once enough is known.
        PushFileManager.getInstance(getApplicationContext()).pushFile(3, fileVideo, getApplicationContext(), new PushFileCallback() {
            @Override
            public void onSucess(int order, UpFileCallBean data) {
                mVideoJson = data.getVideoJson();
                mVideoResult = data.getUrl();

                //发布视频
                checkDeliverShortVideo();
            }

            @Override
            public void onFail(String failString) {
                mVideoJson = null;
                // The empty string marks failure; it differs from the reset marker, which means
                // the upload is still pending.
                mVideoResult = "";
                checkDeliverShortVideo();
            }
        });

        if (!TextUtils.isEmpty(mCoverPath)) {
            File fileCover = new File(mCoverPath);

            PushFileManager.getInstance(getApplicationContext()).pushFile(1, fileCover, getApplicationContext(), new PushFileCallback() {
                @Override
                public void onSucess(int order, UpFileCallBean data) {
                    // A success callback with no data counts as a failed cover upload.
                    if (data != null) {
                        mPictureId = data.getId();
                    } else {
                        mPictureId = -1;
                    }
                    checkDeliverShortVideo();
                }

                @Override
                public void onFail(String failString) {
                    mPictureId = -1;
                    checkDeliverShortVideo();
                }
            });
        } else {
            //上传封面图 功能
            PushFileManager.getInstance(getApplicationContext()).pushBitmapImage(getApplicationContext(), mCoverBitmap, new PushFileCallback() {
                @Override
                public void onSucess(int order, UpFileCallBean upFileCallBean) {
                    if (upFileCallBean != null) {
                        mPictureId = upFileCallBean.getId();
                    } else {
                        mPictureId = -1;
                    }
                    checkDeliverShortVideo();
                }

                @Override
                public void onFail(String failString) {
                    mPictureId = -1;
                    checkDeliverShortVideo();
                }
            });
        }

    }

    //发布短视频
    private void checkDeliverShortVideo() {
        // Upload callbacks can arrive after the user has left the screen; in that case they do
        // nothing.
        if (isFinishing()) {
            return;
        }

        // The checks run in a fixed order: failures first, then the pending states. Example: the
        // cover returns id 57 first while the video is still running, so mVideoJson is null and
        // the reset marker is still set, and the call returns. When the video then succeeds, both
        // values are set and the post goes out.
        if (-1 == mPictureId) { //封面图上传失败了
            hideLoading();
            ToastUtils.showToast("封面图上传失败，请重新尝试");
            return;
        }

        if (mVideoJson == null && "".equals(mVideoResult)) {
            hideLoading();
            ToastUtils.showToast("短视频上传失败，请重新尝试"); //视频上传失败了
            return;
        }

        if (mVideoJson == null) { //视频上传中。。。。。。
            return;
        }

        // 0 means the cover upload has not answered yet; -1 was already handled above.
        if (mPictureId == 0) {//图片还在上传中。。。。。
            return;
        }

        //发布短视频返回
        deliverShortVideo(mEditText.getText().toString(), mVideoJson, mPictureId,longitude,latitude,localAddress);
    }

    /**
     * 发布短视频返回
     */
    public void deliverShortVideo(String des, UpFileVideoData videojson, int mCoverMapPictureId,double longitude,double latitude,String address) {

        // Builds the publish payload as a map. Longitude and latitude default to empty strings and
        // are replaced, along with address, only when the location box is checked and an address
        // has arrived. Ids are sent as strings; for example, cover id 57 becomes "57".
        Map<String, Object> map = new HashMap<>();
        map.put("title", des);
        map.put("videoJson", videojson);
        map.put("coverMapPictureId", mCoverMapPictureId + "");
        map.put("longitude", "");
        map.put("latitude", "");
        map.put("type", "1");
        map.put("examineType", "1");

        // Node code and user id are added only when available, so a logged-out user sends no
        // nodeUserId.
        Node nodeBean = ConfigKeep.getNode();
        if (nodeBean != null) {
            map.put("nodeCode", nodeBean.getNodeCode());
        }

        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            map.put("nodeUserId", user.getUserId() + "");
        }

        if (mCheckAddress.isChecked()) {
            if (!TextUtils.isEmpty(localAddress)) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
                map.put("address", address);
            }
        }

        // Gson serializes the map and nests the uploaded video json object under videoJson.
        Gson gson = GsonTool.getGson();
        String json = gson.toJson(map);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("data", null, RequestBody.create(MultipartBody.FORM, json.getBytes()));

        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> multipartParts = multipartBody.parts();
        MultipartBody.Part[] parts = new MultipartBody.Part[multipartParts.size()];

        if (multipartParts != null && multipartParts.size() >= 0) {
            //添加携带的参数
            for (int i = 0; i < multipartParts.size(); i++) {
                parts[i] = multipartParts.get(i);
            }
        }

        Map<String, Object> pajson = new HashMap<String, Object>();

        pajson.put("data", json);

        // The request sends the JSON string under the key data. It runs on the io scheduler, and
        // the result is handled on the main thread.
        Observable<Result> resultObservable = RetrofitHelper.getUpShortVideoApi().uploadShortVideo(pajson);

        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result value) {
                hideLoading();
                // Only a result that reports success closes the screen. Any other result, or an
                // error, leaves the form filled so the user can retry.
                if (value != null && value.isSuccess()) {
                    ToastUtils.showToast("发布成功！待审核通过后展示");
                    finish();
                } else {
                    ToastUtils.showToast("发布失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                e.printStackTrace();
                ToastUtils.showToast("发布失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleDraftClick() {
        // Without a video path there is nothing to save, and the tap is ignored without a message.
        if (StringUtil.isEmpty(mVideoPath)) {
            return;
        }

        final String content = mEditText.getText().toString();
        showLoading();

        // A null draft means a new draft is created; otherwise the open draft is updated in place.
        if (mShortDraftBean == null) {

            // With no picked cover, the extracted frame is first written to a png named by the
            // current time in milliseconds, and the draft stores that file's path.
            if (TextUtils.isEmpty(mCoverPath)) {
                // The bitmap is saved on the io scheduler, and createShortDraft then runs on the
                // main thread.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                        try {
                            File file = PushFileManager.saveBitmapToLocal(getApplicationContext(),
                                    System.currentTimeMillis() + ".png", mCoverBitmap);
                            e.onNext(file);
                            e.onComplete();
                        } catch (Exception exception) {
                            e.onError(exception);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File value) {
                        createShortDraft(mVideoPath, value.getAbsolutePath(), content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast("保存草稿失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                createShortDraft(mVideoPath, mCoverPath, content);
            }
        } else {
            //编辑草稿
            String newContent = mEditText.getText().toString();
            // The content is read again and written into the draft. The cover is replaced whenever
            // the stored one is empty or differs from mCoverPath.
            mShortDraftBean.setContent(newContent);

            if (TextUtils.isEmpty(mShortDraftBean.getCoverUrl()) || !mShortDraftBean.getCoverUrl().equals(mCoverPath)) {
                mShortDraftBean.setCoverUrl(mCoverPath);
            }

            // Passing the same object lets saveShortData recognize an edited draft by reference.
            saveShortData(mShortDraftBean);
        }
    }

    /**
     * 创建短视频草稿
     */
    private void createShortDraft(String videoAdress, String coverAdress, String content) {
        // New drafts are stamped with the current time in milliseconds.
        ShortDraftBean shortDraftBean = new ShortDraftBean();
        shortDraftBean.setContent(content);
        shortDraftBean.setCoverUrl(coverAdress);
        shortDraftBean.setVideoUrl(videoAdress);
        shortDraftBean.setTime(System.currentTimeMillis());

        saveShortData(shortDraftBean);
    }

    /**
     * 保存短视频草稿
     */
    private void saveShortData(final ShortDraftBean shortDraftBean) {
        // The DAO call runs on an io thread, and its boolean is mapped to "0000" for success or
        // "0001" for failure before the result reaches the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    boolean isSuccess = mShortVideoDraftDao.saveShortDraft(shortDraftBean);
                    e.onNext(isSuccess ? "0000" : "0001");
                } catch (Exception exception) {
                    e.onError(exception);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        hideLoading();
                        if ("0000".equals(value)) {
                            // Reference equality holds only for an edited draft, so only edits
                            // post ShortDraftMessage(0); new drafts just show the toast and close.
                            if (shortDraftBean == mShortDraftBean) {
                                //发送消息
                                EventBusUtil.postEvent(new ShortDraftMessage(0));
                            }
                            ToastUtils.showToast("保存草稿成功，请到我的短视频草稿查看");
                            finish();
                        } else {
                            ToastUtils.showToast("保存草稿失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast("保存草稿失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The isShowing guards let both methods be called repeatedly without showing the dialog twice
     * or dismissing one that is already hidden.
     */
    private void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates here as well, because the callback stops the service only after
        // an address arrives.
        LocationService.getInstance(getApplicationContext()).stop();
        super.onDestroy();
    }
}
