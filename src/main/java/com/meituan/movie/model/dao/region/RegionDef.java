/*
 * Holds one region's id and name; the id is a boxed Long, so a new region can leave it null until
 * an insert assigns one.
 */
package com.meituan.movie.model.dao.region;

/**
 * A province, city or district of the address picker.
 */
public class RegionDef {
    private Long id;
    private String name;

    public RegionDef() {
    }

    public RegionDef(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
