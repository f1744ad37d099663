/*
 * Holds a section's grid size, its rows of seats and an id and name as a plain data bean. Each
 * setter first checks the static changeQuickRedirect with PatchProxy.isSupport and either writes
 * the field or hands the call to PatchProxy.accessDispatchVoid, while every getter reads its field
 * directly.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class Section {
    /**
     * Shared by all instances; while it stays null, every setter takes the plain assignment branch
     * without calling PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cols;
    private int rows;
    private List<Row> seats;
    /**
     * sectionId and sectionName start as empty strings rather than null, but passing null to their
     * setters later still stores null.
     */
    private String sectionId = "";
    private String sectionName = "";

    public int getRows() {
        return this.rows;
    }

    public void setRows(int rows) {
        // The int is boxed only to fill PatchProxy's argument array; nothing checks rows against
        // cols or the seats list, so the three values are stored independently.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(rows)}, this, changeQuickRedirect, false)) {
            this.rows = rows;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(rows)}, this, changeQuickRedirect, false);
        }
    }

    public int getCols() {
        return this.cols;
    }

    public void setCols(int cols) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(cols)}, this, changeQuickRedirect, false)) {
            this.cols = cols;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(cols)}, this, changeQuickRedirect, false);
        }
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(String sectionId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{sectionId}, this, changeQuickRedirect, false)) {
            this.sectionId = sectionId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{sectionId}, this, changeQuickRedirect, false);
        }
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{sectionName}, this, changeQuickRedirect, false)) {
            this.sectionName = sectionName;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{sectionName}, this, changeQuickRedirect, false);
        }
    }

    public List<Row> getSeats() {
        return this.seats;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getSeats.
     */
    public void setSeats(List<Row> seats) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{seats}, this, changeQuickRedirect, false)) {
            this.seats = seats;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{seats}, this, changeQuickRedirect, false);
        }
    }
}
