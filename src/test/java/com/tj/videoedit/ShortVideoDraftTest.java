/*
 * Saves one draft through ShortVideoDraftDao, reads it back, and passes that bean to the
 * provider's launchDeliverShortActivity. The intent that this records is built into the publish
 * screen, which must show the draft's text. Changing the text and tapping the draft button must
 * finish the screen with a toast and leave the dao holding one draft with the new text.
 */
package com.tj.videoedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.route.tjvideoedit.wrap.TJVideoEditProviderImplWrap;
import com.tj.videoedit.activity.DeliverShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppSetup;

/** A short-video draft reopened from the draft list, its text changed and saved again. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDraftTest {

    @Test
    public void editsADraftAndSavesIt() {
        AppSetup.start();
        ShortVideoDraftDao dao = new ShortVideoDraftDao();
        ShortDraftBean draft = new ShortDraftBean();
        draft.setContent("旧简介");
        draft.setVideoUrl("/sdcard/DCIM/clip.mp4");
        draft.setCoverUrl("/sdcard/DCIM/clip.png");
        dao.saveShortDraft(draft);
        // The stored copy is passed on, not the bean built above, so the screen gets the draft
        // exactly as the dao returns it.
        ShortDraftBean saved = dao.getShortDraftList().get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        TJVideoEditProviderImplWrap.getInstance().launchDeliverShortActivity(host, saved);
        DeliverShortVideoActivity deliver = Robolectric.buildActivity(DeliverShortVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText text = deliver.findViewById(R.id.short_video_content_edit);
        assertEquals("旧简介", text.getText().toString());
        text.setText("新简介");
        // The draft button saves rather than publishes.
        deliver.findViewById(R.id.short_video_btn_draft).performClick();

        // Saving ends by finishing the screen, so the toast and the stored rows are checked only
        // once it is finishing.
        AppSetup.await(deliver::isFinishing);
        assertEquals("保存草稿成功，请到我的短视频草稿查看", ShadowToast.getTextOfLatestToast());
        // the draft is stored again in place of the old row
        assertEquals(1, dao.getShortDraftCount());
        assertEquals("新简介", dao.getShortDraftList().get(0).getContent());
    }
}
