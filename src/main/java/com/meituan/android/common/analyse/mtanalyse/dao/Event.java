/*
 * Plain data holder for one analytics event: an id plus a name, a location, a value and an integer
 * time, all boxed so each can be null. The constructors run their assignments only when PatchProxy
 * does not take the call, while the getters and setters read and write the fields directly with no
 * checks.
 */
package com.meituan.android.common.analyse.mtanalyse.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Event {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String loc;
    /**
     * Boxed, so an event can exist with no id at all.
     */
    private Long mId;
    /**
     * QuitEventReportStrategy compares this against "quit" to decide whether the event triggers a
     * report.
     */
    private String nm;
    private Integer tm;
    private String val;

    public Event() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bd8f768552add732d4cac1cff0e2379", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bd8f768552add732d4cac1cff0e2379", new Class[0], Void.TYPE);
        }
    }

    /**
     * Sets only the id, leaving name, location, value and time null.
     */
    public Event(Long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "b694a9334a26f98308b5a9934c994d1d", 4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "b694a9334a26f98308b5a9934c994d1d", new Class[]{Long.class}, Void.TYPE);
        } else {
            this.mId = id;
        }
    }

    /**
     * The argument order is id, name, location, value, time, which differs from the field order;
     * because nm, loc and val are all Strings, passing them out of order still compiles.
     */
    public Event(Long id, String nm, String loc, String val, Integer tm) {
        if (PatchProxy.isSupport(new Object[]{id, nm, loc, val, tm}, this, changeQuickRedirect, false, "407d365a51b8cc676dd86ae2cb94bad8", 4611686018427387904L, new Class[]{Long.class, String.class, String.class, String.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, nm, loc, val, tm}, this, changeQuickRedirect, false, "407d365a51b8cc676dd86ae2cb94bad8", new Class[]{Long.class, String.class, String.class, String.class, Integer.class}, Void.TYPE);
            // Returning here keeps the assignments below from running once the call has been
            // dispatched.
            return;
        }
        this.mId = id;
        this.nm = nm;
        this.loc = loc;
        this.val = val;
        this.tm = tm;
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getNm() {
        return this.nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getLoc() {
        return this.loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getVal() {
        return this.val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Integer getTm() {
        return this.tm;
    }

    public void setTm(Integer tm) {
        this.tm = tm;
    }
}
