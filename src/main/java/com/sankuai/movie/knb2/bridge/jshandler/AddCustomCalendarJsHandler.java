/*
 * Lets a web page add an event to the device calendar. exec reads the "params" object from the
 * call's arguments and turns it into a CalendarEventHelper.Event with Gson. It then asks
 * PermissionHelper to run the insert under WRITE_CALENDAR, or to run the denial path instead. A
 * successful insert answers with the new event's id; failures come back as error -1 and a refused
 * permission as error -2. Each method first lets PatchProxy run a patched body, and when it does,
 * the rest of that method is skipped.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.util.CalendarEventHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.permission.PermissionHelper;

import org.json.JSONObject;

public class AddCustomCalendarJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5534227)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5534227);
            return;
        }
        try {
            JSONObject paramsObj = jsBean().argsJson.optJSONObject("params");
            // A missing or non-object "params" gives error -1 before any parsing or permission
            // request happens.
            if (paramsObj == null) {
                jsCallbackError(-1, "参数错误");
                return;
            }
            CalendarEventHelper.Event event = new Gson().fromJson(paramsObj.toString(), CalendarEventHelper.Event.class);
            // If the permission is granted, addCalendarEvent runs; if it is refused,
            // onCalendarPermissionDenied runs. The event is parsed before the permission request,
            // so a bad payload fails before the user is asked anything.
            PermissionHelper.runWithPermissionOrFallback(jsHost().getContext(), () -> addCalendarEvent(event), "android.permission.WRITE_CALENDAR", () -> onCalendarPermissionDenied(), null);
        } catch (Exception e) {
            // Gson parse failures, a null argsJson, and anything thrown while requesting the
            // permission all end here as error -1 with the exception message.
            jsCallbackError(-1, e.getMessage());
        }
    }

    private void addCalendarEvent(CalendarEventHelper.Event event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3920736)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3920736);
            return;
        }
        try {
            // The id returned by CalendarEventHelper.addEvent is sent back as {"eventId": id}. A
            // throw from the insert or from JSONObject.put becomes error -1.
            long eventId = new CalendarEventHelper().addEvent(jsHost().getContext(), event);
            jsCallback(new JSONObject().put("eventId", eventId));
        } catch (Exception e) {
            jsCallbackError(-1, e.getMessage());
        }
    }

    private void onCalendarPermissionDenied() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14389132)) {
            jsCallbackError(-2, "无日历写权限");
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14389132);
        }
    }

    /**
     * Entry points for CalendarEventRunnable and CalendarActionListener, which stand outside this
     * class.
     */
    static void dispatchAddCalendarEvent(AddCustomCalendarJsHandler handler, CalendarEventHelper.Event event) {
        handler.addCalendarEvent(event);
    }

    /**
     * This routes the refusal path from outside the class. Unless a patch is installed, it ends in
     * error -2.
     */
    static void dispatchCalendarPermissionDenied(AddCustomCalendarJsHandler handler) {
        handler.onCalendarPermissionDenied();
    }
}
