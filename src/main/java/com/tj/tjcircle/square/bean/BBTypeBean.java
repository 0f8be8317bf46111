package com.tj.tjcircle.square.bean;

import com.tj.tjbase.bean.TypeContent;

/**
 * The content type names of the BB host; valueOf(type) on a name the host sends, value() gives the
 * app's TypeContent value used to open it.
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
