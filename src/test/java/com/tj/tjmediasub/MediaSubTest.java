/*
 * Follows one path across three screens. A logged-in member opens a news content through the app
 * provider, and the article's web page is made to finish so its script bridge can act. The
 * bridge's we-media call then opens channel 61, where the subscribe button is toggled twice. The
 * article's WebView is the shared state checked: each toggle must push a script call with the new
 * status back into it while the button text flips.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.login;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cn.solmelio.dmggpt.ui.handler.OpenContentTest;
import testsupport.AppSetup;

/** The article's we-media header opens the channel, which lists its contents; subscribing there turns the article's button. */
@RunWith(RobolectricTestRunner.class)
public class MediaSubTest {

    @Test
    public void channelListsItsContentsAndSubscribingTurnsTheArticlesButton() {
        AppSetup.start();
        // login(73) runs before any screen is opened, so the subscribe taps act for that member.
        login(73);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(101, 101, TypeContent.NEWS.value(), 0));
        // screen() hands back the activity that handleOpenContent started.
        Activity article = OpenContentTest.screen();
        // The article's web field is polled until non-null before it is read.
        AppSetup.await(() -> ReflectionHelpers.getField(article, "web") != null);
        WebView web = ReflectionHelpers.getField(article, "web");
        // Robolectric's WebView runs no page, so the page-finished callback is fired by hand with
        // the last loaded URL, letting the article do its after-load work.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = ReflectionHelpers.getField(article, "bridge");
        // Calls the bridge method the page's script would call, passing 61 as the channel id.
        ReflectionHelpers.callInstanceMethod(bridge, "onClickWeMediaDetail", ClassParameter.from(int.class, 61));

        Activity channel = OpenContentTest.screen();
        Button subscribe = channel.findViewById(R.id.media_subscribe);
        // The channel loads its contents asynchronously; the picture-set title is awaited, and the
        // other two titles are then expected on the same screen.
        AppSetup.await(() -> find(channel.getWindow().getDecorView(), "公园开放图集") != null);
        assertTrue(find(channel.getWindow().getDecorView(), "新区发布") != null);
        assertTrue(find(channel.getWindow().getDecorView(), "城市新区公园开放") != null);
        subscribe.performClick();
        // Subscribing is reflected into the still-open article by loading a script URL with status
        // '1'; the wait polls the WebView's last loaded URL.
        AppSetup.await(() -> "javascript:changeWeMediaSubscribeStatus('1')".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("已订阅", subscribe.getText().toString());
        // A second tap unsubscribes: status '0' goes to the article and the button text returns to
        // its unsubscribed form.
        subscribe.performClick();
        AppSetup.await(() -> "javascript:changeWeMediaSubscribeStatus('0')".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("订阅", subscribe.getText().toString());
    }
}
