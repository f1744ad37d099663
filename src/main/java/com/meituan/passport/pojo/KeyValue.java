/*
 * Pairs a string key with a ParamEncoder<String> value. When PatchProxy takes the constructor
 * call, it returns before assigning, so both fields stay null.
 */
package com.meituan.passport.pojo;

import com.meituan.passport.param.ParamEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyValue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public ParamEncoder<String> value;

    public KeyValue(String key, ParamEncoder<String> value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15848479)) {
            PatchProxy.accessDispatch(args, this, redirect, 15848479);
            return;
        }
        this.key = key;
        this.value = value;
    }
}
