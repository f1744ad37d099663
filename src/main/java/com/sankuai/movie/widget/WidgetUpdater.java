/*
 * Asks every placed instance of the four listed widget providers to refresh, by sending each
 * provider class an explicit update broadcast that carries its own instance ids.
 */
package com.sankuai.movie.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidgetUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only providers listed here are refreshed by sendUpdates.
     */
    public static final Class<?>[] widgetClasses = {MovieTwoRideTwoWidget.class, MovieFourRideTwoWidget.class, MovieFourRideTwoListWidget.class, MovieFourRideFourListWidget.class};

    public static void sendUpdates(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1608239)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1608239);
            return;
        }
        // A null context is ignored; otherwise the application context is used for the manager
        // lookup and the broadcasts.
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            AppWidgetManager instance = AppWidgetManager.getInstance(applicationContext);
            if (instance == null) {
                return;
            }
            for (Class<?> cls : widgetClasses) {
                int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(applicationContext, cls));
                // Classes with no placed instances are skipped, so no broadcast is sent for them.
                if (appWidgetIds != null && appWidgetIds.length != 0) {
                    Intent intent = new Intent(applicationContext, cls);
                    // The action and extra key are the platform's ACTION_APPWIDGET_UPDATE and
                    // EXTRA_APPWIDGET_IDS values, so the provider's onUpdate receives exactly
                    // these ids.
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    intent.putExtra("appWidgetIds", appWidgetIds);
                    applicationContext.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // Any exception also ends the loop, so classes after a failing one get no broadcast
            // this time.
            e.printStackTrace();
        }
    }
}
