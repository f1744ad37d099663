/*
 * Holds a request name paired with a long update time, exposed through getters and setters;
 * requestname starts as an empty string unless a constructor sets it, and updateTime stays 0
 * unless a constructor or setter sets it.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateTime {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to an empty string, not null, in every constructor that runs its own body.
     */
    private String requestname;
    /**
     * Left at the long default of 0 by the first two constructors.
     */
    private long updateTime;

    public UpdateTime() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "7007e3a2e8e6e917236ed8f4acbee837", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7007e3a2e8e6e917236ed8f4acbee837", new Class[0], Void.TYPE);
        } else {
            // When PatchProxy does not take over, the no-argument constructor sets requestname to
            // "" so that getRequestname returns an empty string until a value is set.
            this.requestname = "";
        }
    }

    public UpdateTime(String requestname) {
        if (PatchProxy.isSupportConstructor(new Object[]{requestname}, this, changeQuickRedirect, false, "0056c7f90ea4475dd7e08c369e25ff4b", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestname}, this, changeQuickRedirect, false, "0056c7f90ea4475dd7e08c369e25ff4b", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The empty default is overwritten on the next line, so passing null still leaves the
        // field null.
        this.requestname = "";
        this.requestname = requestname;
    }

    public UpdateTime(String requestname, long updateTime) {
        if (PatchProxy.isSupportConstructor(new Object[]{requestname, new Long(updateTime)}, this, changeQuickRedirect, false, "a6c970f8be8384a7cba4f5341c2be4e1", new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestname, new Long(updateTime)}, this, changeQuickRedirect, false, "a6c970f8be8384a7cba4f5341c2be4e1", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Same pattern as the one-argument constructor: a default that is replaced at once,
        // followed by storing the time.
        this.requestname = "";
        this.requestname = requestname;
        this.updateTime = updateTime;
    }

    public String getRequestname() {
        return this.requestname;
    }

    public void setRequestname(String requestname) {
        this.requestname = requestname;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Of the four accessors, only this setter goes through a PatchProxy check before storing its
     * value.
     */
    public void setUpdateTime(long updateTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(updateTime)}, this, changeQuickRedirect, false, "1a5ff8c0c4e064cd091864d4875d8f05", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(updateTime)}, this, changeQuickRedirect, false, "1a5ff8c0c4e064cd091864d4875d8f05", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.updateTime = updateTime;
        }
    }
}
