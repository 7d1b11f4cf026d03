package com.ralletor.GhostScan;

/* 'R' 资源索引类。 */
public final class R {
}
