/*
 * Checks a remote JSON endpoint for a newer app version, shows an update dialog and, on request,
 * downloads the package with the system DownloadManager, then opens the package installer once the
 * archive's package name and signatures match the running app. update and forceUpdate start an
 * AsyncTask that fetches and parses the response off the main thread; onPostExecute then asks
 * isNeedUpdate whether to show the dialog. The dialog's OK button either opens htmlUrl in a
 * browser or, after storage permissions are granted, enqueues a download whose completion receiver
 * matches the saved download id and calls installApk. All state (url, uri, filePath, okBtn,
 * listeners, the last callback) lives in static fields, so setUpdateServerUrl must come before any
 * check and only the most recent dialog is tracked.
 */
package com.torvevo.update;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.torvevo.update.utils.ResUtils;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class TorvevoUpdateAgent {
    private static final String TAG = TorvevoUpdateAgent.class.getSimpleName();
    private static boolean isDebug;
    /**
     * Milliseconds, used by requestGet for both the connect and the read timeout, so one stalled
     * request can block the background task for up to 30 seconds per phase.
     */
    private static final int timeout = 30000;
    /**
     * Stays null until setUpdateServerUrl accepts a value; while it is empty, checkConfig makes
     * every check return without doing anything.
     */
    private static String url;
    public static final int REQUEST_UPDATE_AGENT_CODE = 10109;

    private static OnUpgradeListener onUpgradeListener;
    private static OnIgnoreListener onIgnoreListener;

    /**
     * filePath and uri are filled by the completion receiver and reset by showUpdateDialog; a
     * non-null uri tells the OK handler that a download has already finished.
     */
    private static String filePath = "";
    private static Uri uri;
    /**
     * Button of the most recently shown dialog; downloadUpdate and the receiver change its text
     * and enabled state, so they always act on the latest dialog.
     */
    private static Button okBtn;
    /**
     * Set each time OK is tapped on a FragmentActivity and replayed by hasInstallUpdate; it stays
     * null until the first such tap.
     */
    private static UpdateCallBack sUpdateCallBack;

    /**
     * 设置debug标识
     *
     * @param isDebug debug标识
     */
    public static void setDebug(boolean isDebug) {
        TorvevoUpdateAgent.isDebug = isDebug;
    }

    /**
     * Every message goes out at error level under the class's simple name.
     */
    private static void log(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 设置服务器更新接口地址
     *
     * @param url url为http或https协议的接口地址
     */
    public static void setUpdateServerUrl(String url) {
        // A rejected value is only logged and any earlier url is kept. The "http" prefix test
        // alone already accepts "https" addresses.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url不能为空");
        } else {
            if (url.startsWith("http") || url.startsWith("https")) {
                TorvevoUpdateAgent.url = url;
            } else {
                Log.e(TAG, "url必须是http或者https协议的接口地址");
            }
        }
    }

    /**
     * 开始检查更新
     *
     * @param context 上下文
     */
    public static void update(Context context) {
        // A regular check keeps a previously ignored version suppressed and shows nothing when the
        // app is already current.
        checkUpdate(context, false);
    }

    /**
     * 触发安装回调
     */
    public static void hasInstallUpdate() {
        if (sUpdateCallBack != null)
            sUpdateCallBack.onInstallCallBack();
    }

    /**
     * 强制检查更新，不管之前是否选择忽略
     *
     * @param context 上下文
     */
    public static void forceUpdate(Context context) {
        // Writing 0 clears the stored ignored version so it can be offered again; the true flag
        // makes an up-to-date result show a toast.
        UpdateConfigKeep.setIgnoreVersionCode(context, 0);
        checkUpdate(context, true);
    }

    private static boolean checkConfig() {
        if (TextUtils.isEmpty(TorvevoUpdateAgent.url)) {
            return false;
        }
        return true;
    }

    /**
     * The request and parsing run in doInBackground; onPostExecute runs on the main thread, which
     * is where the dialog and toasts can be shown.
     */
    private static void checkUpdate(final Context context, final boolean isForceCheck) {
        if (!checkConfig()) {
            return;
        }
        AsyncTask<Void, Void, UpdateResponse> task = new AsyncTask<Void, Void, UpdateResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                log("准备检查APP更新...");
            }

            @Override
            protected UpdateResponse doInBackground(Void... params) {
                try {
                    log("正在获取更新...");
                    String result = requestGet(TorvevoUpdateAgent.url);
                    log("更新信息：" + result);
                    // On a network failure requestGet returns an empty or partial string, and
                    // parseUpdate then returns an object with none of its fields set rather than
                    // null.
                    return parseUpdate(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(UpdateResponse update) {
                super.onPostExecute(update);
                // Null only when doInBackground threw before returning a response.
                if (update == null) {
                    return;
                }
                if (isNeedUpdate(update, context)) {
                    log("发现新版本" + "  versionCode:" + update.getVersionCode() + "  versionName:" + update.getVersionName());
                    showUpdateDialog(context, update);
                } else {
                    log("不需要更新");
                    // Only the forced check reports "already latest", so a routine check stays
                    // silent.
                    if (isForceCheck) {
                        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        task.execute();
    }


    public static OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    public static void setOnUpgradeListener(OnUpgradeListener upgradeListener) {
        onUpgradeListener = upgradeListener;
    }

    public static OnIgnoreListener getOnIgnoreListener() {
        return onIgnoreListener;
    }

    public static void setOnIgnoreListener(OnIgnoreListener ignoreListener) {
        onIgnoreListener = ignoreListener;
    }

    /**
     * Resolves the layout, style and view ids by name through ResUtils, builds the Dialog, and
     * wires the OK and ignore buttons according to isForceUpdate.
     */
    private static void showUpdateDialog(final Context context, final UpdateResponse appUpdate) {
        int layoutId = ResUtils.getLayoutId(context, "torvevo_update_dialog");
        int styleId = ResUtils.getStyleId(context, "torvevo_update_dialog_style");
        int contentId = ResUtils.getId(context, "torvevo_update_content");
        int okID = ResUtils.getId(context, "torvevo_update_id_ok");
        int ignoreID = ResUtils.getId(context, "torvevo_update_id_ignore");

        final Dialog dialog = new Dialog(context, styleId);
        dialog.setContentView(layoutId);

        TextView contentView = dialog.findViewById(contentId);
        contentView.setText("发现新版本 " + appUpdate.getVersionName() + "\r\n" + appUpdate.getUpdateLog());

        // 点击更新按钮
        uri = null;
        // Clearing uri and filePath here means a tap in this new dialog starts a fresh download
        // instead of installing a file from an earlier one.
        filePath = "";
        okBtn = dialog.findViewById(okID);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // If the context is not a FragmentActivity, the tap does nothing, because the
                // permission request needs one.
                if (context instanceof FragmentActivity) {
                    // Kept in a static field so hasInstallUpdate can run the same flow again
                    // without another tap.
                    sUpdateCallBack = new UpdateCallBack() {
                        @Override
                        public void onInstallCallBack() {
                            // An empty htmlUrl selects the in-app download path; otherwise the
                            // link is opened in a browser and no permission is requested.
                            if (TextUtils.isEmpty(appUpdate.getHtmlUrl())) {
                                // Both storage permissions are requested together; only onGranted
                                // goes on to install or download.
                                PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
                                    @Override
                                    public void onGranted(String permission) {
                                        if (onUpgradeListener != null) {
                                            onUpgradeListener.onUpgrade();
                                        }
                                        // uri is static, set by the completion receiver and
                                        // cleared whenever a new dialog is shown.
                                        // Once a download has finished, tapping again installs
                                        // that file instead of downloading again.
                                        if (uri != null) {
                                            installApk(context, uri, filePath);
                                        } else {
                                            // A forced update keeps the dialog open and disables
                                            // the button as a progress sign, and the receiver
                                            // re-enables it later. An optional update just
                                            // dismisses the dialog.
                                            if (appUpdate.isForceUpdate()) {
                                                // 强制更新
                                                okBtn.setEnabled(false);
                                                okBtn.setText("正在下载更新...");
                                            } else {
                                                dialog.dismiss();
                                            }
                                            downloadUpdate(context, appUpdate);
                                        }
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        Toast.makeText(context, "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onDeniedWithNeverAsk(String permission) {
                                        Toast.makeText(context, "需要存储权限，请取设置开启存储权限", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdate.getHtmlUrl()));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    // Covers the case where no installed app can handle the VIEW
                                    // intent for that URL.
                                    ToastUtils.showToast("未找到浏览器应用，请安装浏览器后操作");
                                }
                            }
                        }
                    };
                    sUpdateCallBack.onInstallCallBack();
                }
            }
        });
        // 忽略更新
        Button ignoreBtn = dialog.findViewById(ignoreID);

        // In a forced update the ignore button is hidden, the dialog cannot be cancelled, and the
        // back key is intercepted.
        if (appUpdate.isForceUpdate()) {
            // 强制更新
            ignoreBtn.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 强制更新下拦截返回键并提示
                    boolean flag = false;
                    // Returning true consumes the back key so the dialog stays up; any other key
                    // is passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(context, "该版本需强制升级，请点击立刻升级", Toast.LENGTH_SHORT).show();
                        flag = true;
                    }
                    return flag;
                }
            });
        } else {
            // 可忽略更新
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            ignoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIgnoreListener != null) {
                        onIgnoreListener.onIgnore();
                    }
                    // Stores this exact versionCode, so later regular checks skip it, while a
                    // higher version code from the server is offered again.
                    UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
        log("显示提示更新dialog");
    }

    /**
     * Enqueues the download, saves its id and registers the completion receiver. Any exception
     * shows a failure toast and turns okBtn into a retry button.
     */
    private static void downloadUpdate(Context context, UpdateResponse appUpdate) {
        try {
            log("准备下载更新包 versionCode:" + appUpdate.getVersionCode());
            String downloadUrl = appUpdate.getDownloadUrl();
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getAppName(context) + "更新包");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            // A millisecond timestamp as the file name keeps each download separate from earlier
            // ones in the same folder.
            String name = System.currentTimeMillis() + ".apk";
            // Makes sure Download/<packageName> exists before DownloadManager writes into it; the
            // boolean result is not checked.
            isFolderExist(context.getPackageName());
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getPackageName() + "/" + name);
            long taskId = manager.enqueue(request);
            // The receiver compares broadcasts with this saved id, so completions of other or
            // older downloads are ignored.
            UpdateConfigKeep.setLastDownloadId(context, taskId);
            log("已添加到下载队列  downloadId:" + taskId);
            Toast.makeText(context, "正在下载更新包...", Toast.LENGTH_SHORT).show();
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered once on the application Context; an earlier registration
            // is removed first.
            Context appContext = context.getApplicationContext();
            try {
                appContext.unregisterReceiver(downloadComplateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            appContext.registerReceiver(downloadComplateReceiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "下载更新包失败", Toast.LENGTH_LONG).show();
            if (okBtn != null) {
                okBtn.setEnabled(true);
                okBtn.setText("下载失败,点击重试");
            }
        }
    }

    /**
     * Handles DOWNLOAD_COMPLETE broadcasts. It converts the finished download into a file Uri and
     * path, re-enables the button and starts the install.
     */
    private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
                    // A missing extra gives 0, which matches the stored id only when no id has
                    // been saved.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (lastDownloadId != downloadId) {
                        return;
                    }
                    log("下载完成  downloadId:" + downloadId);
                    uri = getUriForDownloadedFile(context, downloadId);
                    if (uri == null) {
                        Toast.makeText(context, "未找到安装包Uri", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (uri.toString().startsWith("content://")) {
                        filePath = Utils.getRealPathFromURI(context, uri);
                        if (TextUtils.isEmpty(filePath)) {
                            Toast.makeText(context, "未找到安装包路径", Toast.LENGTH_LONG).show();
                            return;
                        }
                        uri = Uri.parse(!filePath.startsWith("file://") ? "file://" + filePath : filePath);
                    }
                    log("安装包 " + uri);
                    // Re-enabling the button lets the user reinstall if the installer is
                    // dismissed; with uri now set, the OK handler installs instead of downloading
                    // again.
                    if (okBtn != null) {
                        okBtn.setEnabled(true);
                        okBtn.setText("下载完成,点击安装");
                    }
                    // The install starts right away; a later tap on OK repeats it through the uri
                    // field.
                    installApk(context, uri, filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static Uri getUriForDownloadedFile(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.getUriForDownloadedFile(id);
    }

    /**
     * Refuses to install when the Uri is missing or the signature check fails. From Android N it
     * passes a FileProvider content Uri with a read grant; before N it passes the Uri directly.
     */
    private static void installApk(Context context, Uri uri, String path) {
        try {
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(context, "未找到安装包", Toast.LENGTH_LONG).show();
                return;
            }
            String apkPath = TextUtils.isEmpty(path) ? uri.getPath() : path;
            if (!isSignedLikeThisApp(context, apkPath)) {
                Toast.makeText(context, "安装包校验失败", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(context, "cn.solmelio.dmggpt.fileProvider", new File(path)), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            log("已弹出安装程序, 点击安装");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * non-empty signature set equal to the installed app's. Any exception returns false.
     */
    private static boolean isSignedLikeThisApp(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) return false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) return false;
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archiveInfo.signatures;
            Signature[] installedSigs = installedInfo.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) return false;
            // Comparing sets ignores order and duplicates. An archive signed with {A} against an
            // installed {A, B} returns false.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The ignore rule applies only to optional updates. With installed 5, server 6 and ignored 6,
     * a non-forced response returns false and a forced one returns true.
     */
    private static boolean isNeedUpdate(UpdateResponse update, Context context) {
        if (update == null) return false;
        if (context == null) return false;
        int ignoreVersionCode = UpdateConfigKeep.getIgnoreVersionCode(context);
        int versionCode = getVersionCode(context);
        if (!update.isForceUpdate() && ignoreVersionCode == update.getVersionCode()) {
            log("该版本已忽略更新 versionCode:" + ignoreVersionCode);
            return false;
        }
        if (update.getVersionCode() > versionCode) {
            return true;
        }
        return false;
    }

    /**
     * Expects {"version":{...}} holding all seven keys with matching types. Every setter runs
     * after every getter, so one missing or mistyped key throws and returns the object with no
     * fields set.
     */
    private static UpdateResponse parseUpdate(String result) {
        UpdateResponse update = new UpdateResponse();
        try {
            JSONObject response = new JSONObject(result);
            JSONObject updateJson = response.getJSONObject("version");
            boolean forceUpdate = updateJson.getBoolean("coerceFlag");
            String updateTime = updateJson.getString("updateTime");
            String updateLog = updateJson.getString("updateLog");
            String downloadUrl = updateJson.getString("downloadUrl");
            int versionCode = updateJson.getInt("versionCode");
            String versionName = updateJson.getString("versionName");
            String htmlUrl = updateJson.getString("htmlUrl");
            update.setDownloadUrl(downloadUrl);
            update.setForceUpdate(forceUpdate);
            update.setUpdateTime(updateTime);
            update.setUpdateLog(updateLog);
            update.setVersionCode(versionCode);
            update.setVersionName(versionName);
            update.setHtmlUrl(htmlUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server versionCode then counts as
     * newer.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Joins the body line by line, ending each with "\r\n". On an exception it returns whatever
     * was read so far, which may be empty, instead of throwing.
     */
    private static String requestGet(String url) {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try {
            URL path = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) path.openConnection();
            conn.setRequestProperty("charset", "UTF-8");
            conn.setRequestMethod("GET");
            conn.setReadTimeout(timeout);
            conn.setConnectTimeout(timeout);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result.append(line);
                result.append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * Keeps the ignored version code and the last download id in a private SharedPreferences file,
     * so both survive process restarts.
     */
    static class UpdateConfigKeep {
        private static final String sharedPref_file_name = "torvevo_update";
        private static final String key_IgnoreVersionCode = "IgnoreVersionCode";
        private static final String key_LastDownloadId = "LastDownloadId";
        private static boolean isUpdateOnlyWifi = false;

        private static void setLastDownloadId(Context context, long lastDownloadId) {
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE).edit();
            editor.putLong(key_LastDownloadId, lastDownloadId);
            // commit writes synchronously, so the id is stored before the download can complete
            // and the receiver reads it.
            editor.commit();
        }

        private static long getLastDownloadId(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            return preferences.getLong(key_LastDownloadId, 0);
        }

        private static void setIgnoreVersionCode(Context context, int versionCode) {
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE).edit();
            editor.putInt(key_IgnoreVersionCode, versionCode);
            editor.commit();
        }

        private static int getIgnoreVersionCode(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            // The default 0 is the same value forceUpdate writes to clear an ignored version.
            return preferences.getInt(key_IgnoreVersionCode, 0);
        }

        public static boolean isUpdateOnlyWifi() {
            return isUpdateOnlyWifi;
        }

        public static void setUpdateOnlyWifi(boolean isUpdateOnlyWifi) {
            UpdateConfigKeep.isUpdateOnlyWifi = isUpdateOnlyWifi;
        }
    }

    /**
     * 判断下载目录下的文件夹是否存在，如果不存在则新建文件夹
     *
     * @param FolderName 文件夹名称
     * @return 文件夹存在或创建成功时为true
     */
    private static boolean isFolderExist(String FolderName) {
        // Returns true when Download/<FolderName> already exists as a directory or mkdirs creates
        // it; a plain file with that name makes mkdirs fail, giving false.
        boolean result = false;

        File desDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), FolderName);
        if (desDir.exists() && desDir.isDirectory()) {//如果文件夹存在
            result = true;
        } else {
            result = desDir.mkdirs();//创建文件夹
        }
        return result;
    }


    /**
     * 获得应用程序的名称
     *
     * @param context 上下文
     * @return 应用名称
     */
    private static String getAppName(Context context) {
        // Falls back to an empty label, so the download title becomes just the suffix added in
        // downloadUpdate.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 安装接口回调
     */
    public interface UpdateCallBack {
        /**
         * Implemented by the OK handler; hasInstallUpdate calls the latest implementation.
         */
        void onInstallCallBack();
    }

    /**
     * Called after storage permissions are granted, before installing a finished download or
     * starting a new one.
     */
    public interface OnUpgradeListener {
        void onUpgrade();
    }

    /**
     * Called when the ignore button is tapped, before that version is stored and the dialog is
     * dismissed.
     */
    public interface OnIgnoreListener {
        void onIgnore();
    }
}
