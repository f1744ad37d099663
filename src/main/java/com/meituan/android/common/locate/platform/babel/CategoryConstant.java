/*
 * Builds the map keys that timing records use. Each FieldType holds a tag, and its start, end and
 * cost keys are that tag plus a fixed suffix. Each nested subclass pairs a table name and a tag of
 * its own with static FieldType instances for its sub-stages. TimeMonitor looks these keys up in
 * its tag map, so changing a tag or suffix renames the reported fields.
 */
package com.meituan.android.common.locate.platform.babel;

public class CategoryConstant {
    public static final String BABEL_FIELD_APPID = "pkgname";
    /**
     * The three suffixes are appended to a FieldType tag; for example the tag "gps_locate" yields
     * the keys "gps_locate_start", "gps_locate_end" and "gps_locate_cost".
     */
    public static final String BABEL_FIELD_START = "_start";
    public static final String BABEL_FIELD_END = "_end";
    public static final String BABEL_FIELD_COST = "_cost";
    public static final String BABEL_FIELD_VERSION = "ver";

    /**
     * The stage's own tag is "full_speed", giving keys such as "full_speed_cost". The String
     * constants below are plain keys that do not get the suffixes.
     */
    public static class FullSpeedLocate extends FieldType {
        public final static String TABLENAME = "locate_startup_perf";
        public final static String LOCATE_INIT_START = "initstart";//主locatetask初始化开始时间戳
        public final static String LOCATE_NET_COST = "initcost";//位置初始化耗时
        public final static String LOCATE_LOAD_START = "startloadertime";
        public final static String LOCATE_POST_START = "posttasktime";//post创建耗时
        public final static String LOCATE_POST_END = "arrivaltime";//post到达耗时
        public final static String LOCATE_FIRST_LOCATION = "returnlocation";//第一次定位成功耗时
        public final static String LOCATE_TYPE = "location_type";//定位类型
        public final static String LOCATE_RESULT = "result";//定位结果类型
        public final static String LOCATE_SDK = "sdkver";//sdk版本
        public final static String LOCATE_EXCEPTION = "exception";

        public FullSpeedLocate() {
            super("full_speed");
        }
    }

    public static class GearLocate extends FieldType {
        public final static String TABLENAME = "locator_startup_locate";
        public final static String REQID = "gears_locate_id";
        /**
         * These static instances are shared by every caller, so each of them maps to a single set
         * of start, end and cost keys across the process.
         */
        public static FieldType sCacheLocate = new FieldType("cache_locate");
        public static FieldType sJsonBuild = new FieldType("json_build");
        public static FieldType sNetProcess = new FieldType("net_io");
        public static FieldType sJsonParse = new FieldType("json_parse");
        public static FieldType sCacheTrackUpdate = new FieldType("cachetrack_update");

        public GearLocate() {
            super("gears_locate");
        }
    }

    /**
     * The tag "first" covers the whole stage, while the static instances time its separate steps
     * under their own tags.
     */
    public static class FirstLocate extends FieldType {
        public static final String TABLENAME = "locator_first_locate";
        public static FieldType sGpsLocate = new FieldType("gps_locate");
        public static FieldType sBusinessLocate = new FieldType("bzniz_locate");
        public static FieldType sBusinessInit = new FieldType("bzniz_init");
        public static FieldType sBusinessLoaderInit = new FieldType("bznizloader_init");

        public FirstLocate() {
            super("first");
        }
    }

    /**
     * The tag "init" covers the whole init stage, and each static instance names one init step
     * that can be timed on its own.
     */
    public static class InitStage extends FieldType {
        public static final String TABLENAME = "locator_startup_init";
        public static FieldType sAppListPrvd = new FieldType("applistprvd_init");
        public static FieldType sAppAddList = new FieldType("addapplist_do");
        public static FieldType sRadioWifiBlePrvd = new FieldType("wifiradiobleprvd_init");
        public static FieldType sGlobalStorage = new FieldType("globalsp_init");
        public static FieldType sSystemLocate = new FieldType("syslocator_init");
        public static FieldType sMegreStart = new FieldType("megrez_start");
        public static FieldType sTrackRecord = new FieldType("navitrack_init");
        public static FieldType sMegrezInit = new FieldType("megrez_init");

        public InitStage() {
            super("init");
        }
    }

    /**
     * A stage is identified only by its tag string, so two FieldType objects with equal tags write
     * to the same keys.
     */
    public static class FieldType {
        public FieldType(String tag) {
            this.tag = tag;
        }

        /**
         * The tag is public and not final, so changing it on a shared static instance changes the
         * keys that every later caller produces.
         */
        public String tag;

        /**
         * Keys are rebuilt by concatenation on each call, and a null tag yields "null_start"
         * rather than throwing.
         */
        public String startTag() {
            return tag + BABEL_FIELD_START;
        }

        public String endTag() {
            return tag + BABEL_FIELD_END;
        }

        public String costTag() {
            return tag + BABEL_FIELD_COST;
        }
    }
}
