/*
 * Tests of the old home, a HomeFragment placed in a host by FusionScreens.host. pickCity opens the
 * city picker, waits for its two-entry grid, lays the window out and clicks an entry; the tests
 * then wait for that city's temperature before checking the other fields. The first test also
 * checks the node's MMS address and home columns, then opens WeatherActivity from the started
 * intent and finds the same reading there. The second test stores a node with a blank code and
 * name and expects the picker to open with no tap. tap() clears xUtils' last click time so no
 * click is dropped.
 */
package cn.solmelio.dmggpt.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjUserSetup.text;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjweather.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.solmelio.dmggpt.R;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The old home: the node list, the chosen city and its weather, and the weather screen. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    @Before
    public void setUp() {
        AppSetup.start();
    }

    /** A tap as a user makes it (xUtils drops an @Event click within 300 ms of the last). */
    private static void tap(AppCompatActivity a, int id) {
        // lastClickTime on xUtils' DynamicHandler is set to 0 by reflection, so the next click
        // always falls outside the 300 ms window without waiting.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(OldHomeTest.class.getClassLoader(),
                "org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
        a.findViewById(id).performClick();
    }

    private static void pickCity(AppCompatActivity host, int position) {
        tap(host, R.id.choose_city_btn);
        // The wait needs the picker's grid to exist and hold both cities.
        AppSetup.await(() -> host.findViewById(R.id.city_grid) != null
                && ((GridView) host.findViewById(R.id.city_grid)).getCount() == 2);
        GridView grid = host.findViewById(R.id.city_grid);
        View root = host.getWindow().getDecorView();
        // The whole decor view is laid out at 1080 by 1920 so the grid creates its children;
        // performItemClick then gets the child at the position, with the position passed again as
        // the id.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void chosenCityShowsItsWeatherAndTheWeatherScreen() {
        AppCompatActivity host = FusionScreens.host(new HomeFragment());

        pickCity(host, 0);
        // The chosen city's weather arrives after the pick, so the temperature is waited on before
        // the other fields are checked.
        AppSetup.await(() -> "18/26°".equals(text(host, R.id.home_w_tempeture)));
        assertEquals("江城市", text(host, R.id.choose_city_btn));
        assertEquals("晴", text(host, R.id.home_W_info));
        // Choosing the city also stores its node, whose MMS address is checked here.
        assertEquals("https://mms.portal.example/mms/", ConfigKeep.getNode().getMmsUrl());
        // the node's home columns
        AppSetup.await(() -> FusionScreens.count(host.getWindow().getDecorView()) == 1);

        pickCity(host, 1);
        AppSetup.await(() -> "12/19°".equals(text(host, R.id.home_w_tempeture)));
        assertEquals("北山县", text(host, R.id.choose_city_btn));
        assertEquals("多云", text(host, R.id.home_W_info));

        tap(host, R.id.weatherLayout);
        // The weather screen is built from the intent the tap started and must show the second
        // city's reading.
        Intent open = shadowOf(host).getNextStartedActivity();
        AppCompatActivity weather = Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
        AppSetup.await(() -> "12/19°".equals(text(weather, R.id.tv_weather_temperature)));
        assertEquals("多云", text(weather, R.id.tv_weather_text));
    }

    @Test
    public void withoutANodeThePickerOpensAtOnce() {
        Node none = new Node();
        none.setNodeCode("");
        none.setName("");
        // A node with a blank code and name is stored before the fragment is created, so the
        // fragment starts without a node.
        ConfigKeep.setNode(none);
        AppCompatActivity host = FusionScreens.host(new HomeFragment());
        AppSetup.await(() -> host.findViewById(R.id.city_grid) != null
                && ((GridView) host.findViewById(R.id.city_grid)).getCount() == 2);
    }
}
