package com.ralletor.GhostScan;

/** Raw 资源索引类。 */
public final class R$raw {

	public static final int ding=0x7f040000;
    /**
     * ScanActivity plays scan on a loop while the scan screen is open.
     */
    public static final int scan=0x7f040007;
	public static final int m2=0x7f040001;
	public static final int m3=0x7f040002;
	public static final int m4=0x7f040003;
	public static final int m5=0x7f040004;
	public static final int m6=0x7f040005;
	public static final int m7=0x7f040006;
}
