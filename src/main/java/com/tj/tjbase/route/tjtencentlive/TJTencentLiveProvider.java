/*
 * Route contract with one method that opens a live screen from a Context.
 */
package com.tj.tjbase.route.tjtencentlive;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJTencentLiveProvider extends IBaseProvider {
     public void       launchMineLiveActivity(Context context);

}
