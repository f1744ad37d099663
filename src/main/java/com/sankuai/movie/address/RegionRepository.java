/*
 * One instance per process, built lazily with double-checked locking on the volatile field. It
 * holds a DAO session made on the application context. Provinces, cities and districts all run the
 * same query: the regions whose ids REGION_LINK lists as children of the given parent, sorted by
 * id. Provinces are the children of 0.
 */
package com.sankuai.movie.address;

import android.content.Context;

import com.meituan.movie.model.dao.region.DaoSession;
import com.meituan.movie.model.dao.region.RegionDef;

import java.util.List;

/**
 * Provinces, and the cities and districts under a region, from the region database.
 */
public class RegionRepository {
    private static volatile RegionRepository instance;
    private final DaoSession session;

    private RegionRepository(Context context) {
        this.session = new RegionModule().regionDaoSession(context);
    }

    public static RegionRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (RegionRepository.class) {
                if (instance == null) {
                    // The application context keeps this long-lived instance from holding on to an
                    // activity.
                    instance = new RegionRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public List<RegionDef> getProvinces() {
        return children(0);
    }

    public List<RegionDef> getCities(long provinceId) {
        return children(provinceId);
    }

    public List<RegionDef> getDistricts(long cityId) {
        return children(cityId);
    }

    /**
     * A parent with no links, such as a district id, yields an empty list.
     */
    private List<RegionDef> children(long parentId) {
        return this.session.getRegionDefDao().queryRaw(
                "WHERE T._id IN (SELECT CHILD_ID FROM REGION_LINK WHERE PARENT_ID = ?) ORDER BY T._id",
                String.valueOf(parentId));
    }
}
