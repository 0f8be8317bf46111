package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/**
 * The phone's part of the program's start: the launcher resolves the MAIN/LAUNCHER activity from the
 * manifest and starts it (with a deep link as its data), every activity the program starts is brought up,
 * finished ones are torn down, time passes on the main looper while the backend answers; screens are read
 * back (activity, title, the texts shown, dialogs) and drawn to PNG.
 */
public final class StartPhone {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private Bitmap screen;

    /** Taps the launcher icon: the package manager's MAIN/LAUNCHER activity, with the deep link as data. */
    public StartPhone launch(String deepLink) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (deepLink != null && !deepLink.isEmpty()) {
            intent.setData(Uri.parse(deepLink));
        }
        start(intent);
        return this;
    }

    /** A first start agreed to: the privacy dialog's agree tapped, on to MainActivity. */
    public static StartPhone agreed() {
        StartPhone phone = new StartPhone().launch(null);
        phone.until(() -> phone.dialog() != null).tap(cn.solmelio.dmggpt.R.id.btn_agree);
        return phone.until(() -> phone.top() instanceof cn.solmelio.dmggpt.ui.basic.MainActivity);
    }

    /**
     * The program ends and its process is started again: every activity is finished, and the application's
     * onCreate runs anew (TestApp gives it a fresh process's statics; what the app stored stays).
     */
    public StartPhone restart() {
        for (ActivityController<? extends Activity> c : running) {
            if (!c.get().isDestroyed()) {
                c.get().finish();
            }
        }
        follow();
        app.onCreate();
        return this;
    }

    /**
     * Takes every window off the screen at a test's end, so that no layout of its views is left to run
     * while the next test of the class sets up its application (which is null until then).
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** The activity on top, or null once the program has ended. */
    public Activity top() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Lets ms of the phone's time pass in small steps, with real time between them for the backend's answers. */
    public StartPhone run(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            frame();
            sleep();
        }
        return this;
    }

    /** Runs until the condition holds (at most 20 s). */
    public StartPhone until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + describe());
            }
            run(20);
        }
        return this;
    }

    /** The dialog on top, or null. */
    public Dialog dialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The dialogs showing over the top activity, the top one last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) {
                shown.add(d);
            }
        }
        return shown;
    }

    /** Taps the view with this id in the topmost dialog that has it, or else in the top activity. */
    public StartPhone tap(int id) {
        View v = top().findViewById(id);
        for (Dialog d : dialogs()) {
            if (d.findViewById(id) != null) {
                v = d.findViewById(id);
            }
        }
        v.performClick();
        return run(100);
    }

    /** Taps a text shown in the top activity as a user does: the nearest clickable view holding it. */
    public StartPhone tapText(String text) {
        for (TextView t : onScreen(TextView.class)) {
            if (t.getText().toString().equals(text)) {
                View v = t;
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return run(100);
            }
        }
        throw new AssertionError(text + " not on screen: " + texts());
    }

    /** The views of this type on screen in the top activity. */
    public <T extends View> List<T> onScreen(Class<T> type) {
        List<T> out = new ArrayList<>();
        views(top().getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void views(View v, Class<T> type, List<T> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The texts shown by the activity on top and by its dialogs. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (top() != null) {
            texts(top().getWindow().getDecorView(), out);
        }
        for (Dialog d : dialogs()) {
            texts(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Prints the screen (activity, title, texts, dialog) and saves it as target/start/NAME.png. */
    public String print(String name) throws IOException {
        Activity a = top();
        StringBuilder s = new StringBuilder("== ").append(name).append(": ").append(a.getClass().getName())
                .append(" \"").append(a.getTitle()).append("\"\n   texts: ");
        List<String> texts = new ArrayList<>();
        texts(a.getWindow().getDecorView(), texts);
        s.append(texts);
        save(a.getWindow().getDecorView(), name);
        List<Dialog> shown = dialogs();
        for (int i = 0; i < shown.size(); i++) {
            List<String> dialogTexts = new ArrayList<>();
            texts(shown.get(i).getWindow().getDecorView(), dialogTexts);
            s.append("\n   dialog: ").append(dialogTexts);
            save(shown.get(i).getWindow().getDecorView(), name + "-dialog" + (i + 1));
        }
        System.out.println(s);
        return s.toString();
    }

    private String describe() {
        return top() == null ? "no activity" : top().getClass().getSimpleName() + " " + texts();
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return; // no app on this phone handles it
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!intent.getComponent().getPackageName().equals(app.getPackageName())) {
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = controller(top());
            running.add(Robolectric.buildActivity(type, intent).setup());
            if (previous != null && !previous.get().isFinishing()) {
                previous.pause().stop();
                stopped.add(previous.get());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The display draws a frame of the top activity (scrolls and flings move on while drawing). */
    private void frame() {
        Activity a = top();
        View decor = a == null ? null : a.getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        if (screen == null || screen.getWidth() != decor.getWidth() || screen.getHeight() != decor.getHeight()) {
            screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(screen));
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : running) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                if (!stopped.remove(c.get())) {
                    c.pause().stop();
                }
                c.destroy();
                running.remove(c);
            }
        }
        ActivityController<? extends Activity> top = controller(top());
        if (top != null && stopped.remove(top.get())) {
            top.restart().start().resume();
        }
    }

    /** The texts of the views on screen (not those scrolled or paged out of the window). */
    private static void texts(View root, List<String> out) {
        List<TextView> shown = new ArrayList<>();
        views(root, TextView.class, shown);
        for (TextView t : shown) {
            String text = t.getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replaceAll("\\s+", " "));
            }
        }
    }

    private static void save(View decor, String name) throws IOException {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
