/*
 * Holds one row of seats: its rowId text, its rowNum number and the Seat list in columns, kept in
 * list order.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import java.util.List;

public class Row {
    public List<Seat> columns;
    public String rowId;
    public int rowNum;

    public List<Seat> getColumns() {
        return columns;
    }

    public String getRowId() {
        return rowId;
    }

    public int getRowNum() {
        return rowNum;
    }
}
