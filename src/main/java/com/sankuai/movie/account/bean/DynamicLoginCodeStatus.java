/*
 * Carries the result of a dynamic login code request: a numeric status and a message, with isOk
 * turning the status into a boolean. Setters first check changeQuickRedirect and
 * PatchProxy.isSupport and, if both allow, hand the value to PatchProxy.accessDispatchVoid instead
 * of storing it. Getters always read the fields directly.
 */
package com.sankuai.movie.account.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class DynamicLoginCodeStatus {
    private int success;
    private String msg = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取是否成功
     * 
     * @return 是否成功(0:成功，非0:失败)
     */
    public int getSuccess() {
        return this.success;
    }

    public void setSuccess(int success) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {success}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {success}, this, changeQuickRedirect, false);
        } else {
            this.success = success;
        }
    }

    /**
     * 获取成功或失败提示
     * 
     * @return 成功或失败提示
     */
    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {msg}, this, changeQuickRedirect, false);
        } else {
            this.msg = msg;
        }
    }

    /**
     * Only zero counts as success, so a success value of 0 gives true, while 1 or -1 gives false.
     */
    public boolean isOk() {
        return this.success == 0;
    }
}
