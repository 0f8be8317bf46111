/*
 * Lets a logged-in user report a piece of content by picking one or more reasons from a two-column
 * grid, typing an optional explanation of up to limit characters, optionally attaching one
 * uploaded image, and submitting. Parameters arrive either as a serialized CommonShareInfo under
 * "share" or as separate intent extras, and that choice decides isMedia, which later routes both
 * the image upload and the submit. Ticked reasons live in selectSet as zero-based grid positions,
 * shared by the adapter, which toggles and renders them, and by the two submit methods, which
 * serialize them. An image upload stores its URL in reportImg, and on the isMedia 1 path also its
 * object key in keyImg, for the submit to read later.
 */
package com.tj.tjreport;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.ToastTools;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.MyTextWatcher;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.ben.H5UploadImageBean;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushH5FileCallback;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class ReportImageActivity extends JBaseActivity implements View.OnTouchListener {

    private WrapToolbar wrapToolbar;
    private RecyclerView recyclerview;
    private EditText et_content;
    private TextView tvcommunity_publish_num;
    private TextView tv_commit;
    private ImageView imgBtn;
    private int contentType;
    private String contentId;
    private String contentTitle = "";
    private int channelId;
    private int mPreLayoutPosition;
    //举报原因，提交时以下标+1作为原因编号
    private String[] reasons = {"内容质量差", "旧闻重复", "题文不符", "标题夸张", "广告软文", "低俗色情", "抄袭", "封面反感", "其他问题", "侵权(侵犯名誉,冒用他人账号等等)"};
    /**
     * Zero-based indexes into reasons that the user has ticked; being a HashSet, its iteration
     * order, which sets the order of the submitted reasons, need not match the list order.
     */
    private Set<Integer> selectSet = new HashSet<>();
    /**
     * URL of the uploaded image; empty until an upload succeeds, and commit only sends it when it
     * is non-empty.
     */
    private String reportImg = "";
    private CommonShareInfo commonShareInfo;
    private int fromFlag;//业务标识
    private int specialContentId;//拓展内容id
    private RxPermissions permissions;
    /**
     * 1 走圈子举报接口   2 直接提示提交成功
     */
    private int isMedia;
    /**
     * Maximum explanation length, passed to MyTextWatcher and shown as the counter's denominator,
     * e.g. "37/200".
     */
    private int limit = 200;
    /**
     * Object key from the isMedia 1 upload path; empty until such an upload succeeds.
     */
    private String keyImg = "";

    @Override
    protected int getLayout() {
        return R.layout.tjreport_acitivity_report_image;
    }

    @Override
    protected void initEventAndData() {
        // With a "share" extra only cId, content type, isMedia and title are taken, so channelId,
        // fromFlag and specialContentId keep their field default of 0; in the other branch isMedia
        // stays 0, which routes the submit to commit.
        commonShareInfo = (CommonShareInfo) getIntent().getSerializableExtra("share");
        if (commonShareInfo != null) {
            contentId = commonShareInfo.getcId() + "";
            contentType = commonShareInfo.getContentType();
            isMedia = commonShareInfo.isMedia();
            contentTitle = commonShareInfo.shareTitle;
        } else {
            // Absent extras fall back to 0, or to -1 for position and fromFlag, so a missing
            // contentId becomes the string "0".
            contentId = getIntent().getIntExtra("contentId", 0) + "";
            contentType = getIntent().getIntExtra("contentType", 0);
            contentTitle = getIntent().getStringExtra("title");
            channelId = getIntent().getIntExtra("channelId", 0);
            mPreLayoutPosition = getIntent().getIntExtra("position", -1);
            fromFlag = getIntent().getIntExtra("fromFlag", -1);
            specialContentId = getIntent().getIntExtra("specialContentId", 0);
        }
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                ReportImageActivity.this.finish();
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        et_content = (EditText) findViewById(R.id.et_content);
        tvcommunity_publish_num = findViewById(R.id.community_publish_num);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjreport_shape_sub_color_theme));
        imgBtn = (ImageView) findViewById(R.id.imgBtn);
        // Two-column grid of reason tiles, one per entry of reasons.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        permissions = new RxPermissions(this);
        ReportReasonAdapter reportReasonAdapter = new ReportReasonAdapter();
        recyclerview.setAdapter(reportReasonAdapter);
        // A contentId of "0" counts as missing: the toast is shown and setup returns here, so the
        // commit and image click listeners, the skinned divider lines and the text listeners below
        // are not attached.
        if (!TextUtils.isEmpty(contentId) && contentId.equals("0")) {
            ToastTools.showToast(mContext, "缺少必要参数");
            return;
        }
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one reason is required; the explanation and the image are optional.
                if (selectSet.size() <= 0) {
                    ToastTools.showToast(mContext, "请选择原因");
                    return;
                }
                closeInputSort();
                // Login is checked again at submit time, after the keyboard is hidden, and opens
                // login instead of submitting.
                if (!User.isAlreadyLogined()) {
                    ToastTools.showToast(mContext, "请先登录");
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                String explain = et_content.getText().toString().trim();
                // isMedia 1 posts to the circle report endpoint with reason text, 2 only shows the
                // success toast after 1200 ms and closes without any request, and any other value
                // goes through commit.
                if (isMedia == 1) {
                    mediaReportCommit(explain);
                } else if (isMedia == 2) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastTools.showToast(mContext, "提交成功");
                            finish();
                        }
                    }, 1200);

                } else {
                    commit(explain);
                }
            }
        });
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissions == null) {
                    return;
                }
                // RxPermissions' request emits one Boolean that is true only when all three
                // permissions are granted, and only then is the picker opened.
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Boolean aBoolean) {
                                if (aBoolean) {
                                    chooseImg();
                                } else {
                                    Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                            }

                        });

            }
        });
        findViewById(R.id.reason_title_icon_line).setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjreport_line_shape_h));
        findViewById(R.id.question_title_icon_line).setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjreport_line_shape_h));
        findViewById(R.id.material_title_icon_line).setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjreport_line_shape_h));
        setListeners();
    }

    /**
     * Attaches the touch handler that lets the explanation box scroll inside its scrolling parent,
     * and a MyTextWatcher bound to limit whose callback refreshes the counter.
     */
    private void setListeners() {
        et_content.setOnTouchListener(this);
        et_content.addTextChangedListener(new MyTextWatcher(et_content, limit, mContext, new MyTextWatcher.GetNumEditext() {
            @Override
            public void getNumEditext(int num) {
                tvcommunity_publish_num.setText(num + "/" + limit);
            }
        }));
    }


    //隐藏键盘
    private void closeInputSort() {
        // Hides the soft keyboard only when some view holds focus and is attached to a window,
        // since otherwise there is no token to pass.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) et_content.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Renders one tile per entry of reasons and keeps each tile's check icon and text color in
     * step with selectSet; the adapter position is used directly as the reason index.
     */
    public class ReportReasonAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tjreport_item_reson_image_layout, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).tvName.setText(reasons[position]);
                ((ViewHolder) viewHolder).tvOpinion.setSelected(selectSet.contains(position));
                ((ViewHolder) viewHolder).tvName.setTextColor(selectSet.contains(position) ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_666666));
                ((ViewHolder) viewHolder).llOpinion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: remove returns false when the index was not ticked, and then it
                        // is added; only the touched tile is rebound to redraw its state.
                        if (!selectSet.remove(position)) {
                            selectSet.add(position);
                        }
                        notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return reasons.length;
        }

    }

    /**
     * Caches the check icon, label and clickable row of one reason tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView tvOpinion;
        private TextView tvName;
        private View llOpinion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpinion = itemView.findViewById(R.id.tv_opinion);
            tvName = itemView.findViewById(R.id.tv_name);
            llOpinion = itemView.findViewById(R.id.ll_opinion);
        }
    }

    //内容举报提交
    private void commit(String explain) {
        showDialog("正在提交");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", User.getInstance().getUserId());
        jsonObject.addProperty("title", contentTitle);
        jsonObject.addProperty("contentId", contentId);
        jsonObject.addProperty("contentType", contentType);
        if (contentType == TypeContent.SHORTVIDEO.value()) {
            jsonObject.addProperty("type", 3);
        } else if (contentType == TypeContent.CIRCRE.value()) {
            jsonObject.addProperty("type", 4);
        } else {
            if (fromFlag == TypeFlag.SPECIAL.getmFromFlag()) {//专题
                jsonObject.addProperty("type", 2);
                jsonObject.addProperty("specialContentId", specialContentId);
            } else {
                jsonObject.addProperty("type", 1);
            }
        }
        jsonObject.addProperty("reasonExplain", explain);
        // Reasons go out as one-based numbers joined by commas: ticked indexes {0, 4} become "1,5"
        // once the trailing comma is cut.
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Integer> iterator = selectSet.iterator();
        while (iterator.hasNext()) {
            stringBuffer.append(iterator.next() + 1 + ",");
        }
        String string = stringBuffer.toString();
        if (!TextUtils.isEmpty(string) && string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        jsonObject.addProperty("reason", string);
        jsonObject.addProperty("nodeCode", ConfigKeep.getNode().getNodeCode());
        if (!TextUtils.isEmpty(reportImg)) {
            jsonObject.addProperty("reportImg", reportImg);
        }
        jsonObject.addProperty("channelId", channelId);
        ReportApi.addContentReport(jsonObject.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body must be JSON holding suc and message; suc 1 closes the screen, any
                // other value shows the server message or a generic failure, and a missing key or
                // malformed body lands in the catch as a failure.
                if (TextUtils.isEmpty(s)) {
                    ToastTools.showToast(mContext, "提交失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int suc = jsonObject.getInt("suc");
                    String message = jsonObject.getString("message");
                    if (suc == 1) {
                        ToastTools.showToast(mContext, "提交成功");
                        finish();
                    } else {
                        ToastTools.showToast(mContext, TextUtils.isEmpty(message) ? "提交失败" : message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast(mContext, "提交失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs once the request ends, so the progress dialog opened at the start of commit
                // is closed on both success and error.
                dismissDialog();
            }
        });
    }

    //圈子内容举报提交，原因以文字拼接
    private void mediaReportCommit(String explain) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Integer> iterator = selectSet.iterator();
        while (iterator.hasNext()) {
            stringBuffer.append(reasons[iterator.next()] + ",");
        }
        if (!TextUtils.isEmpty(explain)) {
            stringBuffer.append(explain);
        }
        String string = stringBuffer.toString();
        if (!TextUtils.isEmpty(string) && string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        // The image list holds exactly one entry, keyImg, which is the empty string when no image
        // was uploaded.
        List<String> imgeUrls = new ArrayList<>();
        imgeUrls.add(keyImg);
        showDialog("正在提交");
        ReportApi.getReportCommit(imgeUrls, string, contentId, 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    ToastTools.showToast(mContext, "提交失败");
                    return;
                }
                try {
                    // Success is read from the parsed bean's isSuccess flag, and unlike commit, a
                    // cancelled request here also shows the failure toast.
                    H5UploadImageBean bean = GsonTool.fromJson(s, H5UploadImageBean.class);
                    if (bean.isSuccess()) {
                        ToastTools.showToast(mContext, "提交成功");
                        finish();
                    } else {
                        ToastTools.showToast(mContext, !TextUtils.isEmpty(bean.getErrMsg()) ? bean.getErrMsg() : "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast(mContext, "提交失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }


    /**
     * Opens the picker for one compressed image and uploads each returned item; on Android 10 and
     * above the AndroidQToPath value is used as the file path.
     */
    private void chooseImg() {
        PictureSelectorUtils.getInstance().seletImageWithCompress(ReportImageActivity.this, 1, new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia image = result.get(i);
                        String opFilePath;
                        //Android 10 及以上取 AndroidQToPath
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            opFilePath = image.getAndroidQToPath();
                        } else {
                            opFilePath = image.getPath();
                        }
                        upImage(opFilePath);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * An empty path shows a toast and stops before any File is built or upload starts.
     */
    private void upImage(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showToast("图片不存在");
            return;
        }
        uploadImageTask(imgPath);
    }

    /**
     * The isMedia 1 path uploads with the H5 callback and records both URL and object key, while
     * the other path records only the URL. A non-empty URL replaces the picker button's image with
     * a rounded thumbnail; onFail does nothing, so a failed upload leaves reportImg, keyImg and
     * the button unchanged.
     */
    private void uploadImageTask(String imgPath) {
        File file = new File(imgPath);
        if (isMedia == 1) {
            PushFileManager.getInstance(mContext).pushFile(4, file, mContext, new PushH5FileCallback() {
                @Override
                public void onH5Sucess(H5UploadImageBean bean) {
                    reportImg = bean.getUrl();
                    keyImg = bean.getObjKey();
                    if (!TextUtils.isEmpty(reportImg)) {
                        GlideUtils.loaderRoundImage(reportImg, imgBtn, 4);
                    }
                }

                @Override
                public void onFail(String s) {

                }

                @Override
                public void onSucess(int s, UpFileCallBean upFileCallBean) {
                }
            });
        } else {
            PushFileManager.getInstance(mContext).pushFile(1, file, mContext, new PushFileCallback() {
                @Override
                public void onSucess(int s, UpFileCallBean upFileCallBean) {
                    reportImg = upFileCallBean.getUrl();
                    if (!TextUtils.isEmpty(reportImg)) {
                        GlideUtils.loaderRoundImage(reportImg, imgBtn, 4);
                    }
                }

                @Override
                public void onFail(String s) {

                }
            });
        }
    }

    /**
     * While the explanation box can scroll, the parent is told not to intercept, so a drag scrolls
     * the text; on ACTION_UP interception is allowed again. Returning false lets the EditText
     * handle the event as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_content) {
            if (canVerticalScroll(et_content)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

            }
        }
        return false;
    }

    //EditText竖直方向是否可以滚动
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

}
