/*
 * Drives app start through StartPhone. On the first start the consent dialog is shown. Agreeing
 * applies the server's system config and shows a two-picture start ad with a countdown before
 * MainActivity. A restart skips the consent. Refusing leaves no activity. Windows are closed after
 * each test so none carries over.
 */
package cn.solmelio.dmggpt.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.basic.MainActivity;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.StartPhone;

/** The first start: consent, the system config, the start ad, then the main screen; later starts; refusal. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    @After
    public void closeWindows() {
        StartPhone.closeWindows();
    }

    @Test
    public void firstStartAsksConsentAppliesConfigShowsTheAdThenMainAndLaterStartsDoNotAsk() {
        StartPhone phone = new StartPhone().launch(null);
        phone.until(() -> phone.dialog() != null);
        assertTrue(phone.texts().contains("用户协议与隐私政策"));
        phone.tap(R.id.btn_agree);
        phone.until(() -> phone.top().findViewById(R.id.daojishi_ll).isShown());
        // After consent the config is applied: theme colour 2 and the object storage URL from the
        // stub config.
        assertEquals(2, AppThemeManager.getInstance().getAppTheme().getThemeColor());
        assertEquals("https://www.portal.example/oss/", ConfigManager.getInstance().getConfigFileUpload().getObjectStorageUrl());
        // two pictures of 3 s and 2 s: the countdown starts at 5 and goes down each second
        TextView seconds = phone.top().findViewById(R.id.daojishi_miaoshu);
        assertEquals("5", seconds.getText().toString());
        phone.run(1000);
        assertEquals("4", seconds.getText().toString());
        phone.until(() -> phone.top() instanceof MainActivity);

        // The restarted app keeps the earlier consent, so after one second no consent text has
        // appeared.
        phone.restart().launch(null).run(1000);
        assertFalse(phone.texts().contains("用户协议与隐私政策"));
        phone.until(() -> phone.top() instanceof MainActivity);
    }

    @Test
    public void refusingConsentEndsTheApp() {
        StartPhone phone = new StartPhone().launch(null);
        phone.until(() -> phone.dialog() != null).tap(R.id.btn_not_agree);
        // Refusing consent finishes the splash, leaving no top activity.
        assertNull(phone.top());
    }
}
