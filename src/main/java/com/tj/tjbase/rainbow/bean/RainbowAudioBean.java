/*
 * Audio item of the rainbow list, with a display duration string. The constructor checks the style
 * against the audio styles before passing it to RainbowBean. Emptiness is tested first, so a null
 * style never reaches isContainsAudioItemType.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 音频内容，样式 1_11_X。
 * A null, empty or foreign style falls back to AUDIO_DEFAULT_STYLE.
 */
public class RainbowAudioBean extends RainbowBean {

    private String duration;//时长，如 03:20

    public RainbowAudioBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsAudioItemType(type)) ? type
                        : RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
