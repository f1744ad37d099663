/*
 * Holds a name, an ID number and the idasc flag, with no logic or checks.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class RealNameVerifResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String idNo;// 实名认证的身份证信息是脱敏的
    public boolean idasc;
}
