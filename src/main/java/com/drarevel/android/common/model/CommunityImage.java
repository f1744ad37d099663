/*
 * Holds data for an image linked to a target and an author, with its size type, pixel width, pixel
 * height and URL. The fields are public, so callers can set them directly or through the setters.
 * The constructor and the id, author and target setters first ask PatchProxy whether a patch
 * handles the call. If one does, they dispatch to it and return without running their own body.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommunityImage {
    /**
     * A static hook shared by all instances and passed to PatchProxy by each hooked method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public int targetType;
    public long authorId;
    public long targetId;
    public int sizeType;
    public int width;
    public int height;
    public String url;

    public CommunityImage() {
        // Robust hot-patch hook: a loaded patch may replace this body
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CommunityImage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5316507)) {
            PatchProxy.accessDispatch(args, this, redirect, 5316507);
            return;
        }
        // Makes url non-null from the start, so getUrl returns null only after setUrl is given
        // null.
        url = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // The primitive is boxed to fit the Object array the proxy receives; when a patch is
        // dispatched, the assignment below is skipped.
        Object[] args = {new Long(id)};
        ChangeQuickRedirect redirect = CommunityImage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1718796)) {
            PatchProxy.accessDispatch(args, this, redirect, 1718796);
            return;
        }
        this.id = id;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        Object[] args = {new Long(authorId)};
        ChangeQuickRedirect redirect = CommunityImage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16355855)) {
            PatchProxy.accessDispatch(args, this, redirect, 16355855);
            return;
        }
        this.authorId = authorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        Object[] args = {new Long(targetId)};
        ChangeQuickRedirect redirect = CommunityImage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5469199)) {
            PatchProxy.accessDispatch(args, this, redirect, 5469199);
            return;
        }
        this.targetId = targetId;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
