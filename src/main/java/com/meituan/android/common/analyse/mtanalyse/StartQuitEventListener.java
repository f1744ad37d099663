package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * Hears of the "start" event logged when the first activity starts and of the "quit" event logged
 * when the last one stops, with that activity.
 */
public interface StartQuitEventListener {
    void onStart(Event event, Activity activity);

    void onQuit(Event event, Activity activity);
}
