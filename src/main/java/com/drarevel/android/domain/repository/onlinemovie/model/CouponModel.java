/*
 * Holds coupon-style display data. CombinationModel uses it for both its coupon and its product
 * sections.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CouponModel {

    public String title;
    public long batchId;
    public int status;
    public String money;
    public String content;

    public static ChangeQuickRedirect changeQuickRedirect;
}
