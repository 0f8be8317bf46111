package com.tj.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.videoedit.activity.AlbumActivity;
import com.tj.videoedit.activity.DeliverShortVideoActivity;
import com.veuisdk.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.jingbo.MyShortVideoListActivity;
import cn.solmelio.dmggpt.ui.jingbo.ShortVideoListFragment;
import testsupport.AppSetup;
import testsupport.FusionScreens;
import testsupport.TjUserSetup;
import testsupport.TjcircleViews;

/** Publishing a short video (jobs.md 45): from the feed's "+" through the album to the publish screen and 我的短视频. */
@RunWith(RobolectricTestRunner.class)
public class PublishShortVideoTest {

    @Test
    public void pickedVideoIsPublishedAndListedAsMine() throws IOException {
        Application app = AppSetup.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // member 1 of user.json, who has no short video yet
        FusionScreens.login(1);
        // the system config as the splash keeps it (the upload storage)
        JsonParser.parseSystemConfig(app, TjUserSetup.answer(Api::getSystemConfig));
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // the device decodes the video's first frame, the cover
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        ShortVideoListFragment feed = ShortVideoListFragment.newInstance(false);
        AppCompatActivity host = FusionScreens.host(feed);
        feed.getView().findViewById(cn.solmelio.dmggpt.R.id.btn_short_video_add).performClick();
        AppSetup.await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        // no camera: the screen's album entry
        ViewGroup screen = (ViewGroup) ((ViewGroup) cameraScreen.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(1).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(cameraScreen).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(album.isFinishing());
        // the album's answer reaches the camera's caller (forwarded), which MainActivity hands to the feed
        feed.onActivityResult(camera.requestCode, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        DeliverShortVideoActivity deliver = Robolectric.buildActivity(DeliverShortVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        deliver.findViewById(R.id.short_video_btn_deliver).performClick();
        assertEquals("请输入视频简介", ShadowToast.getTextOfLatestToast());
        ((EditText) deliver.findViewById(R.id.short_video_content_edit)).setText("雨后的江堤");
        deliver.findViewById(R.id.short_video_btn_deliver).performClick();
        AppSetup.await(deliver::isFinishing);
        assertEquals("发布成功！待审核通过后展示", ShadowToast.getTextOfLatestToast());

        TJAppProviderImplWrap.getInstance().launchMyShortVideoActivity(host);
        MyShortVideoListActivity mine = Robolectric.buildActivity(MyShortVideoListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppSetup.await(() -> FusionScreens.count(mine.getWindow().getDecorView()) == 1);
        RecyclerView list = FusionScreens.list(mine.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(TjcircleViews.find(list.getChildAt(0), "雨后的江堤"));
    }
}
