/*
 * Top of a three-level configuration tree: an app ID with a list of ProjectConfig entries, each
 * listing SceneConfig entries.
 */
package com.sankuai.meituan.mtlive.core.config;

import java.util.List;

public final class AppConfig {
    public String appID;
    public List<ProjectConfig> appProjects;

    public final String getAppID() {
        return this.appID;
    }

    public final void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this config; null
     * until set.
     */
    public final List<ProjectConfig> getAppProjects() {
        return this.appProjects;
    }

    public final void setAppProjects(List<ProjectConfig> appProjects) {
        this.appProjects = appProjects;
    }
}
