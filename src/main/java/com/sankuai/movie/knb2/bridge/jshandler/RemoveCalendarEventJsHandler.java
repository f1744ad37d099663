/*
 * Deletes a calendar event for a web page once calendar write permission is settled. exec reads
 * eventId and eventUnionId from the params object. It passes a granted action and a denied action
 * to PermissionHelper together with WRITE_CALENDAR. onCalendarGranted returns the result of
 * CalendarEventHelper.deleteEvent under data; onCalendarDenied replies with error -2.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.movie.tradebase.util.CalendarEventHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.permission.PermissionHelper;

import org.json.JSONObject;

public class RemoveCalendarEventJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7563374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7563374);
            return;
        }
        try {
            JSONObject optJSONObject = jsBean().argsJson.optJSONObject("params");
            if (optJSONObject == null) {
                // A missing params object is error -1, and nothing else runs.
                jsCallbackError(-1, "参数错误");
                return;
            }
            // eventId falls back to -1 and eventUnionId to an empty string, so either may be
            // absent. Both are passed on as they are.
            final long optLong = optJSONObject.optLong("eventId", -1L);
            final String optString = optJSONObject.optString("eventUnionId");
            PermissionHelper.runWithPermissionOrFallback(jsHost().getContext(), () -> onCalendarGranted(optLong, optString),
                    "android.permission.WRITE_CALENDAR", () -> onCalendarDenied(), null);
        } catch (Exception e) {
            // Failures while reading arguments or setting up the request come back as error -1
            // with the exception message.
            jsCallbackError(-1, e.getMessage());
        }
    }

    private void onCalendarGranted(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11025439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11025439);
            return;
        }
        try {
            // deleteEvent gets an empty string as its second argument and the id boxed as a Long.
            // Whatever it returns becomes the data value.
            jsCallback(new JSONObject().put("data", new CalendarEventHelper().deleteEvent(jsHost().getContext(), "", Long.valueOf(j), str)));
        } catch (Exception e) {
            jsCallbackError(-1, e.getMessage());
        }
    }

    private void onCalendarDenied() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12074882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12074882);
        } else {
            jsCallbackError(-2, "无日历写权限");
        }
    }

    /**
     * Entry point for RemoveCalendarEventRunnable, which stands outside this class.
     */
    static void dispatchCalendarDenied(RemoveCalendarEventJsHandler handler) {
        // Lets other code in this package send the denied reply, since onCalendarDenied is
        // private.
        handler.onCalendarDenied();
    }
}
