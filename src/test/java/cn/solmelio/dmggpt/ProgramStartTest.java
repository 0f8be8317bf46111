package cn.solmelio.dmggpt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import cn.solmelio.dmggpt.ui.basic.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.StartPhone;

/**
 * The start command (README "Starting the program"): the program started as a phone starts it, with
 * stubs/server as its backend. Each screen reached is printed and saved under target/start/. With
 * -Ddeeplink=URI the program, once set up, is opened by the link: the launcher activity gets it as its data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStartTest {

    @Test
    public void startsAsAPhoneDoes() throws Exception {
        String deepLink = System.getProperty("deeplink", "");
        if (!deepLink.isEmpty()) {
            // the program set up once (privacy agreed), closed, then opened by the link: every screen it leads to
            StartPhone phone = StartPhone.agreed().restart().launch(deepLink);
            Activity shown = null;
            for (int step = 0; step < 4; step++) {
                if (phone.run(3000).top() != null && phone.top() != shown) {
                    shown = phone.top();
                    phone.print("link-" + step);
                }
            }
            return;
        }
        StartPhone phone = new StartPhone().launch(null);
        // first run: the privacy dialog, agreed to as a user does
        phone.until(() -> phone.dialog() != null).print("1-privacy");
        phone.tap(R.id.btn_agree);
        phone.until(() -> phone.top().findViewById(R.id.daojishi_ll).isShown()).print("2-splash-ad");
        phone.until(() -> phone.top() instanceof MainActivity).run(3000);
        Activity main = phone.top();
        phone.print("3-home");
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab_view);
        String[] names = {"home", "fusion", "centre", "viewpoint", "mine"};
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            assertTrue(phone.run(3000).print((3 + i) + "-" + names[i]).contains("MainActivity"));
        }
        assertNotNull(phone.top());
    }
}
