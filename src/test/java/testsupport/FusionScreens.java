package testsupport;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;

import org.robolectric.Robolectric;

/** Hosts the fusion screens' fragments as the app's tabs do, and finds their lists. */
public final class FusionScreens {

    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The member as UserLoginSimActivity leaves it after a login. */
    public static void login(int memberId) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setIsLogined(true);
    }

    /** The first RecyclerView under root (the list inside a SmartRefreshView). */
    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int count(View root) {
        RecyclerView list = list(root);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
