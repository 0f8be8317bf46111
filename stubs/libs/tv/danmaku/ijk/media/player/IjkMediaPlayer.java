// Stand-in for ijkplayer (not the library): the option category constant.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
}
