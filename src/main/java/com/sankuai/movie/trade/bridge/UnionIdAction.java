package com.sankuai.movie.trade.bridge;

import com.meituan.android.common.unionid.IUnionIdCallback;

/**
 * Keeps the same array it was given and passes it, with each unionId received, to the accessor.
 */
public final class UnionIdAction implements IUnionIdCallback {
    public final String[] unionIds;

    public UnionIdAction(String[] unionIds) {
        this.unionIds = unionIds;
    }

    @Override
    public final void onCall(String unionId) {
        MovieRxServiceFacade.accessor$MovieRxServiceFacade$lambda0(this.unionIds, unionId);
    }
}
