/*
 * Holds one KTV booking order as a plain mutable record. Either constructor fills it, and the
 * final getters and setters read and write the nine fields with no checks, so any field may be
 * null. Both constructors first ask PatchProxy, through the shared changeQuickRedirect slot,
 * whether the call should be dispatched elsewhere. The getters and setters never make that check.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class KtvBookingOrder implements Serializable {
    /**
     * Static and shared by every instance. Each constructor passes it to PatchProxy.isSupport with
     * its own key string, and when that check is true the call goes through
     * PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String order_id;
    private String image;
    private String title;
    /**
     * Boxed Integer, like status and last_modify_time, so an unset value is null rather than 0;
     * unboxing it without a null check throws NullPointerException.
     */
    private Integer room;
    private String range;
    private String price;
    private Integer status;
    private String pay_dead_line;
    private Long last_modify_time;

    public KtvBookingOrder() {
        // This constructor has no body of its own, so every field is null whether or not the call
        // is dispatched.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb5bd95b89bee0199566567dddf544e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb5bd95b89bee0199566567dddf544e7", new Class[0], Void.TYPE);
        }
    }

    public KtvBookingOrder(String orderId, String image, String title, Integer room, String range, String price, Integer status, String payDeadLine, Long lastModifyTime) {
        // The argument array and the Class array both mirror the nine parameters in declaration
        // order, so changing the signature means updating them in both calls.
        if (PatchProxy.isSupport(new Object[]{orderId, image, title, room, range, price, status, payDeadLine, lastModifyTime}, this, changeQuickRedirect, false, "fbb0d14c96468d0cbee3b21ff124e9bf", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Integer.class, String.class, String.class, Integer.class, String.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, image, title, room, range, price, status, payDeadLine, lastModifyTime}, this, changeQuickRedirect, false, "fbb0d14c96468d0cbee3b21ff124e9bf", new Class[]{String.class, String.class, String.class, Integer.class, String.class, String.class, Integer.class, String.class, Long.class}, Void.TYPE);
            // Returning here skips the assignments below, so a dispatched call leaves every field
            // null unless the dispatched code sets it.
            return;
        }
        this.order_id = orderId;
        this.image = image;
        this.title = title;
        this.room = room;
        this.range = range;
        this.price = price;
        this.status = status;
        this.pay_dead_line = payDeadLine;
        this.last_modify_time = lastModifyTime;
    }

    public final String getOrderId() {
        return this.order_id;
    }

    public final void setOrderId(String orderId) {
        this.order_id = orderId;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Integer getRoom() {
        return this.room;
    }

    public final void setRoom(Integer room) {
        this.room = room;
    }

    public final String getRange() {
        return this.range;
    }

    public final void setRange(String range) {
        this.range = range;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getPayDeadLine() {
        return this.pay_dead_line;
    }

    public final void setPayDeadLine(String payDeadLine) {
        this.pay_dead_line = payDeadLine;
    }

    public final Long getLastModifyTime() {
        return this.last_modify_time;
    }

    public final void setLastModifyTime(Long lastModifyTime) {
        this.last_modify_time = lastModifyTime;
    }
}
