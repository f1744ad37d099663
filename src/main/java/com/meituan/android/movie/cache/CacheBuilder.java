/*
 * Builds a caching proxy: chained setters gather the settings, and create wraps a target object
 * behind one of its interfaces. create fills in a default persister, policy and key generator when
 * they are missing, requires a cache store, and passes the current field values into a new
 * CacheInvocationHandler, which the JDK Proxy then runs for every interface call. Setters may run
 * in any order, but they only affect proxies built by later create calls. Each method first asks
 * PatchProxy.isSupport about its own id; when that returns true, the body is skipped and the
 * result of accessDispatch is returned instead.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class CacheBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CachePolicy policy;
    public Persister persister;
    /**
     * Lifetime in milliseconds handed to each method's config. It stays 0 until setTimeout is
     * called.
     */
    public long timeoutMillis;
    public CacheStore cacheStore;
    public CacheKeyGenerator keyGenerator;
    /**
     * Applied to every error the proxied Observable emits. The constructor sets it to the identity
     * function.
     */
    public Func1<Throwable, Throwable> errorMapper;

    public CacheBuilder() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 15727256)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 15727256);
            return;
        }
        // The default mapper returns the same Throwable, so errors pass through unchanged until
        // setErrorMapper supplies another mapper.
        this.errorMapper = new Func1<Throwable, Throwable>() {
            @Override
            public final Throwable call(Throwable throwable) {
                return identity(throwable);
            }

            private Throwable identity(Throwable th) {
                return th;
            }
        };
    }

    public final CacheBuilder setKeyGenerator(CacheKeyGenerator cacheKeyGenerator) {
        Object[] patchArgs = {cacheKeyGenerator};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 15773002)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 15773002);
        }
        // checkNotNull throws NullPointerException on null, so a null generator fails here instead
        // of being replaced by the default in create.
        this.keyGenerator = Preconditions.checkNotNull(cacheKeyGenerator);
        return this;
    }

    public final CacheBuilder setCacheStore(CacheStore cacheStore) {
        Object[] patchArgs = {cacheStore};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 11951971)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 11951971);
        }
        // Required setting: create throws IllegalStateException if this was never called, because
        // the store has no default.
        this.cacheStore = Preconditions.checkNotNull(cacheStore);
        return this;
    }

    @Deprecated
    public final CacheBuilder setPolicyLegacy(CachePolicy cachePolicy) {
        Object[] patchArgs = {cachePolicy};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 13858914)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 13858914);
        }
        // Only forwards, so it behaves exactly like setPolicy.
        return setPolicy(cachePolicy);
    }

    /**
     * Unlike the other setters, this accepts null; create later replaces a null policy with
     * CachePolicy.UNSPECIFIED.
     */
    public final CacheBuilder setPolicy(CachePolicy cachePolicy) {
        this.policy = cachePolicy;
        return this;
    }

    public final CacheBuilder setPersister(Persister persister) {
        Object[] patchArgs = {persister};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 14264021)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 14264021);
        }
        // Same null rule as setKeyGenerator. Left unset, the persister becomes a JavaSerializer in
        // create.
        this.persister = Preconditions.checkNotNull(persister);
        return this;
    }

    public final CacheBuilder setTimeout(long j, TimeUnit timeUnit) {
        Object[] patchArgs = {new Long(j), timeUnit};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 10197956)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 10197956);
        }
        // The value is converted to milliseconds once; for example setTimeout(5, TimeUnit.MINUTES)
        // stores 300000. A null unit throws NullPointerException.
        this.timeoutMillis = timeUnit.toMillis(j);
        return this;
    }

    public final CacheBuilder setErrorMapper(Func1<Throwable, Throwable> func1) {
        Object[] patchArgs = {func1};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 15366412)) {
            return (CacheBuilder) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 15366412);
        }
        // A null mapper is ignored and the current one is kept, so passing null cannot clear it.
        if (func1 != null) {
            this.errorMapper = func1;
        }
        return this;
    }

    /**
     * Each call builds a new handler and proxy from the current fields. t must not be null, since
     * the handler constructor rejects it, and it receives the interface calls reflectively.
     */
    public final <T> T create(Class<T> cls, T t) {
        Object[] patchArgs = {cls, t};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 8918236)) {
            return (T) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 8918236);
        }
        if (this.cacheStore == null) {
            throw new IllegalStateException("Cache is not set.");// cacheStore未设置时抛异常
        }
        // Defaults are written back into the builder's fields, so a later create on the same
        // builder reuses them.
        if (this.persister == null) {
            this.persister = new JavaSerializer();
        }
        if (this.policy == null) {
            this.policy = CachePolicy.UNSPECIFIED;
        }
        if (this.keyGenerator == null) {
            this.keyGenerator = new CacheInvocationHandler.DefaultKeyGenerator();
        }
        // 自定义代理处理器
        return newProxy(cls, new CacheInvocationHandler(t, this.policy, this.timeoutMillis, this.errorMapper, this.cacheStore, this.keyGenerator, this.persister));
    }

    // 为接口创建动态代理
    private static <T> T newProxy(Class<T> cls, InvocationHandler invocationHandler) {
        Object[] patchArgs = {cls, invocationHandler};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 3832922)) {
            return (T) PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 3832922);
        }
        Preconditions.checkNotNull(invocationHandler);
        // Proxy.newProxyInstance accepts only interfaces. A class type fails here with a message
        // built by Preconditions.format, such as "class Foo is not an interface".
        Preconditions.checkArgument(cls.isInterface(), "%s is not an interface", cls);
        // The proxy is defined in the interface's class loader and implements only that interface;
        // every method called on it goes to the handler's invoke.
        return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, invocationHandler));
    }
}
