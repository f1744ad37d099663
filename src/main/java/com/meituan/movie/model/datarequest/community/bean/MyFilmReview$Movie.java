/*
 * Holds a movie's id, name, image link, category, duration, source and link, and MyFilmReview
 * refers to it through its movie field. Setters check the static changeQuickRedirect with
 * PatchProxy.isSupport and either assign the field or delegate to accessDispatchVoid, while
 * getters read fields directly.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyFilmReview$Movie {
    /**
     * While this static field is null, no setter calls PatchProxy at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String category;
    /**
     * An int, so only whole numbers are stored; it is 0 until setDurationInMins runs.
     */
    private int durationInMins;
    private int id;
    private String imageUrl;
    private String name;
    private String source;
    private String url;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        // The int id is boxed to Integer for PatchProxy's argument array; the primitive itself is
        // what gets assigned.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id)}, this, changeQuickRedirect, false);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false)) {
            this.name = name;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{name}, this, changeQuickRedirect, false);
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // imageUrl and url are separate fields; setting one leaves the other unchanged.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{imageUrl}, this, changeQuickRedirect, false)) {
            this.imageUrl = imageUrl;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{imageUrl}, this, changeQuickRedirect, false);
        }
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        // category is a single String; nothing splits or validates it.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false)) {
            this.category = category;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{category}, this, changeQuickRedirect, false);
        }
    }

    public int getDurationInMins() {
        return this.durationInMins;
    }

    public void setDurationInMins(int durationInMins) {
        // There is no range check, so a negative or zero duration is stored as given.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(durationInMins)}, this, changeQuickRedirect, false)) {
            this.durationInMins = durationInMins;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(durationInMins)}, this, changeQuickRedirect, false);
        }
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        // source accepts any String, null included, and replaces the previous value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false)) {
            this.source = source;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{source}, this, changeQuickRedirect, false);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        // If PatchProxy.isSupport returns true, accessDispatchVoid runs instead and url keeps its
        // earlier value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }
}
