// Stand-in for DanmakuFlameMaster (not the library): the danmaku view's controls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void seekTo(Long ms);

    void show();

    void hide();

    boolean isShown();

    void release();
}
