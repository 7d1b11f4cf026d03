package com.ralletor.GhostScan;

/** Layout 资源索引类。 */
public final class R$layout {

	/**
	 * Passed to setContentView. ScanActivity uses scan and SetActivity uses set. The listing order
	 * is not ID order.
	 */
	public static final int title=0x7f03000a;
    public static final int list=0x7f030005;
    public static final int main=0x7f030006;
    public static final int flash=0x7f030002;
    public static final int set=0x7f030008;
    public static final int scan=0x7f030007;
    public static final int god=0x7f030003;
    public static final int jing=0x7f030004;
    public static final int simple_item=0x7f030009;
    public static final int about=0x7f030000;
    public static final int dialog_info=0x7f030001;
    public static final int umipay_base=0x7f03000b;
    public static final int umipay_layout_webview=0x7f03000c;
    public static final int umipay_titlebar=0x7f03000d;
}
