/*
 * Chrome client for the stream web view, bound to a fragment that gives it activity access and
 * starts its activities and permission requests. For fullscreen video, onShowCustomView puts the
 * player view in a FullscreenHolder added to the window's decor view and hides the status bar;
 * onHideCustomView reverses this. For uploads, the pending callback is stored and the storage
 * permission is checked. doShowFileChooser then opens a chooser that combines content picking with
 * camera apps. The fragment's onActivityResult answers the stored callback, using cameraImageUri
 * as the camera fallback, and clears it.
 */
package com.dm.mdstream.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebChromeClient;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.utils.MediumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Chrome client handling fullscreen video views and the file chooser
 */
public class StreamWebChromeClient extends EasyBridgeWebChromeClient {

    /**
     * Request codes that StreamFragment matches in onRequestPermissionsResult and
     * onActivityResult.
     */
    static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10;
    static final int FILE_CHOOSER_REQUEST_CODE = 100;
    /**
     * Layout of the video view inside the holder. Its bottomMargin is rewritten on every show so
     * the video clears the navigation bar.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Layout of the holder inside the decor view; it is never changed.
     */
    private static final FrameLayout.LayoutParams D_COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Used through requireActivity, which throws IllegalStateException when the fragment is not
     * attached.
     */
    private final Fragment fragment;
    /**
     * Non-null exactly while a fullscreen view is shown; both showCustomView and hideCustomView
     * check it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public StreamWebChromeClient(Fragment fragment, EasyBridgeWebView easyBridgeWebView) {
        super(easyBridgeWebView);
        this.fragment = fragment;
    }

    /**
     * An empty full-size frame is shown while video loads, in place of a progress view.
     */
    @Override
    public View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(fragment.requireActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    /**
     * Single-URI callback from the openFileChooser path; StreamFragment answers it and sets it
     * back to null.
     */
    ValueCallback<Uri> mUploadFile;

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.mUploadFile = uploadFile;
        showFileChooser();
    }

    /**
     * Array callback from onShowFileChooser; StreamFragment answers it and sets it back to null.
     */
    ValueCallback<Uri[]> mFilePathCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A still-pending earlier callback is answered with null before it is replaced, so that
        // callback is not left without an answer.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        showFileChooser();
        // Returning true tells the WebView that this client will call filePathCallback itself.
        return true;
    }

    /**
     * Camera output fallback. It starts as a file URI and is replaced by the media store URI when
     * the insert succeeds.
     */
    Uri cameraImageUri;

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while one is active is refused by telling the new caller at once that its
        // view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        Activity activity = fragment.requireActivity();
        if (MediumUtils.isNavigationBarExist(activity)) {
            // Example: a 126 px navigation bar gives bottomMargin 126, so the video ends above the
            // bar; with no bar the margin is 0.
            COVER_SCREEN_PARAMS.bottomMargin = MediumUtils.getNavigationBarHeight(activity);
        } else {
            COVER_SCREEN_PARAMS.bottomMargin = 0;
        }
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, D_COVER_SCREEN_PARAMS);

        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        // Shows the status bar, removes the holder, tells the web view the custom view is hidden,
        // and makes the web view visible again.
        setStatusBarVisibility(true);
        Activity activity = fragment.requireActivity();
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        easyBridgeWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: 0 clears it and
        // FLAG_FULLSCREEN sets it.
        fragment.requireActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showFileChooser() {
        // Without the storage permission, it is requested first. When it is granted,
        // StreamFragment.onRequestPermissionsResult calls doShowFileChooser.
        if (ActivityCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            doShowFileChooser();
        }
    }

    void doShowFileChooser() {
        // Creates the Medium folder under the public Pictures directory if needed, then names a
        // new file IMG_<current millis>.jpg in it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Medium");
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(file + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(imageFile);
        List<Intent> cameraIntents = new ArrayList<>();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgUri = null;
        // Adds a media store entry for that path so the camera can write through a content URI. If
        // the insert throws, the error is logged and the file URI stays as the fallback.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        ContentResolver resolver = fragment.requireActivity().getContentResolver();
        try {
            imgUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
            Logger.e("build camera image error: %s", e.getMessage());
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (imgUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            // In MediaStore, EXTRA_VIDEO_QUALITY 1 requests high quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            cameraImageUri = imgUri;
        }

        // Builds one explicit intent per camera app that can take the capture, each with the
        // output URI, so every camera appears as its own entry in the chooser.
        List<ResolveInfo> resolveInfoList = fragment.requireActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolveInfoList) {
            String packageName = res.activityInfo.packageName;
            Intent cameraIntent = new Intent(intent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(cameraIntent);
        }

        // The main intent picks any openable file of any type, and the camera intents are added as
        // extra initial choices. The result returns to the fragment under
        // FILE_CHOOSER_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooserIntent = Intent.createChooser(i, "选择操作");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        fragment.startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }
}
