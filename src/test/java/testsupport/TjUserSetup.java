/*
 * Drives tjuser tests against the stub server: start() runs AppSetup and then swaps in fresh
 * message and score managers, and member() asks for an SMS code, registers and logs in through
 * UserApi. answer() turns each asynchronous xUtils callback into a plain string by polling with
 * AppSetup.await, and login() parses the answer and stores the user as the login screen would.
 * opened() builds the screen the app last started, and calls() swaps a provider field for a
 * recording proxy, which release() must later restore. The rest read, type into and click views.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.test.AESUtil;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.manager.UserMessageManager;
import com.tj.tjuser.manager.UserScoreManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.Callback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.solmelio.dmggpt.listener.CallBack;
import stubserver.UserService;

/** tjuser's tests: AppSetup, new members registered and logged in as the login screen does, screens opened. */
public final class TjUserSetup {

    /** UserLoginSimActivity's password key. */
    public static final String KEY = "YOUR_16_BYTE_KEY";
    /**
     * Each entry is {target object, field name, original value}; entries stay until release() puts
     * them back and clears the list.
     */
    private static final List<Object[]> STOOD_IN = new ArrayList<>();
    /**
     * Seeded from the clock so that separate runs start from different numbers; newPhone pads it
     * to eight digits, so 123457 gives 13900123457.
     */
    private static int next = (int) (System.nanoTime() % 1_000_000);

    public static Application start() {
        Application app = AppSetup.start();
        // the managers of an earlier test hold its closed database and its fragments' listeners
        UserMessageManager.UserMessageManagerHolder.sUserMessageManager = new UserMessageManager();
        UserScoreManager.UserScoreManagerHolder.sUserScoreManager = new UserScoreManager();
        return app;
    }

    /**
     * Synchronized because every caller increments the same static counter.
     */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++next);
    }

    /** Taps send and returns the new SMS code the server issued. */
    public static String code(String phone, Runnable send) {
        // The previous code is read first so that a code left from an earlier request for this
        // phone is not taken for the new one.
        String old = UserService.codeFor(phone);
        send.run();
        AppSetup.await(() -> UserService.codeFor(phone) != null && !UserService.codeFor(phone).equals(old));
        return UserService.codeFor(phone);
    }

    /** One request's answer ("error" when it failed). */
    public static String answer(Consumer<Callback.CommonCallback<String>> request) {
        // A one-element array lets the callback store its result, and await polls it until it is
        // set.
        String[] out = new String[1];
        request.accept(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure stores "error" instead of leaving the slot null, so the wait still
                // ends.
                out[0] = "error";
            }
        });
        AppSetup.await(() -> out[0] != null);
        return out[0];
    }

    /** A new member, registered with the SMS code, logged in with password abc12345. */
    public static User member() {
        String phone = newPhone();
        // The code request comes first so the server holds an SMS code that memberRegister can
        // read back through UserService.codeFor; both answers are discarded.
        answer(c -> UserApi.getAuthCode(phone, ConfigKeep.getNodeCode(), c));
        answer(c -> UserApi.memberRegister(phone, AESUtil.encrypt("abc12345", KEY), ConfigKeep.getNodeCode(),
                UserService.codeFor(phone), "", c));
        return login(phone, "abc12345");
    }

    /** UserLoginSimActivity.memberLogin's steps. */
    public static User login(String phone, String password) {
        // The password is encrypted with KEY before sending, and the JSON answer is parsed into
        // the User.
        User user = UserJsonParser.memberLogin(answer(c -> UserApi.memberLogin(phone, AESUtil.encrypt(password, KEY), c)));
        user.setIsLogined(true);
        // Saving through SharedUser makes the member logged in for the screens that are opened
        // afterwards.
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        return user;
    }

    /** The screen the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened() {
        // Robolectric removes the intent from its queue, so each call takes the next started
        // screen; with none left, the null intent fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // setup() takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The wrap's provider records the calls (method name, arguments) instead of opening screens; release() puts it back. */
    public static List<Object[]> calls(Object wrap, String field, Class<?> provider) {
        List<Object[]> calls = new ArrayList<>();
        // The original value is saved before the swap so that release() can restore it.
        STOOD_IN.add(new Object[]{wrap, field, ReflectionHelpers.getField(wrap, field)});
        ReflectionHelpers.setField(wrap, field, Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider},
                (proxy, method, args) -> {
                    // Keeps the method name, the first argument and the second argument or null,
                    // so every provider method called must take at least one argument.
                    calls.add(new Object[]{method.getName(), args[0], args.length > 1 ? args[1] : null});
                    // Returns false for boolean, 0 for int and null for anything else.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }));
        return calls;
    }

    public static void release() {
        for (Object[] standIn : STOOD_IN) {
            ReflectionHelpers.setField(standIn[0], (String) standIn[1], standIn[2]);
        }
        STOOD_IN.clear();
    }

    /** Row i of a list laid out on a 1080x1920 screen. */
    public static View row(SmartRefreshView list, int i) {
        RecyclerView view = list.getRecyclerView();
        // An exact measure and layout make the RecyclerView create its children; getChildAt counts
        // laid-out rows, so i is the adapter position only while the list sits at its top.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.getChildAt(i);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // Searching from the decor view covers the whole window.
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        // performClick runs the view's click listener at once, on the calling thread.
        screen.findViewById(id).performClick();
    }
}
