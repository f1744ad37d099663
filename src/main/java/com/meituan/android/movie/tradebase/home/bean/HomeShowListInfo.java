package com.meituan.android.movie.tradebase.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A home-page list of shows; each entry carries its own url, poster, score and tag.
 */
public class HomeShowListInfo implements Serializable {
    public List<WonderfulShowDetail> data;

    public static class WonderfulShowDetail implements Serializable {
        public String url;
        public String posterUrl;
        public String projectName;
        public int projectId;
        public String score;
        public int tagType;
        public String tagText;
        public String tagIcon;

        public String getUrl() {
            return this.url;
        }
    }
}
