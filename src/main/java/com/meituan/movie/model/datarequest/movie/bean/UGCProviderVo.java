/*
 * Holds a list of UGCProvider entries behind a getter and a setter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UGCProviderVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UGCProvider> providers;

    public List<UGCProvider> getProviders() {
        return this.providers;
    }

    /**
     * The setter stores the caller's list reference itself, so changes made through either
     * reference are shared.
     */
    public void setProviders(List<UGCProvider> providers) {
        this.providers = providers;
    }
}
