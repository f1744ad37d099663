/*
 * Holds a button's string fields (id, title, image string, description, url), a lastModified long
 * and a separate CommunityImage object. The string fields start as empty strings, so a
 * default-built instance returns "" rather than null, although constructors and setters accept and
 * store null. Every setter checks the patch redirect before writing, and getters read fields
 * directly.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Button {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty-string defaults only hold for fields not given a value; the full constructor
     * overwrites all five strings, possibly with null.
     */
    private String id = "";
    private String title = "";
    private String imageStr = "";
    private String description = "";
    private String url = "";
    private long lastModified;
    /**
     * Separate from imageStr: no constructor sets it, so it stays null until setImage is called.
     */
    private CommunityImage image;

    public Button() {
    }

    /**
     * The parameter is named key but is stored as id; the other strings keep their empty defaults.
     */
    public Button(String key) {
        this.id = key;
    }

    public Button(String key, String title, String image, String description, String url, long lastModified) {
        this.id = key;
        this.title = title;
        // The constructor's image parameter is a string and goes into imageStr, not into the
        // CommunityImage field.
        this.imageStr = image;
        this.description = description;
        this.url = url;
        this.lastModified = lastModified;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        // The null check comes first, so the support query is skipped entirely when no redirect is
        // installed.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{id}, this, changeQuickRedirect, false);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false)) {
            this.title = title;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
        }
    }

    public String getImageStr() {
        return this.imageStr;
    }

    public void setImageStr(String imageStr) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{imageStr}, this, changeQuickRedirect, false)) {
            this.imageStr = imageStr;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{imageStr}, this, changeQuickRedirect, false);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false)) {
            this.description = description;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{description}, this, changeQuickRedirect, false);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        // The long is boxed because the redirect receives its arguments as an Object array.
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false)) {
            this.lastModified = lastModified;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false);
        }
    }

    public CommunityImage getImage() {
        return this.image;
    }

    public void setImage(CommunityImage image) {
        // When the redirect claims the call, image keeps its earlier value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false)) {
            this.image = image;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{image}, this, changeQuickRedirect, false);
        }
    }
}
