package com.zalvilia.game.sanguoshushu;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static int activity_horizontal_margin=0x7f040000;
        public static int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int back2=0x7f020001;
        public static int ic_launcher=0x7f020002;
        public static int login_button_bg=0x7f020003;
        public static int login_button_nor=0x7f020004;
        public static int login_button_press=0x7f020005;
    }
    public static final class id {
        public static int action_settings=0x7f080008;
        public static int container=0x7f080000;
        public static int edt=0x7f080005;
        public static int pay=0x7f080007;
        public static int text1=0x7f080001;
        public static int text2=0x7f080003;
        public static int text3=0x7f080004;
        public static int text4=0x7f080006;
        public static int text_name=0x7f080002;
    }
    public static final class layout {
        public static int activity_main=0x7f030000;
        public static int activity_second=0x7f030001;
        public static int fragment_main=0x7f030002;
    }
    public static final class menu {
        public static int main=0x7f070000;
    }
    public static final class string {
        public static int app_name=0x7f050000;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f060000;
        public static int AppTheme=0x7f060001;
    }
}
