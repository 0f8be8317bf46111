// Stand-in for DanmakuFlameMaster (not the library): gives the view its first items; the view
// hands it the displayer when it prepares.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private IDisplayer mDisp;

    protected abstract Danmakus parse();

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        this.mDisp = disp;
        return this;
    }

    public Danmakus getDanmakus() {
        return parse();
    }
}
