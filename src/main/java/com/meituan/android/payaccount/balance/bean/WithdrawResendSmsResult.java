/*
 * Holds one string, result, from a resend SMS reply. Apart from the accessors it offers only
 * toString, which wraps the value in quotes and hands the call to PatchProxy when a redirect
 * applies.
 */
package com.meituan.android.payaccount.balance.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawResendSmsResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -6634218097533119084L;

    private String result;

    public WithdrawResendSmsResult(){
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0f462fa90122c8e4f20a20776ec613d6", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f462fa90122c8e4f20a20776ec613d6", new Class[0], void.class);
        }
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result='null'.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cbae9d504bae94788ca276a549927c9", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cbae9d504bae94788ca276a549927c9", new Class[0], String.class) : "WithdrawResendSmsResult{" +
                "result='" + result + '\'' +
                '}';
    }
}
