/*
 * Holds one order as received: status codes, phone, message texts, order and pay times, pay
 * status, remaining pay seconds and sell money. Only payLeftSecond has a setter, so the remaining
 * seconds can be updated in place while every other field is read through getters.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class Order {
    public int fixStatus;
    public int groupRelationFlag;
    public String mobilePhone;
    public String msg;
    public long orderTime;
    public long payLeftSecond;
    public int payStatus;
    public long payTime;
    /**
     * sellMoney is a float, so a decimal amount such as 0.1 is stored only approximately.
     */
    public float sellMoney;
    public String statusDesc;
    public String tips;
    public int uniqueStatus;
    public int userType;

    public int getFixStatus() {
        return fixStatus;
    }

    public int getGroupRelationFlag() {
        return groupRelationFlag;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMsg() {
        return msg;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getPayLeftSecond() {
        return payLeftSecond;
    }

    /**
     * No bound is kept, so a negative value is stored as given.
     */
    public void setPayLeftSecond(long payLeftSecond) {
        this.payLeftSecond = payLeftSecond;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public float getSellMoney() {
        return sellMoney;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTips() {
        return tips;
    }

    public int getUniqueStatus() {
        return uniqueStatus;
    }

    public int getUserType() {
        return userType;
    }
}
