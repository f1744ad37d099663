/*
 * Plain holder for one celebrity tied to a festival award: a row id, the celebrity's own id, an
 * avatar string and two name strings. Setters check the patch redirect before writing, and getters
 * return fields directly. isEmpty reports whether none of the three strings has been set.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FestivalCelebrity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private long celebrityId;
    private String avatar;
    private String celebrityCnm;
    /**
     * The string fields start as null, so isEmpty is true for an instance built by either of the
     * first two constructors.
     */
    private String celebrityEnm;

    public FestivalCelebrity() {
    }

    /**
     * This sets celebrityId, not id, which stays 0.
     */
    public FestivalCelebrity(long celebrityId) {
        this.celebrityId = celebrityId;
    }

    /**
     * All five fields are set here, so isEmpty is false unless all three strings passed in are
     * null.
     */
    public FestivalCelebrity(long id, long celebrityId, String avatar, String celebrityCnm, String celebrityEnm) {
        this.id = id;
        this.celebrityId = celebrityId;
        this.avatar = avatar;
        this.celebrityCnm = celebrityCnm;
        this.celebrityEnm = celebrityEnm;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // The id is boxed because the redirect takes its arguments as an Object array; when the
        // redirect claims the call, the field is not written.
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        }
    }

    public long getCelebrityId() {
        return this.celebrityId;
    }

    public void setCelebrityId(long celebrityId) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(celebrityId)}, this, changeQuickRedirect, false)) {
            this.celebrityId = celebrityId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(celebrityId)}, this, changeQuickRedirect, false);
        }
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{avatar}, this, changeQuickRedirect, false)) {
            this.avatar = avatar;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{avatar}, this, changeQuickRedirect, false);
        }
    }

    public String getCelebrityCnm() {
        return this.celebrityCnm;
    }

    public void setCelebrityCnm(String celebrityCnm) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{celebrityCnm}, this, changeQuickRedirect, false)) {
            this.celebrityCnm = celebrityCnm;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{celebrityCnm}, this, changeQuickRedirect, false);
        }
    }

    public String getCelebrityEnm() {
        return this.celebrityEnm;
    }

    public void setCelebrityEnm(String celebrityEnm) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{celebrityEnm}, this, changeQuickRedirect, false)) {
            this.celebrityEnm = celebrityEnm;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{celebrityEnm}, this, changeQuickRedirect, false);
        }
    }

    public boolean isEmpty() {
        // Only null counts as missing, so an empty avatar or name makes this false. The ids are
        // not checked: an instance with celebrityId 42 and no strings is empty.
        return this.avatar == null && this.celebrityEnm == null && this.celebrityCnm == null;
    }
}
