/*
 * Builds the object pool behind ResponseEvent and supplies the factory callbacks it uses to
 * create, reset and discard events. The recycle callback and the destroy callback both clear every
 * field, so a pooled event is blank whichever path it takes.
 */
package com.sankuai.common.cat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.cachepool.ObjectFactory;
import com.sankuai.movie.cachepool.ObjectPool;

public final class ResponseEventPools {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void recycle(ResponseEvent responseEvent) {
        clearEvent(responseEvent);
    }

    // The arguments are ignored; the pool is always built with 5 and 0.
    public static ObjectPool<ResponseEvent> create(int i, int j) {
        if (PatchProxy.isSupport(new Object[]{5, 0}, null, changeQuickRedirect, 5344975)) {
            return (ObjectPool) PatchProxy.accessDispatch(new Object[]{5, 0}, null, changeQuickRedirect, 5344975);
        }
        // The 5 and 0 that follow the factory are passed to ObjectPool unchanged.
        return new ObjectPool<>(new ObjectFactory() {
            @Override
            public final Object create() {
                return newEvent();
            }

            @Override
            public final Object recycle(Object obj) {
                return resetEvent((ResponseEvent) obj);
            }

            @Override
            public final Object activate(Object obj) {
                return passThrough((ResponseEvent) obj);
            }

            @Override
            public final void destroy(Object obj) {
                recycleEvent((ResponseEvent) obj);
            }

            private ResponseEvent newEvent() {
                return new ResponseEvent();
            }

            private void recycleEvent(ResponseEvent responseEvent) {
                ResponseEventPools.recycle(responseEvent);
            }

            private ResponseEvent resetEvent(ResponseEvent responseEvent) {
                ResponseEventPools.recycle(responseEvent);
                return responseEvent;
            }

            private ResponseEvent passThrough(ResponseEvent responseEvent) {
                return responseEvent;
            }
        }, 5, 0);
    }

    /**
     * A null event is ignored. Otherwise ip and unionId become empty as in the constructor,
     * command becomes empty rather than null, and every number becomes 0.
     */
    private static void clearEvent(ResponseEvent responseEvent) {
        if (PatchProxy.isSupport(new Object[]{responseEvent}, null, changeQuickRedirect, 4310199)) {
            PatchProxy.accessDispatch(new Object[]{responseEvent}, null, changeQuickRedirect, 4310199);
        } else if (responseEvent != null) {
            responseEvent.setCode(0).setCommand("").setIp("").setNetwork(0).setRequestBytes(0).setResponseBytes(0).setResponseTime(0).setTime(0).setTunnel(0).setUnionId("");
        }
    }
}
