// Stand-in for StarrySky (not the library): the track a playback stage is about.
package com.lzx.starrysky.provider;

public class SongInfo {

    private String songName;

    public String getSongName() {
        return songName;
    }
}
