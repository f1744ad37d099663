/*
 * Serializable holder of three values, the collarable flag, collarText and collarLink, each read
 * and written through plain getters and setters with no checks or derived state.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;

public class CollarMemberCoupon implements Serializable {
    public boolean collarable;
    public String collarText;
    public String collarLink;

    public boolean isCollarable() {
        return collarable;
    }

    public void setCollarable(boolean collarable) {
        this.collarable = collarable;
    }

    public String getCollarText() {
        return collarText;
    }

    public void setCollarText(String collarText) {
        this.collarText = collarText;
    }

    public String getCollarLink() {
        return collarLink;
    }

    public void setCollarLink(String collarLink) {
        this.collarLink = collarLink;
    }
}
