/*
 * Holds a preload configuration read from JSON: a list of launch entries plus four tiered lists,
 * level0 to level3, of named items. Every data field carries Gson's Expose marker and a Name
 * annotation whose value gives its JSON key, so reflection can map keys to fields at runtime.
 */
package com.sankuai.meituan.android.knb.preload;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import org.json.JSONObject;

public class PreloadEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @Name(name = "launch")
    public List<LaunchItem> launchItems;
    @Expose
    @Name(name = "level0")
    public List<LevelItem> level0Items;
    @Expose
    @Name(name = "level1")
    public List<LevelItem> level1Items;
    @Expose
    @Name(name = "level2")
    public List<LevelItem> level2Items;
    @Expose
    @Name(name = "level3")
    public List<LevelItem> level3Items;

    /**
     * Each launch entry pairs a name and an integer level with a JSONObject of query values.
     */
    final class LaunchItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @Name(name = "level")
        public int level;
        @Expose
        @Name(name = "name")
        public String name;
        @Expose
        @Name(name = "query")
        public JSONObject query;
    }

    final class LevelItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @Name(name = "name")
        public String itemName;
        @Expose
        @Name(name = "inherit")
        public String inheritName;
        @Expose
        @Name(name = "content")
        public JSONObject content;
    }

    /**
     * Runtime retention is needed so the key stays readable by reflection once the class is
     * loaded.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface Name {
        String name() default "";
    }
}
