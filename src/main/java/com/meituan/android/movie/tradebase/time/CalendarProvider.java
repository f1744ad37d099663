package com.meituan.android.movie.tradebase.time;

import java.util.Calendar;

/**
 * Gives the start of the current day, by whatever clock the app trusts.
 */
public interface CalendarProvider {
    Calendar getToday();
}
