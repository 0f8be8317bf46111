// Stand-in for DanmakuFlameMaster (not the library): the danmaku clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
