/*
 * Keeps a FIFO queue of idle objects built by an ObjectFactory. The queue is pre-filled at
 * construction and topped back up to initialSize on each acquire. Objects are activated on the way
 * out and recycled on the way back in. Objects released into a full queue are destroyed. Every
 * queue change happens while holding the pool's own monitor.
 */
package com.sankuai.movie.cachepool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.InvalidParameterException;
import java.util.LinkedList;

public final class ObjectPool<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caps only the idle queue; objects handed out by acquire are not counted.
     */
    public int maxSize = 10;
    public int initialSize = 0;
    public LinkedList<T> idleObjects = null;
    public ObjectFactory<T> factory = null;

    public ObjectPool(ObjectFactory<T> factory, int max, int min) {
        if (PatchProxy.isSupport(new Object[]{factory, max, min}, this, changeQuickRedirect, 3609593)) {
            PatchProxy.accessDispatch(new Object[]{factory, max, min}, this, changeQuickRedirect, 3609593);
        } else if (max > 0 && min <= max) {
            this.factory = factory;
            this.maxSize = max;
            this.initialSize = min;
            this.idleObjects = new LinkedList<>();
            this.preFill(this.initialSize);
        } else {
            throw new InvalidParameterException("invalid params");
        }
    }

    /**
     * A count of zero or below creates nothing. Objects whose create or activate throws or returns
     * null are skipped, so the queue can end up short.
     */
    private void preFill(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, 4746141)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, 4746141);
        } else {
            synchronized (this) {
                for (int n = 0; n < count; ++n) {
                    T object = null;

                    try {
                        object = this.factory.activate(this.factory.create());
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    if (object != null) {
                        this.idleObjects.offer(object);
                    }
                }

            }
        }
    }

    public final T acquire() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3564203)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3564203);
        } else {
            T object = null;
            synchronized (this) {
                try {
                    // Polls the oldest idle object when there is one and otherwise builds a new
                    // one; either way it is activated, and it stays null if that throws.
                    object = this.idleObjects.size() > 0 ? this.factory.activate(this.idleObjects.poll()) : this.factory.activate(this.factory.create());
                    // With initialSize 3 and three idle objects, the poll leaves two and
                    // preFill(1) restores three. The monitor is reentrant, so preFill's own
                    // synchronized block does not block here.
                    this.preFill(this.initialSize - this.idleObjects.size());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            return object;
        }
    }

    public final void release(T object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 7226108)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 7226108);
        } else {
            synchronized (this) {
                // Nothing checks for duplicates, so releasing one object twice queues it twice.
                if (this.idleObjects.size() < this.maxSize) {
                    T idleObject = null;

                    try {
                        idleObject = this.factory.recycle(object);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // A null or failed recycle result is not queued.
                    if (idleObject != null) {
                        this.idleObjects.offer(idleObject);
                    }
                } else {
                    this.factory.destroy(object);
                }

            }
        }
    }
}
