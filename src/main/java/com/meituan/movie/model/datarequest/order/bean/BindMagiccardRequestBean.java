/*
 * Pairs a magic card bind state, read from the JSON key bind, with seat order data kept both as a
 * parsed SeatOrder and as its JSON text.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BindMagiccardRequestBean {
    public String seatOrderString;
    @SerializedName("bind")
    public BindMagiccardStateBean bean; 
    public SeatOrder price;



    public String getSeatOrderString() {
        return seatOrderString;
    }

    public void setSeatOrderString(String seatOrderString) {
        this.seatOrderString = seatOrderString;
    }

    public BindMagiccardStateBean getBean() {
        return bean;
    }

    public void setBean(BindMagiccardStateBean bean) {
        this.bean = bean;
    }

    public SeatOrder getPrice() {
        return price;
    }

    public void setPrice(SeatOrder price) {
        this.price = price;
    }

    /**
     * Parses seatOrderString with a fresh Gson on each call, so every result is a new SeatOrder
     * unrelated to price; a null string gives null.
     */
    public SeatOrder deepCopyPackages() {
        return new Gson().fromJson(seatOrderString, SeatOrder.class);
    }
}
