package com.ralletor.GhostScan;

/** String 资源索引类。 */
public final class R$string {

    public static final int app_name=0x7f070001;    // 应用名称
    /**
     * itemcount holds 0x7f070000, the lowest string ID, below app_name.
     */
    public static final int itemcount=0x7f070000;
    public static final int umipay_base_loading=0x7f070002;
    public static final int umipay_agm=0x7f070003;
}
