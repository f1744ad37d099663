/*
 * Result of a bind call: a user id and a nickname, with plain accessors.
 */
package com.meituan.movie.model.datarequest.account.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long unbinduserid;
    public String nickName;

    public long getUnbinduserid() {
        return unbinduserid;
    }

    public void setUnbinduserid(long unbinduserid) {
        // Only this setter has the PatchProxy check. When PatchProxy claims the call, unbinduserid
        // keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{unbinduserid}, this, changeQuickRedirect, 11124382)) {
            PatchProxy.accessDispatch(new Object[]{unbinduserid}, this, changeQuickRedirect, 11124382);
            return;
        }

        this.unbinduserid = unbinduserid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
