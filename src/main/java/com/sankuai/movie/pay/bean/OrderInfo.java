package com.sankuai.movie.pay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The order made for a deal being bought: its amount, the user's balance (credit) and whether the
 * order may use it, the voucher already applied, the quantity and the pay types offered.
 */
public class OrderInfo implements Serializable {
    private long orderid;
    private int quantity;
    private double totalfee;
    private double credit;
    private boolean usecredit;
    private boolean nocredit;
    private String cardcode;
    private double cardvalue;
    @SerializedName("defaultpaytype")
    private int defaultPayType;
    @SerializedName("paylist")
    private List<PayType> mPayList;

    public long getOrderid() {
        return orderid;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotalfee() {
        return totalfee;
    }

    public double getCredit() {
        return credit;
    }

    public boolean isUsecredit() {
        return usecredit;
    }

    public boolean isNocredit() {
        return nocredit;
    }

    public String getCardcode() {
        return cardcode;
    }

    public double getCardvalue() {
        return cardvalue;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    public List<PayType> getmPayList() {
        return mPayList;
    }
}
