// Stand-in for StarrySky (not the library): the Kotlin companion the app calls, holding one player
// control with play/pause/stop state; no audio is decoded or played.
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private StarrySkyConfig config;
        private PlayerControl control;

        private Companion() {
        }

        public synchronized void init(Context context, StarrySkyConfig config) {
            this.config = config;
        }

        public synchronized PlayerControl with() {
            if (control == null) {
                control = new PlayerControl();
            }
            return control;
        }
    }
}
