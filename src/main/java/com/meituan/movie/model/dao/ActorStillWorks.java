/*
 * Holds one row of the ACTOR_STILL_WORKS table as ActorStillWorksDao reads and writes it. The row
 * has a numeric actor id that is its primary key, an opaque byte payload and an optional
 * modification value. The one- and three-argument constructors and setActorId first offer their
 * arguments to PatchProxy with the shared changeQuickRedirect. When PatchProxy takes the call,
 * they hand it over and skip their own body.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorStillWorks {
    /**
     * Static, so every instance shares it, and each guarded method passes it to PatchProxy on
     * every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long actorId;
    public byte[] data;
    /**
     * Boxed so that a NULL LAST_MODIFIED column comes back as null rather than 0.
     */
    public Long last_modified;

    public ActorStillWorks() {

    }

    /**
     * Sets only the key and leaves data and last_modified null.
     */
    public ActorStillWorks(long actorId) {
        Object[] objArr = new Object[]{new Long(actorId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e1996f02f151ebffe1fc3ac8c0e8af4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e1996f02f151ebffe1fc3ac8c0e8af4");
            return;
        }
        this.actorId = actorId;
    }

    public ActorStillWorks(long actorId, byte[] data, Long last_modified) {
        Object[] objArr = new Object[]{new Long(actorId), data, last_modified};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28ca959822eb9694d50dca4365257c90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28ca959822eb9694d50dca4365257c90");
            return;
        }
        this.actorId = actorId;
        this.data = data;
        this.last_modified = last_modified;
    }

    public long getActorId() {
        return actorId;
    }

    public void setActorId(long actorId) {
        Object[] objArr = new Object[]{new Long(actorId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f915779d6c0604fa5bff773d4f3d35c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f915779d6c0604fa5bff773d4f3d35c");
            return;
        }
        this.actorId = actorId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(Long last_modified) {
        this.last_modified = last_modified;
    }
}
