/*
 * Coupon shown in a search red packet result: project id, type code with its description and
 * color, amount, name, use condition, location URL, background and button images, and effective
 * time.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSearchRedPackageQuanCouponInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int projectId;

    public int type;

    public String typeDesc;

    public String typeDescColor;

    public String amount;

    public String name;

    public String useCondition;

    public String locationUrl;

    public String backgroundImg;

    public String buttonImg;

    public String effectiveTime;
}
