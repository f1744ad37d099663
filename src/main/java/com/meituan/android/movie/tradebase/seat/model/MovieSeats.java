package com.meituan.android.movie.tradebase.seat.model;

import java.io.Serializable;

/**
 * One seat of a recommended best area: its row, column and section ids.
 */
public class MovieSeats implements Serializable {
    public String rowId;
    public String columnId;
    public String sectionId;
    public String newSectionId;
    public int rowNum;

    public String getRowId() {
        return this.rowId;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getNewSectionId() {
        return this.newSectionId;
    }

    public int getRowNum() {
        return this.rowNum;
    }
}
