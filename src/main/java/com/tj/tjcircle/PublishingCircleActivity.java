/*
 * Lets a signed-in user compose a circle post: text, up to nine images or one video shown in a
 * draggable grid, an optional topic tag picked from a flow layout, and an optional located
 * address. initView wires the grid, fetches the topics and locates if permission is already held,
 * then initEvent attaches the listeners. The shared list mFileList drives the grid adapter, the
 * add-tile, the chooser row's visibility and the submit button's background. Publishing first
 * uploads each media file through PushFileManager; each success stamps a result id or stream JSON
 * onto its MyFile. checkFinishToSubmit posts the JSON body once every image and video carries one,
 * and isUploading blocks a second run meanwhile.
 */
package com.tj.tjcircle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjcircle.adapter.CircleUploadPicVideoAdapter;
import com.tj.tjcircle.adapter.DragModule;
import com.tj.tjcircle.bean.HotTopicsBean;
import com.tj.tjcircle.bean.MyFile;
import com.tj.tjcircle.event.CircleMessageEvent;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.view.ContainsEmojiEditText;
import com.tj.tjcircle.view.XFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class PublishingCircleActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;

    private XFlowLayout flowLayout;
    private RecyclerView fileRecyclerView;
    private LinearLayout ll_choose;
    private TextView addressText;
    private CheckBox cb_address;
    private ContainsEmojiEditText msgEdit;
    private ImageView imgBtn;
    private ImageView videoBtn;

    private CircleUploadPicVideoAdapter fileAdapter;

    /**
     * Filled by the location callback and reset to empty or 0 when the address box is unticked;
     * checkFinishToSubmit reads them only while the box is ticked.
     */
    private String localAddress;
    private double longitude;
    private double latitude;
    private TextView uploading_btn;
    private TextView tvUpMore;

    private RelativeLayout relUpMoreTag;
    private TextView tvDownMore;

    /**
     * Holds a topic id, not a list index. -1 means no id came with the launch intent and none has
     * been picked yet, and 0 means the user unticked the tag, so no channelId is sent.
     */
    private int selectedTagsId = -1;
    private TagAdapter tagAdapter;
    private static final String TAG = PublishingCircleActivity.class.getSimpleName();
    /**
     * Besides the chosen images and videos, this also holds the TYPE_EMPTY add-tile that
     * showAddBtn appends, so its size is not the media count.
     */
    private List<MyFile> mFileList = new ArrayList<>();// 本地文件集合
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;

    public static final String KEY_PUBLISH_TOPIC_ID = "KEY_PUBLISH_TOPIC_ID";

    /**
     * Set when a publish starts and cleared on an upload failure, a JSON error or when the publish
     * request finishes; handlePublishClick returns early while it is true.
     */
    private boolean isUploading = false;
    private long lastClickTime;
    /**
     * Publish taps that come less than this many milliseconds after the last accepted tap are
     * dropped in onClick.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;

    /**
     * Paging argument for the single topic-list request made in getTags.
     */
    private Page page = new Page(20);
    /**
     * Row count the tag flow layout is collapsed to, both on the first draw and by the collapse
     * control.
     */
    private int initMaxRowCount = 3;

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_activity_publishing;
    }
    /**
     * Latest trimmed text of the message box, kept in step by the text-change listener; it sets
     * the submit background and becomes the post's description.
     */
    String description = "";

    @Override
    protected void initEventAndData() {
        // initView must run first, because initEvent attaches listeners to the views and to
        // fileAdapter that it creates.
        initView();
        initEvent();
    }

    private void initView() {
        // Gets -1 when the caller passed no topic, which makes getTags fall back to the first
        // topic it fetches.
        selectedTagsId = getIntent().getIntExtra(KEY_PUBLISH_TOPIC_ID, -1);

        wrapToolbar = findViewById(R.id.wrapToolbar);
        flowLayout = findViewById(R.id.xflowlayout);
        msgEdit = findViewById(R.id.message_edit);
        fileRecyclerView = findViewById(R.id.rv_list);
        ll_choose = findViewById(R.id.ll_choose);
        imgBtn = (ImageView) findViewById(R.id.imgBtn);
        videoBtn = (ImageView) findViewById(R.id.videoBtn);
        addressText = (TextView) findViewById(R.id.tv_address);
        cb_address = (CheckBox) findViewById(R.id.cb_address);
        uploading_btn = (TextView) findViewById(R.id.uploading_btn);
        tvUpMore = findViewById(R.id.tv_up_more);

        relUpMoreTag = findViewById(R.id.rel_more);
        tvDownMore = findViewById(R.id.tv_down_more);

        // Three-column grid for the selected media; each MyFile also carries its own span size,
        // set where it is created (2 for images and the add-tile, 1 for a video).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        fileRecyclerView.setLayoutManager(layoutManager);
        fileAdapter = new CircleUploadPicVideoAdapter(mFileList);
        fileRecyclerView.setAdapter(fileAdapter);

        // Makes the tiles draggable through ItemTouchHelper; the drag listener attached here has
        // only empty callbacks.
        DragModule dragStatusMoudle = new DragModule(fileAdapter);
        dragStatusMoudle.setDragEnabled(true);
        dragStatusMoudle.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback callback = new DragAndSwipeCallback(dragStatusMoudle);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(fileRecyclerView);

        // The topics load asynchronously, so the default and highlighted tag are settled in the
        // request callback and not here.
        getTags();
        // 已有定位权限时直接定位
        if (checkHasLocationPermission()) {
            location();
        }

        // Sets the starting look of the submit button: with no text and an empty list it gets the
        // normal background.
        reshBottomViewSubmitBg();
    }

    /**
     * Picks the selected background as soon as there is text or any item in mFileList, and the
     * add-tile counts as an item; e.g. no text plus one image and the add-tile gives a size of 2,
     * so the button looks selected.
     */
    private void reshBottomViewSubmitBg() {
        if (TextUtils.isEmpty(description) && mFileList.size() == 0) {
            uploading_btn.setBackgroundResource(R.drawable.tjcircle_publish_submit_normal_bg);
        } else {
            uploading_btn.setBackgroundResource(R.drawable.tjcircle_publish_submit_select_bg);
        }
    }

    private void getTags() {
        // Fetches one page of topics. On a successful result it picks the default tag, builds the
        // adapter, gives it to the flow layout and then installs the tag click handler. Errors and
        // cancellation are ignored, which leaves the tag area empty.
        CircleApi.listCircleTopic(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result result1 = CircleJsonParser.getResult(result);
                if (result1.isSuccess()) {
                    List<HotTopicsBean> tagDatas = CircleJsonParser.getlistCircleTopic(result);
                    // With no topics tagAdapter stays null, so the click handler below is skipped.
                    if (!tagDatas.isEmpty() && tagDatas.size() > 0) {
                        // The first topic becomes the default only when no topic id came with the
                        // intent.
                        if (selectedTagsId < 0) {
                            HotTopicsBean defaultBean = tagDatas.get(0);
                            selectedTagsId = defaultBean.getId();
                        }
                        //处理标签的集合
                        tagAdapter = new TagAdapter(tagDatas);
                        // Takes a topic id, not a position; TagAdapter compares it with each
                        // bean's id when it draws.
                        tagAdapter.setCheckedPosition(selectedTagsId);
                        flowLayout.setAdapter(tagAdapter);
                        tagAdapter.notifyDataChanged();
                        // Installs the one-time check that collapses the tags after they are first
                        // drawn.
                        initTagFlowView();
                    }

                    if (tagAdapter != null) {
                        tagAdapter.setOnItemClickListener(new XFlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view,int position) {
                                if (tagAdapter != null) {
                                    HotTopicsBean checkBean = tagAdapter.getItem(position);
                                    // A second tap unticks the tag, and the post then goes without one.
                                    selectedTagsId = checkBean.getId() == selectedTagsId ? 0 : checkBean.getId();
                                    // setCheckedPosition toggles as well, so both values stay in
                                    // step: with tag 5 highlighted, tapping it sets selectedTagsId
                                    // to 0 and the checked id to -1, while tapping tag 7 sets both
                                    // to 7.
                                    tagAdapter.setCheckedPosition(checkBean.getId());
                                    tagAdapter.notifyDataChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onResume() {
        // On each resume, location is retried when the address box is ticked but still shows a
        // placeholder.
        checkResumeNeedLocation();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the location service singleton, which location() leaves running until a fix
        // arrives with a non-empty address.
        LocationService.getInstance(mContext).stop();
        super.onDestroy();
    }

    /**
     * 对初始化或者从后台切换到前台的情况进行判断和更新位置
     */
    private void checkResumeNeedLocation() {
        if (addressText != null && cb_address != null && cb_address.isChecked()) {
            String address = addressText.getText().toString().trim();
            // Retries only while the text equals one of the two fixed placeholder strings and only
            // when the permission is already granted.
            if (("正在定位...".equals(address) || "未知位置".equals(address)) && checkHasLocationPermission()) {
                location();
            }
        }
    }

    /**
     * Runs when the address box is ticked. With the permission it locates at once. Without it, a
     * stored refusal time above zero means the user denied the permission before, so only a toast
     * points to the system settings; otherwise location() goes ahead and requests the permission.
     */
    private void checkLocationPermission() {
        if (checkHasLocationPermission()) {
            // 直接定位
            location();
        } else {
            // Written by onDenied in location(); stays 0 until a first denial.
            long reshTime = ConfigKeep.getLocationPermissionRefusedTime();
            if (reshTime > 0) {
                Toast.makeText(getApplicationContext(), "请去应用管理给予应用地理位置权限", Toast.LENGTH_LONG).show();
            } else {
                location();
            }
        }
    }

    /**
     * Requests fine location through PermissionManager and, once it is granted, asks the location
     * service for fixes. The first fix with a non-empty address sets the address text and stops
     * the service, while fixes without an address leave it running.
     */
    private void location() {
        PermissionManager.getInstance()
                .requestEachCombined(this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        LocationService.getInstance(mContext).requestLocation(new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(final BDLocation location) {

                                // Coordinates are recorded from every fix, before the address is
                                // checked.
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();

                                localAddress = location.getAddrStr();
                                if (!TextUtils.isEmpty(localAddress)) {
                                    addressText.setText(localAddress);
                                    //停止定位
                                    LocationService.getInstance(mContext).stop();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                        // Stores the denial time; checkLocationPermission treats any positive
                        // value as a prior refusal and then only shows a toast.
                        ConfigKeep.setLocationPermissionRefusedTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                        Toast.makeText(getApplicationContext(), "请去应用管理给予应用地理位置权限", Toast.LENGTH_LONG).show();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean checkHasLocationPermission() {
        return PermissionManager.getInstance().checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // 选择图片
    private void chooseImg() {
        // The free slots are 9 minus the images already chosen and are passed as the picker's
        // maximum; e.g. 4 chosen images give 5, and 9 chosen images stop here with a toast.
        int imageCount = getSelectedFileCountByFileType(MyFile.TYPE_IMAGE);
        int surplusCount = IMAGE_LIMIT_COUNT - imageCount;
        if (imageCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
            return;
        }
        ToastUtils.showToast("还可添加" + surplusCount + "张图片");
        PictureSelectorUtils.getInstance().seletImageWithCompress(this, surplusCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        String path = "";
                        // The path source depends on the platform level, and the chosen path is
                        // what gets uploaded later.
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        MyFile fileInfo = new MyFile(path, MyFile.TYPE_IMAGE);
                        // Images use span 2, the same as the add-tile, while videos use 1.
                        fileInfo.setSpanSize(2);
                        mFileList.add(fileInfo);
                        // Rebuilds the add-tile after each image so it stays last; once the list
                        // already holds 9 items, none is added.
                        showAddBtn(true);
                        fileAdapter.notifyDataSetChanged();
                        // The list is now non-empty, so the chooser row is hidden.
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private int getSelectedFileCountByFileType(int type) {
        List<MyFile> selectedFileByFileType = getSelectedFileByFileType(type);
        return selectedFileByFileType.size();
    }

    /**
     * Returns a new list in mFileList order, but it holds the same MyFile objects, so the ids
     * stamped on them during upload show up in mFileList too.
     */
    private List<MyFile> getSelectedFileByFileType(int type) {
        List<MyFile> selectedFiles = new ArrayList<>();

        for (int i = 0; i < mFileList.size(); i++) {
            MyFile info = mFileList.get(i);
            if (info.getFileType() == type) {
                selectedFiles.add(info);
            }
        }
        return selectedFiles;
    }

    /**
     * Applies the same filter to both media types together, leaving out the add-tile;
     * allFileisUploadFinish uses it.
     */
    private List<MyFile> getSelectedTotalFileList() {
        List<MyFile> selectedFiles = new ArrayList<>();

        for (int i = 0; i < mFileList.size(); i++) {
            MyFile info = mFileList.get(i);
            if (info.getFileType() == MyFile.TYPE_IMAGE || info.getFileType() == MyFile.TYPE_VIDEO) {
                selectedFiles.add(info);
            }
        }
        return selectedFiles;
    }

    /**
     * 如果图片个数不等于限制的九张时,中间会有加减号的按钮
     */

    private void showAddBtn(boolean status) {
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == MyFile.TYPE_EMPTY) {
                mFileList.remove(i);
            }
        }
        // The 9 here counts every item in the list, videos included.
        if (status && mFileList.size() < 9) {
            MyFile fileInfo = new MyFile("", MyFile.TYPE_EMPTY);
            fileInfo.setSpanSize(2);
            mFileList.add(fileInfo);
        }
        reshBottomViewSubmitBg();
    }

    /**
     * Shows the chooser row again only when the list is empty or holds just the add-tile; e.g. one
     * image plus the add-tile keeps the row hidden.
     */
    private void showChosePicVideoLayout() {
        if (mFileList.size() == 0) {
            ll_choose.setVisibility(View.VISIBLE);
        } else if (mFileList.size() == 1 && mFileList.get(0).getItemType() == MyFile.TYPE_EMPTY) {
            ll_choose.setVisibility(View.VISIBLE);
        }

        // 根据发布的图片和文本内容
        reshBottomViewSubmitBg();
    }

    private void hideChosePicVideoLayout() {
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
        reshBottomViewSubmitBg();
    }

    /**
     * Follows the same flow as chooseImg, capped at VIDEO_LIMIT_COUNT, so with one video already
     * chosen it only shows a toast. Videos get span 1, and no add-tile is appended here.
     */
    private void chooseVieo() {
        int videoCount = getSelectedFileCountByFileType(MyFile.TYPE_VIDEO);
        int surplusCount = VIDEO_LIMIT_COUNT - videoCount;
        if (videoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
            return;
        }
        ToastUtils.showToast("还可添加" + surplusCount + "个视频");
        PictureSelectorUtils.getInstance().seletVideoWithCompress(this, surplusCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {


                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        String path = "";
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        MyFile fileInfo = new MyFile(path, MyFile.TYPE_VIDEO);
                        fileInfo.setSpanSize(1);
                        mFileList.add(fileInfo);
                        fileAdapter.notifyDataSetChanged();

                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();

            }
        });
        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        uploading_btn.setOnClickListener(this);
        tvUpMore.setOnClickListener(this);
        tvDownMore.setOnClickListener(this);

        // Tapping the add-tile opens the image picker; tapping any other tile asks for
        // confirmation and then deletes it.
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int itemType = mFileList.get(position).getFileType();
                // 加号按钮
                if (itemType == MyFile.TYPE_EMPTY) {
                    chooseImg();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Deleting an image passes false to showAddBtn only when
                                    // exactly one item is left; e.g. [image, add-tile] minus the
                                    // image leaves [add-tile], which is then removed, so the list
                                    // empties and the chooser row comes back. Otherwise the
                                    // add-tile is rebuilt at the end.
                                    mFileList.remove(position);
                                    if (itemType == MyFile.TYPE_IMAGE) {
                                        boolean showAdd = true;
                                        if (mFileList.size() == 1) {
                                            showAdd = false;
                                        }
                                        showAddBtn(showAdd);
                                    }
                                    fileAdapter.notifyDataSetChanged();
                                    showChosePicVideoLayout();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

        });

        // Ticking the box starts the permission and location flow, and unticking clears the stored
        // address and coordinates.
        cb_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkLocationPermission();
                }
                if (!cb_address.isChecked()) {
                    localAddress = "";
                    latitude = 0;
                    longitude = 0;
                }
            }
        });
        // Keeps description equal to the trimmed text, but refreshes the submit background only
        // when it flips between empty and non-empty, e.g. on typing the first letter or clearing
        // the box.
        msgEdit.setOnEditTextChanged(new ContainsEmojiEditText.OnEditTextChangedListener() {
            @Override
            public void onTextChanged() {
                String msg_et = msgEdit.getText().toString().trim();
                if (TextUtils.isEmpty(description) && !TextUtils.isEmpty(msg_et)) {
                    description = msg_et;
                    reshBottomViewSubmitBg();
                } else if (!TextUtils.isEmpty(description)
                        && TextUtils.isEmpty(msg_et)) {
                    description = msg_et;
                    reshBottomViewSubmitBg();
                }
                description = msg_et;
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Both media buttons request camera and storage together, and RxPermissions emits true
        // only when all are granted, which is the only case where the picker opens.
        RxPermissions rxPermissions = new RxPermissions(PublishingCircleActivity.this);
        if (view.getId() == R.id.imgBtn) {
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean b) {
                            if (b) {
                                chooseImg();
                            } else {
                                Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        if (view.getId() == R.id.videoBtn) {
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean b) {
                            if (b) {
                                chooseVieo();
                            } else {
                                Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (view.getId() == R.id.uploading_btn) {
            // lastClickTime starts at 0, so the first tap always passes; after a tap at time t, a
            // tap at t+2500 ms is ignored and one at t+3100 ms runs again.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                handlePublishClick();
            }
        } else if (view.getId() == R.id.tv_down_more) {
            // Expands the tag area by passing -1 as the maximum line count and swaps the expand
            // control for the collapse one.
            flowLayout.setMaxLine(-1);
            relUpMoreTag.setVisibility(View.GONE);
            tvUpMore.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.tv_up_more) {
            // Collapses back to initMaxRowCount rows and shows the expand control again.
            flowLayout.setMaxLine(initMaxRowCount);
            tvUpMore.setVisibility(View.GONE);
            relUpMoreTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击提交上传的时候的处理和约束
     */
    private void handlePublishClick() {
        // The checks run in order: login, a bound phone number, a publish already running, then
        // non-empty text; only after all of them is isUploading set and the uploads start.
        if(!User.isAlreadyLogined()){
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // 跳去绑定手机号页面
        if(TextUtils.isEmpty(User.getInstance().getPhone())){
            ToastUtils.showToast("请先绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
            return;
        }
        if (isUploading) {
            return;
        }
        // Text is required even when media is attached.
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showToast("请输入发布内容");
            return;
        }
        // Set before the uploads start, so later taps return early until a failure occurs or the
        // request finishes.
        isUploading = true;

        List<MyFile> imgFiles = getSelectedFileByFileType(MyFile.TYPE_IMAGE);
        List<MyFile> videoFiles = getSelectedFileByFileType(MyFile.TYPE_VIDEO);
        // 上传文件
        if ((imgFiles != null && imgFiles.size() != 0) || (videoFiles != null && videoFiles.size() != 0)) {
            for (int i = 0; i < imgFiles.size(); i++) {
                MyFile imgFile = imgFiles.get(i);
                // imgFile is captured per loop pass, so each callback stamps its id onto its own
                // MyFile.
                PushFileManager.getInstance(mContext).showProgressDialog(true).pushFile(1, imgFile, mContext, new PushFileCallback() {
                    @Override
                    public void onSucess(int type, UpFileCallBean upFileCallBean) {
                        int resultId = upFileCallBean.getId();
                        imgFile.setResultId(resultId);
                        checkFinishToSubmit();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Clears the guard so the user can tap publish again; ids already stamped
                        // on other files stay set.
                        isUploading = false;
                        ToastUtils.showToast("文件上传失败");
                    }
                });
            }
            for (int j = 0; j < videoFiles.size(); j++) {
                MyFile videoFile = videoFiles.get(j);

                PushFileManager.getInstance(mContext).showProgressDialog(true).pushFile(3, videoFile, mContext, new PushFileCallback() {
                    @Override
                    public void onSucess(int type, UpFileCallBean upFileCallBean) {
                        // A video counts as uploaded only when its stream JSON is stored; a
                        // response without video data is handled like a failure.
                        if (upFileCallBean != null && upFileCallBean.getVideoJson() != null) {
                            // Serialised to a string that is sent as-is under streamJson.
                            String videoJson = new Gson().toJson(upFileCallBean.getVideoJson(), UpFileVideoData.class);
                            videoFile.setStreamJson(videoJson);
                            checkFinishToSubmit();
                        } else {
                            isUploading = false;
                            ToastUtils.showToast("文件上传失败");
                        }

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        isUploading = false;
                        ToastUtils.showToast("文件上传失败");
                    }
                });
            }
        } else {
            // A text-only post has no files to wait for, so allFileisUploadFinish sees 0 of 0 and
            // the post is sent directly.
            checkFinishToSubmit();
        }
    }

    /**
     * Builds and sends the post only when every image and video is marked as uploaded; otherwise
     * it does nothing and waits for the next upload callback.
     */
    private void checkFinishToSubmit() {
        if (allFileisUploadFinish()) {
            try {
                JSONObject object = new JSONObject();
                object.put("description", description);
                // 0 means the user unticked the tag, so channelId is left out.
                if (selectedTagsId != 0) {
                    object.put("channelId", selectedTagsId);
                }
                String address;
                String longitudeStr;
                String latitudeStr;
                // A placeholder address text is sent as an empty string, and the coordinates go as
                // strings, e.g. "0.0" when no fix ever arrived.
                if (cb_address.isChecked()) {
                    address = addressText.getText().toString().trim();
                    if ("正在定位...".equals(address)) {
                        address = "";
                    }
                    if ("未知位置".equals(address)) {
                        address = "";
                    }
                    longitudeStr = String.valueOf(longitude);
                    latitudeStr = String.valueOf(latitude);

                } else {
                    // With the box unticked, all three location fields are sent as empty strings.
                    address = "";
                    longitudeStr = "";
                    latitudeStr = "";
                }
                object.put("address", address);
                object.put("longitude", longitudeStr);
                object.put("latitude", latitudeStr);
                object.put("source", 3);


                // Pictures are sent in list order, each as its uploaded id plus the sort value
                // held by the MyFile.
                List<MyFile> imgFiles = getSelectedFileByFileType(MyFile.TYPE_IMAGE);
                JSONArray picArr = new JSONArray();
                for (int i = 0; i < imgFiles.size(); i++) {
                    JSONObject picJson = new JSONObject();
                    picJson.put("picId", imgFiles.get(i).getResultId());
                    picJson.put("picSort", imgFiles.get(i).getImgSort());
                    picArr.put(picJson);
                }
                List<MyFile> videoFiles = getSelectedFileByFileType(MyFile.TYPE_VIDEO);
                // Only the first video's JSON is sent, which fits the one-video limit.
                if (videoFiles.size() > 0)
                    object.put("streamJson", videoFiles.get(0).getStreamJson());
                object.put("pictureList", picArr);

                CircleApi.addCircleDynamic(object.toString(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("onSuccess:result= "+result);
                        Result mResult = CircleJsonParser.getResult(result);
                        if (mResult.isSuccess()) {
                            ToastUtils.showToast("发布成功！待审核通过后展示");
                            // Closes the page, then posts REFRESH_LIST on the event bus so its
                            // subscribers can reload.
                            finish();
                            LiveEventBus.get(CircleMessageEvent.REFRESH_LIST).post(new CircleMessageEvent());
                        } else {
                            // On a rejected result the server's own message is shown and the page
                            // stays open.
                            ToastUtils.showToast(mResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("发布失败，请检查网络");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // onFinished runs after success, error or cancel, so the guard is released
                        // in every case.
                        isUploading = false;
                    }
                });

            } catch (JSONException e) {
                // A JSON error also releases the guard, even though no request was sent.
                isUploading = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否当前待上传的文件全部上传完毕，选中的图片的个数+选中的视频的个数
     */
    private boolean allFileisUploadFinish() {
        // Counts the image and video items that carry a non-zero result id or a non-empty stream
        // JSON and compares that with their total; e.g. 3 images and a video, with 2 ids stamped
        // and the stream JSON set, gives 3 of 4, so the result is false.
        int needuploadCount = getSelectedFileCountByFileType(MyFile.TYPE_IMAGE) + getSelectedFileCountByFileType(MyFile.TYPE_VIDEO);
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);
        int finishCount = 0;
        List<MyFile> fileList = getSelectedTotalFileList();
        for (int i = 0; i < fileList.size(); i++) {
            MyFile info = fileList.get(i);
            if (info.getResultId() != 0 || !TextUtils.isEmpty(info.getStreamJson())) {
                finishCount++;
            }
        }
        if (finishCount == needuploadCount) {
            return true;
        }
        return false;
    }

    /**
     * Every drag callback is empty; the listener is still attached to DragModule in initView.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        }
    };


    /**
     * 设计流式布局的adapter数据配置
     */
    class TagAdapter extends XFlowLayout.Adapter {

        private List<HotTopicsBean> dataList = new ArrayList<>();

        private XFlowLayout.OnItemClickListener onItemClickListener;

        /**
         * Holds a topic id, not a position; -1 means no tag is highlighted.
         */
        private int mCheckedPosition = -1;

        public TagAdapter(List<HotTopicsBean> dataList) {
            this.dataList = dataList;
        }

        public void setOnItemClickListener(XFlowLayout.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Passing the currently checked id again clears it to -1, so repeated calls toggle, and
         * every call redraws.
         */
        public void setCheckedPosition(int mCheckedPosition) {
            if (this.mCheckedPosition == mCheckedPosition) {
                this.mCheckedPosition = -1;
            } else {
                this.mCheckedPosition = mCheckedPosition;
            }
            notifyDataChanged();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public View getItemViewByPos(int pos) {

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, 16 on each side.
            lp.setMargins(16, 16, 16, 16);
            HotTopicsBean tagBean = dataList.get(pos);
            JTextView tagView = new JTextView(mContext);
            tagView.setText(tagBean.getName());
            tagView.setTextSize(12f);
            tagView.setLayoutParams(lp);
            // The highlight compares the bean's id with the checked id, so the topic's position in
            // the list does not matter.
            if (tagBean.getId() == mCheckedPosition) {
                tagView.setTextColor(mContext.getResources().getColor(R.color.tjcircle_tag_select_text_color));
                tagView.setBackgroundResource(R.drawable.tjcircle_tag_select_bg_theme);
            } else {
                tagView.setTextColor(mContext.getResources().getColor(R.color.tjcircle_666666color));
                tagView.setBackgroundResource(R.drawable.tjcircle_tag_unselect_bg);
            }
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (onItemClickListener != null) {
                        // Reports the position, which the activity's listener turns back into a
                        // topic id through getItem.
                        onItemClickListener.onItemClick(view1,pos);
                    }
                }
            });
            return tagView;
        }

        /**
         * Returns null only for an empty list; a position out of range still throws.
         */
        public HotTopicsBean getItem(int position) {
            if (dataList.isEmpty()) {
                return null;
            }
            return dataList.get(position);
        }
    }

    /**
     * On a draw with more rows than initMaxRowCount, shows the expand control, hides the collapse
     * one, detaches the listener and caps the layout at that row count. With fewer or equal rows
     * the listener stays attached and checks again on later draws.
     */
    private void initTagFlowView() {
        //处理初始话展开标签
        if (flowLayout != null) {
            flowLayout.setOnDrawViewFinshListener(new XFlowLayout.OnDrawViewFinshListener() {
                @Override
                public void onDrawViewFinsh(int currentRowsCount) {
                    if (currentRowsCount > initMaxRowCount) {
                        tvUpMore.setVisibility(View.GONE);
                        // Inside this branch the condition is already true, so this line always
                        // shows the expand control.
                        relUpMoreTag.setVisibility(currentRowsCount > initMaxRowCount ? View.VISIBLE : View.GONE);

                        // Detached first, so later draws no longer run this check.
                        flowLayout.setOnDrawViewFinshListener(null);
                        flowLayout.setMaxLine(initMaxRowCount);//恢复原来的最大行数
                    }
                }
            });
        }
    }
}
