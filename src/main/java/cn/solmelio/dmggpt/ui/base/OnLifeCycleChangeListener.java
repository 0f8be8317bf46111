package cn.solmelio.dmggpt.ui.base;

/**
 * Follows the resume, pause and destroy of the BaseActivity it is set on (the video player).
 */
public interface OnLifeCycleChangeListener {
    void onResume();

    void onPause();

    void onDestroy();
}
