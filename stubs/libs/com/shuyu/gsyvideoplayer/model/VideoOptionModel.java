// Stand-in for GSYVideoPlayer (not the library): one option for the player core; the stand-in has
// no core, so the options are only kept in the manager's list.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    public VideoOptionModel(int category, String name, int value) {
    }
}
