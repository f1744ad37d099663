/*
 * Front door for in-memory sync of small state changes: post writes an item into SyncCache and
 * then pushes it onto the per-class subject from SyncBus, getData reads the cached copy, and
 * observe hands out that subject delivered on the main scheduler. A single instance is built
 * lazily and wraps the SyncCache singleton. Because the subject does not replay, a screen that
 * needs the current value reads getData and subscribes to observe for later changes.
 */
package com.drarevel.android.data.sync;

import android.content.Context;

import com.drarevel.android.presentation.base.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 数据同步管理者
 * 作用: 联动登录用户信息
 * 缓存: 缓存数据
 * 通知: 基于RX发送通知
 * 注意:
 * <pre>
 * 关于内存泄漏
 * 1. 订阅者在不用时必须退订，否则可能内存泄漏, 数据是永远缓存的!
 * 2. 缓存的Data数据永远不会被主动清除，因此Data类属于内存中的小实体类，不可以放大型对象
 *
 * 关于数据同步
 * 1. 只会通知一次，即订阅之前的同步不会收到通知
 *
 * 使用步骤
 * 1. 建立一个实体类，注意一定要继承SyncData接口，如果需要关联到当前登录的用户，请增加@UserRelated注释 @see{@link com.drarevel.android.data.sync.data}
 *
 * 使用方法
 * NOTE: 数据永远不会被系统清掉。
 * 1. 写入同步数据: SyncManager.getInstance(context).post(syncData)
 * 2. 读取同步数据: SyncManager.getInstance(context).getData(SyncData.class, "myKey")
 * 3. 订阅同步通知: SyncManager.getInstance(context).observe(SyncData.class).subscribe(consumer)
 * </pre>
 */
public class SyncManager {

    public static volatile SyncManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncCache cache;

    public static SyncManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5584108)) {
            return (SyncManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5584108);
        }
        // Double-checked on the volatile instance; the context is used only on the first call, to
        // obtain the SyncCache.
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager(SyncCache.getInstance(context));
                }
            }
        }
        return instance;
    }

    private SyncManager(SyncCache cache) {
        if (PatchProxy.isSupport(new Object[]{cache}, this, changeQuickRedirect, 7758484)) {
            PatchProxy.accessDispatch(new Object[]{cache}, this, changeQuickRedirect, 7758484);
            return;
        }
        this.cache = cache;
    }

    /**
     * 发送同步数据，将存入缓存，并通知所有订阅者
     */
    public final <D extends SyncData> void post(D data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10016664)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10016664);
            return;
        }
        // The cache is written before emitting, so a subscriber that calls getData while handling
        // the item finds the new value. Both steps use the item's runtime class, so observing a
        // supertype does not receive posts of its subclasses.
        cache.put(data);
        SyncBus.getSubject(data.getClass()).onNext(data);
    }

    /**
     * 从缓存中读取同步数据
     */
    public final <D extends SyncData> D getData(Class<D> clazz, String key) {
        if (PatchProxy.isSupport(new Object[]{clazz, key}, this, changeQuickRedirect, 6407636)) {
            return (D) PatchProxy.accessDispatch(new Object[]{clazz, key}, this, changeQuickRedirect, 6407636);
        }
        return cache.get(clazz, key);
    }


    /**
     * 监听某种数据的同步通知
     * 注意: 1，生命周期和观察点存在一起, 通过RX解绑
     * 2. 必须在使用后进行unsubscribe
     */
    public final <D extends SyncData> Observable<D> observe(Class<D> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 4410023)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 4410023);
        }
        // Delivery moves to the main scheduler; a subscription stays registered on the shared
        // subject until it is unsubscribed.
        return SyncBus.getSubject(clazz).observeOn(SchedulerProvider.INSTANCE.getMainScheduler());
    }
}
