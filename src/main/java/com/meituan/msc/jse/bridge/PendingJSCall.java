/*
 * Value object naming one deferred call by module, method and JSON arguments; it is the unit that
 * PendingJSCallManager queues and hands to its executor.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;

public class PendingJSCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONArray mArguments;
    public String mMethod;
    public String mModule;

    public PendingJSCall(String module, String method, JSONArray arguments) {
        Object[] params = {module, method, arguments};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10570804)) {
            PatchProxy.accessDispatch(params, this, redirect, 10570804);
            return;
        }
        this.mModule = module;
        this.mMethod = method;
        this.mArguments = arguments;
    }

    public String argumentsString() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Yields null rather than an empty string when there are no arguments, so callers must
        // handle null.
        return PatchProxy.isSupport(params, this, redirect, 8113829) ? (String) PatchProxy.accessDispatch(params, this, redirect, 8113829) : this.mArguments != null ? this.mArguments.toString() : null;
    }

    @Override
    public String toString() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Formats as module.method(args): with module "Page", method "load" and null arguments it
        // gives "Page.load()", and with arguments ["x",1] it gives "Page.load(["x",1])".
        return PatchProxy.isSupport(params, this, redirect, 11206060) ? (String) PatchProxy.accessDispatch(params, this, redirect, 11206060) : new StringBuilder().append(this.mModule).append(".").append(this.mMethod).append("(").append(this.mArguments == null ? "" : this.mArguments.toString()).append(")").toString();
    }
}
