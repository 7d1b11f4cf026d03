package com.ralletor.GhostScan;

/** Array 资源索引类。 */
public final class R$array {

    /**
     * Array resource IDs occupy the 0x7f05 block and must match the packaged resource table.
     */
    public static final int god=0x7f050000;
    public static final int jing=0x7f050001;
}
