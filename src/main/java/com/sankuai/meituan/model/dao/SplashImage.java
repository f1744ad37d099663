/*
 * Holds one row of the splash_image table: an id, a version number, a start and end time, a city,
 * an image URL and a title. Every field is a boxed or reference type, so each can be null to stand
 * for a NULL column. SplashImageDao builds objects through the seven-argument constructor or
 * refills them through the setters, and reads the getters when binding statements.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SplashImage {
    /**
     * Static hook passed to PatchProxy in both constructors; when isSupport accepts the call, it
     * is routed to accessDispatch instead of the constructor body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row key. It is null for an object that has not been saved, so the database can assign it on
     * insert; the DAO then writes the new row id back here.
     */
    private Long id;
    private Integer version;
    private Long startTime;
    private Long endTime;
    private String city;
    private String imageUrl;
    private String title;

    public SplashImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac079650e4568dc25c39810904eb179a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac079650e4568dc25c39810904eb179a", new Class[0], Void.TYPE);
        }
    }

    public SplashImage(Long id, Integer version, Long startTime, Long endTime, String city, String imageUrl, String title) {
        // A dispatched call returns before the assignments below, so the fields keep their null
        // defaults unless the dispatched code sets them.
        if (PatchProxy.isSupport(new Object[]{id, version, startTime, endTime, city, imageUrl, title}, this, changeQuickRedirect, false, "59d3a38766bf453625ea4e0e757f01e2", 4611686018427387904L, new Class[]{Long.class, Integer.class, Long.class, Long.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, version, startTime, endTime, city, imageUrl, title}, this, changeQuickRedirect, false, "59d3a38766bf453625ea4e0e757f01e2", new Class[]{Long.class, Integer.class, Long.class, Long.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.id = id;
        this.version = version;
        this.startTime = startTime;
        this.endTime = endTime;
        this.city = city;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final void setVersion(Integer version) {
        this.version = version;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
