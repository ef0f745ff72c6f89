package com.Evritix.MythsAndUrbanLegends;

public final class R {
    public static final class array {
        public static final int select_category=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int darkred=0x7f060001;
        public static final int gray=0x7f060002;
        public static final int red=0x7f060000;
        public static final int yellow=0x7f060003;
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int book=0x7f020001;
        public static final int custom_btn=0x7f020002;
        public static final int custom_lv=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int list_view=0x7f020006;
        public static final int splash=0x7f020007;
    }
    public static final class id {
        public static final int ImageView01=0x7f0a0016;
        public static final int adFrameLayout=0x7f0a0005;
        public static final int adLayout=0x7f0a0000;
        public static final int btnNewPost=0x7f0a0003;
        public static final int btnSendPost=0x7f0a000e;
        public static final int extMessage=0x7f0a000d;
        public static final int extNickname=0x7f0a000b;
        public static final int item0=0x7f0a0014;
        public static final int item1=0x7f0a0006;
        public static final int item2=0x7f0a0007;
        public static final int item3=0x7f0a0008;
        public static final int listView=0x7f0a0013;
        public static final int lvGuestbook=0x7f0a0002;
        public static final int main=0x7f0a0010;
        public static final int mainList=0x7f0a0012;
        public static final int mainlayout=0x7f0a0001;
        public static final int menu_settings=0x7f0a001e;
        public static final int scroll=0x7f0a0009;
        public static final int space=0x7f0a001d;
        public static final int sprCategories=0x7f0a0011;
        public static final int sprPage=0x7f0a0004;
        public static final int storyContainer=0x7f0a0017;
        public static final int storyMain=0x7f0a0018;
        public static final int textView01=0x7f0a0019;
        public static final int textView02=0x7f0a001a;
        public static final int textView03=0x7f0a001b;
        public static final int textView04=0x7f0a001c;
        public static final int txtMessage=0x7f0a000c;
        public static final int txtNickname=0x7f0a000a;
        public static final int txtSpace=0x7f0a000f;
        public static final int webview=0x7f0a0015;
    }
    public static final class layout {
        public static final int guestbook=0x7f030000;
        public static final int guestbook_grid_item=0x7f030001;
        public static final int guestbook_new_post=0x7f030002;
        public static final int list=0x7f030003;
        public static final int list_items=0x7f030004;
        public static final int more_apps=0x7f030005;
        public static final int splash=0x7f030006;
        public static final int story=0x7f030007;
        public static final int tabbar=0x7f030008;
    }
    public static final class menu {
        public static final int front_door=0x7f090000;
        public static final int main=0x7f090001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int btn_new_post=0x7f050002;
        public static final int btn_send_post=0x7f050003;
        public static final int menu_settings=0x7f050001;
        public static final int prompt_category=0x7f050004;
        public static final int prompt_page=0x7f050005;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
}
