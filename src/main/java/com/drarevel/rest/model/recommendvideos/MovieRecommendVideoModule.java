/*
 * Plain data holder for one recommended-video module: its numeric id, display name, schema string,
 * video count and cover image, exposed through getters. MovieRecommendVideoModules scans a list of
 * these for the module with id MODULE_ALL_ID.
 */
package com.drarevel.rest.model.recommendvideos;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieRecommendVideoModule {
    public static final int MODULE_ALL_ID = 12; // "全部" 模块id=12
    public static ChangeQuickRedirect changeQuickRedirect;
    public int moduleId;
    public String moduleName;
    public String schema;
    /**
     * Read by MovieRecommendVideoModules.getVideosTotalNum, but only on the module whose id equals
     * MODULE_ALL_ID.
     */
    public int videoCount;
    public String videoImage;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getSchema() {
        return schema;
    }
}
