/*
 * Holds one festival session's id, key, number, date and address as a mutable bean with getters
 * and setters. Both constructors and setFestSessionId first ask Robust's PatchProxy whether a
 * patch is installed for them; if one is, the patch runs and the normal body is skipped. The other
 * setters and getters have no such check. isEmpty decides blankness from the date and address
 * alone.
 */
package com.drarevel.rest.model.mmdb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FestivalSession {
  /**
   * Patch slot consulted by PatchProxy before the patched method bodies below run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    public long festSessionId;
    public String key;
    public int sessionNum;
    public String heldDate;
    public String heldAddress;
    public FestivalSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12805425)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12805425);
            // Returning here leaves the default body unrun, so key is not set to the empty string.
            return;
        }
        // A session built with no arguments starts with an empty key rather than null.
        this.key = "";
    }

    public FestivalSession(long festSessionId, String key, int sessionNum, String heldDate, String heldAddress) {
        if (PatchProxy.isSupport(new Object[]{new Long(festSessionId), key, new Integer(sessionNum), heldDate, heldAddress}, this, changeQuickRedirect, 9204942)) {
            PatchProxy.accessDispatch(new Object[]{new Long(festSessionId), key, new Integer(sessionNum), heldDate, heldAddress}, this, changeQuickRedirect, 9204942);
            return;
        }
        // The empty default is overwritten on the next line by the given key, so passing null
        // still yields a null key.
        this.key = "";
        this.festSessionId = festSessionId;
        this.key = key;
        this.sessionNum = sessionNum;
        this.heldDate = heldDate;
        this.heldAddress = heldAddress;
    }

    public long getFestSessionId() {
        return festSessionId;
    }


    public void setFestSessionId(long festSessionId) {
        if (PatchProxy.isSupport(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, 4077115)) {
            PatchProxy.accessDispatch(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, 4077115);
            return;
        }
        this.festSessionId = festSessionId;
    }

    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public int getSessionNum() {
        return sessionNum;
    }

    public void setSessionNum(int sessionNum) {
        this.sessionNum = sessionNum;
    }

    public String getHeldDate() {
        return heldDate;
    }

    public void setHeldDate(String heldDate) {
        this.heldDate = heldDate;
    }

    public String getHeldAddress() {
        return heldAddress;
    }

    public void setHeldAddress(String heldAddress) {
        this.heldAddress = heldAddress;
    }

    /**
     * Only date and address count: a session with an id, key or number but neither date nor
     * address is still empty, while an empty-string date or address makes it non-empty.
     */
    public boolean isEmpty() {
        return heldDate == null && heldAddress == null;
    }
}
