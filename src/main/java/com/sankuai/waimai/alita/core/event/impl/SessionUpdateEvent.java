/*
 * Assembles Event objects of type "session_update" through a nested Builder: create(id) starts it,
 * setSource and setTimestamp chain, and build() copies the non-null or non-zero values onto a
 * fresh Event. setSource is the only method here without a PatchProxy check. create, the
 * constructor, setTimestamp and build can each be replaced by a registered patch at run time.
 */
package com.sankuai.waimai.alita.core.event.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.alita.core.event.Event;

public final class SessionUpdateEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public long timestamp;
        public String source;

        public static Builder create(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 13131259)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 13131259);
            }
            return new Builder(id);
        }

        private Builder(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 4387368)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 4387368);
                return;
            }

            this.id = id;
        }

        public final Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Returns this for chaining; passing 0 is accepted but makes build() skip the timestamp
         * entirely.
         */
        public final Builder setTimestamp(long timestamp) {
            if (PatchProxy.isSupport(new Object[]{timestamp}, this, changeQuickRedirect, 10840516)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{timestamp}, this, changeQuickRedirect, 10840516);
            }

            this.timestamp = timestamp;
            return this;
        }

        public final Event build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 941474)) {
                return (Event) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 941474);
            }

            Event event = new Event();
            event.setType("session_update");

            if (this.id != null)
                event.setId(this.id);

            // The source ends up in the event target field rather than a source field.
            if (this.source != null)
                event.setTarget(this.source);

            // Zero means unset: setTimestamp(1700) gives an Event timestamp of 1700, while never
            // calling it leaves the Event's own value.
            if (this.timestamp != 0L)
                event.setTimestamp(this.timestamp);

            return event;
        }
    }
}
