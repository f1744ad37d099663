/*
 * Five public strings with no logic or checks; each starts as null until assigned.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class RealNameVerifyInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String faceId;
    public String nonceStr;
    public String openId;
    public String orderNo;
    public String sign;
}
