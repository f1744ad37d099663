package com.sankuai.movie.payseat.model;

/**
 * One seat chosen on the seat plan: where it is (section, row, column) and its number and type.
 */
public class SeatSelectInfo {
    private final String rowId;
    private final String columnId;
    private String seatNo;
    private String seatType;
    private final String sectionId;
    private final int rowNum;

    public SeatSelectInfo(String rowId, String columnId, String seatNo, String seatType, String sectionId, int rowNum) {
        this.rowId = rowId;
        this.columnId = columnId;
        this.seatNo = seatNo;
        this.seatType = seatType;
        this.sectionId = sectionId;
        this.rowNum = rowNum;
    }

    public String getRowId() {
        return rowId;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getRowNum() {
        return rowNum;
    }

    /** The seat's place as "rowId:columnId" (its chip reads "5:7" as row 5, seat 7), the same for both toggles of one seat. */
    public String getSeats() {
        return rowId + ":" + columnId;
    }
}
