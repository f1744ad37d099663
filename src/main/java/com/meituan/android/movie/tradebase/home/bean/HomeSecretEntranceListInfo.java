/*
 * Serializable list payload with a title, a schema URL and two entry lists, projects and sights,
 * that share one entry type.
 */
package com.meituan.android.movie.tradebase.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSecretEntranceListInfo implements Serializable {
    public String title;
    public List<HomeSecretEntranceInfo> projects;
    public List<HomeSecretEntranceInfo> sights;
    public String schemaUrl;

    /**
     * Both lists use this one type, so every entry carries project and place fields such as
     * projectId and poiId side by side.
     */
    public static class HomeSecretEntranceInfo implements Serializable {
        public String type;
        public String jumpUrl;
        public long projectId;
        public long poiId;
        public String name;
        public String poiName;
        public String posterUrl;
        public String score;
        public String category;
        public String terror;
        public boolean discount;
        public List<String> featuresToC;
    }
}
