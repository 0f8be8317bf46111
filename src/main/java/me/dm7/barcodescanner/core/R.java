package me.dm7.barcodescanner.core;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int viewfinder_border = 2131100775;
        public static final int viewfinder_laser = 2131100777;
        public static final int viewfinder_mask = 2131100778;
    }

    public static final class id {
        private id() {}

        public static final int camera_preview = 2131362293;
        public static final int view_finder_view = 2131366184;
    }

    public static final class integer {
        private integer() {}

        public static final int viewfinder_border_length = 2131427355;
        public static final int viewfinder_border_width = 2131427356;
    }

    public static final class layout {
        private layout() {}

        public static final int merge_camera_preview_view_finder = 2131559218;
    }
}
