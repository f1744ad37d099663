/*
 * Bounded pool of reusable objects, built and cleared by a PoolFactory. The constructor creates
 * coreSize idle objects. acquire hands out an idle object or makes a new one, then tops the idle
 * list back up to coreSize. release clears an object with factory.reset and keeps it only while
 * fewer than maxSize are idle. acquire, release and fill synchronize on the pool, so one pool can
 * be shared across threads.
 */
package com.drarevel.android.analyse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public final class ObjectPool<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int coreSize;
    public int maxSize;
    public LinkedList<T> idleItems;
    public PoolFactory<T> factory;

    /**
     * Rejects a null factory and a coreSize above maxSize; for example, coreSize 3 with maxSize 2
     * throws IllegalArgumentException.
     */
    private ObjectPool(PoolFactory<T> factory, int coreSize, int maxSize) {

        if (PatchProxy.isSupport(new Object[]{factory, new Integer(coreSize), new Integer(maxSize)}, this, changeQuickRedirect, 9757156)) {
            PatchProxy.accessDispatch(new Object[]{factory, new Integer(coreSize), new Integer(maxSize)}, this, changeQuickRedirect, 9757156);
            return;
        }
        if (factory == null) {
            throw new IllegalArgumentException("ObjectFactory can not be NULL!");
        }
        this.factory = factory;
        this.coreSize = coreSize;
        this.maxSize = maxSize;
        if (coreSize > maxSize) {
            throw new IllegalArgumentException("coreSize can not be more than maxSize!");
        }
        idleItems = new LinkedList<>();
        fill(coreSize);
    }

    public ObjectPool(PoolFactory<T> factory) {
        // Defaults: one idle object kept ready, and at most five held idle.
        this(factory, 1, 5);

        if (PatchProxy.isSupport(new Object[]{factory}, this, changeQuickRedirect, 4373834)) {
            PatchProxy.accessDispatch(new Object[]{factory}, this, changeQuickRedirect, 4373834);
        }
    }

    private synchronized void fill(int count) {

        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 14130833)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 14130833);
            return;
        }
        // A zero or negative count, as when the idle list already holds coreSize or more objects,
        // creates nothing.
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            idleItems.add(factory.create());
        }
    }

    public final synchronized T acquire() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6826567)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6826567);
        }
        T object = null;
        try {

            // Trace with the defaults: the one idle object is polled, leaving zero, so fill(1 - 0)
            // creates one more and the idle list is back at one.
            object = (idleItems.size() > 0) ? idleItems.poll() : factory.create();
            // 补充闲置池数量
            fill(coreSize - idleItems.size());
        } catch (Exception e) {

        }
        // Null when the factory threw before an object was obtained, because the exception is
        // swallowed.
        return object;
    }

    public final synchronized void release(T object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 12228050)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 12228050);
            return;
        }
        // Once maxSize objects are idle, a released object is neither reset nor kept. No check is
        // made for an object that is already idle, so each acquired object should be released at
        // most once.
        if (idleItems.size() < maxSize) {
            factory.reset(object);
            idleItems.add(object);
        }
    }
}
