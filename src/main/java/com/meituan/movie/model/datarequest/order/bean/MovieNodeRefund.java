/*
 * Plain holder for refund data. shouldDisplayRefund and allow are ints, not booleans, so callers
 * compare them against numbers.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodeRefund implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int shouldDisplayRefund; //是否应该显示 [申请退款] UI入口
    public int allow; //是否可以发起退款


    public int refundProgress; //退款进度
    public String detailUrl;
    public String notAllowRefundReason;
}
