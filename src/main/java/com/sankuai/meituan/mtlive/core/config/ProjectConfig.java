/*
 * One project entry under AppConfig: a project ID with its list of SceneConfig entries, each
 * pairing a scene type with an SDK type.
 */
package com.sankuai.meituan.mtlive.core.config;

import java.util.List;

public final class ProjectConfig {
    public String projectID;
    public List<SceneConfig> projectEngineList;

    public final String getProjectID() {
        return this.projectID;
    }

    public final void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    /**
     * Returns the stored list by reference; null until set.
     */
    public final List<SceneConfig> getProjectEngineList() {
        return this.projectEngineList;
    }

    public final void setProjectEngineList(List<SceneConfig> projectEngineList) {
        this.projectEngineList = projectEngineList;
    }
}
