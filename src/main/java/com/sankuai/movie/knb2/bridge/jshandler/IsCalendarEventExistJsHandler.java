/*
 * Answers a page's calendar query by passing "eventId" and "eventUnionId" from "params" to
 * CalendarEventHelper.updateEventColor and returning its result under "data". Missing params give
 * error -1, and a missing WRITE_CALENDAR permission gives error -2. Unlike the add handler, this
 * one only checks the permission and never requests it.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.movie.tradebase.util.CalendarEventHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.permission.PermissionHelper;

import org.json.JSONObject;

public class IsCalendarEventExistJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4564532)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4564532);
            return;
        }
        try {
            JSONObject paramsObj = jsBean().argsJson.optJSONObject("params");
            if (paramsObj == null) {
                jsCallbackError(-1, "参数错误");
                return;
            }
            if (!PermissionHelper.hasPermission(jsHost().getContext(), "android.permission.WRITE_CALENDAR")) {
                jsCallbackError(-2, "无日历写权限");
                return;
            }
            try {
                // An absent or non-numeric eventId becomes -1, and an absent eventUnionId becomes
                // an empty string. Both are still passed on.
                long optLong = paramsObj.optLong("eventId", -1);
                jsCallback(new JSONObject().put("data", new CalendarEventHelper().updateEventColor(jsHost().getContext(), "", optLong, paramsObj.optString("eventUnionId"))));
            } catch (Exception e) {
                jsCallbackError(-1, e.getMessage());
            }
        } catch (Exception e2) {
            jsCallbackError(-1, e2.getMessage());
        }
    }
}
