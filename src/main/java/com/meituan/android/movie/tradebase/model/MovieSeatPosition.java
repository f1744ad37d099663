package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

/**
 * A seat of an order, by its row and column label.
 */
public class MovieSeatPosition implements Serializable {
    public String rowId;
    public String columnId;

    public String getRowId() {
        return rowId;
    }

    public String getColumnId() {
        return columnId;
    }
}
