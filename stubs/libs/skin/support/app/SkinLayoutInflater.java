// Stand-in for Android-skin-support (not the library): an inflater the skin manager asks first for
// a view of the given name; null leaves the view to the normal inflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
