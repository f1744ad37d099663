/*
 * Bundles the arguments for one Statistics view or click event, consumed by
 * StatisticsHelper.writeView and writeClick. Those methods pick the channel via
 * Statistics.getChannel and pass category, eventName, extras and eventId on. The constructor
 * stores every value as given, without null checks, and keeps extras by reference.
 */
package com.sankuai.meituan.mapfoundation.stats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class StatEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日志上报的业务channel
     */
    public String channel;
    /**
     * category
     */
    public String category;
    /**
     * event name
     */
    public String eventName;
    /**
     * event id
     */
    public String eventId;
    /**
     * extras
     */
    public Map<String, Object> extras;

    public StatEvent(String channel, String category, String eventName, String eventId, Map<String, Object> extras) {
        if(PatchProxy.isSupport(new Object[]{channel, category, eventName, eventId, extras}, this, changeQuickRedirect, 3133168)){
            PatchProxy.accessDispatch(new Object[]{channel, category, eventName, eventId, extras}, this, changeQuickRedirect, 3133168);
            return;
        }
        this.channel = channel;
        this.category = category;
        this.eventName = eventName;
        this.eventId = eventId;
        this.extras = extras;
    }

}
