package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * Hears of every event the analyzer logs, after it is stored.
 */
public interface EventListener {
    void onEventLogged(Event event);
}
