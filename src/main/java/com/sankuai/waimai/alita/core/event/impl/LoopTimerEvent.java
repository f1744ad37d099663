/*
 * Assembles Event objects of type "loop_timer" from a nested Builder. It has no setters, so its
 * only inputs besides the create() id are the public fields source and interval. build() does not
 * copy those fields into matching slots: source becomes the event's target and interval becomes
 * its timestamp.
 */
package com.sankuai.waimai.alita.core.event.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.alita.core.event.Event;

public final class LoopTimerEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds Event objects typed "loop_timer". id is taken from create(), so built events
     * carry it when it is non-null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public long interval;
        public String source;

        // The builder starts with the given id.
        public static Builder create(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 708493)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 708493);
            }
            return new Builder(id);
        }

        /**
         * Private, so instances come only from create(); on a PatchProxy match the patch runs and
         * the constructor returns before the id is stored.
         */
        private Builder(String id) {
            if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 6555606)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 6555606);
                return;
            }

            this.id = id;
        }

        public final Event build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15351762)) {
                return (Event) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15351762);
            }

            Event event = new Event();
            event.setType("loop_timer");

            if (this.id != null)
                event.setId(this.id);

            // The source value is written as the event target, not as a source, and only when
            // non-null.
            if (this.source != null)
                event.setTarget(this.source);

            // An interval of 0 is treated as unset; for example, interval 5000 yields an Event
            // whose timestamp is 5000.
            if (this.interval != 0L)
                event.setTimestamp(this.interval);

            return event;
        }
    }
}
