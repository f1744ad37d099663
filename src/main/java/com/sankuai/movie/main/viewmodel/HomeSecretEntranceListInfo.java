package com.sankuai.movie.main.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HomeSecretEntranceListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HomeSecretEntranceInfo> projects;
    public String schemaUrl;
    public List<HomeSecretEntranceInfo> sights;
    public String title;

    public static class HomeSecretEntranceInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public boolean discount;
        public List<String> featuresToC;
        public String jumpUrl;
        public String name;
        public long poiId;
        public String poiName;
        public String posterUrl;
        public long projectId;
        public String score;
        public String terror;
        public String type;
    }
}
