/*
 * Holds two sign-in strings and the integer abtestStatus, which defaults to 0, a value the field
 * comment does not list.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class SignInInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String signInUrl;
    public String signInDescGif;
    public int abtestStatus;//是否发起签到请求  -1：请求福利签到接口且未领取，现"我的"入口改为"福利签到"，返回10c丹   2：不请求福利签到接口,保留"我的"入口不变
}
