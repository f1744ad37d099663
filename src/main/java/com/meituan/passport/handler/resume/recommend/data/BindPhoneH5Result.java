/*
 * Carries bindPhoneType, refreshUserState and a User as public fields; toString renders all three.
 */
package com.meituan.passport.handler.resume.recommend.data;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindPhoneH5Result {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bindPhoneType;
    public String refreshUserState;
    public User user;

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8004061)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8004061);
        }
        return "BindPhoneH5Result{bindPhoneType='" + bindPhoneType + "', user=" + user + ", refreshUserState='"
                + refreshUserState + "'}";
    }
}
