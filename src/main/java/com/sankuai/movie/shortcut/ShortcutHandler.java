/*
 * Consumes an id passed as the "shortcut_id" intent extra. A known id is mapped to a string
 * resource, and that resource's text is sent as the "name" extra of an analytics event.
 */
package com.sankuai.movie.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;

public final class ShortcutHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleShortcut(Activity activity) {
        String name;
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14952348)) {
            PatchProxy.accessDispatch(args, null, redirect, 14952348);
            return;
        }
        Intent intent = activity.getIntent();
        // Exits silently when there is no intent or no such extra; the null check also keeps the
        // string switch from throwing on null.
        if (intent != null && (name = intent.getStringExtra("shortcut_id")) != null) {
            // The extra is removed before the switch, so even an unknown id is cleared, and a
            // later call with the same intent reports nothing.
            intent.removeExtra("shortcut_id");
            int i;
            switch (name) {
                case "search":
                    i = R.string.shortcut_search_short;
                    break;
                case "reservation":
                    i = R.string.shortcut_reservation;
                    break;
                case "coupon":
                    i = R.string.shortcut_coupon;
                    break;
                case "ticket_folder":
                    i = R.string.shortcut_ticket_folder;
                    break;
                default:
                    // Unknown shortcut ids are not reported
                    return;
            }
            HashMap hashMap = new HashMap();
            // getString resolves the resource for the current configuration, so the reported name
            // follows the device language.
            hashMap.put("name", activity.getString(i));
            Analyse.sendMge(Analyse.obtainMge().setLabel("c_75bo96wf").setEventId("b_movie_vwy33e13_mc").setFlag(true).setExtras(hashMap));
        }
    }
}
