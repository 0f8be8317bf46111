package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.bean.User;

/** Finding the circle screens' rows by what they show, and a logged-in member. */
public final class TjcircleViews {

    /** The first TextView showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the row (or card) that shows the text. */
    public static View inRow(View root, String text, int id) {
        View view = find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Where the text stands on the screen, from the top. */
    public static int y(View root, String text) {
        int[] at = new int[2];
        find(root, text).getLocationInWindow(at);
        return at[1];
    }

    public static void login(int id) {
        User user = User.getInstance();
        user.setUserId(id);
        user.setPhone("138000000" + id);
        user.setIsLogined(true);
    }
}
