/*
 * A still image record with an id, two link strings, a type and an approve count. It is built
 * through its constructor and changed through setters. The constructor and setId can be redirected
 * through PatchProxy, while the other accessors always touch the fields directly.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StillBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int approve;
    public long id;
    public String olink;
    public String tlink;
    public int type;

    /**
     * With a registered redirect, the assignments below are skipped, and the fields keep their
     * defaults of 0 and null unless the redirect sets them.
     */
    public StillBean(long id, String olink, String tlink, int type, int approve) {
        // The primitive arguments are boxed so they can be passed in the Object array that
        // PatchProxy expects.
        if (PatchProxy.isSupport(new Object[]{new Long(id), olink, tlink, new Integer(type), new Integer(approve)}, this, changeQuickRedirect, 1314615)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), olink, tlink, new Integer(type), new Integer(approve)}, this, changeQuickRedirect, 1314615);
            return;
        }
        this.id = id;
        this.olink = olink;
        this.tlink = tlink;
        this.type = type;
        this.approve = approve;
    }

    public long getId() {
        return this.id;
    }

    /**
     * This is the only setter with a redirect check. When a redirect is registered, the id is left
     * unchanged unless the redirect sets it.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 14476967)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 14476967);
        } else {
            this.id = id;
        }
    }

    public String getOlink() {
        return this.olink;
    }

    public void setOlink(String olink) {
        this.olink = olink;
    }

    public String getTlink() {
        return this.tlink;
    }

    public void setTlink(String tlink) {
        this.tlink = tlink;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * approve is a plain int, and no accessor here restricts it to any range.
     */
    public int getApprove() {
        return this.approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }
}
