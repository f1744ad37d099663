/*
 * Serializable seat of the seat map. Its status code and seat type drive the predicates and the
 * type strings built below, while the selection flags, order indexes and x, y, width and height
 * fields carry per-seat state for the page.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSeat implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String rowId;
    public int rowNum;
    public String columnId;
    public String seatNo;
    public int seatStatus;
    public String seatType;
    public String sectionId;
    public String regionId;
    public String regionName;
    public String orderRegionName;
    public boolean selected;
    public boolean autoSelected;
    public boolean needRequestPrice;
    public boolean priceFailed;
    /**
     * Both indexes start at -1 until a setter assigns one.
     */
    public int orderIndex = -1;
    public int randomIndex = -1;
    public int indexInRows;
    public float x;
    public float y;
    public float width;
    public float height;
    public float seatSizePY;

    /**
     * Key of the form rowId:columnId, e.g. row "3" and column "7" give "3:7"; a null id prints as
     * "null".
     */
    public String getSeats() {
        return this.rowId + ":" + this.columnId;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getOrderIndex() {
        return this.orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setRandomIndex(int randomIndex) {
        this.randomIndex = randomIndex;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Seat type "L" or "R" marks a lover seat; any other type, null included, is not one.
     */
    private boolean isLover() {
        return "L".equals(this.seatType) || "R".equals(this.seatType);
    }

    public boolean isSold() {
        return this.seatStatus == 2;
    }

    /**
     * Status 3 is forbidden here only for non-lover seats. Lover seats at status 2 or 3 fall to
     * isForbiddenLover, so a sold lover seat is both isSold and isForbiddenLover.
     */
    public boolean isForbidden() {
        return this.seatStatus == 3 && !isLover();
    }

    public boolean isForbiddenLover() {
        return (this.seatStatus == 2 || this.seatStatus == 3) && isLover();
    }

    /**
     * Only status 1 is selectable.
     */
    public boolean isCannotSelect() {
        return this.seatStatus != 1;
    }

    public String getSeatShowType() {
        return isLover() ? this.seatType : "N";
    }

    private String typeName() {
        if ("L".equals(this.seatType)) {
            return "lover_left";
        }
        return "R".equals(this.seatType) ? "lover_right" : "normal";
    }

    public String getSeatCanClickType() {
        return this.seatStatus == 1 ? typeName() + "_can" : "";
    }

    /**
     * Unlike getSeatCanClickType, a selected seat keeps its "_can" type whatever its status, e.g.
     * a selected normal seat at status 2 gives "normal_can".
     */
    public String getSeatCanClickAndCancleType() {
        return (this.seatStatus == 1 || this.selected) ? typeName() + "_can" : "";
    }

    public String getSeatSoldType() {
        return isSold() ? typeName() + "_sold" : "";
    }
}
