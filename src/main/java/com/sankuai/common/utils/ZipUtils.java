/*
 * Combines several RxJava Observables with the zip operator after moving the subscription of each
 * source onto the IO scheduler. Every entry point collects its sources into an array, and
 * subscribeAllOnIo replaces each element with its subscribeOn(Schedulers.io()) form.
 * wrapAsObservable then emits that whole array as a single item, and lifting OperatorZip onto it
 * yields the zipped Observable. Each method first asks PatchProxy whether to dispatch the call
 * elsewhere, using the shared static field and a key for that method.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func6;
import rx.functions.FuncN;
import rx.internal.operators.OperatorZip;
import rx.schedulers.Schedulers;

/**
 * 扩展RxJava{@link Observable}的{@link OperatorZip}
 * <ul>
 * <li>自动把每个子observable都加上subscribeOn(Schedulers.io()).
 * </ul>
 */
public final class ZipUtils {
    /**
     * Read by every method and passed to PatchProxy.isSupport together with that method's
     * arguments and its own integer key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <R> Observable<R> zipIterable(Iterable<? extends Observable<?>> observables, FuncN<? extends R> zipFunction) {
        Object[] params = {observables, zipFunction};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        // When isSupport returns true, the rest of the method is skipped and the result of
        // accessDispatch is returned, cast to the method's return type.
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 3876095)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 3876095);
        }
        // The iterable is walked once into a list so it can be turned into an array of exactly the
        // right size, which is the shape OperatorZip expects.
        List<Observable<?>> os = new ArrayList<>();
        for (Observable<?> o : observables) {
            os.add(o);
        }
        // OperatorZip takes an Observable that emits an array of Observables, so lifting it onto
        // the single-item wrapper yields Observable<R>. The k-th result combines the k-th item of
        // every source.
        return wrapAsObservable(subscribeAllOnIo(os.toArray(new Observable<?>[os.size()]))).lift(new OperatorZip<R>(zipFunction));
    }

    public static <T1, T2, R> Observable<R> zip2(Observable<? extends T1> o1, Observable<? extends T2> o2, Func2<? super T1, ? super T2, ? extends R> zipFunction) {
        Object[] params = {o1, o2, zipFunction};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 13944035)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 13944035);
        }
        // The two sources go into a fresh array, which subscribeAllOnIo may overwrite. o1 and o2
        // themselves are left unchanged.
        return wrapAsObservable(subscribeAllOnIo(new Observable<?>[]{o1, o2})).lift(new OperatorZip<>(zipFunction));
    }

    public static <T1, T2, T3, R> Observable<R> zip3(Observable<? extends T1> o1, Observable<? extends T2> o2, Observable<? extends T3> o3, Func3<? super T1, ? super T2, ? super T3, ? extends R> zipFunction) {
        Object[] params = {o1, o2, o3, zipFunction};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 6351482)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 6351482);
        }
        return wrapAsObservable(subscribeAllOnIo(new Observable<?>[]{o1, o2, o3})).lift(new OperatorZip<>(zipFunction));
    }

    public static <T1, T2, T3, T4, R> Observable<R> zip4(Observable<? extends T1> o1, Observable<? extends T2> o2, Observable<? extends T3> o3, Observable<? extends T4> o4, Func4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipFunction) {
        Object[] params = {o1, o2, o3, o4, zipFunction};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 12712677)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 12712677);
        }
        return wrapAsObservable(subscribeAllOnIo(new Observable<?>[]{o1, o2, o3, o4})).lift(new OperatorZip<>(zipFunction));
    }

    public static <T1, T2, T3, T4, T5, T6, R> Observable<R> zip6(Observable<? extends T1> o1, Observable<? extends T2> o2, Observable<? extends T3> o3, Observable<? extends T4> o4, Observable<? extends T5> o5, Observable<? extends T6> o6, Func6<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> zipFunction) {
        Object[] params = {o1, o2, o3, o4, o5, o6, zipFunction};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 2995966)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 2995966);
        }
        // The six sources are handled the same way as in zip2. Their order in the array fixes the
        // argument order for zipFunction.
        return wrapAsObservable(subscribeAllOnIo(new Observable<?>[]{o1, o2, o3, o4, o5, o6})).lift(new OperatorZip<>(zipFunction));
    }

    /**
     * Observable.just emits the array once, as a single object rather than element by element, and
     * then completes.
     */
    private static <T> Observable<T> wrapAsObservable(T object) {
        Object[] params = {object};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 3725390)) {
            return (Observable) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 3725390);
        }
        return Observable.just(object);
    }

    private static Observable<?>[] subscribeAllOnIo(Observable<?>[] os) {
        Object[] params = {os};
        ChangeQuickRedirect changeQuickRedirect = ZipUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 6052520)) {
            return (Observable[]) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 6052520);
        }
        // The array is changed in place and returned. A null element throws a NullPointerException
        // here. With two sources, both subscriptions start on IO threads and can run concurrently.
        for (int i = 0; i < os.length; i++) {
            os[i] = os[i].subscribeOn(Schedulers.io());
        }
        return os;
    }

}
