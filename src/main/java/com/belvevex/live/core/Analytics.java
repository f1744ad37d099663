package com.belvevex.live.core;

import android.content.Context;

import com.belvevex.live.core.response.UserInfo;
import com.drarevel.android.analyse.Analyse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The live module's event log: sends each event through the app's analytics (Analyse), with the
 * page id (cid) as its label, the event id (bid), its values and the action ("view", "click").
 */
public final class Analytics {

    /** The recharge that the host app hooks in (the charge button opens it); none set, none opens. */
    public static final AtomicReference<RechargeHook> rechargeHook = new AtomicReference<>();

    /** Opens a recharge for the user, with the source of the request as parameters. */
    public interface RechargeHook {
        void onRecharge(Context context, UserInfo user, String params);
    }

    private Analytics() {
    }

    public static void trackEvent(String cid, String bid, Map<String, Object> values, String action) {
        Analyse.sendMge(Analyse.obtainMge().setLabel(cid).setEventId(bid).setExtras(values).setAction(action));
    }

    public static void logEvent(String cid, String bid, Map<String, Object> values, String action) {
        trackEvent(cid, bid, values, action);
    }

    public static void report(String cid, String bid, Map<String, Object> values, String action) {
        trackEvent(cid, bid, values, action);
    }

    /** A page shown ("view") or left ("disappear"), by its page id. */
    public static void setPageVisible(String cid, boolean visible) {
        trackEvent(cid, null, null, visible ? "view" : "disappear");
    }

    /** The time the live's events are stamped with. */
    public static final class Clock {
        private Clock() {
        }

        public static long now() {
            return System.currentTimeMillis();
        }
    }
}
