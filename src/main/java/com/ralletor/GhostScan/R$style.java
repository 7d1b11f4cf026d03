package com.ralletor.GhostScan;

/** Style 资源索引类。 */
public final class R$style {

    /**
     * Theme_UPPay is 0x7f080048, the highest style ID. With every value from 0x00 to 0x48 present,
     * the block holds 73 styles.
     */
    public static final int Theme_UPPay=0x7f080048;
    public static final int UmipayTheme=0x7f080002;
    public static final int UmipayTheme_NoFullscreen=0x7f080003;
    public static final int buttonStyle=0x7f080001;
    /**
     * editTextStyle and buttonStyle take the first two IDs, 0x7f080000 and 0x7f080001.
     */
    public static final int editTextStyle=0x7f080000;
    public static final int fl=0x7f080008;
    public static final int fm=0x7f080007;
    public static final int fn=0x7f080006;
    public static final int fs=0x7f08000a;
    public static final int fxl=0x7f080009;
    public static final int fxs=0x7f08000b;
    public static final int h1=0x7f08000c;
    public static final int h2=0x7f08000d;
    public static final int h3=0x7f08000e;
    public static final int h4=0x7f08000f;
    public static final int p=0x7f080010;
    /**
     * The text, font and heading styles fill 0x05 to 0x10, from text at 0x05 to p at 0x10. The
     * umipay themes take 0x02 to 0x04.
     */
    public static final int text=0x7f080005;
    /**
     * um_ styles run from um_wr at 0x7f080011 to 0x7f080047. They are sorted by name here, not by
     * value.
     */
    public static final int um_agm_cb=0x7f08001c;
    public static final int um_agm_tx1=0x7f08001d;
    public static final int um_block=0x7f080013;
    public static final int um_box_editor=0x7f080022;
    public static final int um_box_editor_name=0x7f080025;
    public static final int um_box_editor_psw=0x7f080026;
    public static final int um_box_iamge_btn=0x7f080023;
    public static final int um_box_left_icon=0x7f080024;
    public static final int um_box_ly=0x7f080020;
    public static final int um_box_ly_land=0x7f080029;
    public static final int um_box_ly_port=0x7f08002a;
    public static final int um_box_register_editor_name=0x7f080027;
    public static final int um_box_register_editor_psw=0x7f080028;
    public static final int um_box_row_ly=0x7f080021;
    public static final int um_fi=0x7f080012;
    public static final int um_insert=0x7f080014;
    public static final int um_insert_land=0x7f080037;
    public static final int um_link_btn=0x7f08002f;
    public static final int um_link_btn_icon=0x7f080032;
    public static final int um_link_btn_icon_land=0x7f080033;
    public static final int um_link_btn_layout=0x7f080030;
    public static final int um_link_btn_layout_land=0x7f080031;
    public static final int um_link_ly_land=0x7f08002d;
    public static final int um_link_ly_port=0x7f08002e;
    public static final int um_main_ly=0x7f08002b;
    public static final int um_oauth_btn_arrow=0x7f08003d;
    public static final int um_oauth_btn_icon=0x7f08003c;
    public static final int um_oauth_login=0x7f08003a;
    public static final int um_oauth_login_land=0x7f08003b;
    public static final int um_progress_ly=0x7f08001e;
    public static final int um_progress_text=0x7f08001f;
    public static final int um_reg_login_ly=0x7f080034;
    public static final int um_reg_login_ly_land=0x7f080036;
    public static final int um_reg_login_ly_port=0x7f080039;
    public static final int um_right_btn=0x7f080019;
    public static final int um_title=0x7f08001a;
    public static final int um_title_bar=0x7f080017;
    public static final int um_title_bar_title=0x7f080018;
    public static final int um_titlebar_ly=0x7f08002c;
    public static final int um_titlebar_ly_land=0x7f080035;
    public static final int um_titlebar_ly_port=0x7f080038;
    /**
     * um_toast_ values follow nesting order, not name order: content_parent is 0x3e, content 0x3f
     * and content_child 0x40.
     */
    public static final int um_toast_account_btn=0x7f080047;
    public static final int um_toast_cancel_btn=0x7f080046;
    public static final int um_toast_content=0x7f08003f;
    public static final int um_toast_content_child=0x7f080040;
    public static final int um_toast_content_parent=0x7f08003e;
    public static final int um_toast_game_icon=0x7f080041;
    public static final int um_toast_text=0x7f080045;
    public static final int um_toast_title=0x7f080044;
    public static final int um_toast_title_line=0x7f080043;
    public static final int um_toast_title_ly=0x7f080042;
    public static final int um_wr=0x7f080011;
    public static final int um_wr_agm=0x7f08001b;
    public static final int um_wr_h=0x7f080015;
    public static final int um_wr_v=0x7f080016;
    public static final int umipay_dialog_theme=0x7f080004;
}
