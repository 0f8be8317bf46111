/*
 * Route contract for the video-edit module: entry points that take a FragmentActivity, a hook
 * receiving onActivityResult arguments, and a launcher taking a Context and a draft bean.
 */
package com.tj.tjbase.route.tjvideoedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.route.IBaseProvider;

public interface TJVideoEditProvider extends IBaseProvider {
     public void      clickCamera(FragmentActivity activity);
     public void      clickPic(FragmentActivity activity);
     public void      onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
     public void      deliverShortVideo(FragmentActivity activity);
     public void      launchDeliverShortActivity(Context context,ShortDraftBean shortDraftBean);
}
