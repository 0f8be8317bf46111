// Stand-in for MediaPlayback of StarrySky's demo app (not the library): the MediaPlayer-based
// engine handed to StarrySky; it plays nothing here. The second argument is its (unused) cache.
package com.lzx.musiclib.example;

import android.content.Context;

import com.lzx.starrysky.playback.Playback;

public class MediaPlayback implements Playback {

    private final Context context;

    public MediaPlayback(Context context, Object cache) {
        this.context = context;
    }
}
