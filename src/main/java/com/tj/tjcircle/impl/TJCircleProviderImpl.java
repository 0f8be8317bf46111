/*
 * Serves as the ARouter provider at "/tjcircle/circle", so other modules can open circle and
 * square screens through the TJCircleProvider interface. Methods either return new fragments,
 * start activities from the given context with extras under string keys, or pass a search word to
 * an existing fragment. The two JSON-taking methods parse the string with Gson before navigating.
 * init does nothing.
 */
package com.tj.tjcircle.impl;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjcircle.TJCircleProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjcircle.CircleNewsDetailActivity;
import com.tj.tjcircle.CircleTopicNewsActivity;
import com.tj.tjcircle.HotTopicsActivity;
import com.tj.tjcircle.PublishingCircleActivity;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.fragment.SearchCircleFragment;
import com.tj.tjcircle.square.SquareLookMoreListActivity;
import com.tj.tjcircle.square.SquareNewsListDetailActivity;
import com.tj.tjcircle.square.fragment.SquareFragment;
import com.tj.tjcircle.square.manager.TopicFollowManager;

@Route(path = "/tjcircle/circle")
public class TJCircleProviderImpl implements TJCircleProvider {
    @Override
    public Fragment launchFragmentSquare(String search) {
        return SquareFragment.newInstance(search);
    }

    @Override
    public void launchHotTopicsActivity(Context context) {
        context.startActivity(new Intent(context, HotTopicsActivity.class));
    }

    @Override
    public void launchPublishingCircleActivity(Context context,int topicID) {
        // A user who is not logged in is sent to the login screen instead. The topic id is
        // dropped, and the publish screen does not open afterwards from here.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        } else {
            Intent intent = new Intent(context, PublishingCircleActivity.class);
            // The topic id travels under "KEY_PUBLISH_TOPIC_ID"; changing this key means changing
            // it wherever the extra is read.
            intent.putExtra("KEY_PUBLISH_TOPIC_ID", topicID);
            context.startActivity(intent);
        }
    }

    @Override
    public void launchCircleTopicNewsActivity(Context context, int tid, String name) {
        Intent intent = new Intent(context, CircleTopicNewsActivity.class);
        // The extras use the keys "tid" and "name", and any renaming must be matched where the
        // activity reads them.
        intent.putExtra("tid", tid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void launchCircleNewsDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, CircleNewsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public Fragment launchSearchCircleFragment(String key,boolean isCircle) {
        return SearchCircleFragment.newInstance(key,isCircle);
    }

    @Override
    public void launchSquareLookMoreListActivity(Context context) {
        context.startActivity(new Intent(context, SquareLookMoreListActivity.class));
    }

    @Override
    public void refreshCircleSearchFragment(Fragment fragment, String mSearch_word) {
        // The instanceof check makes this a no-op for null or any other fragment type. A square
        // fragment passed here is ignored, and it needs refreshSquareSearchFragment instead.
        if (fragment instanceof SearchCircleFragment) {
            ((SearchCircleFragment) fragment).setSearch_word(mSearch_word);
        }
    }

    @Override
    public void refreshSquareSearchFragment(Fragment fragment, String mSearch_word) {
        if (fragment instanceof SquareFragment) {
            ((SquareFragment) fragment).setSearch_word(mSearch_word);
        }
    }

    @Override
    public void launchTopicNews(Context context, String jsonStr) {
        // A fresh Gson maps jsonStr onto BBNewsContents. TopicFollowManager then picks the screen
        // for that content.
        Gson gson = new Gson();
        BBNewsContents bean = gson.fromJson(jsonStr, BBNewsContents.class);
        TopicFollowManager.getInstance().handleContentDetailClick(context, bean);
    }

    @Override
    public void launchTopic(Context context, String jsonStr) {
        Gson gson = new Gson();
        // The JSON is mapped onto SquareTopicBean and passed straight to the square detail
        // launcher.
        SquareTopicBean bean = gson.fromJson(jsonStr, SquareTopicBean.class);
        SquareNewsListDetailActivity.launchSquareDetailActivity(context,bean);
    }

    @Override
    public void init(Context context) {

    }
}
