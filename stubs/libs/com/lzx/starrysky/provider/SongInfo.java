// Stand-in for StarrySky (not the library): the track a playback stage is about.
package com.lzx.starrysky.provider;

public class SongInfo {

    private String songId;
    private String songUrl;
    private String songName;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
