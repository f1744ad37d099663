/*
 * Holds a single string setting, devkeyhash, with a plain getter and setter.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfigValue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String devkeyhash;

    /**
     * Starts devkeyhash as the empty string rather than null. When a Robust patch replaces the
     * constructor body, this assignment is skipped.
     */
    public ConfigValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ConfigValue.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15934424)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15934424);
        } else {
            this.devkeyhash = "";
        }
    }

    public String getDevkeyhash() {
        return this.devkeyhash;
    }

    public void setDevkeyhash(String str) {
        this.devkeyhash = str;
    }
}
