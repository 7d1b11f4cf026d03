package com.ralletor.GhostScan;

/**
 * Color resource index class. Each value must equal the ID in the compiled resource table. Names
 * are listed alphabetically, not by value: txttitle holds the lowest ID, 0x7f060000, and
 * umipay_oauth_textcolor_pressed the highest, 0x7f060020.
 */
public final class R$color {

    public static final int b_full=0x7f06000b;
    public static final int bg=0x7f06000a;
    public static final int color_dialog_background=0x7f060006;
    public static final int color_text_color=0x7f060007;
    public static final int digit_font=0x7f060005;
    public static final int f_b=0x7f060017;
    public static final int f_g=0x7f060016;
    public static final int f_l=0x7f060011;
    public static final int f_m=0x7f060012;
    public static final int f_s=0x7f060013;
    public static final int f_w=0x7f060015;
    public static final int f_xs=0x7f060014;
    public static final int g_gray=0x7f06000c;
    public static final int g_green=0x7f06000d;
    public static final int g_lorange=0x7f06000f;
    public static final int g_orange=0x7f06000e;
    public static final int gold=0x7f060001;
    public static final int highlight=0x7f060018;
    public static final int link=0x7f06001a;
    public static final int list_border=0x7f06001e;
    public static final int list_even=0x7f06001b;
    public static final int list_light=0x7f06001d;
    public static final int list_line=0x7f06001c;
    public static final int noneColor=0x7f060003;
    public static final int red=0x7f060002;
    public static final int strip=0x7f060019;
    public static final int transparent=0x7f060008;
    public static final int transparent2=0x7f060009;
    public static final int txttitle=0x7f060000;
    public static final int umipay_oauth_textcolor_normal=0x7f06001f;
    public static final int umipay_oauth_textcolor_pressed=0x7f060020;
    public static final int white=0x7f060004;
    public static final int widget_border=0x7f060010;
}
