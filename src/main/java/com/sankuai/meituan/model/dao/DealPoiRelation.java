/*
 * Holds one pairing of a deal id with a poi id under a string key, with accessors for each field.
 * poiId is a boxed Long and may be null, while dealId is a primitive long that defaults to 0 when
 * the empty constructor is used. The full constructor sets all three fields, and setDealId alone
 * among the setters first checks PatchProxy, handing the call to an installed replacement and
 * skipping the assignment.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealPoiRelation {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    private Long poiId;
    /**
     * Being primitive, this field can never hold null; a relation built by the empty constructor
     * reads 0 here until setDealId is called.
     */
    private long dealId;

    public DealPoiRelation() {
        // When PatchProxy reports a replacement, the call is dispatched to it and the empty body
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baa5d6e21be81f55ee7d1c84d72433f4", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baa5d6e21be81f55ee7d1c84d72433f4", new Class[0], void.class);
            return;
        }
    }

    public DealPoiRelation(String key, Long poiId, long dealId) {
        // dealId is boxed into a Long only to pass it to PatchProxy, whose arguments are an Object
        // array.
        if (PatchProxy.isSupport(new Object[]{key, poiId, new Long(dealId)}, this, changeQuickRedirect, false, "ae7c598a5e7b182093eb2d0241984bd5", 4611686018427387904L, new Class[]{String.class, Long.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{key, poiId, new Long(dealId)}, this, changeQuickRedirect, false, "ae7c598a5e7b182093eb2d0241984bd5", new Class[]{String.class, Long.class, long.class}, void.class);
            return;
        }
        this.key = key;
        this.poiId = poiId;
        this.dealId = dealId;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final Long getPoiId() {
        return poiId;
    }

    public final void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public final long getDealId() {
        return dealId;
    }

    public final void setDealId(long dealId) {
        // Unlike the other setters, this one checks for a PatchProxy replacement first; if one is
        // installed, the field is left for the replacement to set.
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "3bf536db766b13a28d4fcd6a4759e22b", 4611686018427387904L, new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "3bf536db766b13a28d4fcd6a4759e22b", new Class[]{long.class}, void.class);
            return;
        }
        this.dealId = dealId;
    }

}
