/*
 * Holds one KTV room booking order as a plain data object: order, room, store, time, price, refund
 * and feedback values, each behind a final getter and setter pair. Instances are filled either by
 * Gson, which writes the private fields directly and reads the JSON key "orderNo" into orderId, or
 * by the all-field constructor. Both constructors first ask the Robust PatchProxy, through the
 * static changeQuickRedirect field, whether a patch takes over the call, and return early if so.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Every field except realAllowTime has a boxed or reference type, so a key missing from the parsed
 * JSON leaves it null rather than zero; callers that unbox status, roomNumber, markNumber,
 * allowMin, poiId, payPrice, totalPrice or canFeedback must check for null first.
 */
public class KtvBookingOrderInfo implements Serializable {

    /**
     * Static, so one value serves every instance and Java serialization does not write it; the
     * constructors pass it to PatchProxy to decide whether a patch replaces their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //订单号，序列化字段名为orderNo
    @SerializedName("orderNo")
    private String orderId;

    //订单抬头
    private String title;

    //订单当前状态
    private Integer status;

    //房型名
    private String roomTypeName;

    //电话
    private String phone;

    //到达时间
    private String arriveTime;

    //支付时间
    private String payTime;

    //包房数量
    private Integer roomNumber;

    //房间价格
    private String price;

    //房间图片url
    private String image;

    //最晚支付时间
    private String payDeadline;

    //消费日期
    private String saleDate;

    //开始时间
    private String start_time;

    //结束时间
    private String end_time;

    //分店评分
    private String avgScore;

    //分店评论数
    private Integer markNumber;

    //分店id
    private Long poiId;

    //最晚允许多少分钟内到店。
    private Integer allowMin;

    //预定时间
    private String bookTime;

    //支付总额
    private Float payPrice;

    //总价格
    private Float totalPrice;

    //餐包
    private String orderDiet;

    //餐包详细描述
    private String dietDesc;

    /**
     * Primitive float, unlike the boxed fields around it, so it reads 0.0 rather than null when
     * never set or absent from the JSON.
     */
    private float realAllowTime;

    //最晚到店时间
    private String latestArrivalTime;

    //最晚退款时间
    private String latestRefundTime;

    //申请退款提示文案
    private String tip;

    //退款H5连接。
    private String refundH5Url;

    //KTV详细地址
    private String addr;

    //可评价与否
    private Boolean canFeedback;

    //反馈信息
    private String feedback;


