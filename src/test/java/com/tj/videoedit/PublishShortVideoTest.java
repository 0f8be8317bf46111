/*
 * Walks the publish path on a StartPhone. After the privacy agreement, the fourth bottom tab is
 * tapped, the short-video list's add button reaches CameraActivity, and its album entry opens
 * AlbumActivity. The picked file's result is then handed by hand to the main activity, which goes
 * on to the publish screen. There an empty description is refused with a toast, a filled one
 * publishes and returns to main, and the provider opens the member's list, where the new text must
 * appear.
 */
package com.tj.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.videoedit.activity.AlbumActivity;
import com.tj.videoedit.activity.DeliverShortVideoActivity;
import com.veuisdk.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.solmelio.dmggpt.ui.jingbo.MyShortVideoListActivity;
import testsupport.FusionScreens;
import testsupport.StartPhone;

/** Publishing a short video from the program: 视点 → 短视频's "+", the album, the publish screen, 我的短视频. */
@RunWith(RobolectricTestRunner.class)
public class PublishShortVideoTest {

    @Test
    public void pickedVideoIsPublishedFromTheViewpointTabAndListedAsMine() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted on the shadow application before any screen checks them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // member 1 of user.json, who has no short video yet, logged in on this phone
        FusionScreens.login(1);
        // The in-memory login is also written through SharedUser, so code that reads the stored
        // user sees member 1 as well.
        new SharedUser(app).writeUserInfo(User.getInstance());
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file only needs to exist with some bytes; its cover comes from the frame
            // registered below, not from decoding these zeros.
            out.write(new byte[2048]);
        }
        // the device decodes the video's first frame, the cover
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        StartPhone phone = StartPhone.agreed();
        Activity main = phone.top();
        ((ViewGroup) main.findViewById(cn.solmelio.dmggpt.R.id.main_bottom_tab_view)).getChildAt(3).performClick();
        phone.until(() -> phone.texts().contains("视点：新闻发布会直击"));
        phone.tapText("短视频").until(() -> phone.texts().contains("江边的日出"));
        phone.tap(cn.solmelio.dmggpt.R.id.btn_short_video_add).until(() -> phone.top() instanceof CameraActivity);
        // The camera's intent is kept because the album's result is later delivered to main as the
        // reply to this very intent.
        Intent camera = phone.top().getIntent();
        // no camera: the screen's album entry, and the video picked there
        phone.tapText("相册").until(() -> phone.top() instanceof AlbumActivity);
        Activity album = phone.top();
        shadowOf(album).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(album.isFinishing());
        // the album's answer reaches the camera's caller (forwarded past the camera screen)
        shadowOf(main).receiveResult(camera, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        phone.until(() -> phone.top() instanceof DeliverShortVideoActivity);
        phone.tap(R.id.short_video_btn_deliver);
        // The first tap with an empty description must only raise the toast and keep the publish
        // screen on top.
        assertEquals("请输入视频简介", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.top().findViewById(R.id.short_video_content_edit)).setText("雨后的江堤");
        phone.tap(R.id.short_video_btn_deliver).until(() -> phone.top() == main);
        assertEquals("发布成功！待审核通过后展示", ShadowToast.getTextOfLatestToast());

        TJAppProviderImplWrap.getInstance().launchMyShortVideoActivity(main);
        // The member's list loads from a request, so the test waits until the new description
        // shows.
        phone.until(() -> phone.top() instanceof MyShortVideoListActivity && phone.texts().contains("雨后的江堤"));
    }
}
