/*
 * Models a response with a status code, message, success flag and a data block. The data block
 * holds a position id, an exhibit flag and content items, each with a type string, image URL and
 * jump URL. There is no logic, so callers read the public fields directly.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieExhibitionsBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ContentListBean> contentList;
        public boolean exhibit;
        public int positionId;

        public static class ContentListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String globalType;
            public String imgUrl;
            public String jumpUrl;
        }
    }
}
