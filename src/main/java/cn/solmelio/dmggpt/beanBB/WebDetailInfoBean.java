package cn.solmelio.dmggpt.beanBB;

/**
 * What the web detail page reports about itself: whether it has audio or a video.
 */
public class WebDetailInfoBean {

    private boolean showAudio;
    private boolean video;

    public boolean isShowAudio() {
        return showAudio;
    }

    public boolean isVideo() {
        return video;
    }
}
