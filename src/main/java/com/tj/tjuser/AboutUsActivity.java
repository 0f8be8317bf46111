/*
 * Shows an about screen: the toolbar's back image closes the activity, and the version label shows
 * a fixed prefix followed by the app version name from DeviceUtils.
 */
package com.tj.tjuser;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.DeviceUtils;

/**
 *
 * 关于我们类
 *
 */
public class AboutUsActivity extends JBaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                AboutUsActivity.this.finish();
            }
        });
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        String prefix = "版本号V";
        // A lone %s returns the joined string unchanged, so version name 1.2 displays as 版本号V1.2.
        tv_version_name.setText(String.format("%s", prefix + DeviceUtils.getAppVersionName(this)));
    }
}
