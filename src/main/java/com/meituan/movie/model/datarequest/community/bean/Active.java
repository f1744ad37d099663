/*
 * Holds an id, a type, a title, a location, a link, a CommunityImage, a banner order and three
 * long time values as mutable fields. Values enter only through setters, and each one tests
 * changeQuickRedirect and PatchProxy.isSupport first, then either assigns the field or delegates
 * to PatchProxy.accessDispatchVoid. Getters return fields with no such check, and nothing in the
 * class relates the time fields to one another.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class Active {
    /**
     * Static hook shared by every Active; leaving it null makes each setter a plain field write.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primitive fields default to 0 and reference fields to null until their setters run.
     */
    private int bannerOrder;
    private long endTime;
    private long eventTime;
    private int eventType;
    private int id;
    private CommunityImage image;
    private String location;
    private long startTime;
    private String title;
    private String url;

    public int getBannerOrder() {
        return this.bannerOrder;
    }

    public void setBannerOrder(int bannerOrder) {
        // bannerOrder is boxed to Integer for PatchProxy's Object array; when the call is
        // redirected, the field is left at its prior value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(bannerOrder)}, this, changeQuickRedirect, false)) {
            this.bannerOrder = bannerOrder;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(bannerOrder)}, this, changeQuickRedirect, false);
        }
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        // endTime is boxed as Long rather than Integer, so the dispatched argument keeps the full
        // 64-bit value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false)) {
            this.endTime = endTime;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false);
        }
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        // Nothing checks that startTime comes before endTime; any long is stored as given.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false)) {
            this.startTime = startTime;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false);
        }
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public void setEventTime(long eventTime) {
        // eventTime is held apart from startTime and endTime and is stored unchanged.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(eventTime)}, this, changeQuickRedirect, false)) {
            this.eventTime = eventTime;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(eventTime)}, this, changeQuickRedirect, false);
        }
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        // eventType is stored as a raw int with no range check, so any value, negatives included,
        // is kept.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(eventType)}, this, changeQuickRedirect, false)) {
            this.eventType = eventType;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(eventType)}, this, changeQuickRedirect, false);
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        // id is an int here, so this bean cannot hold ids above Integer.MAX_VALUE.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id)}, this, changeQuickRedirect, false);
        }
    }

    public CommunityImage getImage() {
        return this.image;
    }

    /**
     * The CommunityImage reference is stored as passed, null included, so callers share the same
     * object with this bean.
     */
    public void setImage(CommunityImage image) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false)) {
            this.image = image;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{image}, this, changeQuickRedirect, false);
        }
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false)) {
            this.location = location;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{location}, this, changeQuickRedirect, false);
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

    public String getUrl() {
        return this.url;
    }

    /**
     * A null url is accepted and replaces any earlier value.
     */
    public void setUrl(String url) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }
}
