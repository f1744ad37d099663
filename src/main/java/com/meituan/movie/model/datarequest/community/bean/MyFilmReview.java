/*
 * Holds one review: its id, link, title, text, counts, a float sc, flags for pro, comment support
 * and like support, a creation time, and the MyFilmReview$Movie it concerns. Writes go through
 * setters that test changeQuickRedirect and PatchProxy.isSupport, then either assign the field or
 * pass the boxed argument to accessDispatchVoid, while reads return fields directly. The nested
 * movie object is reached through getMovie and has its own separate static redirect field.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class MyFilmReview {
    /**
     * Static and null by default, so each setter below falls through to a plain assignment while
     * it stays null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int commentCount;
    private long created;
    private int id;
    private MyFilmReview$Movie movie;
    /**
     * The boolean flags default to false, so a bean whose setters never ran reports pro,
     * supportComment and supportLike as false.
     */
    private boolean pro;
    private float sc;
    private boolean supportComment;
    private boolean supportLike;
    private String text;
    private String title;
    private int upCount;
    private String url;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id)}, this, changeQuickRedirect, false);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        // This url is the review's own field, separate from the url field inside the nested movie.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        // A redirected call leaves title unchanged, because accessDispatchVoid replaces the
        // assignment rather than following it.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false)) {
            this.title = title;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
        }
    }

    public String getText() {
        return this.text;
    }

    /**
     * text is stored as given, null or empty included, with no length limit.
     */
    public void setText(String text) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false)) {
            this.text = text;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{text}, this, changeQuickRedirect, false);
        }
    }

    public int getUpCount() {
        return this.upCount;
    }

    public void setUpCount(int upCount) {
        // upCount and commentCount are ints with no lower bound, so a negative count is kept as
        // passed.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false)) {
            this.upCount = upCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false);
        }
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false)) {
            this.commentCount = commentCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false);
        }
    }

    public float getSc() {
        return this.sc;
    }

    public void setSc(float sc) {
        // sc is boxed as Float for PatchProxy's array and stored with no bounds check; a bean that
        // never gets it returns 0.0f.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Float(sc)}, this, changeQuickRedirect, false)) {
            this.sc = sc;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(sc)}, this, changeQuickRedirect, false);
        }
    }

    public boolean isPro() {
        return this.pro;
    }

    public void setPro(boolean pro) {
        // pro is boxed to Boolean only for PatchProxy; the field keeps the primitive value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(pro)}, this, changeQuickRedirect, false)) {
            this.pro = pro;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(pro)}, this, changeQuickRedirect, false);
        }
    }

    public boolean isSupportComment() {
        return this.supportComment;
    }

    public void setSupportComment(boolean supportComment) {
        // supportComment and supportLike are separate flags; setting one never changes the other.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(supportComment)}, this, changeQuickRedirect, false)) {
            this.supportComment = supportComment;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(supportComment)}, this, changeQuickRedirect, false);
        }
    }

    public boolean isSupportLike() {
        return this.supportLike;
    }

    public void setSupportLike(boolean supportLike) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(supportLike)}, this, changeQuickRedirect, false)) {
            this.supportLike = supportLike;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(supportLike)}, this, changeQuickRedirect, false);
        }
    }

    public long getCreated() {
        return this.created;
    }

    public void setCreated(long created) {
        // created is a long stored without unit conversion, and getCreated returns exactly what
        // was set.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(created)}, this, changeQuickRedirect, false)) {
            this.created = created;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(created)}, this, changeQuickRedirect, false);
        }
    }

    public MyFilmReview$Movie getMovie() {
        return this.movie;
    }

    public void setMovie(MyFilmReview$Movie movie) {
        // Stores the MyFilmReview$Movie reference uncopied, so changes made through
        // getMovie().setName(...) are seen by every holder of this review.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false)) {
            this.movie = movie;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{movie}, this, changeQuickRedirect, false);
        }
    }
}
