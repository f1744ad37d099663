package com.sankuai.movie.recommend.model;

/**
 * A video module whose feed goes on past the first page: its tab position, id, name and page size.
 */
public class ModuleHasMore {
    public int tabPosition;
    public int moduleId;
    public String moduleName;
    public int limit;

    public ModuleHasMore(int tabPosition, int moduleId, String moduleName, int limit) {
        this.tabPosition = tabPosition;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.limit = limit;
    }
}
