/*
 * Mutable model for one seat in a seating chart. It holds the seat's identifiers (row, column,
 * section, seat number), a status string st, its drawing geometry (x, y, width, height) and its
 * selection state. Callers set the geometry and selection fields while laying out or picking
 * seats; nothing in this class derives one field from another. Most setters route through
 * PatchProxy when a patch redirect is registered and assign the field only otherwise, but setX and
 * setY always assign directly.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class Seat {


    /**
     * Public string codes for seat kinds. This class stores st as a plain String and does not
     * check it against these values.
     */
    public static final String CAN_SELECT = "N";
    public static final String EMPTY_SEAT = "E";
    public static final String LOVERS_SEAT_LEFT = "L";
    public static final String LOVERS_SEAT_RIGHT = "R";
    public static final String CANNOT_SELECT = "LK";


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * String ids default to "" rather than null, so a freshly built Seat returns empty strings
     * from its getters until a setter or deserializer stores something else.
     */
    private String st = "";
    private String columnId = "";
    //行列下选中的座位
    private String seatNo = "";

    /**
     * The setters for x and y have no patch check, so a registered redirect cannot intercept them
     * the way it can width and height.
     */
    private float x, y;
    private float width;
    private float height;
    /**
     * rowNum is an int defaulting to 0, kept separately from the string rowId.
     */
    private int rowNum;
    
    private String rowId = "";
    private String sectionId = "";
    //随机数列标号
    private int randomIndex = -1;
    //选中的序号，默认为-1
    private int orderIndex = -1;
    /**
     * selected starts false and is not linked to orderIndex. setSelected leaves orderIndex
     * unchanged, so the two can disagree unless the caller updates both.
     */
    private boolean selected;

    public int getRandomIndex() {
        return randomIndex;
    }

    public void setRandomIndex(int randomIndex) {
        // Setter pattern: when changeQuickRedirect is non-null and PatchProxy.isSupport accepts
        // the call, accessDispatchVoid handles it and the field is left untouched; otherwise the
        // plain assignment runs. The same shape repeats in the other patched setters below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{randomIndex}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{randomIndex}, this, changeQuickRedirect, false);
        } else {
            this.randomIndex = randomIndex;
        }
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{st}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{st}, this, changeQuickRedirect, false);
        } else {
            // st accepts null; the "" default only covers objects that were never given a value.
            this.st = st;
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

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatNo}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatNo}, this, changeQuickRedirect, false);
        } else {
            this.seatNo = seatNo;
        }
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{width}, this, changeQuickRedirect, false);
        } else {
            this.width = width;
        }
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{height}, this, changeQuickRedirect, false);
        } else {
            this.height = height;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selected}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selected}, this, changeQuickRedirect, false);
        } else {
            this.selected = selected;
        }
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{orderIndex}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{orderIndex}, this, changeQuickRedirect, false);
        } else {
            this.orderIndex = orderIndex;
        }
    }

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

}
