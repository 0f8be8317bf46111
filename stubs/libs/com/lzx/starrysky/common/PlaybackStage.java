// Stand-in for StarrySky (not the library): a playback event, its stage ("START", "PAUSE", "STOP",
// "ERROR" ...) and its track.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

public class PlaybackStage {

    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";

    private final String stage;
    private final SongInfo songInfo;

    public PlaybackStage(String stage, SongInfo songInfo) {
        this.stage = stage;
        this.songInfo = songInfo;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }
}
