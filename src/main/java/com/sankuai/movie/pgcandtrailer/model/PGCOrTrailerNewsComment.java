/*
 * Serializable comment record for video and trailer comments, holding the text, counters, author,
 * city, an optional quoted comment and a layout status. Getters and setters read and write the
 * public fields directly. Several setters and the constructor first ask PatchProxy whether a
 * redirect exists for that method and, if so, hand the call over and skip the assignment. The
 * RefContent contract reads and writes the layout status through getStatus and setStatus, and
 * toString prints most fields, following the quoted comment recursively.
 */
package com.sankuai.movie.pgcandtrailer.model;

import com.drarevel.android.common.view.refview.RefContent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Java serialization writes the whole object graph, so serializing a comment succeeds only if the
 * user, city and ref objects it holds are serializable as well.
 */
public class PGCOrTrailerNewsComment implements RefContent, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PGCOrTrailerCityModel city;
    public String content;
    /**
     * Set from the response or through setDelete; nothing in this class reads it except isDelete
     * and toString.
     */
    public boolean delete;
    public long id;
    public String ipLocName;
    public boolean likedByCurrentUser;
    /**
     * Per-item status for RefContent; getStatus hands back whatever was last stored, with no range
     * check.
     */
    public int layoutStatus;
    /**
     * Quoted comment of the same type, null when there is none; toString appends it through its
     * own toString, so a chain of two quotes prints as three nested brace groups.
     */
    public PGCOrTrailerNewsComment ref;
    public long replyCount;
    public long subjectId;
    public long time;
    public long upCount;
    public PGCOrTrailerUserModel user;

    public PGCOrTrailerNewsComment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a redirect in place the dispatcher runs instead of the assignment, and layoutStatus
        // keeps the JVM default, which is also 0.
        if (PatchProxy.isSupport(args, this, redirect, 503920)) {
            PatchProxy.accessDispatch(args, this, redirect, 503920);
        } else {
            this.layoutStatus = 0;
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        Object[] args = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same redirect check as the constructor: when a patch is registered the field is not
        // written here, so the patched method decides what id becomes.
        if (PatchProxy.isSupport(args, this, redirect, 6842685)) {
            PatchProxy.accessDispatch(args, this, redirect, 6842685);
        } else {
            this.id = id;
        }
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpCount() {
        return this.upCount;
    }

    public void setUpCount(long upCount) {
        Object[] args = {new Long(upCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Like setId, the count is stored only when no redirect exists; no bounds are applied, so
        // a negative count is kept as given.
        if (PatchProxy.isSupport(args, this, redirect, 10485552)) {
            PatchProxy.accessDispatch(args, this, redirect, 10485552);
        } else {
            this.upCount = upCount;
        }
    }

    public long getReplyCount() {
        return this.replyCount;
    }

    public void setReplyCount(long replyCount) {
        Object[] args = {new Long(replyCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Stored only when no redirect exists, with no bounds check.
        if (PatchProxy.isSupport(args, this, redirect, 16604646)) {
            PatchProxy.accessDispatch(args, this, redirect, 16604646);
        } else {
            this.replyCount = replyCount;
        }
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        Object[] args = {new Long(time)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The time value is stored as given, with no unit conversion.
        if (PatchProxy.isSupport(args, this, redirect, 4758349)) {
            PatchProxy.accessDispatch(args, this, redirect, 4758349);
        } else {
            this.time = time;
        }
    }

    public boolean isLikedByCurrentUser() {
        return this.likedByCurrentUser;
    }

    public void setLikedByCurrentUser(boolean likedByCurrentUser) {
        this.likedByCurrentUser = likedByCurrentUser;
    }

    public long getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(long subjectId) {
        Object[] args = {new Long(subjectId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Stored only when no redirect exists, like the other patched setters.
        if (PatchProxy.isSupport(args, this, redirect, 7438171)) {
            PatchProxy.accessDispatch(args, this, redirect, 7438171);
        } else {
            this.subjectId = subjectId;
        }
    }

    public boolean isDelete() {
        return this.delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public PGCOrTrailerUserModel getUser() {
        return this.user;
    }

    public void setUser(PGCOrTrailerUserModel user) {
        this.user = user;
    }

    public PGCOrTrailerCityModel getCity() {
        return this.city;
    }

    public void setCity(PGCOrTrailerCityModel city) {
        this.city = city;
    }

    public PGCOrTrailerNewsComment getRef() {
        return this.ref;
    }

    public void setRef(PGCOrTrailerNewsComment ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12691758)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 12691758);
        }
        // Example output: PGCOrTrailerNewsComment{id=5, content='hi', upCount=2, ...}; a null
        // content prints as the word null inside the quotes.
        StringBuilder sb = new StringBuilder("PGCOrTrailerNewsComment{id=");
        sb.append(this.id);
        sb.append(", content='");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", upCount=");
        sb.append(this.upCount);
        sb.append(", replyCount=");
        sb.append(this.replyCount);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", likedByCurrentUser=");
        sb.append(this.likedByCurrentUser);
        sb.append(", subjectId=");
        sb.append(this.subjectId);
        sb.append(", delete=");
        sb.append(this.delete);
        // user and city go in through their own toString, or as null when unset; layoutStatus and
        // ipLocName are not part of the output.
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", ref=");
        sb.append(this.ref);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores the value with no range check; getStatus returns it unchanged.
     */
    @Override
    public void setStatus(int layoutStatus) {
        this.layoutStatus = layoutStatus;
    }

    @Override // com.drarevel.android.common.view.refview.RefContent
    public int getStatus() {
        return this.layoutStatus;
    }

    public String getIpLocName() {
        return this.ipLocName;
    }

    public void setIpLocName(String ipLocName) {
        this.ipLocName = ipLocName;
    }
}