    /**
     * Gson builds instances through this no-argument constructor and then assigns fields; the body
     * only checks for a patch, so every field starts at its default.
     */
    public KtvBookingOrderInfo() {
        // If a patch claims this constructor, the call is dispatched to it with an empty argument
        // array and a Void return type, and the early return skips the rest of the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "233fa902a19b0304636ace794c065362", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "233fa902a19b0304636ace794c065362", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Parameters follow the field declaration order one for one, so adding or reordering a field
     * means changing this signature, both argument arrays in the patch check and the assignments
     * below together.
     */
    public KtvBookingOrderInfo(String orderId, String title, Integer status, String roomTypeName, String phone, String arriveTime, String payTime, Integer roomNumber, String price, String image, String payDeadline, String saleDate, String start_time, String end_time, String avgScore, Integer markNumber, Long poiId, Integer allowMin, String bookTime, Float payPrice, Float totalPrice, String orderDiet, String dietDesc, float realAllowTime, String latestArrivalTime, String latestRefundTime, String tip, String refundH5Url, String addr, Boolean canFeedback, String feedback) {
        // realAllowTime is boxed into a Float to fit the Object array, while Float.TYPE in the
        // class array records that the parameter is the primitive float; the values array and the
        // types array must list all 31 parameters in the same order.
        if (PatchProxy.isSupport(new Object[]{orderId, title, status, roomTypeName, phone, arriveTime, payTime, roomNumber, price, image, payDeadline, saleDate, start_time, end_time, avgScore, markNumber, poiId, allowMin, bookTime, payPrice, totalPrice, orderDiet, dietDesc, new Float(realAllowTime), latestArrivalTime, latestRefundTime, tip, refundH5Url, addr, canFeedback, feedback}, this, changeQuickRedirect, false, "d015252243128977c1f518836bb19830", 4611686018427387904L, new Class[]{String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Long.class, Integer.class, String.class, Float.class, Float.class, String.class, String.class, Float.TYPE, String.class, String.class, String.class, String.class, String.class, Boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, title, status, roomTypeName, phone, arriveTime, payTime, roomNumber, price, image, payDeadline, saleDate, start_time, end_time, avgScore, markNumber, poiId, allowMin, bookTime, payPrice, totalPrice, orderDiet, dietDesc, new Float(realAllowTime), latestArrivalTime, latestRefundTime, tip, refundH5Url, addr, canFeedback, feedback}, this, changeQuickRedirect, false, "d015252243128977c1f518836bb19830", new Class[]{String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Long.class, Integer.class, String.class, Float.class, Float.class, String.class, String.class, Float.TYPE, String.class, String.class, String.class, String.class, String.class, Boolean.class, String.class}, Void.TYPE);
            // Returning here leaves every field at its default, since the assignments below run
            // only when no patch took the call.
            return;
        }
        // References are stored as passed, with no null checks or copies; Strings and boxed
        // numbers are immutable, so later changes by the caller cannot reach this object through
        // them.
        this.orderId = orderId;
        this.title = title;
        this.status = status;
        this.roomTypeName = roomTypeName;
        this.phone = phone;
        this.arriveTime = arriveTime;
        this.payTime = payTime;
        this.roomNumber = roomNumber;
        this.price = price;
        this.image = image;
        this.payDeadline = payDeadline;
        this.saleDate = saleDate;
        this.start_time = start_time;
        this.end_time = end_time;
        this.avgScore = avgScore;
        this.markNumber = markNumber;
        this.poiId = poiId;
        this.allowMin = allowMin;
        this.bookTime = bookTime;
        this.payPrice = payPrice;
        this.totalPrice = totalPrice;
        this.orderDiet = orderDiet;
        this.dietDesc = dietDesc;
        this.realAllowTime = realAllowTime;
        this.latestArrivalTime = latestArrivalTime;
        this.latestRefundTime = latestRefundTime;
        this.tip = tip;
        this.refundH5Url = refundH5Url;
        this.addr = addr;
        this.canFeedback = canFeedback;
        this.feedback = feedback;
    }

    /**
     * Returns the value read from the JSON key "orderNo"; writing this object back with Gson emits
     * it under "orderNo" as well.
     */
    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getRoomTypeName() {
        return this.roomTypeName;
    }

    public final void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getArriveTime() {
        return this.arriveTime;
    }

    public final void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final Integer getRoomNumber() {
        return this.roomNumber;
    }

    public final void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getPayDeadline() {
        return this.payDeadline;
    }

    public final void setPayDeadline(String payDeadline) {
        this.payDeadline = payDeadline;
    }

    public final String getSaleDate() {
        return this.saleDate;
    }

    public final void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Backed by the field start_time, so with Gson's default naming the JSON key is "start_time"
     * even though the accessor is named getStartTime.
     */
    public final String getStartTime() {
        return this.start_time;
    }

    public final void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public final String getEndTime() {
        return this.end_time;
    }

    public final void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public final String getAvgScore() {
        return this.avgScore;
    }

    public final void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public final Integer getMarkNumber() {
        return this.markNumber;
    }

    public final void setMarkNumber(Integer markNumber) {
        this.markNumber = markNumber;
    }

    public final Long getPoiId() {
        return this.poiId;
    }

    public final void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public final Integer getAllowMin() {
        return this.allowMin;
    }

    public final void setAllowMin(Integer allowMin) {
        this.allowMin = allowMin;
    }

    public final String getBookTime() {
        return this.bookTime;
    }

    public final void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    /**
     * payPrice and totalPrice are separate Float values; nothing here derives either one from
     * price, which is held as a String, or checks how they relate.
     */
    public final Float getPayPrice() {
        return this.payPrice;
    }

    public final void setPayPrice(Float payPrice) {
        this.payPrice = payPrice;
    }

    public final Float getTotalPrice() {
        return this.totalPrice;
    }

    public final void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final String getOrderDiet() {
        return this.orderDiet;
    }

    public final void setOrderDiet(String orderDiet) {
        this.orderDiet = orderDiet;
    }

    public final String getDietDesc() {
        return this.dietDesc;
    }

    public final void setDietDesc(String dietDesc) {
        this.dietDesc = dietDesc;
    }

    /**
     * Returns the primitive, so callers get 0.0 when the value was never supplied and cannot tell
     * that case apart from a real zero.
     */
    public final float getRealAllowTime() {
        return this.realAllowTime;
    }

    public final void setRealAllowTime(float realAllowTime) {
        this.realAllowTime = realAllowTime;
    }

    public final String getLatestArrivalTime() {
        return this.latestArrivalTime;
    }

    public final void setLatestArrivalTime(String latestArrivalTime) {
        this.latestArrivalTime = latestArrivalTime;
    }

    public final String getLatestRefundTime() {
        return this.latestRefundTime;
    }

    public final void setLatestRefundTime(String latestRefundTime) {
        this.latestRefundTime = latestRefundTime;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final String getRefundH5Url() {
        return this.refundH5Url;
    }

    public final void setRefundH5Url(String refundH5Url) {
        this.refundH5Url = refundH5Url;
    }

    public final String getAddr() {
        return this.addr;
    }

    public final void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Has three states: true, false, or null when the flag was not supplied; using it directly in
     * an if unboxes it and throws on null, whereas Boolean.TRUE.equals treats null as false.
     */
    public final Boolean getCanFeedback() {
        return this.canFeedback;
    }

    public final void setCanFeedback(Boolean canFeedback) {
        this.canFeedback = canFeedback;
    }

    public final String getFeedback() {
        return this.feedback;
    }

    /**
     * Like every setter here, this replaces the value without validation, and because each
     * accessor is final a subclass cannot intercept reads or writes.
     */
    public final void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
