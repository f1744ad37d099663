/*
 * For methods that return an Observable, runs behind a JDK proxy and chains a fresh-cache read,
 * the real network call, a stale-cache fallback and a cache write into one stream. invoke fills a
 * per-call copy whose config, key and args drive freshObservable, fallbackObservable and
 * unwrapResult when the stream is subscribed. lastError carries the failure from the doOnError
 * step to the fallback. Disk reads go through readFromCache and writes through writeToCache; both
 * turn any failure into a miss or a dropped write. mapErrors is the outermost layer and passes
 * each final error through the configured mapper.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Proxy handler that serves an interface's Observable results from a CacheStore, before or after
 * the network as the per-method config decides. Each call gets its own handler copy holding its
 * config, args and key, which the emitters below read when they are subscribed.
 */
public final class CacheInvocationHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object target;// 目标对象
    public CacheKeyGenerator keyGenerator;
    public CachePolicy policy;
    /**
     * Passed into every MethodConfig built in invoke; whether an entry has expired is decided by
     * isExpired against the config.
     */
    public long lifetimeMillis;
    public CacheStore cacheStore;
    public Persister persister;
    /**
     * Not null-checked in the constructor, unlike the store, key generator and persister.
     */
    public Func1<Throwable, Throwable> errorMapper;

    /**
     * These fields are set on the per-call copy in invoke, before the Observable is returned, and
     * are read later by the subscribe-time emitters, possibly on other threads. They are volatile
     * so those reads see the values written in invoke.
     */
    public volatile MethodConfig config;
    public volatile Object[] args;
    public volatile String key;
    /**
     * Written by doOnError when the cache-or-network stage fails and cleared by doOnNext on
     * success; fallbackObservable reads it to choose what to emit.
     */
    public volatile Throwable lastError;

    public CacheInvocationHandler(Object target, CachePolicy policy, long lifetimeMillis, Func1<Throwable, Throwable> errorMapper, CacheStore cacheStore, CacheKeyGenerator keyGenerator, Persister persister) {
        Object[] patchArgs = {target, policy, new Long(lifetimeMillis), errorMapper, cacheStore, keyGenerator, persister};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 5047034)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 5047034);
            return;
        }
        // target, cacheStore, keyGenerator and persister throw NullPointerException when null.
        // policy and errorMapper are stored as given.
        this.target = Preconditions.checkNotNull(target);
        this.policy = policy;
        this.lifetimeMillis = lifetimeMillis;
        this.cacheStore = Preconditions.checkNotNull(cacheStore);
        this.keyGenerator = Preconditions.checkNotNull(keyGenerator);
        this.persister = Preconditions.checkNotNull(persister);
        this.errorMapper = errorMapper;
    }

    /**
     * The proxy sends every interface call here, including equals, hashCode and toString. Those
     * are not Observables and fall through to the direct call at the end.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object[] patchArgs = {proxy, method, args};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 3299337)) {
            return PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 3299337);
        }
        method.getName();
        Class<?> returnType = method.getReturnType();
        // A new handler per call keeps config, key, args and lastError apart when one proxy serves
        // several calls at once. This shared instance never receives per-call state.
        final CacheInvocationHandler call = new CacheInvocationHandler(this.target, this.policy, this.lifetimeMillis, this.errorMapper, this.cacheStore, this.keyGenerator, this.persister);
        call.config = new MethodConfig(method, this.policy, this.lifetimeMillis);// 新建一个MethodConfig
        call.key = buildKey(call.config, args); // 生成缓存key
        call.args = args;

        if (Observable.class.isAssignableFrom(returnType)) { // 判断是否是Observable类型
            // The target method is invoked right here to obtain its Observable, but concat
            // subscribes to it only after the cache Observable completes. first() takes one item,
            // so on a fresh cache hit the network stream is never subscribed. If both are empty,
            // first() fails with NoSuchElementException, which is recorded and handed to the
            // fallback just like a network error. unwrapResult sits after onErrorResumeNext, so
            // disk results from the fallback pass through it too.
            return call.mapErrors(Observable.concat(call.freshObservable(), ((Observable) method.invoke(this.target, args)).map(call.wrapNetworkResult())).first().doOnNext(new Action1<CacheResult>() {
                @Override
                public final void call(CacheResult cacheResult) {
                    // Resetting on success matters if the returned Observable is subscribed again,
                    // since every subscription shares this copy and its lastError.
                    clearError(cacheResult);
                }

                private void clearError(CacheResult cacheResult) {
                    call.lastError = null;
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    recordError(throwable);
                }

                private void recordError(Throwable th) {
                    // doOnError sits upstream of onErrorResumeNext, so the error is stored before
                    // fallbackObservable is subscribed and reads it.
                    call.lastError = th;
                }
            }).onErrorResumeNext(call.fallbackObservable()).map(call.unwrapResult()));
        }

        // 其他支持的返回类型交给RxCacheInvoker处理
        RxCacheInvoker rxInvoker = new RxCacheInvoker(call);
        // RxCacheInvoker gets this call's handler, so it works on the config, key and args set above.
        if (rxInvoker.isDeferredType(returnType)) {
            return rxInvoker.invoke(target, method, args, returnType);
        }

        // Any other return type gets no caching: the target is called directly, and an exception
        // it throws arrives wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

    // 作为concat的第一个Observable，发射一个缓存的Observable
    public final Observable<CacheResult> freshObservable() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 11742490)) {
            return (Observable) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 11742490);
        }
        return Observable.create(new Observable.OnSubscribe<CacheResult>() {
            @Override
            public final void call(Subscriber<? super CacheResult> subscriber) {
                emitFresh(subscriber);
            }

            private void emitFresh(Subscriber<? super CacheResult> subscriber) {
                // The cache is read ahead of the network only when the method config asks for it.
                // Otherwise nothing is emitted and concat moves straight on to the network.
                if (CacheInvocationHandler.this.config.shouldReadCacheFirst()) {
                    // Returns null when the entry is expired, missing or unreadable, so all of
                    // these count as a miss and nothing is emitted.
                    CacheResult fetchFresh = CacheInvocationHandler.fetchFresh(CacheInvocationHandler.this);
                    if (fetchFresh != null) {
                        subscriber.onNext(fetchFresh);
                    }
                }
                // Completion is needed in both cases: after a hit, first() already has its item;
                // after a miss, it lets concat subscribe to the network Observable.
                subscriber.onCompleted();
            }
        });
    }

    // 包装一个拿到的网络数据为CacheResult
    public final Func1<Object, CacheResult> wrapNetworkResult() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 4167323)) {
            return (Func1) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 4167323);
        }
        return new Func1<Object, CacheResult>() {
            @Override
            public final CacheResult call(Object obj) {
                return wrap(obj);
            }

            private CacheResult wrap(Object obj) {
                // Origin 1 marks network data, and unwrapResult writes only results with this
                // origin to the cache.
                return new CacheResult(obj, 1);
            }
        };
    }

    // 定义一个Observable发射缓存数据
    public final Observable<CacheResult> fallbackObservable() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 7144843)) {
            return (Observable) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 7144843);
        }
        return Observable.create(new Observable.OnSubscribe<CacheResult>() {
            @Override
            public final void call(Subscriber<? super CacheResult> subscriber) {
                emitFallback(subscriber);
            }

            private void emitFallback(Subscriber<? super CacheResult> subscriber) {
                // When the recorded error's cause has one of the two listed simple class names,
                // compared case-insensitively, that error is passed on at once and the cache is
                // not consulted. A null lastError or a null cause skips this check.
                if (!(CacheInvocationHandler.this.lastError == null || CacheInvocationHandler.this.lastError.getCause() == null)) {
                    String simpleName = CacheInvocationHandler.this.lastError.getCause().getClass().getSimpleName();
                    if ("MovieAntiCrawlerException".equalsIgnoreCase(simpleName) || "MYCrawlerException".equalsIgnoreCase(simpleName)) {
                        subscriber.onError(CacheInvocationHandler.this.lastError);
                        return;
                    }
                }
                // Stale data is allowed here, because loadStale ignores expiry. A hit is emitted
                // and completed in place of the error.
                if (CacheInvocationHandler.this.config.shouldFallbackToCache()) {
                    CacheResult fetchStale = CacheInvocationHandler.fetchStale(CacheInvocationHandler.this);
                    if (fetchStale != null) {
                        subscriber.onNext(fetchStale);
                        subscriber.onCompleted();
                        return;
                    }
                }
                // With no usable cache, the recorded error is re-emitted, so the caller sees the
                // network failure, or NoSuchElementException when nothing was emitted, after it
                // passes through mapErrors.
                subscriber.onError(CacheInvocationHandler.this.lastError);
            }
        });
    }

    // 把CacheResult转换回Object
    public final Func1<CacheResult, Object> unwrapResult() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 3868808)) {
            return (Func1) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 3868808);
        }
        return new Func1<CacheResult, Object>() {
            @Override
            public final Object call(CacheResult cacheResult) {
                return unwrap(cacheResult);
            }

            private Object unwrap(CacheResult cacheResult) {
                // Only network results are written, and only when the config allows it. A disk
                // result from the fallback has origin 2 and is never written back.
                if (cacheResult.origin == 1 && CacheInvocationHandler.this.config.shouldWriteCache()) {
                    CacheInvocationHandler.writeResult(CacheInvocationHandler.this, cacheResult);
                }
                // The write happens before markOrigin, so the persister gets the value before
                // setOriginFrom is applied to it.
                CacheInvocationHandler.markResult(CacheInvocationHandler.this, cacheResult);
                return cacheResult.value;
            }
        };
    }

    private void markOrigin(CacheResult cacheResult) {
        Object[] patchArgs = {cacheResult};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 11461079)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 11461079);
            return;
        }
        // Only values implementing OriginAware are tagged: origin 1 becomes NET and origin 2
        // becomes DISK. Null values and other types are left untouched.
        if (cacheResult.value != null) {
            if (cacheResult.value instanceof OriginAware) {
                if (cacheResult.origin == 1) {
                    ((OriginAware) cacheResult.value).setOriginFrom(OriginAware.Origin.NET);
                } else if (cacheResult.origin == 2) {
                    ((OriginAware) cacheResult.value).setOriginFrom(OriginAware.Origin.DISK);
                }
            }
        }
    }

    private CacheResult loadIfFresh() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 5178036)) {
            return (CacheResult) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 5178036);
        }
        try {
            // isExpired treats the value returned by getSize as the entry's timestamp in
            // milliseconds. A missing key throws from the store (DummyCacheStore throws
            // KeyNotFoundException) and, like any other failure, becomes a null miss.
            long size = this.cacheStore.getSize(this.key);
            if (isExpired(this.config, size)) {
                return null;
            }
            return readFromCache();
        } catch (Throwable th) {
            return null;
        }
    }

    private CacheResult loadStale() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 9421085)) {
            return (CacheResult) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 9421085);
        }
        // Same read as loadIfFresh but without the expiry check; readFromCache already turns
        // failures into null.
        return readFromCache();
    }

    private CacheResult readFromCache() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 11022816)) {
            return (CacheResult) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 11022816);
        }
        InputStream inputStream = null;
        CacheResult cacheResult;
        try {
            inputStream = this.cacheStore.openInputStream(this.key);
            // The persister gets an Invocation built from this call's config and args. Results
            // read here are tagged origin 2.
            cacheResult = new CacheResult(this.persister.read(inputStream, new Invocation(this.config, this.args)), 2);
        } catch (Throwable th) {
            closeQuietly(inputStream);
            return null;
        }
        closeQuietly(inputStream);
        return cacheResult;
    }

    private void writeToCache(CacheResult cacheResult) {
        Object[] patchArgs = {cacheResult};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 2519967)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 2519967);
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = this.cacheStore.openOutputStream(this.key);
            this.persister.write(outputStream, new Invocation(this.config, this.args), cacheResult.value);
        } catch (Throwable th) {
            closeQuietly(outputStream);
            return;
        }
        closeQuietly(outputStream);
    }

    // 超过缓存周期或时间戳在未来时视为过期
    private static boolean isExpired(MethodConfig methodConfig, long j) {
        Object[] patchArgs = {methodConfig, new Long(j)};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 12544915)) {
            return ((Boolean) PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 12544915)).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Worked example with a lifetime of 60000: j = now - 30000 gives 30000 < 60000 and is not
        // in the future, so the entry is fresh. j = now - 60000 gives 60000 >= 60000, so it has
        // expired. j = now + 1000 fails the second test and has also expired.
        return currentTimeMillis - j >= methodConfig.getLifetimeMillis() || j > currentTimeMillis;
    }

    private String buildKey(MethodConfig methodConfig, Object[] objArr) {
        Object[] patchArgs = {methodConfig, objArr};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 16207907)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 16207907);
        }
        // Computed once per call in invoke; the same key is then used for the fresh read, the
        // stale read and the write.
        return this.keyGenerator.getCacheKey(new Invocation(methodConfig, objArr));
    }

    private static void closeQuietly(Closeable closeable) {
        Object[] patchArgs = {closeable};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 11750753)) {
            PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 11750753);
            return;
        }
        // Null is ignored, so callers can pass a stream that failed to open. Checked exceptions
        // from close are swallowed, while RuntimeExceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception th) {
            }
        }
    }

    public final Observable<Object> mapErrors(final Observable<Object> observable) {
        Object[] patchArgs = {observable};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 3748880)) {
            return (Observable) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 3748880);
        }
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public final void call(Subscriber<? super Object> subscriber) {
                emitMapped(subscriber);
            }

            private void emitMapped(final Subscriber<? super Object> subscriber) {
                // The inner subscription is added to the outer subscriber, so unsubscribing
                // downstream also unsubscribes the whole cache-and-network chain.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.add(observable.subscribe(new Action1<Object>() {
                        @Override
                        public final void call(Object obj) {
                            // Items and completion are forwarded only while downstream is still
                            // subscribed.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(obj);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable th) {
                            forwardError(th);
                        }

                        private void forwardError(Throwable th) {
                            if (!subscriber.isUnsubscribed()) {
                                try {
                                    // Each error goes through errorMapper before it is delivered.
                                    // An OnErrorNotImplementedException raised while delivering it
                                    // is caught and dropped.
                                    subscriber.onError((Throwable) CacheInvocationHandler.getErrorMapper(CacheInvocationHandler.this).call(th));
                                } catch (OnErrorNotImplementedException unused) {
                                }
                            }
                        }
                    }, new Action0() {
                        @Override
                        public final void call() {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    }));
                }
            }
        });
    }

    /**
     * These static accessors let the anonymous classes above reach a handler's private methods and
     * its errorMapper.
     */
    public static CacheResult fetchFresh(CacheInvocationHandler cacheInvocationHandler) {
        return cacheInvocationHandler.loadIfFresh();
    }

    public static CacheResult fetchStale(CacheInvocationHandler cacheInvocationHandler) {
        return cacheInvocationHandler.loadStale();
    }

    public static void writeResult(CacheInvocationHandler cacheInvocationHandler, CacheResult cacheResult) {
        cacheInvocationHandler.writeToCache(cacheResult);
    }

    public static void markResult(CacheInvocationHandler cacheInvocationHandler, CacheResult cacheResult) {
        cacheInvocationHandler.markOrigin(cacheResult);
    }

    public static Func1 getErrorMapper(CacheInvocationHandler cacheInvocationHandler) {
        return cacheInvocationHandler.errorMapper;
    }

    /**
     * Declares no members of its own, so its behaviour is entirely that of CacheKeyGenerator.
     */
    static final class DefaultKeyGenerator extends CacheKeyGenerator {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultKeyGenerator() {
        }
    }
}
