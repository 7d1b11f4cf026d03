package com.ralletor.GhostScan;

/** Drawable 资源索引类。 */
public final class R$drawable {

    /**
     * IDs run consecutively from 0x7f020000 to 0x7f02001b, in the same alphabetical order as the
     * names. Adding or renaming a drawable shifts every later ID, so these values must match the
     * packaged resources.
     */
    public static final int back=0x7f020000;
    public static final int bg=0x7f020001;
    public static final int bn_help=0x7f020002;
    public static final int btn_backgound_style_std=0x7f020003;
    public static final int button_normal=0x7f020004;
    public static final int button_pressed=0x7f020005;
    public static final int data=0x7f020006;
    public static final int data_high=0x7f020007;
    public static final int data_low=0x7f020008;
    public static final int iaboutbg=0x7f020009;
    public static final int ibtnmenubg=0x7f02000a;
    public static final int ibtnmenubg2=0x7f02000b;
    public static final int left_w=0x7f02000c;
    public static final int logo=0x7f02000d;
    public static final int marker_red=0x7f02000e;
    public static final int marker_red2=0x7f02000f;
    public static final int mobilepayplugin=0x7f020010;
    public static final int notfound=0x7f020011;
    public static final int right_w=0x7f020012;
    public static final int top_set=0x7f020013;
    public static final int umipay_btn_close=0x7f020014;
    public static final int umipay_btn_close_normal=0x7f020015;
    public static final int umipay_btn_close_pressed=0x7f020016;
    public static final int umipay_default_btn_pressed_bg=0x7f020017;
    public static final int umipay_layout_pressed=0x7f020018;
    public static final int umipay_strip=0x7f020019;
    public static final int umipay_strip_bg=0x7f02001a;
    public static final int umipay_strip_bg_with_title=0x7f02001b;
}
