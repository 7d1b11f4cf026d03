package com.ralletor.GhostScan;

/**  Attr 资源索引类。 */
public final class R$attr {
}
