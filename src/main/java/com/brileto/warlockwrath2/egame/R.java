package com.brileto.warlockwrath2.egame;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int gc_black=0x7f030004;
        public static final int gc_gray=0x7f030003;
        public static final int gc_green=0x7f030000;
        public static final int gc_light_green=0x7f030001;
        public static final int gc_white=0x7f030002;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
