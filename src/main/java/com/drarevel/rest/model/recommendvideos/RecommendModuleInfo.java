/*
 * Data holder for one recommended module (id, name, schema, video count, image) as nested in
 * RecommendMovieCard. toString prints every field for logging.
 */
package com.drarevel.rest.model.recommendvideos;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendModuleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared long, while MovieRecommendVideoModule.moduleId is an int.
     */
    public long moduleId;
    public String moduleName;
    public String schema;
    public int videoCount;
    public String videoImage;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2949559)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2949559);
        }
        // String fields are wrapped in single quotes and numbers printed bare. For example:
        // RecommendModuleInfo{moduleId=12, moduleName='x', ...}.
        return "RecommendModuleInfo{" +
                "moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", schema='" + schema + '\'' +
                ", videoCount=" + videoCount +
                ", videoImage='" + videoImage + '\'' +
                '}';
    }
}
