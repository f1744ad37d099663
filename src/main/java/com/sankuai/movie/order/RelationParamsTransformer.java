/*
 * Applies the activity's static relationParamsIdentity to a stream of relation params. It holds no
 * state, so one shared instance serves every use.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;

import rx.Observable;

/**
 * Passes the relation params on unchanged.
 */
final class RelationParamsTransformer implements Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> {
    /**
     * Created eagerly with the class, so callers reuse this object instead of allocating a
     * transformer for each stream.
     */
    static final RelationParamsTransformer INSTANCE = new RelationParamsTransformer();

    private RelationParamsTransformer() {
    }

    @Override
    public Observable<OrderDetailEvents.MovieOrderRelationParams> call(Observable<OrderDetailEvents.MovieOrderRelationParams> observable) {
        return OrderDetailActivity.relationParamsIdentity(observable);
    }
}
