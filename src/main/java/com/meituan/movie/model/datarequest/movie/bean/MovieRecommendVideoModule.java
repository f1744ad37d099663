/*
 * Plain data holder for one recommended-video module: an id, a name, a schema string, a video
 * count and an image, each returned unchanged by its getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieRecommendVideoModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int moduleId;
    public String moduleName;
    public String schema;
    public int videoCount;
    public String videoImage;

    public int getModuleId() {
        return this.moduleId;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public String getVideoImage() {
        return this.videoImage;
    }

    public String getSchema() {
        return this.schema;
    }
}
