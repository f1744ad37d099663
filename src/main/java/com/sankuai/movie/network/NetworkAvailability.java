/*
 * Gates an RxJava observable on network availability. The availability flag is wrapped in a
 * one-item observable and concatMapped either into the source or into an error. Subscribers of a
 * gated stream therefore see either the source's items or a single failure, never both.
 */
package com.sankuai.movie.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.MovieUtils;

import java.net.SocketException;

import rx.Observable;
import rx.functions.Func1;

public final class NetworkAvailability {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Fails with a SocketException when no network is available, otherwise continues with the source.
    public static final Observable.Transformer networkTransformer = new Observable.Transformer() {
        @Override
        public final Object call(Object obj) {
            Observable observable = (Observable) obj;
            // isNetworkAvailable() runs here, when the transformer is applied (for example in
            // compose), not on each later subscription. An observable gated while offline keeps
            // failing even if it is subscribed again after the network returns.
            return Observable.just(Boolean.valueOf(MovieUtils.isNetworkAvailable())).concatMap(new Func1() {
                @Override
                public final Object call(Object value) {
                    return checkConnection((Boolean) value);
                }

                private Observable checkConnection(Boolean bool) {
                    if (!bool.booleanValue()) {
                        return Observable.error(new SocketException("network is not connected!"));
                    }
                    return observable;
                }
            });
        }
    };
}
