/*
 * A screen that only supplies the activity_main_new layout to its base activity and sets up no
 * events or data.
 */
package cn.solmelio.dmggpt.ui.splash;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.base.JBaseActivity;

public class MainNewActivity extends JBaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initEventAndData() {

    }
}
