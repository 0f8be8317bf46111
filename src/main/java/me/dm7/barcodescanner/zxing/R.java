package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int viewfinder_border = 0x7f060467;
        public static final int viewfinder_laser = 0x7f060469;
        public static final int viewfinder_mask = 0x7f06046a;
    }

    public static final class id {
        private id() {}

        public static final int camera_preview = 0x7f0a01f5;
        public static final int view_finder_view = 0x7f0a1128;
    }

    public static final class integer {
        private integer() {}

        public static final int viewfinder_border_length = 0x7f0b001b;
        public static final int viewfinder_border_width = 0x7f0b001c;
    }

    public static final class layout {
        private layout() {}

        public static final int merge_camera_preview_view_finder = 0x7f0d0332;
    }
}
