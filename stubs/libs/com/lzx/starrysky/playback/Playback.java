// Stand-in for StarrySky (not the library): the player engine StarrySky drives. Nothing is played
// here, so the stand-in asks nothing of it.
package com.lzx.starrysky.playback;

public interface Playback {
}
