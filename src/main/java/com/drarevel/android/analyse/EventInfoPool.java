/*
 * Holds a shared ObjectPool of EventInfo objects at the default pool sizes. Its reset clears the
 * listed fields to null or zero, so a reused EventInfo carries no data from its previous event.
 */
package com.drarevel.android.analyse;

import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EventInfoPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static EventInfoPool INSTANCE = new EventInfoPool();

    public ObjectPool<EventInfo> pool;

    public EventInfoPool() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9248568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9248568);
            return;
        }
        pool = new ObjectPool<>(new PoolFactory<EventInfo>() {
            @Override
            public EventInfo create() {
                return new EventInfo();
            }

            @Override
            public EventInfo reset(EventInfo object) {
                // Only the fields listed here are cleared; any other EventInfo field would keep
                // its old value when the object is reused.
                object.nm = null;
                object.val_cid = null;
                object.val_ref = null;
                object.val_act = null;
                object.val_lab = null;
                object.val_bid = null;
                object.element_id = null;
                object.index = null;
                object.event_type = null;


                object.req_id = null;
                object.refer_req_id = null;

                object.isAuto = 0;
                object.nt = 0;
                object.tag = null;

                object.tm = 0;
                object.lat = null;
                return object;
            }
        });
    }

}
