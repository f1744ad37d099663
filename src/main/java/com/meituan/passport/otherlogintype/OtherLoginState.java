/*
 * Keeps one token string in a lazily created, process-wide instance. OtherTypeLoginJsHandler reads
 * it at the start of face login and clears it when it handles request code 10001. getInstance uses
 * double-checked locking on the class, and the volatile field makes a thread that sees a non-null
 * instance see a fully built one.
 */
package com.meituan.passport.otherlogintype;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherLoginState {
    public static volatile OtherLoginState instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The token is null until something calls setToken.
     */
    public String token;

    public static OtherLoginState getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4263160)) {
            return (OtherLoginState) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4263160);
        }
        if (instance == null) {
            synchronized (OtherLoginState.class) {
                if (instance == null) {
                    instance = new OtherLoginState();
                }
            }
        }
        return instance;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12870655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12870655);
        } else {
            // clear stores an empty string rather than null, so getToken returns a non-null value
            // after clear.
            this.token = "";
        }
    }
}
