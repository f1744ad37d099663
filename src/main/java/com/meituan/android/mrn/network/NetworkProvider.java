/*
 * Declares no methods, so any class can act as a provider.
 */
package com.meituan.android.mrn.network;

public interface NetworkProvider {
    // 标记接口: 由ProviderRegistry按key通过服务加载
}
