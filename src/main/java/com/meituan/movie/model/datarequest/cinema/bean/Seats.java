/*
 * Holds one seat's position as a row id, column id, section id and row number. These are the same
 * locating fields Seat carries, but without geometry or selection state. Best keeps a list of
 * these. String fields start as "" and rowNum at 0. Each setter hands the call to PatchProxy when
 * a patch redirect accepts it, and assigns the field only otherwise.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class Seats {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The "" defaults mean an unfilled entry reports empty ids, not null. A setter given null
     * still stores null.
     */
    private String rowId = "";
    private String columnId = "";
    private String sectionId = "";
    /**
     * rowNum is independent of rowId, and nothing here keeps the two consistent.
     */
    private int rowNum;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{rowId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{rowId}, this, changeQuickRedirect, false);
        } else {
            this.rowId = rowId;
        }
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{columnId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{columnId}, this, changeQuickRedirect, false);
        } else {
            this.columnId = columnId;
        }
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sectionId}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{sectionId}, this, changeQuickRedirect, false);
        } else {
            this.sectionId = sectionId;
        }
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{rowNum}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{rowNum}, this, changeQuickRedirect, false);
        } else {
            this.rowNum = rowNum;
        }
    }

}
