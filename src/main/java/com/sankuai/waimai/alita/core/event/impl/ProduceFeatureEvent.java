/*
 * Assembles Event objects of type "produce_feature" through a nested Builder that create(id)
 * starts and setFeatureKeys fills. source and timestamp have no setters and are set only through
 * the public fields. build() writes each non-null field onto a fresh Event, placing the feature
 * keys inside a data map and the source in the target slot.
 */
package com.sankuai.waimai.alita.core.event.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.alita.core.event.Event;

import java.util.HashMap;
import java.util.Map;

public final class ProduceFeatureEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public String featureKeys;
        public long timestamp;
        public String source;

        public static Builder create(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 3203475)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 3203475);
            }
            return new Builder(id);
        }

        private Builder(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 5916438)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 5916438);
                return;
            }

            this.id = id;
        }

        public final Builder setFeatureKeys(String featureKeys) {
            this.featureKeys = featureKeys;
            return this;
        }

        public final Event build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15045829)) {
                return (Event) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15045829);
            }

            Event event = new Event();
            event.setType("produce_feature");

            if (this.id != null)
                event.setId(this.id);

            // The keys string is wrapped in a new single-entry map, so setFeatureKeys("a,b")
            // yields data {featureKeys="a,b"}; with null keys setData is never called.
            if (this.featureKeys != null) {
                Map<String, Object> bizData = new HashMap<>();
                bizData.put("featureKeys", this.featureKeys);
                event.setData(bizData);
            }

            // Source is stored as the event target; a zero timestamp below counts as unset and is
            // skipped.
            if (this.source != null)
                event.setTarget(this.source);

            if (this.timestamp != 0L)
                event.setTimestamp(this.timestamp);

            return event;
        }
    }
}
