// Stand-in for DanmakuFlameMaster (not the library): what the parser knows of the screen.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    float getDensity();
}
