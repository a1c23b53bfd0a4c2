package com.lordelor.fan;

public final class R {
    public static final class attr {
    	public static final int menuSize=0x7f010000;
    }
    public static final class drawable {
        public static final int dropshadow=0x7f020018;
        public static final int ic_launcher=0x7f020022;
    }
    public static final class id {
        public static final int appView=0x7f0a001d;
        public static final int dropshadow=0x7f0a001e;
        public static final int fanView=0x7f0a001b;
        public static final int layout=0x7f0a001a;
        public static final int tintView=0x7f0a001c;
    }
    public static final class layout {
        public static final int fan_view=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] FanView=new int[]{0x7f010000};
        public static final int FanView_menuSize=0;
    }
}
