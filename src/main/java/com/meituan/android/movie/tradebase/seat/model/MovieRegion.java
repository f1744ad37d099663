/*
 * Serializable seat-map region holding its size, sale flags and rows; getSelectedSeatNum counts
 * the seats currently flagged selected across all its rows.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieRegion implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean canSell;
    public int columnSize;
    public boolean forbid;
    public String regionId;
    public String regionName;
    public int rowSize;
    public List<MovieRow> rows;

    /**
     * Walks each row's columns from MovieRow.getColumns and counts the seats whose selected field
     * is true. Null or empty rows give 0, and rows with null or empty columns add nothing.
     * Example: two rows with 2 and 1 selected seats return 3.
     */
    public int getSelectedSeatNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 252009)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 252009)).intValue();
        }
        int i = 0;
        if (this.rows != null && !this.rows.isEmpty()) {
            int i2 = 0;
            for (int i3 = 0; i3 < this.rows.size(); i3++) {
                List<MovieSeat> columns = this.rows.get(i3).getColumns();
                if (columns != null && !columns.isEmpty()) {
                    for (int i4 = 0; i4 < columns.size(); i4++) {
                        if (columns.get(i4).selected) {
                            i2++;
                        }
                    }
                }
            }
            i = i2;
        }
        return i;
    }
}
