/*
 * NVGlobal.UnionIdSupplier that asks INetFactoryImpl for the union id on each call, passing the
 * NetConfig fixed at construction.
 */
package com.sankuai.meituan.kernel.net.impl;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.meituan.kernel.net.common.NetConfig;

/**
 * UnionId 提供者
 */
public final class UnionIdProvider implements NVGlobal.UnionIdSupplier {

    public final NetConfig config;

    public UnionIdProvider(NetConfig config) {
        this.config = config;
    }

    @Override
    public final String unionid() {
        return INetFactoryImpl.getUnionId(config);
    }
}
