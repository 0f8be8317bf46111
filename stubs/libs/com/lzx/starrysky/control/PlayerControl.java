// Stand-in for StarrySky (not the library): the player's state. Only playing music can be paused
// and only paused music resumed; each change is posted as a PlaybackStage. A track played becomes
// the current one; nothing is decoded.
package com.lzx.starrysky.control;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

public class PlayerControl {

    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private String state = PlaybackStage.STOP;
    private SongInfo songInfo;

    public boolean isPlaying() {
        return PlaybackStage.START.equals(state);
    }

    /** Plays the track (no sound): it becomes the current track and playing starts. */
    public void playMusicByInfo(SongInfo info) {
        songInfo = info;
        change(PlaybackStage.START);
    }

    public void pauseMusic() {
        if (isPlaying()) {
            change(PlaybackStage.PAUSE);
        }
    }

    public void restoreMusic() {
        if (PlaybackStage.PAUSE.equals(state)) {
            change(PlaybackStage.START);
        }
    }

    public void stopMusic() {
        if (!PlaybackStage.STOP.equals(state)) {
            change(PlaybackStage.STOP);
        }
    }

    public LiveData<PlaybackStage> playbackState() {
        return stage;
    }

    private void change(String newState) {
        state = newState;
        stage.postValue(new PlaybackStage(newState, songInfo));
    }
}
