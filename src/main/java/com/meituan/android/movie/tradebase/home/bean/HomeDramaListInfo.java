/*
 * Drama list block holding a title, a schema URL and a list of records. Each record holds a link,
 * a short name, a poster URL, a project id and a score.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HomeDramaListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String schemaUrl;
    public List<DramaDetail> recordList;

    public static class DramaDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String shortName;
        public String posterUrl;
        public int projectId;
        public double score;

        /**
         * Only url has a getter; the other record fields are read directly.
         */
        public String getUrl() {
            return this.url;
        }
    }
}
