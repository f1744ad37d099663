/*
 * Holds one community category: a name, a group count, intro text, an image string and a numeric
 * id, plus a CommunityImage object. CommunityClassifyDao builds instances with the five-argument
 * constructor, refills them through the setters when reading rows, and reads the getters when
 * writing rows; the image field is not part of that table. Setters first offer the write to
 * PatchProxy, while getters return the field directly.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommunityClassify {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 0. The table stores it as a plain column rather than a key.
     */
    private long id;
    /**
     * Not stored by CommunityClassifyDao, so it stays null until setImage is called.
     */
    private CommunityImage image;
    /**
     * String fields start empty rather than null. This lets an object built with the no-argument
     * constructor be bound into the table, whose text columns are NOT NULL.
     */
    private String imageStr = "";
    private String intro = "";
    private int groupCount;
    private String name = "";

    public CommunityClassify() {
    }

    /**
     * Parameter order matches the table columns NAME, GROUP_COUNT, INTRO, IMAGE_STR, ID, which
     * CommunityClassifyDao.readEntity relies on. Null arguments replace the empty-string defaults.
     */
    public CommunityClassify(String name, int groupCount, String intro, String imageStr, long id) {
        this.name = name;
        this.groupCount = groupCount;
        this.intro = intro;
        this.imageStr = imageStr;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // If PatchProxy accepts the call, accessDispatchVoid handles it and this body does not
        // assign name. The other setters follow the same pattern.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false)) {
            this.name = name;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{name}, this, changeQuickRedirect, false);
        }
    }

    public int getGroupCount() {
        return this.groupCount;
    }

    public void setGroupCount(int groupCount) {
        // groupCount is boxed into an Integer because PatchProxy takes its arguments as an Object
        // array.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(groupCount)}, this, changeQuickRedirect, false)) {
            this.groupCount = groupCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(groupCount)}, this, changeQuickRedirect, false);
        }
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{intro}, this, changeQuickRedirect, false)) {
            this.intro = intro;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{intro}, this, changeQuickRedirect, false);
        }
    }

    public String getImageStr() {
        return this.imageStr;
    }

    public void setImageStr(String imageStr) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{imageStr}, this, changeQuickRedirect, false)) {
            this.imageStr = imageStr;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{imageStr}, this, changeQuickRedirect, false);
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        }
    }

    public CommunityImage getImage() {
        return this.image;
    }

    public void setImage(CommunityImage image) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false)) {
            this.image = image;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{image}, this, changeQuickRedirect, false);
        }
    }
}
