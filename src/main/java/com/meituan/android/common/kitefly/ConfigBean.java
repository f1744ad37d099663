package com.meituan.android.common.kitefly;

import java.util.List;

/**
 * The log types' configuration: the tags never reported, and for each category the log types it
 * takes and the upload path it goes to.
 */
public class ConfigBean {
    public List<String> black_list;
    public List<Category> category_list;

    public static class Category {
        public String category;
        public String type;
        public String path;
    }
}
