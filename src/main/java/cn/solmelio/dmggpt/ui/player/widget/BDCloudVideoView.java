package cn.solmelio.dmggpt.ui.player.widget;

/**
 * Settings of the Baidu cloud video player: the access key it authenticates with.
 */
public class BDCloudVideoView {
    private static String ak;

    public static void setAK(String accessKey) {
        ak = accessKey;
    }
}
