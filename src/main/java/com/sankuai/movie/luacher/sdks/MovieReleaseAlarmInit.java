/*
 * Startup step that schedules the release reminder from asyncInit only; it does not override init,
 * so the base class's init applies. Both methods check PatchProxy first and return after
 * dispatching when a replacement exists.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.notify.ReleaseReminderScheduler;

public final class MovieReleaseAlarmInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The scheduling work sits in the asynchronous hook rather than in init.
     */
    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 8047717)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 8047717);
            return;
        }
        ReleaseReminderScheduler.scheduleReleaseReminder(application);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2877186)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2877186);
        }
        return "MovieReleaseAlarmInit";
    }
}
