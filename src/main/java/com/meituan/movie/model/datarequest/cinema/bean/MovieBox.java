/*
 * Box office data for a movie: a BoxInfo with total and first-week figures, a global release flag
 * and a URL.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieBox {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoxInfo mbox;
    public boolean globalRelease;
    public String url;

    public static class BoxInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long sumOverSeaBox;
        public long firstWeekOverSeaBox;
        public int lastDayRank;
        public long firstWeekBox;
        public long sumBox;
        public BoxInfo() {
            // When PatchProxy claims the constructor, the assignments below are skipped. The
            // fields still start at zero, as Java sets numeric fields to zero by default.
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15339599)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15339599);
                return;
            }

            // These repeat the zero defaults for three fields only; the two overseas figures are
            // left at their own default of zero.
            firstWeekBox = 0L;
            lastDayRank = 0;
            sumBox = 0L;
        }
    }
}
