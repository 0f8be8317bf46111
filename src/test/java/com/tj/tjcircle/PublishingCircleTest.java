/*
 * Robolectric tests of composing a circle post on PublishingCircleActivity, which is reached the
 * way the topic screen's write button reaches it. open() starts the app, grants camera, storage
 * and location permissions, logs in as member 61, launches the screen for topic 3 through the
 * provider and waits until its topic tags have loaded. Sent posts are read back from
 * CircleService.pendingPosts: one test checks that its size is unchanged after a refused send, and
 * the other inspects its last entry. Before sending, a picture upload needs the file-upload
 * config, which systemConfig fetches and stores the way the splash screen does.
 */
package com.tj.tjcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.login;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import stubserver.CircleService;
import testsupport.AppSetup;

/** Writing a circle post: text, topic tag, a picture uploaded first, the location (no fix), then sent for review. */
@RunWith(RobolectricTestRunner.class)
public class PublishingCircleTest {

    /** The splash's getSystemConfig: its objectStorageInfoAndFileUploadUrl kept as JsonParser.parseSystemConfig does. */
    private static void systemConfig() {
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read; a plain local boolean could not be assigned from inside the callback.
        boolean[] done = new boolean[1];
        x.http().get(new RequestParams(TJBase.getInstance().getHost() + "getSystemConfig"), new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                try {
                    ConfigManager.getInstance().saveConfigFileUploadUrl(
                            BaseJsonParser.filterData(result).getJSONObject("objectStorageInfoAndFileUploadUrl").toString());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            public void onError(Throwable ex, boolean isOnCallback) { }
            public void onCancelled(CancelledException cex) { }
            // The flag is set on success and on error alike, so the wait always ends; after an
            // error, though, no upload config has been stored.
            public void onFinished() { done[0] = true; }
        });
        AppSetup.await(() -> done[0]);
    }

    /** Opened as CircleTopicNewsActivity's write button does, for topic 3, its topic tags loaded. */
    private static PublishingCircleActivity open() {
        Application app = AppSetup.start();
        // The permissions are granted before the activity is built, so its checks pass without a
        // system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        login(61);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJCircleProviderImplWrap.getInstance().launchPublishingCircleActivity(host, 3);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // "萌宠日常" is one of the tags shown for topic 3, so its presence means the tag list has
        // loaded.
        AppSetup.await(() -> find(publish.getWindow().getDecorView(), "萌宠日常") != null);
        return publish;
    }

    @Test
    public void emptyPostIsRefused() {
        PublishingCircleActivity publish = open();
        // The size is taken before the click; an equal size afterwards proves the empty post was
        // never sent.
        int sent = CircleService.pendingPosts().size();
        publish.findViewById(R.id.uploading_btn).performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, CircleService.pendingPosts().size());
    }

    @Test
    public void postWithTagAndPictureIsUploadedThenSentForReview() throws Exception {
        PublishingCircleActivity publish = open();
        // This runs after open(), so the upload config is stored after the app setup that open()
        // performs and before the send that needs it.
        systemConfig();
        find(publish.getWindow().getDecorView(), "萌宠日常").performClick();
        ((EditText) publish.findViewById(R.id.message_edit)).setText("楼下的猫今天换了个地方晒太阳");
        // the picker answers through its callback with one picture
        publish.findViewById(R.id.imgBtn).performClick();
        // The 2048 zero bytes only give the picker result a real, readable file path.
        File picture = File.createTempFile("cat", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(picture.getPath());
        // Calling the picker's static listener directly hands the screen one picture, as a real
        // choice in the picker would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        publish.findViewById(R.id.uploading_btn).performClick();
        // The screen finishes itself only after a successful send, which is why the toast and the
        // pending post are checked only after this wait.
        AppSetup.await(publish::isFinishing);
        assertEquals("发布成功！待审核通过后展示", ShadowToast.getTextOfLatestToast());
        List<JsonObject> posts = CircleService.pendingPosts();
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("楼下的猫今天换了个地方晒太阳", post.get("description").getAsString());
        // The post carries channel 4, not the 3 the screen was opened with.
        assertEquals(4, post.get("channelId").getAsInt());
        // The picture list holds a picId above 8000, which shows the uploaded picture was given a
        // server id.
        assertTrue(post.getAsJsonArray("pictureList").get(0).getAsJsonObject().get("picId").getAsInt() > 8000);
        // no fix from the location service: the address goes empty
        assertEquals("", post.get("address").getAsString());
        // The member id is sent as the string "61", taken from the login in open().
        assertEquals("61", post.get("memberId").getAsString());
    }
}
