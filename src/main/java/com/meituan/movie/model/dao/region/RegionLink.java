package com.meituan.movie.model.dao.region;

/**
 * Places a region under its parent: a city under its province, a district under its city.
 * Provinces hang under parent 0.
 */
public class RegionLink {
    private Long id;
    private long parentId;
    private long childId;

    public RegionLink() {
    }

    public RegionLink(Long id, long parentId, long childId) {
        this.id = id;
        this.parentId = parentId;
        this.childId = childId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getChildId() {
        return this.childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }
}
