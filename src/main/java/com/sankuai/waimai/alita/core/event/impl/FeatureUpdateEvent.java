/*
 * Assembles generic Event objects of type "feature_update" through the nested Builder: create(id)
 * starts one, setScope and setSource chain, and build() copies every set field onto a fresh Event.
 * target and timestamp have no setters and can only be set by assigning the public fields. Methods
 * that open with a PatchProxy check hand control to a registered patch and return its result
 * before running their own body.
 */
package com.sankuai.waimai.alita.core.event.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.alita.core.event.Event;

public final class FeatureUpdateEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public String target;
        public long timestamp;
        public String scope;
        public String source;

        public static Builder create(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 13446573)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 13446573);
            }
            return new Builder(id);
        }

        /**
         * Private, so builders come only from create(); the id may be null, in which case build()
         * leaves the Event id unset.
         */
        private Builder(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 15926874)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 15926874);
                return;
            }

            this.id = id;
        }

        public final Builder setScope(String scope) {
            this.scope = scope;
            return this;
        }

        public final Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public final Event build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3676190)) {
                return (Event) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3676190);
            }

            Event event = new Event();
            event.setType("feature_update");

            // Each null field is skipped rather than written, so the Event keeps whatever value it
            // starts with for that property.
            if (this.id != null)
                event.setId(this.id);

            if (this.scope != null)
                event.setScope(this.scope);

            if (this.source != null)
                event.setSource(this.source);

            if (this.target != null)
                event.setTarget(this.target);

            // Zero stands for an unset timestamp, so a builder whose timestamp was never assigned
            // adds none.
            if (this.timestamp != 0L)
                event.setTimestamp(this.timestamp);

            return event;
        }
    }

}
