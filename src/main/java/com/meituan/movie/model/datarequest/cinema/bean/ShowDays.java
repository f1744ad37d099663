/*
 * Lists the days that can be picked, as date strings. Each day also carries an int flag that
 * isPredateFlag turns into a boolean.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShowDays implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ShowDayItem> dates;

    public static class ShowDayItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int PREDATE = 1;
        public String date;
        public int isPredate;

        /**
         * True only when isPredate equals PREDATE (1). The int default of 0, and any value other
         * than 1, gives false.
         */
        public boolean isPredateFlag() {
            return isPredate == PREDATE;
        }
    }
}
