package com.sankuai.meituan.kernel.net.msi;

/**
 * The network session that the MSI network config carries to its requests; a host app that keeps
 * one implements it.
 */
public interface NetSession {
}
