package com.cn.ixrotor.hot.app.lock.main;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010002;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int spots=0x7f010003;
    }
    public static final class drawable {
        public static final int checkbox_state=0x7f020000;
        public static final int checked=0x7f020001;
        public static final int confirm_btn=0x7f020002;
        public static final int confirm_main=0x7f020003;
        public static final int confirm_sub=0x7f020004;
        public static final int edit_bg=0x7f020005;
        public static final int edit_main_bg=0x7f020006;
        public static final int edit_sub_bg=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int left_btn=0x7f020009;
        public static final int left_btn_main=0x7f02000a;
        public static final int left_btn_sub=0x7f02000b;
        public static final int main_bg=0x7f02000c;
        public static final int right_btn=0x7f02000d;
        public static final int right_btn_main=0x7f02000e;
        public static final int right_btn_sub=0x7f02000f;
        public static final int small_bg=0x7f020010;
        public static final int text_bg=0x7f020011;
        public static final int title_bar=0x7f020012;
        public static final int title_bg=0x7f020013;
        public static final int unchecked=0x7f020014;
        public static final int word=0x7f020015;
        public static final int xian=0x7f020016;
    }
    public static final class id {
        public static final int appicon=0x7f050005;
        public static final int appname=0x7f050006;
        public static final int confirm=0x7f050003;
        public static final int domobAd=0x7f050004;
        public static final int edit_password=0x7f05000c;
        public static final int hot_app=0x7f05000d;
        public static final int ischecked=0x7f050008;
        public static final int listView=0x7f05000b;
        public static final int new_password1=0x7f050001;
        public static final int new_password2=0x7f050002;
        public static final int old_password=0x7f050000;
        public static final int openBtn=0x7f05000a;
        public static final int packagename=0x7f050007;
        public static final int password=0x7f050009;
    }
    public static final class layout {
        public static final int edit_activity=0x7f030000;
        public static final int launch_activity=0x7f030001;
        public static final int list_cell=0x7f030002;
        public static final int lock_activity=0x7f030003;
        public static final int main=0x7f030004;
    }
    public static final class string {
        public static final int about=0x7f040004;
        public static final int app_name=0x7f040001;
        public static final int confirm=0x7f040005;
        public static final int edit_password=0x7f040002;
        public static final int edit_success=0x7f040008;
        public static final int hello=0x7f040000;
        public static final int hot_app=0x7f040003;
        public static final int input_new_password=0x7f04000e;
        public static final int input_new_password_again=0x7f040010;
        public static final int input_old_password=0x7f04000c;
        public static final int input_password=0x7f040011;
        public static final int new_password=0x7f04000d;
        public static final int new_password_again=0x7f04000f;
        public static final int old_error=0x7f040006;
        public static final int old_password=0x7f04000b;
        public static final int open_lock_text=0x7f04000a;
        public static final int password_wrong=0x7f040014;
        public static final int set_password=0x7f040012;
        public static final int set_password_again=0x7f040013;
        public static final int text_null=0x7f040009;
        public static final int un_equals=0x7f040007;
    }
    public static final class styleable {
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor=0;
        public static final int cn_domob_android_ads_DomobAdView_keywords=2;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor=1;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval=4;
        public static final int cn_domob_android_ads_DomobAdView_spots=3;
    }
}
