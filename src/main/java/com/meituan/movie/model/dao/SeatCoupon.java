/*
 * Holds one seat coupon as eighteen independent fields behind plain getters and setters; no method
 * here applies a coupon, compares value with minMoney, checks endTime or links any field to
 * another.
 */
package com.meituan.movie.model.dao;

/**
 * A row of SeatCouponDao's table seat_coupon; the fields follow its columns.
 */
public class SeatCoupon {
    private int type;
    private String code;
    /**
     * subType is a String while type is an int; they are stored separately and nothing ties one to
     * the other.
     */
    private String subType;
    /**
     * value and minMoney are floats, so an amount such as 0.1 is held only approximately and
     * comparing two of them with == can fail for amounts that look equal.
     */
    private float value;
    private float minMoney;
    /**
     * endTime is a long kept exactly as given; this class fixes no unit or time base for it.
     */
    private long endTime;
    private String leftDesc;
    private String limitDesc;
    private int platform;
    private int business;
    /**
     * showUseful and activityUseful are ints, not booleans, so any value besides 0 and 1 passes
     * through unchanged.
     */
    private int showUseful;
    private int activityUseful;
    private String activityConflictText;
    private String unUsefulReason;
    private String title;
    private int status;
    /**
     * choosed is a plain flag on this object; setting it changes no other coupon and no list that
     * holds it.
     */
    private boolean choosed;
    private int source;

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and choosed false.
     */
    public SeatCoupon() {
    }

    /**
     * Eighteen arguments in field order, type first and source last; runs of same-typed
     * neighbours, such as the four ints platform to activityUseful and the three strings
     * activityConflictText to title, let a misordered call compile without error.
     */
    public SeatCoupon(int type, String code, String subType, float value, float minMoney, long endTime, String leftDesc, String limitDesc, int platform, int business, int showUseful, int activityUseful, String activityConflictText, String unUsefulReason, String title, int status, boolean choosed, int source) {
        this.type = type;
        this.code = code;
        this.subType = subType;
        this.value = value;
        this.minMoney = minMoney;
        this.endTime = endTime;
        this.leftDesc = leftDesc;
        this.limitDesc = limitDesc;
        this.platform = platform;
        this.business = business;
        this.showUseful = showUseful;
        this.activityUseful = activityUseful;
        this.activityConflictText = activityConflictText;
        this.unUsefulReason = unUsefulReason;
        this.title = title;
        this.status = status;
        this.choosed = choosed;
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(float minMoney) {
        this.minMoney = minMoney;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getShowUseful() {
        return showUseful;
    }

    public void setShowUseful(int showUseful) {
        this.showUseful = showUseful;
    }

    public int getActivityUseful() {
        return activityUseful;
    }

    public void setActivityUseful(int activityUseful) {
        this.activityUseful = activityUseful;
    }

    public String getActivityConflictText() {
        return activityConflictText;
    }

    public void setActivityConflictText(String activityConflictText) {
        this.activityConflictText = activityConflictText;
    }

    public String getUnUsefulReason() {
        return unUsefulReason;
    }

    public void setUnUsefulReason(String unUsefulReason) {
        this.unUsefulReason = unUsefulReason;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Named getChoosed, not isChoosed, keeping the field's spelling.
     */
    public boolean getChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
