package com.sankuai.movie.address;

import android.content.Context;

import com.google.inject.Inject;
import com.meituan.movie.model.dao.region.DaoSession;
import com.meituan.movie.model.dao.region.RegionDef;

/**
 * Names a province, city or district of the region database by its id.
 */
public class RegionHelper {
    private final DaoSession session;

    @Inject
    public RegionHelper(Context context) {
        this.session = new RegionModule().regionDaoSession(context.getApplicationContext());
    }

    /**
     * The region's name, or "" when the id is not in the database.
     */
    public String getRegionName(long id) {
        RegionDef region = this.session.getRegionDefDao().load(id);
        return region == null || region.getName() == null ? "" : region.getName();
    }
}
