/*
 * Describes whether a ticket endorsement is allowed, the reason when it is denied, up to four
 * explanation strings and whether insurance applies. The getters return the public fields
 * unchanged, so a getter call and direct field access read the same value.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTicketEndorsementDesc implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean allow;
    public String denyReason;
    public String explain1;
    public String explain2;
    public String explain3;
    public String explain4;
    public boolean insurable;

    public boolean isAllow() {
        return this.allow;
    }

    public String getDenyReason() {
        return this.denyReason;
    }

    public String getExplain1() {
        return this.explain1;
    }

    public String getExplain2() {
        return this.explain2;
    }

    public String getExplain3() {
        return this.explain3;
    }

    public boolean isInsurable() {
        return this.insurable;
    }

    public String getExplain4() {
        return this.explain4;
    }
}
