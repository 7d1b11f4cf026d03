package com.ralletor.GhostScan;

/** ID 资源索引类。 */
public final class R$id {

    /**
     * These IDs are passed to findViewById in the activities. Each value must match the id in the
     * inflated layout, or the lookup returns null.
     */
    public static final int AdLinearLayout=0x7f090001;
    public static final int ScrollView01=0x7f090000;
    public static final int bg_radar=0x7f090022;
    public static final int bn_save=0x7f090029;
    public static final int btnAnti=0x7f09001d;
    public static final int btnJin1=0x7f09000d;
    public static final int btnJin2=0x7f09000e;
    public static final int btnJin3=0x7f09000f;
    public static final int btnJin4=0x7f090010;
    public static final int btnJin5=0x7f090011;
    public static final int btnJin7=0x7f090012;
    public static final int btnLoginCancel=0x7f090007;
    public static final int btnScan=0x7f09001a;
    public static final int btnStart=0x7f09001b;
    public static final int btn_top_left=0x7f09002b;
    public static final int btnexit=0x7f090014;
    public static final int btnhelp=0x7f09001e;
    public static final int btnset=0x7f090013;
    public static final int checkBoxLight=0x7f090028;
    public static final int circle_img=0x7f090023;
    public static final int cousorLayout=0x7f090019;
    public static final int godImg=0x7f09000b;
    public static final int guangImg=0x7f090009;
    public static final int quanImg=0x7f09000a;
    public static final int radar_img=0x7f090024;
    public static final int seekBar1=0x7f090026;
    public static final int show=0x7f090002;
    public static final int spinnerGod=0x7f090027;
    public static final int txt_timemgs=0x7f090025;

    /**
     * Here the listing is not in value order: ScrollView01 is 0x7f090000 and AdLinearLayout is
     * 0x7f090001.
     */
    public static final int linearLayout5=0x7f090005;
    public static final int linearLayout7=0x7f090006;
    public static final int linearLayoutNotFound=0x7f090016;
    public static final int listView1=0x7f090015;
    public static final int main_relative=0x7f09001f;
    public static final int mainbg=0x7f090008;
    public static final int textView1=0x7f090004;
    public static final int textViewTitle=0x7f090003;
    public static final int title=0x7f09001c;
    public static final int img=0x7f09002a;
    public static final int top_section_img=0x7f090020;
    public static final int sound_level_text=0x7f090021;

    /**
     * tvNotFound (0x7f090018) and imgNotFound (0x7f090017) sit just below cousorLayout at
     * 0x7f090019.
     */
    public static final int tvNotFound=0x7f090018;
    public static final int imgNotFound=0x7f090017;

    /**
     * umipay_ IDs fill 0x7f09002c to 0x7f090034, after all app view IDs.
     */
    public static final int umipay_base=0x7f09002c;
    public static final int umipay_base_content=0x7f09002d;
    public static final int umipay_loading_progress_ly=0x7f09002e;
    public static final int umipay_loading_pregressbar=0x7f09002f;
    public static final int umipay_loading_textview=0x7f090030;
    public static final int umipay_webview_contentview=0x7f090031;
    public static final int umipay_titlebar_layout=0x7f090032;
    public static final int umipay_titlebar_title=0x7f090033;
    public static final int umipay_titlebar_rightbtn=0x7f090034;
    /**
     * tvtime is listed last, but its value 0x7f09000c falls between godImg and btnJin1.
     */
    public static final int tvtime=0x7f09000c;
}
