// Stand-in for StarrySky (not the library): the settings given to StarrySky.init.
package com.lzx.starrysky;

import com.lzx.starrysky.playback.Playback;

public class StarrySkyConfig {

    private final Playback playback;
    private final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        this.playback = builder.playback;
        this.openNotification = builder.openNotification;
    }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        /**
         * Never read here, so no notification appears; StarrySky shows one when this is true.
         */
        public Builder isOpenNotification(boolean open) {
            this.openNotification = open;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
