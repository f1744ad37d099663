/*
 * Lazily loads one MovieTicketListCallBack through the service loader and caches it in a volatile
 * static field, using double-checked locking.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieTicketListCallBack;

public final class TicketListCallBackHolder {

    public static volatile MovieTicketListCallBack instance;

    public static MovieTicketListCallBack getTicketListCallBack(Context context) {
        if (instance == null) {
            synchronized (TicketListCallBackHolder.class) {
                if (instance == null) {
                    // If the loader yields null, instance stays null and every later call tries to
                    // load again.
                    instance = ServiceLoaderFacade.load(context != null ? context.getApplicationContext() : null, MovieTicketListCallBack.class);
                }
            }
        }
        return instance;
    }
}
