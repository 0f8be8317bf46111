package cn.solmelio.dmggpt.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tj.tjbase.base.JBaseActivity;

import org.xutils.x;

/**
 * Base of the app's xUtils screens: the layout and views come from @ContentView, @ViewInject and
 * @Event, injected in onCreate. A player set as back-key listener gets the back key first, and
 * the life-cycle listener follows resume, pause and destroy.
 */
public abstract class BaseActivity extends JBaseActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    /** The last answer of the screen's detail call. */
    protected String json;
    private OnClickBackKeyListener onClickBackKeyListener;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        // Styled once the injected layout is in place.
        initStatusBar();
    }

    /**
     * The layout comes from @ContentView.
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * JBaseActivity would style the bar before the layout exists; onCreate does it after.
     */
    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * A dark screen gets light status bar text.
     */
    protected boolean isDark() {
        return false;
    }

    @Override
    protected boolean isFontDark() {
        return !isDark();
    }

    public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
        this.onClickBackKeyListener = onClickBackKeyListener;
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener) {
        this.onLifeCycleChangeListener = onLifeCycleChangeListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onClickBackKeyListener != null
                && onClickBackKeyListener.onClickBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onDestroy();
        }
        super.onDestroy();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void p(String msg) {
        Log.d(TAG, msg);
    }
}
