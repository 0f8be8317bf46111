package cn.solmelio.dmggpt.beanBB;

import com.tj.tjbase.bean.TypeContent;

/**
 * The content type names the BB host sends; valueOf(name).value() gives the app's TypeContent
 * value that opens it.
 */
public enum BBTypeBean {
    article(TypeContent.NEWS.value()),
    album(TypeContent.GALLERY.value()),
    video(TypeContent.VIDEO.value()),
    audio(TypeContent.AUDIO.value()),
    link(TypeContent.EXPLICIKLINK.value()),
    live(TypeContent.LIVEROOM.value());

    private final int value;

    BBTypeBean(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
