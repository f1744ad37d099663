package com.sankuai.movie.trade.bridge;

import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

/**
 * Keeps the same array it was given and passes it, with each unionId received, to MovieRxServiceFacade.storeUnionId.
 */
public final class UnionIdAction implements IOneIdCallback {
    public final String[] unionIds;

    public UnionIdAction(String[] unionIds) {
        this.unionIds = unionIds;
    }

    @Override
    public final void call(String unionId) {
        MovieRxServiceFacade.storeUnionId(this.unionIds, unionId);
    }
}
