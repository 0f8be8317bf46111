/*
 * Registers, under an ARouter path, the provider that other modules use to open the activity list
 * screen; init does nothing, and the launch method starts HuodongHomeActivity from the caller's
 * context.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

@Route(path = "/tjhuodong/tjhuodong")
public class TJHuodongImpl implements TJHuodongProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchHuodongHomeActivity(Context context) {
        context.startActivity(new Intent(context, HuodongHomeActivity.class));
    }
}
