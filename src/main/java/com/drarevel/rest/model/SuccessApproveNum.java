/*
 * Pairs an ApproveNum with a SuccessBean as the result of an approve request, with plain getters
 * and setters for both.
 */
package com.drarevel.rest.model;

import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点赞 返回数据 实体类
 */
public class SuccessApproveNum {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ApproveNum approveNum;
    public SuccessBean successBean;

    /**
     * When PatchProxy reports support, the call is dispatched and returns early, leaving both
     * fields null. Otherwise both arguments are stored as given, nulls included.
     */
    public SuccessApproveNum(ApproveNum approveNum, SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{approveNum, successBean}, this, changeQuickRedirect, 10190432)) {
            PatchProxy.accessDispatch(new Object[]{approveNum, successBean}, this, changeQuickRedirect, 10190432);
            return;
        }
        this.approveNum = approveNum;
        this.successBean = successBean;
    }

    public ApproveNum getApproveNum() {
        return approveNum;
    }

    public void setApproveNum(ApproveNum approveNum) {
        this.approveNum = approveNum;
    }

    public SuccessBean getSuccessBean() {
        return successBean;
    }

    public void setSuccessBean(SuccessBean successBean) {
        this.successBean = successBean;
    }
}
