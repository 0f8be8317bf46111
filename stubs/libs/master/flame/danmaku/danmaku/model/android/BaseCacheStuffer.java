// Stand-in for DanmakuFlameMaster (not the library): draws an item into its cache (the stand-in
// draws nothing); the Proxy is told around the drawing.
package master.flame.danmaku.danmaku.model.android;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
    }
}
