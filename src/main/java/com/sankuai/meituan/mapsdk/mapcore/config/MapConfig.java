/*
 * Loads map SDK switches delivered through HornRegistry as JSON and answers feature lookups from
 * them. Gson parses each JSON string into one of five static MapConfig snapshots: general, map
 * type, share manager, render switch and render driver switch. At startup, initHornConfig or
 * initHornConfigOptimize seeds the snapshots from strings cached in MapPreferences. Horn listeners
 * then persist new deliveries and, depending on the path, reparse them. The general snapshot's
 * switch fields decide which other types are registered and consulted. Most getters resolve a
 * value in three tiers: the first matching business_config entry, then all_config, then a
 * hard-coded default, with Config's constructor filling keys the JSON omits.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.horn.CloudConfigListener;
import com.sankuai.meituan.mapfoundation.horn.HornRegistry;
import com.sankuai.meituan.mapfoundation.file.MapFileUtil;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.storage.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapConfigProvider;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MapConfig {
    /**
     * Arrays.asList gives a fixed-size list that getDefaultRenderFuncSwitch only queries with
     * contains. The two later constants are compile-time String constants, so their values are
     * inlined here even though they are declared further down the class.
     */
    public static final List<String> C_CLIENT_MAP_KEY = Arrays.asList(
            "YOUR_C_CLIENT_MAP_KEY_0", MapConfig.C_CLIENT_MAP_KEY_1, MapConfig.C_CLIENT_MAP_KEY_2
    );
    public static final String HORN_VALUE_OPTIMIZE_HORN_CONFIG_ENABLE = "optimizeHornConfigEnable";
    public static final String HORN_TYPE_MAP_GENERAL_CONFIG = "AndroidMTMapGeneralConfig";
    public static final String HORN_TYPE_MAP_TYPE_CONFIG = "AndroidMTMapTypeConfig";
    public static final String HORN_TYPE_MAP_SHARE_MANAGER_CONFIG = "AndroidMTMapShareManagerConfig";
    public static final String HORN_TYPE_MAP_RENDER_SWITCH_CONFIG = "AndroidMTMapRenderSwitchConfig";
    public static final String HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG = "AndroidMTMapRenderDriverSwitchConfig";
    public static final String C_CLIENT_MAP_KEY_1 = "YOUR_C_CLIENT_MAP_KEY_1";
    public static final String C_CLIENT_MAP_KEY_2 = "YOUR_C_CLIENT_MAP_KEY_2";
    /**
     * Values returned by getGoogleMapRenderer: 0 selects the legacy renderer and 1 the latest.
     * GOOGLE_MAP_DEFAULT_RENDERER picks 1, which is also Config's default for google_map_renderer.
     */
    public static final int GOOGLE_MAP_LEGACY_RENDERER = 0;

    /**
     * Encoding of overseas_map_inner_switcher as read by the private isOverseasMapEnabled. 1
     * forces true and 2 forces false. -1, which is Config's default, or any other number falls
     * back to the caller's defaultIfNotInit.
     */
    public static final int USE_INNER_OVERSEAS_MAP_NOT_INIT = -1;
    public static final int OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_ENABLE = 1;
    public static final int OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_DISABLE = 2;
    /**
     * Used as Config's default for use_mapbox_overseas_map. It equals TAG_ENABLED_CONFIG (both 1),
     * so an entry without that key reads as enabled.
     */
    public static final int OVERSEAS_MAP_TYPE_MAPBOX = 1;

    public static final int GOOGLE_MAP_LATEST_RENDERER = 1;
    /**
     * Hard-coded fallbacks that several getters return when there is no general snapshot or no
     * all_config.
     */
    public static final boolean BOOLEAN_ENABLED = true;
    public static final boolean BOOLEAN_DISABLED = false;
    /**
     * Integer on/off encoding of JSON switch fields. Most Config predicates compare against
     * exactly 1, so 0, 2 or any other number reads as off. isEnableSeparateMapFree is the
     * exception.
     */
    public static final int TAG_DISABLED_CONFIG = 0;
    public static final int TAG_ENABLED_CONFIG = 1;
    /**
     * Serve both as Config field defaults and as the getters' last-tier fallbacks, so a missing
     * snapshot and a present entry without the key give the same 5 and 2.
     */
    public static final double DEFAULT_PICK_UP_PADDING = 5;
    public static final double DEFAULT_CAMERA_CHANGE_THRESHOLD = 2;

    // 渲染开关中各功能所在的位序号
    public static final int RENDER_FUNC_USER_WITH_NEW_SYMBOL_BIT = 0;
    /**
     * Bit 2 has no constant here, and calcRenderSwitch never sets it.
     */
    public static final int RENDER_FUNC_POI_WITH_NEW_SYMBOL_BIT = 1;
    public static final int RENDER_FUNC_USER_WITH_NEW_ALONG_LINE_SYMBOL_BIT = 3;
    public static final int RENDER_FUNC_MAP_WITH_NEW_ALONG_LINE_SYMBOL_BIT = 4;
    public static final int RENDER_FUNC_USE_UBO_IF_SUPPORT = 5;
    public static final int RENDER_FUNC_MULTI_THREAD_COMPILE_SHADER = 6;
    public static final int RENDER_FUNC_CHILD_TILE_ONLY_IF_COEXIST = 7;
    public static final int RENDER_FUNC_FIRST_RENDER_BLOCK_OPT = 8;
    public static final int RENDER_FUNC_MAP_THREAD_ASYNC = 9;
    public static final int RENDER_FUNC_STYLE_CHANGE_ANIMATE_OPTIMIZATION = 10;
    public static final int RENDER_FUNC_DISABLE_BUILT_IN_SIMPLY_C_STYLE = 11;
    /**
     * Computed once in the static block. The four true arguments set bits 0, 1, 3 and 4, giving
     * 1+2+8+16 = 27. Config also uses this value as the default for new_map_symbol_render.
     */
    public static final int RENDER_FUNC_DEFAULT;
    static {
        RENDER_FUNC_DEFAULT = MapConfig.calcRenderSwitch(
                true,
                true,
                true,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false);
    }

    /**
     * Fallbacks for the render-driver getters. They match Config's defaults for
     * render_driver_func_switch (1), fast_render_frame (0) and init_background_surface (0), so the
     * value a getter returns does not change between 'no snapshot' and 'key omitted'.
     */
    public static final int RENDER_DRIVER_FUNC_DEFAULT = 1;
    public static final int FAST_RENDER_FRAME_DEFAULT = 0;
    public static final int INIT_BACKGROUND_SURFACE_DEFAULT = 0;
    public static final int USE_BLACK_SCREEN_FIX = 1;
    public static final int ENABLE_SHARED_RENDER_MAP = 1;
    public static final int REPORT_GESTURE_LOG = 1;
    /**
     * Sampling rate of 0.1 returned by getNetworkSampleRate without config, and Config's default
     * for network_sample_rate.
     */
    public static final double DEFAULT_NETWORK_SAMPLE_RATE_VALUE = 0.1d;
    public static final int DEFAULT_SHOW_MAP_VIEW_TAG = 0;
    public static final int DEFAULT_SWITCH_STATE = 0;
    /**
     * Default for NetworkConfig.networkTimeout when network_config or its network_timeout key is
     * absent.
     */
    public static final int DEFAULT_NETWORK_TIMEOUT = 15;
    public static final int GOOGLE_MAP_DEFAULT_RENDERER = GOOGLE_MAP_LATEST_RENDERER;
    /**
     * Redirect handle passed to every PatchProxy guard in MapConfig's guarded methods, each guard
     * with its own numeric method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getDefaultRenderFuncSwitch(String mapKey) {
        // Guard pattern repeated throughout the class: when PatchProxy.isSupport reports a
        // redirect for this method id, accessDispatch produces the result and the body below is
        // skipped. Otherwise the method runs normally. Arguments are boxed into an Object array,
        // and booleans travel as bytes 1 or 0.
        if (PatchProxy.isSupport(new Object[] {mapKey}, null, changeQuickRedirect,1541478)) {
            return (int) PatchProxy.accessDispatch(new Object[] {mapKey}, null, changeQuickRedirect, 1541478);
        }
        // Starts from 27 and only toggles bit 10. A key listed in C_CLIENT_MAP_KEY yields 27|1024
        // = 1051. Any other key, including null, yields 27 with bit 10 cleared. No snapshot is
        // consulted.
        int ret = RENDER_FUNC_DEFAULT;
        if (C_CLIENT_MAP_KEY.contains(mapKey)) {
            ret = updateStyleChangeAnimateOptimization(ret, true);
        } else {
            ret = updateStyleChangeAnimateOptimization(ret, false);
        }
        return ret;
    }

    /**
     * map_type_switch : 为 1 时从 horn 配置中获取地图源
     * share_manager_switch : 为 1 时从 horn 配置中获取 ShareRenderMap 渲染开关，否则通过 MapConfigUtils 获取
     * render_switch: 为 1 时从 horn 配置中获取渲染开关的配置
     * all_config : 全局配置
     * business_config : 按 mapKey 或 region 匹配的业务配置，优先于全局配置
     */

    @SerializedName(value = "all_config")
    public AllConfig mAllConfig;

    /**
     * Searched in list order by findBusinessByMapKeyOrRegion, and the first match wins. A matched
     * entry replaces all_config for every field a getter reads from it, even a field the entry
     * omits. Gson fills omitted fields from Config's constructor defaults, not from all_config.
     */
    @SerializedName(value = "business_config")
    public List<Business> mBusinessConfigs;

    /**
     * Only the general snapshot's switch fields are read: by registerOtherMapConfigIfNeeded, its
     * optimize variant and the gated getters. The same fields parsed into the other four snapshots
     * are never consulted.
     */
    @SerializedName(value = "map_type_switch")
    public int mapTypeSwitch;

    @SerializedName(value = "share_manager_switch")
    public int shareManagerSwitch;

    @SerializedName(value = "render_switch")
    public int renderSwitch;

    /**
     * Gates getRenderDriverFuncSwitch, getInitBackgroundSurface and getFastRenderFrameSwitch. When
     * off, those getters defer to MapConfigUtils instead of the render driver snapshot.
     */
    @SerializedName(value = "render_driver_switch")
    public int renderDriverSwitch;

    @SerializedName(value = "map_fix_switch")
    public int mapFixSwitch;

    /**
     * Gson builds MapConfig through this no-arg constructor, so keys missing from the JSON keep
     * these values. That means no all_config, no business list, and all switches off.
     */
    public MapConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,13008184)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,13008184);
            return;
        }
        mBusinessConfigs = null;
        mAllConfig = null;
        mapTypeSwitch = 0;
        shareManagerSwitch = 0;
        renderSwitch = 0;
        renderDriverSwitch = 0;
        mapFixSwitch = 0;
    }

    public final List<Business> getBusinessConfigs() {
        return mBusinessConfigs;
    }

    public final AllConfig getAllConfig() {
        return mAllConfig;
    }

    /**
     * Each switch helper compares with exactly 1, so 0, 2 or an omitted key all count as off.
     */
    private boolean mapTypeSwitchEnable() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 12978711)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 12978711);
        }
        return this.mapTypeSwitch == 1;
    }

    private boolean shareManagerSwitchEnable() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 4033954)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 4033954);
        }
        return this.shareManagerSwitch == 1;
    }

    private boolean renderSwitchEnable() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 8552106)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 8552106);
        }
        return this.renderSwitch == 1;
    }

    private boolean renderDriverSwitchEnable() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 2608063)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 2608063);
        }
        return this.renderDriverSwitch == 1;
    }

    /**
     * Process-wide snapshots, one per Horn type. The parse methods replace each one wholesale
     * under the MapConfig.class lock, and getters read them without that lock. A null snapshot
     * sends each getter to its hard-coded default. Gson returns null for null or empty content, so
     * parsing an empty string clears the snapshot for that type.
     */
    public static MapConfig sMapGeneralConfig;
    public static MapConfig sMapTypeConfig;
    public static MapConfig sMapShareManagerConfig;
    public static MapConfig sMapRenderSwitchConfig;
    public static MapConfig sMapRenderDriverSwitchConfig;
    /**
     * Set only by registerMapConfigByTypeOptimize after it registers the general listener, so
     * later calls for the general type return early. The classic registerMapConfigByType neither
     * reads nor sets it.
     */
    public static volatile boolean sMapGeneralConfigRegistered;

    /**
     * Classic startup path. It seeds all five snapshots from strings cached by earlier Horn
     * deliveries. Parsing the cached general string also registers the sub-type listeners its
     * switches enable, before the general listener itself is registered below.
     */
    public static void initHornConfig(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 101118)) {
            PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 101118);
            return;
        }
        MapPreferences sp = MapPreferences.getInstance();
        parseMapConfigByType(context, HORN_TYPE_MAP_GENERAL_CONFIG, sp.getValue(HORN_TYPE_MAP_GENERAL_CONFIG));
        parseMapConfigByType(context, HORN_TYPE_MAP_TYPE_CONFIG, sp.getValue(HORN_TYPE_MAP_TYPE_CONFIG));
        parseMapConfigByType(context, HORN_TYPE_MAP_SHARE_MANAGER_CONFIG, sp.getValue(HORN_TYPE_MAP_SHARE_MANAGER_CONFIG));
        parseMapConfigByType(context, HORN_TYPE_MAP_RENDER_SWITCH_CONFIG, sp.getValue(HORN_TYPE_MAP_RENDER_SWITCH_CONFIG));
        parseMapConfigByType(context, HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG, sp.getValue(HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG));
        // Only the general type is registered directly. Sub-types are registered by the general
        // parse above and again on every general delivery, through registerOtherMapConfigIfNeeded.
        registerMapConfigByType(context, HORN_TYPE_MAP_GENERAL_CONFIG);
    }

    // 关于Optimize的缓存仅仅用于本地SharePreference值的优化
    public static volatile Boolean optimizeHornConfigEnable = null;

    /**
     * Optimized startup path. It fills the five snapshots from cache with isCloudConfig false,
     * which only assigns fields and registers no listener. Registration happens only through
     * registerMapConfigByTypeOptimize. Its deliveries persist new strings without reassigning
     * snapshots, so fresh data takes effect when this method next runs.
     */
    public static void initHornConfigOptimize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect,16483018)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16483018);
            return;
        }
        MapPreferences sp = MapPreferences.getInstance();
        parseMapConfigByTypeOptimize(context, HORN_TYPE_MAP_GENERAL_CONFIG, sp.getValue(HORN_TYPE_MAP_GENERAL_CONFIG), false);
        parseMapConfigByTypeOptimize(context, HORN_TYPE_MAP_TYPE_CONFIG, sp.getValue(HORN_TYPE_MAP_TYPE_CONFIG), false);
        parseMapConfigByTypeOptimize(context, HORN_TYPE_MAP_SHARE_MANAGER_CONFIG, sp.getValue(HORN_TYPE_MAP_SHARE_MANAGER_CONFIG), false);
        parseMapConfigByTypeOptimize(context, HORN_TYPE_MAP_RENDER_SWITCH_CONFIG, sp.getValue(HORN_TYPE_MAP_RENDER_SWITCH_CONFIG), false);
        parseMapConfigByTypeOptimize(context, HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG, sp.getValue(HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG), false);
    }

    //优化部分
    private static void parseMapConfigByTypeOptimize(Context context, String hornType, String parseMapConfig, boolean isCloudConfig) {
        if (PatchProxy.isSupport(new Object[]{context, hornType, parseMapConfig, isCloudConfig ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 1520864)) {
            PatchProxy.accessDispatch(new Object[]{context, hornType, parseMapConfig, isCloudConfig ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 1520864);
            return;
        }
        // Same class-level lock as parseMapConfigByType, so snapshot writes and optimize-flag
        // saves from startup and listener threads do not interleave.
        synchronized (MapConfig.class) {
            try {
                // With isCloudConfig true, only the general type is acted on: the new JSON updates
                // the persisted optimize flag and registers enabled sub-type listeners, but
                // reassigns no snapshot. Cloud strings for other types are ignored here. The
                // listener has already written them to MapPreferences for the next
                // initHornConfigOptimize.
                if (isCloudConfig) {
                    if (TextUtils.equals(HORN_TYPE_MAP_GENERAL_CONFIG, hornType)) {
                        LogUtil.info("[MTMapSDK] Optimize horn_type=" + hornType + ", parseMapConfig=" + parseMapConfig + ", 使用云端horn数据是否注册子配置=" + isCloudConfig);
                        // Parsed only for its all_config flag and switch fields. The object is
                        // dropped after this call, leaving sMapGeneralConfig as it was.
                        MapConfig config = new Gson().fromJson(parseMapConfig, MapConfig.class);
                        // A null result or a missing all_config leaves the stored flag unchanged.
                        // Registration is still attempted, and
                        // registerOtherMapConfigIfNeededOptimize returns at once for null.
                        if (config != null && config.getAllConfig() != null) {
                            saveLocalCache(HORN_VALUE_OPTIMIZE_HORN_CONFIG_ENABLE, config.getAllConfig().isOptimizeHornConfigEnable());
                        }
                        registerOtherMapConfigIfNeededOptimize(context, config);
                    }
                } else {
                    LogUtil.info("[MTMapSDK] Optimize horn_type=" + hornType + ", parseMapConfig=" + parseMapConfig + ", 使用云端horn数据的数据存在内存中="+isCloudConfig);
                    // Startup branch: unlike the classic parse, the general type registers no
                    // sub-type listeners here, so cached switches alone never trigger registration
                    // on this path.
                    MapConfig config = new Gson().fromJson(parseMapConfig, MapConfig.class);
                    // An unrecognised hornType matches no case, and the parsed value is discarded.
                    // A null hornType throws inside the try and is reported like a parse error.
                    switch (hornType) {
                        case HORN_TYPE_MAP_GENERAL_CONFIG:
                            sMapGeneralConfig = config;
                            break;
                        case HORN_TYPE_MAP_TYPE_CONFIG:
                            sMapTypeConfig = config;
                            break;
                        case HORN_TYPE_MAP_SHARE_MANAGER_CONFIG:
                            sMapShareManagerConfig = config;
                            break;
                        case HORN_TYPE_MAP_RENDER_SWITCH_CONFIG:
                            sMapRenderSwitchConfig = config;
                            break;
                        case HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG:
                            sMapRenderDriverSwitchConfig = config;
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception, typically malformed JSON from Gson, is reported with code 5101
                // plus the type and raw content. The exception happens before the assignment, so
                // the previous snapshot stays in place.
                ReportManager.reportError(5, context, -1, "",
                        "parseMapConfig", 5101, "horn_type=" + hornType + " , horn_content=" + parseMapConfig);
            }
        }
    }

    /**
     * Persists a boolean under the given key in the map_sdk preferences. apply() updates the
     * in-memory preferences at once and writes to disk asynchronously. isOptimizeHornConfigEnable
     * caches the value once per process, and nothing here resets that cache, so a saved change is
     * seen after a restart.
     */
    private static void saveLocalCache(String hornValueOptimizeHornConfigEnable, boolean enable) {
        if (PatchProxy.isSupport(
                new Object[] {hornValueOptimizeHornConfigEnable, enable ? (byte) 1 : (byte) 0},
                null, changeQuickRedirect,3146828)) {
            PatchProxy.accessDispatch(
                    new Object[] {hornValueOptimizeHornConfigEnable, enable ? (byte) 1 : (byte) 0},
                    null, changeQuickRedirect,3146828);
            return;
        }
        SharedPreferences sharedPreferences = MapFileUtil.getSharedPreferences("map_sdk");
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putBoolean(hornValueOptimizeHornConfigEnable, enable);
        editor.apply();
    }

    /**
     * Listener for the classic path. Every delivery is persisted first, so the next initHornConfig
     * can seed from it, and is then parsed as cloud data.
     */
    private static void registerMapConfigByType(final Context context, final String hornType) {
        if (PatchProxy.isSupport(new Object[]{context,hornType},null,changeQuickRedirect,5756537)) {
            PatchProxy.accessDispatch(new Object[]{context,hornType},null,changeQuickRedirect,5756537);
            return;
        }
        HornRegistry.register(hornType, new CloudConfigListener() {
            @Override
            public void cloudConfig(String content) {
                // Null is replaced by an empty string so that putValue stores a string. Parsing
                // that string yields null, which clears the snapshot for this type.
                if (content == null) {
                    content = "";
                }
                MapPreferences.getInstance().putValue(hornType, content);
                // Map-type deliveries are only persisted, and sMapTypeConfig is refreshed from
                // cache by the next initHornConfig. Every other type, general included, is
                // reparsed immediately.
                if (!TextUtils.equals(HORN_TYPE_MAP_TYPE_CONFIG, hornType)) {
                    parseMapConfigByType(context, hornType, content, true);
                }
            }
        });
    }

    /**
     * Startup entry for cached strings: passing false keeps the optimize flag from being rewritten
     * from cache.
     */
    private static void parseMapConfigByType(Context context, String hornType, String content) {
        if (PatchProxy.isSupport(new Object[]{context,hornType,content},null,changeQuickRedirect,15000587)) {
            PatchProxy.accessDispatch(new Object[]{context,hornType,content},null,changeQuickRedirect,15000587);
            return;
        }
        parseMapConfigByType(context, hornType, content, false);
    }

    private static void parseMapConfigByType(Context context, String hornType, String parseMapConfig, boolean isCloudConfig) {
        if (PatchProxy.isSupport(new Object[]{context,hornType,parseMapConfig,isCloudConfig ? (byte) 1 : (byte) 0},null,changeQuickRedirect,8215712)) {
            PatchProxy.accessDispatch(new Object[]{context,hornType,parseMapConfig,isCloudConfig ? (byte) 1 : (byte) 0},null,changeQuickRedirect,8215712);
            return;
        }
        LogUtil.info("[MTMapSDK] horn_type=" + hornType + ", parseMapConfig=" + parseMapConfig);
        // Logging runs outside the lock, while parsing and the snapshot assignment run inside it.
        synchronized (MapConfig.class) {
            try {
                MapConfig config = new Gson().fromJson(parseMapConfig, MapConfig.class);
                switch (hornType) {
                    case HORN_TYPE_MAP_GENERAL_CONFIG:
                        sMapGeneralConfig = config;
                        // Only cloud deliveries rewrite the optimize flag, from the all_config of
                        // the general JSON just received.
                        if (isCloudConfig && config != null && config.getAllConfig() != null) {
                            // 云端数据 + 注册子配置
                            saveLocalCache(HORN_VALUE_OPTIMIZE_HORN_CONFIG_ENABLE, config.getAllConfig().isOptimizeHornConfigEnable());
                        }
                        // Runs for both cached and cloud general content, so each general delivery
                        // calls HornRegistry.register again for every enabled sub-type. A null
                        // config registers nothing.
                        registerOtherMapConfigIfNeeded(context, config);
                        break;
                    case HORN_TYPE_MAP_TYPE_CONFIG:
                        sMapTypeConfig = config;
                        break;
                    case HORN_TYPE_MAP_SHARE_MANAGER_CONFIG:
                        sMapShareManagerConfig = config;
                        break;
                    case HORN_TYPE_MAP_RENDER_SWITCH_CONFIG:
                        sMapRenderSwitchConfig = config;
                        break;
                    case HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG:
                        sMapRenderDriverSwitchConfig = config;
                        break;
                }
            } catch (Exception e) {
                ReportManager.reportError(5, context, -1, "",
                        "parseMapConfig", 5101, "horn_type=" + hornType + " , horn_content=" + parseMapConfig);
            }
        }
    }

    private static void registerOtherMapConfigIfNeeded(Context context, MapConfig config) {
        if (PatchProxy.isSupport(new Object[]{context,config},null,changeQuickRedirect,15311543)) {
            PatchProxy.accessDispatch(new Object[]{context,config},null,changeQuickRedirect,15311543);
            return;
        }
        // Null arises from empty or absent general content, and in that case no sub-type is
        // registered.
        if (config == null) {
            return;
        }

        // Each of the four checks is independent, so any combination of sub-types can be
        // registered. Map type is listened for here even though the classic listener does not
        // reparse it.
        if (config.mapTypeSwitchEnable()) {
            registerMapConfigByType(context, HORN_TYPE_MAP_TYPE_CONFIG);
        }

        if (config.shareManagerSwitchEnable()) {
            registerMapConfigByType(context, HORN_TYPE_MAP_SHARE_MANAGER_CONFIG);
        }

        if (config.renderSwitchEnable()) {
            registerMapConfigByType(context, HORN_TYPE_MAP_RENDER_SWITCH_CONFIG);
        }

        if (config.renderDriverSwitchEnable()) {
            registerMapConfigByType(context, HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG);
        }
    }

    /**
     * Same four checks as registerOtherMapConfigIfNeeded, but registering through the optimized
     * listener, whose sub-type deliveries are persisted only.
     */
    private static void registerOtherMapConfigIfNeededOptimize(Context context, MapConfig config) {
        if (PatchProxy.isSupport(new Object[]{context,config},null,changeQuickRedirect,13348185)) {
            PatchProxy.accessDispatch(new Object[]{context,config},null,changeQuickRedirect,13348185);
            return;
        }
        if (config == null) {
            return;
        }
        if (config.mapTypeSwitchEnable()) {
            registerMapConfigByTypeOptimize(context, HORN_TYPE_MAP_TYPE_CONFIG);
        }

        if (config.shareManagerSwitchEnable()) {
            registerMapConfigByTypeOptimize(context, HORN_TYPE_MAP_SHARE_MANAGER_CONFIG);
        }

        if (config.renderSwitchEnable()) {
            registerMapConfigByTypeOptimize(context, HORN_TYPE_MAP_RENDER_SWITCH_CONFIG);
        }

        if (config.renderDriverSwitchEnable()) {
            registerMapConfigByTypeOptimize(context, HORN_TYPE_MAP_RENDER_DRIVER_SWITCH_CONFIG);
        }
    }

    /**
     * Registers the optimized listener for one type. Only the general type is guarded against
     * repeat registration, by sMapGeneralConfigRegistered. Sub-types are registered again each
     * time a general delivery enables them.
     */
    public static void registerMapConfigByTypeOptimize(final Context context, final String hornType) {
        if (PatchProxy.isSupport(new Object[]{context,hornType},null,changeQuickRedirect,7494155)) {
            PatchProxy.accessDispatch(new Object[]{context,hornType},null,changeQuickRedirect,7494155);
            return;
        }
        if (TextUtils.equals(hornType, HORN_TYPE_MAP_GENERAL_CONFIG) && sMapGeneralConfigRegistered) {
            // 该部分已经注册了GeneralConfig
            return;
        }
        LogUtil.info("[MTMapSDK] Optimize horn_type=" + hornType + ", 开始注册horn配置");

        // AppContext is initialized first when it is missing, using MapsInitializer.getCatAppId
        // and UuidProvider.getUuid, before the Horn registration.
        if (AppContext.getContext() == null) {
            AppContext.init(context, MapsInitializer.getCatAppId(), UuidProvider.getUuid());
        }
        HornRegistry.register(hornType, new CloudConfigListener() {
            @Override
            public void cloudConfig(String content) {
                if (content == null) {
                    content = "";
                }
                LogUtil.info("[MTMapSDK] Optimize horn_type=" + hornType + ", 云端返回数据, parseMapConfig=" + content);
                MapPreferences.getInstance().putValue(hornType, content);
                // Always reports isCloudConfig true. The parse therefore acts only on general
                // content and reassigns no snapshot, as described at the branch inside
                // parseMapConfigByTypeOptimize.
                parseMapConfigByTypeOptimize(context, hornType, content, true);
            }
        });
        if (TextUtils.equals(hornType, HORN_TYPE_MAP_GENERAL_CONFIG)) {
            sMapGeneralConfigRegistered = true;
        }
    }

    /**
     * Three-tier lookup used by most getters below: a matched business entry, then all_config,
     * then default 1. A matched entry that omits google_map_renderer returns Config's default 1,
     * not all_config's value.
     */
    public static int getGoogleMapRenderer(String mapKey) {
        if(PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,12044260)){
            return(int) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,12044260);
        }

        if (MapConfig.sMapGeneralConfig == null) {
            return GOOGLE_MAP_DEFAULT_RENDERER;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.mGoogleMapRenderer;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();

        if (allConfig != null) {
            return allConfig.mGoogleMapRenderer;
        }
        return GOOGLE_MAP_DEFAULT_RENDERER;
    }

    /**
     * Same three tiers with false as the final default. Non-zero counts as enabled in
     * Config.isEnableSeparateMapFree, so a configured 2 reads true here.
     */
    public static boolean isEnableSeparateMapFree(String mapKey) {
        if(PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,2819245)){
            return(boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,2819245);
        }

        if (MapConfig.sMapGeneralConfig == null) {
            return false;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isEnableSeparateMapFree();
        }
        if (MapConfig.sMapGeneralConfig.getAllConfig() != null) {
            return MapConfig.sMapGeneralConfig.getAllConfig().isEnableSeparateMapFree();
        }
        return false;
    }

    /**
     * Reads all_config only; business entries cannot override it. Without a general snapshot or
     * all_config, it returns a new NetworkConfig with timeout 15 and thread pool off. Otherwise it
     * returns the parsed instance held by the snapshot.
     */
    public static NetworkConfig getNetworkConfig() {
        if (PatchProxy.isSupport(new Object[]{}, null,changeQuickRedirect,3066003)){
            return (NetworkConfig) PatchProxy.accessDispatch(new Object[]{}, null,changeQuickRedirect,3066003);
        }
        NetworkConfig defaultResult = new NetworkConfig();
        if (MapConfig.sMapGeneralConfig == null) {
            return defaultResult;
        }
        return MapConfig.sMapGeneralConfig.getAllConfig() != null
                ? MapConfig.sMapGeneralConfig.getAllConfig().getNetworkConfig()
                : defaultResult;
    }

    public static int getBaseMapSourceType(String mapKey, int defaultResult) {
        if (PatchProxy.isSupport(
                new Object[]{mapKey, defaultResult},
                null,changeQuickRedirect,11467611)){
            return (int) PatchProxy.accessDispatch(
                    new Object[]{mapKey, defaultResult}, null,changeQuickRedirect,11467611);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return defaultResult;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        // Unlike the other getters, an invalid value does not end the search. A business entry
        // whose basemap_source_type matches no BasemapSourceType value falls through to
        // all_config, and then to defaultResult. Config's default 0 is accepted only if some enum
        // value reports 0.
        if (business != null && checkBasemapConfig(business.baseMapSourceType)) {
            return business.baseMapSourceType;
        }

        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null && checkBasemapConfig(allConfig.baseMapSourceType)) {
            return allConfig.baseMapSourceType;
        }

        return defaultResult;
    }

    /**
     * Reads the persisted flag lazily, once per process, into the volatile
     * optimizeHornConfigEnable, and returns that cached value afterwards. A missing key reads
     * false.
     */
    public static boolean isOptimizeHornConfigEnable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect,553123)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect,553123);
        }
        if (optimizeHornConfigEnable != null) {
            return optimizeHornConfigEnable;
        }
        // AppContext is initialized before MapFileUtil is used, in the same way as
        // registerMapConfigByTypeOptimize.
        if (AppContext.getContext() == null) {
            AppContext.init(context,  MapsInitializer.getCatAppId(), UuidProvider.getUuid());
        }
        SharedPreferences sharedPreferences = MapFileUtil.getSharedPreferences("map_sdk");
        boolean result = sharedPreferences.getBoolean(
                HORN_VALUE_OPTIMIZE_HORN_CONFIG_ENABLE,
                false);
        optimizeHornConfigEnable = result;
        return result;
    }

    private static boolean checkBasemapConfig(int baseMapSourceType) {
        if (PatchProxy.isSupport(
                new Object[]{baseMapSourceType},
                null,changeQuickRedirect,4202259)){
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{baseMapSourceType}, null,changeQuickRedirect,4202259);
        }
        // Linear scan over the enum values. A value of 7, for example, is accepted only if some
        // BasemapSourceType returns 7 from getValue.
        for (MapViewOptions.BasemapSourceType value : MapViewOptions.BasemapSourceType.values()) {
            if (baseMapSourceType == value.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three tiers with true as the final default. Config's default 1 for use_mapbox_overseas_map
     * also reads true, so only an explicit non-1 value turns this off.
     */
    public static boolean isMapboxOverseasMapEnabled(String mapKey) {
        if(PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,1286887)){
            return(boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,1286887);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isMapboxOverseasMapEnabled();
        }

        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isMapboxOverseasMapEnabled();
        }

        return BOOLEAN_ENABLED;
    }

    /**
     * Reads all_config only, and defaults to true both when config is absent and when
     * sync_cancel_callback_fix is omitted.
     */
    public static boolean isSyncCancelCallback() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,16495501)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,16495501);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        final AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isSyncCancelCallbackFix();
        }
        return true;
    }

    /**
     * Maps the switcher encoding onto a boolean. For example, 1 gives true and 2 gives false
     * whatever the default, while -1 or 5 return defaultIfNotInit unchanged.
     */
    private static boolean isOverseasMapEnabled(int innerSwitcherType, boolean defaultIfNotInit) {
        if(PatchProxy.isSupport(new Object[]{innerSwitcherType,defaultIfNotInit ? (byte) 1 : (byte) 0},null,changeQuickRedirect,464637))
            return(boolean)PatchProxy.accessDispatch(new Object[]{innerSwitcherType,defaultIfNotInit ? (byte) 1 : (byte) 0},null,changeQuickRedirect,464637);

        if (innerSwitcherType == OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_ENABLE) {
            return true;
        } else if (innerSwitcherType == OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_DISABLE) {
            return false;
        } else {
            return defaultIfNotInit;
        }
    }

    /**
     * Three tiers, each decoded by the private overload. A matched entry without
     * overseas_map_inner_switcher carries -1 and therefore yields defaultIfNotInit, without
     * consulting all_config.
     */
    public static boolean isOverseasMapEnabled(String mapKey, boolean defaultIfNotInit) {
        if(PatchProxy.isSupport(new Object[]{mapKey,defaultIfNotInit ? (byte) 1 : (byte) 0},null,changeQuickRedirect,8142677)){
            return(boolean)PatchProxy.accessDispatch(new Object[]{mapKey,defaultIfNotInit ? (byte) 1 : (byte) 0},null,changeQuickRedirect,8142677);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return defaultIfNotInit;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return isOverseasMapEnabled(business.getOverseasMapInnerSwitcherType(), defaultIfNotInit);
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return isOverseasMapEnabled(allConfig.getOverseasMapInnerSwitcherType(), defaultIfNotInit);
        }

        return defaultIfNotInit;
    }

    /**
     * Three tiers with 0.1 as the default. The returned rate is not range-checked, so whatever
     * number the JSON holds comes back as is.
     */
    public static double getNetworkSampleRate(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,15566297)){
            return (double) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,15566297);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return DEFAULT_NETWORK_SAMPLE_RATE_VALUE;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getNetworkSampleRate();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getNetworkSampleRate();
        }

        return DEFAULT_NETWORK_SAMPLE_RATE_VALUE;
    }

    /**
     * Returns the raw switcher code, boxed. The result is null only when there is no general
     * snapshot or no all_config. A matched business entry always yields a number, and that number
     * is -1 when the key is omitted.
     */
    public static Integer getOverseasMapInnerSwitcher(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,16090914)){
            return (Integer) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,16090914);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getOverseasMapInnerSwitcherType();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getOverseasMapInnerSwitcherType();
        }

        return null;
    }

    /**
     * Three tiers. Config gives map_clear_cache no default, so a matched entry that omits it
     * returns null even when all_config defines one.
     */
    public static MapClearCache getMapClearCache(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,1602923)){
            return (MapClearCache) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,1602923);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getMapClearCache();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapClearCache();
        }

        return null;
    }

    /**
     * Reads all_config only, and defaults to true both when config is absent and when
     * enable_clear_cache is omitted.
     */
    public static boolean isClearMapCache() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,1617412)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,1617412);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        final AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isClearMapCache();
        }
        return true;
    }

    /**
     * Same all_config-only rule as isClearMapCache, reading enable_set_max_cachesize with a
     * default of true.
     */
    public static boolean isSetMapMaxCacheSize() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,351146)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,351146);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        final AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isSetMapMaxCacheSize();
        }
        return true;
    }

    /**
     * Three tiers, with null whenever the chosen tier lacks map_upload_cache.
     */
    public static MapUploadCache getMapUploadCache(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,5793089)){
            return (MapUploadCache) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,5793089);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getMapUploadCache();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapUploadCache();
        }

        return null;
    }

    /**
     * Three tiers, with null whenever the chosen tier lacks map_debug_info.
     */
    public static MapDebugInfo getMapDebugInfo(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,3776915)){
            return (MapDebugInfo) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,3776915);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getMapDebugInfo();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapDebugInfo();
        }

        return null;
    }

    /**
     * Three tiers over raptor_tracking_type_status. A matched business entry that has no status
     * for this trackType returns defaultIfNotInit directly, without trying all_config's map.
     */
    public static boolean isReportRaptorTrack(String mapKey, long trackType, boolean defaultIfNotInit) {
        if (PatchProxy.isSupport(
                new Object[]{mapKey, trackType, defaultIfNotInit ? (byte) 1 : (byte) 0},
                null, changeQuickRedirect,4467248)){
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{mapKey, trackType, defaultIfNotInit ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4467248);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return defaultIfNotInit;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isReportRaptorTrack(trackType, defaultIfNotInit);
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isReportRaptorTrack(trackType, defaultIfNotInit);
        }
        return defaultIfNotInit;
    }

    /**
     * Three tiers with false as the default. Config's default for gesture_log is 0, so an omitted
     * key also reads false.
     */
    public static boolean isGestureLog(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,12941858)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,12941858);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_DISABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isGestureLog();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isGestureLog();
        }

        return BOOLEAN_DISABLED;
    }

    /**
     * Three tiers defaulting to off. Config's default for black_screen_fix is also 0.
     */
    public static boolean isBlackScreenFixOn(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,9623635)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,9623635);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_DISABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isBlackScreenFix();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isBlackScreenFix();
        }

        return BOOLEAN_DISABLED;
    }

    /**
     * Three tiers defaulting to on, matching Config's default of 1 for texture_view_flash_fix.
     */
    public static boolean isTextureViewFlashFixOn(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,9006425)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,9006425);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isTextureViewFlashFixOn();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isTextureViewFlashFixOn();
        }

        return BOOLEAN_ENABLED;
    }

    /**
     * Three tiers defaulting to on, matching Config's default of 1 for
     * reuse_destroy_prev_texture_view_fix.
     */
    public static boolean isReuseDestroyPreTextureViewFixOn(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,11155243)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,11155243);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isReuseDestroyPreTextureViewFixOn();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isReuseDestroyPreTextureViewFixOn();
        }

        return BOOLEAN_ENABLED;
    }

    /**
     * Three tiers with a default of 5. The padding value is passed through without validation.
     */
    public static double getPickUpPadding(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,14386394)){
            return (double) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,14386394);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return DEFAULT_PICK_UP_PADDING;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getPickUpPadding();
        }
        if (MapConfig.sMapGeneralConfig.getAllConfig() != null) {
            return MapConfig.sMapGeneralConfig.getAllConfig().getPickUpPadding();
        }
        return DEFAULT_PICK_UP_PADDING;
    }

    /**
     * Three tiers with a default of 2, the same value Config uses when camera_change_threshold is
     * omitted.
     */
    public static double getCameraChangeThreshold(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,14974345)){
            return (double) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,14974345);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return DEFAULT_CAMERA_CHANGE_THRESHOLD;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.getCameraChangeThreshold();
        }
        if (MapConfig.sMapGeneralConfig.getAllConfig() != null) {
            return MapConfig.sMapGeneralConfig.getAllConfig().getCameraChangeThreshold();
        }
        return DEFAULT_CAMERA_CHANGE_THRESHOLD;
    }

    /**
     * This and the following logo URL getters read all_config only and ignore business entries.
     * Each returns null when the snapshot or all_config is missing or when its key was omitted,
     * since Config sets no URL defaults.
     */
    public static String getMtLightLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,62262)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,62262);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMtLightLogoUrl();
        }

        return null;
    }

    public static String getMtDarkLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,2536801)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,2536801);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMtDarkLogoUrl();
        }

        return null;
    }


    public static String getMapboxLightLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,6030967)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,6030967);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapboxLightLogoUrl();
        }

        return null;
    }

    public static String getHereLightLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,1142414)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,1142414);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getHereLightLogoUrl();
        }

        return null;
    }

    public static String getMtLightSmallLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,16093683)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,16093683);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMtLightSmallLogoUrl();
        }

        return null;
    }

    public static String getMapboxLightSmallLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,775442)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,775442);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapboxLightSmallLogoUrl();
        }

        return null;
    }

    public static String getHereLightSmallLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,4864824)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,4864824);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getHereLightSmallLogoUrl();
        }
        return null;
    }

    public static String getSatelliteLightLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,15821319)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,15821319);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getSatelliteLightLogoUrl();
        }

        return null;
    }

    public static String getSatelliteLightSmallLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,10796843)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,10796843);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getSatelliteLightSmallLogoUrl();
        }

        return null;
    }

    public static String getMapboxDarkLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,7936646)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,7936646);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapboxDarkLogoUrl();
        }
        return null;
    }

    public static String getMapboxDarkSmallLogoUrl() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,11696294)){
            return (String) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,11696294);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getMapboxDarkSmallLogoUrl();
        }
        return null;
    }


    /**
     * Picks the first business entry, in list order, whose configured criteria all match. An entry
     * must set a key, a region, or both. A set key must equal mapKey, and a set region must equal
     * the compass region reported by MapsInitializer.
     */
    private static Business findBusinessByMapKeyOrRegion(MapConfig config, String mapKey) {
        if (PatchProxy.isSupport(new Object[]{config, mapKey},null,changeQuickRedirect,16129557)){
            return (Business) PatchProxy.accessDispatch(new Object[]{config, mapKey},null,changeQuickRedirect,16129557);
        }
        if (config == null) {
            return null;
        }
        final List<Business> businessConfigs = config.getBusinessConfigs();
        // A null or empty business_config list means no entry can match, so the caller moves on to
        // all_config.
        if (businessConfigs == null || businessConfigs.isEmpty()) {
            return null;
        }

        for (Business business : businessConfigs) {
            // A JSON null inside the business_config array becomes a null element and is skipped.
            if (business == null) {
                continue;
            }
            String key = business.getKey();
            String region = business.getRegion();

            final boolean keyEmpty = TextUtils.isEmpty(key);
            final boolean regionEmpty = TextUtils.isEmpty(region);
            String curRegion = null;
            // The compass region is fetched only for entries that set a region. With no
            // MapConfigProvider, curRegion stays null, so region-scoped entries never match.
            if (!regionEmpty) {
                MapConfigProvider compassConfig = MapsInitializer.getCompassConfig();
                if (compassConfig != null) {
                    curRegion = compassConfig.getCompassRegion();
                }
            }

            // 至少配置了 key 或 region 之一，且已配置的项都要匹配
            final boolean cond1 = !keyEmpty || !regionEmpty;
            // Example: with entries [{key "A"}, {region "R"}], mapKey "B" and compass region "R",
            // the first fails cond2 and the second matches. A null mapKey never satisfies a
            // non-empty key.
            final boolean cond2 = keyEmpty || TextUtils.equals(key, mapKey);
            final boolean cond3 = regionEmpty || TextUtils.equals(region, curRegion);
            if (cond1 && cond2 && cond3) {
                return business;
            }
        }

        return null;
    }

    /**
     * This and the following getters up to isOverlayZoomRangeFixOn read all_config only and return
     * true when config is absent. Config's defaults differ: is_update_options_fix and
     * is_update_correct_options_fix default to 0, so an all_config without those keys reads false
     * for them.
     */
    public static boolean isGroundOverlaySizeFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,11489760)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,11489760);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isGroundOverlaySizeFixOn();
    }

    public static boolean isHeatmapRadiusFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,11598356)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,11598356);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isHeatmapRadiusFixOn();
    }

    public static boolean isUpdateOptionsFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,126094)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,126094);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isUpdateOptionsFixOn();
    }

    public static boolean isUpdateCorrectOptionsFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,12942745)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,12942745);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isUpdateCorrectOptionsFixOn();
    }

    public static boolean isRemoveAbsFilterFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,16630172)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,16630172);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isRemoveAbsFilterFixOn();
    }

    public static boolean isRemoveMarkerVisibleFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,13410912)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,13410912);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isRemoveMarkerVisibleFix();
    }

    public static boolean isRemoveLineAlphaClickableFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,15832003)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,15832003);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isRemoveLineAlphaClickableFixOn();
    }

    public static boolean isOverlayZoomRangeFixOn() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,15101327)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,15101327);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return true;
        }
        return allConfig.isOverlayZoomRangeFixOn();
    }

    /**
     * Three tiers defaulting to on. The JSON key is merge_change_camera, and Config defaults it to
     * 1.
     */
    public static boolean isMergeCameraChangeEnabled(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,7435822)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,7435822);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isMergeCameraChangeEnabled();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isMergeCameraChangeEnabled();
        }
        return BOOLEAN_ENABLED;
    }

    /**
     * Reads all_config only, and defaults to false both without config and when map_view_tag is
     * omitted.
     */
    public static boolean showMapViewTag() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,12779564)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,12779564);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return false;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig == null) {
            return false;
        }
        return allConfig.showMapViewTag();
    }

    /**
     * Reads all_config only, and defaults to true both without config and when
     * null_for_null_options is omitted.
     */
    public static boolean shouldReturnNullForNullOptions() {
        if (PatchProxy.isSupport(new Object[]{},null,changeQuickRedirect,2240444)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{},null,changeQuickRedirect,2240444);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return true;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.returnNullForNullOptions();
        }
        return true;
    }

    public static int getMapSupplier(String mapKey, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{mapKey, defaultValue},null,changeQuickRedirect,6620775)){
            return (int) PatchProxy.accessDispatch(new Object[]{mapKey, defaultValue},null,changeQuickRedirect,6620775);
        }
        int result = defaultValue;
        // Gated by map_type_switch in the general snapshot. When that switch is off, the map-type
        // snapshot is ignored even if it was parsed.
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.mapTypeSwitchEnable()) {
            return result;
        }

        // The switch is on but no map-type snapshot was parsed, so the caller's default is used.
        if (MapConfig.sMapTypeConfig == null) {
            // 表示异常逻辑
            return result;
        }

        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapTypeConfig, mapKey);
        if (business != null) {
            // rectifyMapSupplier returns the value itself when it is usable and -2 otherwise.
            // Config's default -2 always fails, so an entry without map_supplier falls through to
            // all_config, unlike the three-tier getters.
            result = rectifyMapSupplier(business.mMapSupplier);
            if (result != -2) {
                return business.mMapSupplier;
            }
        }

        AllConfig allConfig = MapConfig.sMapTypeConfig.getAllConfig();
        if (allConfig != null) {
            result = rectifyMapSupplier(allConfig.mMapSupplier);
            if (result != -2) {
                return allConfig.mMapSupplier;
            }
        }

        // Reached when neither tier holds a usable supplier. The result variable may hold -2 here,
        // which is why defaultValue is returned instead.
        return defaultValue;
    }

    // 地图源不可用时返回 -2
    private static int rectifyMapSupplier(int mapSupplier) {
        if (PatchProxy.isSupport(new Object[]{mapSupplier},null,changeQuickRedirect,1610919)){
            return (int) PatchProxy.accessDispatch(new Object[]{mapSupplier},null,changeQuickRedirect,1610919);
        }
        final boolean valid;
        // Only 1, 3 and 8 can be valid, and each is gated by its BitmapUtils availability check.
        // For example, 8 gives -2 when isMapSupplier8Available is false, and so does any other
        // number, such as 5.
        switch (mapSupplier) {
            case 3:
                valid = BitmapUtils.isMapSupplier3Available();
                break;
            case 8:
                valid = BitmapUtils.isMapSupplier8Available();
                break;
            case 1:
                valid = BitmapUtils.isMapSupplier1Available();
                break;
            default:
                valid = false;
                break;
        }

        return valid ? mapSupplier : -2;
    }

    public static boolean isSharedMapEnabled(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,8798990)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,8798990);
        }
        // Without a general snapshot the result is false. With a snapshot whose
        // share_manager_switch is off, the decision is delegated to MapConfigUtils with false as
        // its default.
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.shareManagerSwitchEnable()) {
            return MapConfig.sMapGeneralConfig != null && !MapConfig.sMapGeneralConfig.shareManagerSwitchEnable() ? MapConfigUtils.isSharedMapEnabled(mapKey, false) : false;
        }

        // With the switch on, only business entries in the share-manager snapshot count, and its
        // all_config is not consulted. A key with no matching entry, or a missing snapshot, gets
        // false.
        if (MapConfig.sMapShareManagerConfig != null) {
            final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapShareManagerConfig, mapKey);
            if (business != null) {
                return business.isEnableShareRenderMap();
            }
        }

        return BOOLEAN_DISABLED;
    }

    /**
     * Three tiers defaulting to on, matching Config's default of 1 for surface_destroy_anr_fix.
     */
    public static boolean isSurfaceDestroyAnrFixOn(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,6819503)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,6819503);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isSurfaceDestroyAnrFix();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isSurfaceDestroyAnrFix();
        }
        return BOOLEAN_ENABLED;
    }

    /**
     * Three tiers. enable_infowindow_drag_map also defaults to 1 in Config, so an omitted key
     * reads true.
     */
    public static boolean isInfoWindowDragMapEnabled(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,3599669)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,3599669);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            // 默认支持
            return BOOLEAN_ENABLED;
        }
        final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapGeneralConfig, mapKey);
        if (business != null) {
            return business.isInfoWindowDragMapEnabled();
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.isInfoWindowDragMapEnabled();
        }
        return BOOLEAN_ENABLED;
    }

    /**
     * Reads all_config only and returns the parsed list held by the snapshot, or null when there
     * is no config or excluded_device_os is omitted.
     */
    public static List<String> getExcludedDeviceOs() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect,2808094)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 2808094);
        }
        if (MapConfig.sMapGeneralConfig == null) {
            return null;
        }
        AllConfig allConfig = MapConfig.sMapGeneralConfig.getAllConfig();
        if (allConfig != null) {
            return allConfig.getExcludedDeviceOs();
        }
        return null;
    }

    public static int getNewMapSymbolRender(String mapKey, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{mapKey, defaultValue}, null, changeQuickRedirect,15664014)) {
            return (int) PatchProxy.accessDispatch(new Object[]{mapKey, defaultValue}, null, changeQuickRedirect, 15664014);
        }

        // Gated by render_switch in the general snapshot. Unlike the share and render-driver
        // getters, there is no MapConfigUtils fallback: a switch that is off simply returns
        // defaultValue.
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.renderSwitchEnable()) {
            return defaultValue;
        }

        // A matched entry or all_config without new_map_symbol_render yields Config's default of
        // 27, RENDER_FUNC_DEFAULT, rather than the caller's defaultValue.
        if (MapConfig.sMapRenderSwitchConfig != null) {
            final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapRenderSwitchConfig, mapKey);
            if (business != null) {
                return business.mNewMapSymbolRender;
            }
            AllConfig allConfig = MapConfig.sMapRenderSwitchConfig.getAllConfig();
            if (allConfig != null) {
                return allConfig.mNewMapSymbolRender;
            }
        }
        return defaultValue;
    }

    public static int getRenderDriverFuncSwitch(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,5701819)){
            return (int) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,5701819);
        }
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.renderDriverSwitchEnable()) {
            // Inside this branch a non-null snapshot means the switch is off, so that case goes to
            // MapConfigUtils. The default 1 is returned only when the general snapshot is null.
            return MapConfig.sMapGeneralConfig == null || MapConfig.sMapGeneralConfig.renderDriverSwitchEnable() ? RENDER_DRIVER_FUNC_DEFAULT : MapConfigUtils.getRenderDriverFuncSwitch(mapKey, RENDER_DRIVER_FUNC_DEFAULT);
        }

        // With the switch on, a matched business entry wins, then the render-driver all_config. If
        // neither exists or the snapshot is missing, the result is 1.
        if (MapConfig.sMapRenderDriverSwitchConfig != null) {
            final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapRenderDriverSwitchConfig, mapKey);
            if (business != null) {
                return business.mRenderDriverFuncSwitch;
            }
            AllConfig allConfig = MapConfig.sMapRenderDriverSwitchConfig.getAllConfig();
            if (allConfig != null) {
                return allConfig.mRenderDriverFuncSwitch;
            }
        }
        return RENDER_DRIVER_FUNC_DEFAULT;
    }

    public static int getInitBackgroundSurface(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,3466685)){
            return (int) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,3466685);
        }
        // Same gating as getRenderDriverFuncSwitch, for init_background_surface with a default of
        // 0.
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.renderDriverSwitchEnable()) {
            return MapConfig.sMapGeneralConfig == null || MapConfig.sMapGeneralConfig.renderDriverSwitchEnable() ? INIT_BACKGROUND_SURFACE_DEFAULT : MapConfigUtils.getInitBackgroundSurface(mapKey, INIT_BACKGROUND_SURFACE_DEFAULT);
        }

        if (MapConfig.sMapRenderDriverSwitchConfig != null) {
            final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapRenderDriverSwitchConfig, mapKey);
            if (business != null) {
                return business.initBackgroundSurface;
            }
            AllConfig allConfig = MapConfig.sMapRenderDriverSwitchConfig.getAllConfig();
            if (allConfig != null) {
                return allConfig.initBackgroundSurface;
            }
        }
        return INIT_BACKGROUND_SURFACE_DEFAULT;
    }

    public static int getFastRenderFrameSwitch(String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},null,changeQuickRedirect,8442601)){
            return (int) PatchProxy.accessDispatch(new Object[]{mapKey},null,changeQuickRedirect,8442601);
        }
        // Same gating as getRenderDriverFuncSwitch, for fast_render_frame with a default of 0.
        if (MapConfig.sMapGeneralConfig == null || !MapConfig.sMapGeneralConfig.renderDriverSwitchEnable()) {
            return MapConfig.sMapGeneralConfig == null || MapConfig.sMapGeneralConfig.renderDriverSwitchEnable() ? FAST_RENDER_FRAME_DEFAULT : MapConfigUtils.getFastRenderFrameSwitch(mapKey, FAST_RENDER_FRAME_DEFAULT);
        }

        if (MapConfig.sMapRenderDriverSwitchConfig != null) {
            final Business business = findBusinessByMapKeyOrRegion(MapConfig.sMapRenderDriverSwitchConfig, mapKey);
            if (business != null) {
                return business.fastRenderFrame;
            }
            AllConfig allConfig = MapConfig.sMapRenderDriverSwitchConfig.getAllConfig();
            if (allConfig != null) {
                return allConfig.fastRenderFrame;
            }
        }
        return FAST_RENDER_FRAME_DEFAULT;
    }

    public static boolean getIsFirstRenderBlockOpt(int renderFunc) {
        if (PatchProxy.isSupport(new Object[]{renderFunc}, null, changeQuickRedirect,8415733)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{renderFunc}, null, changeQuickRedirect, 8415733);
        }
        // Tests bit 8 for non-negative masks. For example, 283 >> 8 = 1 gives true, while 27 >> 8
        // = 0 gives false.
        return (renderFunc >> 8) % 2 == 1;
    }

    public static boolean getIsStyleChangeAnimateOptimization(int renderFunc) {
        if (PatchProxy.isSupport(new Object[]{renderFunc}, null, changeQuickRedirect,4146144)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{renderFunc}, null, changeQuickRedirect, 4146144);
        }
        // Tests bit 10: 1051 >> 10 = 1 gives true, while 27 gives false. As with bit 8, this holds
        // for non-negative masks.
        return (renderFunc >> 10) % 2 == 1;
    }

    public static int calcRenderSwitch(boolean userWithNewSymbol, boolean poiWithNewSymbol, boolean userWithNewAlongLineSymbol, boolean mapWithNewAlongLineSymbol, boolean useUboIfSupport, boolean multiThreadCompileShader, boolean childTileOnlyIfCoexist, boolean firstRenderBlockOpt, boolean mapThreadAsync, boolean styleChangeAnimateOptimization, boolean disableBuiltInSimplyCStyle) {
        if (PatchProxy.isSupport(
                new Object[]{userWithNewSymbol ? (byte) 1 : (byte) 0, poiWithNewSymbol ? (byte) 1 : (byte) 0, userWithNewAlongLineSymbol ? (byte) 1 : (byte) 0, mapWithNewAlongLineSymbol ? (byte) 1 : (byte) 0, useUboIfSupport ? (byte) 1 : (byte) 0, multiThreadCompileShader ? (byte) 1 : (byte) 0, childTileOnlyIfCoexist ? (byte) 1 : (byte) 0, firstRenderBlockOpt ? (byte) 1 : (byte) 0, mapThreadAsync ? (byte) 1 : (byte) 0, styleChangeAnimateOptimization ? (byte) 1 : (byte) 0, disableBuiltInSimplyCStyle ? (byte) 1 : (byte) 0},
                null, changeQuickRedirect,6597713)) {
            return (int) PatchProxy.accessDispatch(new Object[]{userWithNewSymbol ? (byte) 1 : (byte) 0, poiWithNewSymbol ? (byte) 1 : (byte) 0, userWithNewAlongLineSymbol ? (byte) 1 : (byte) 0, mapWithNewAlongLineSymbol ? (byte) 1 : (byte) 0, useUboIfSupport ? (byte) 1 : (byte) 0, multiThreadCompileShader ? (byte) 1 : (byte) 0, childTileOnlyIfCoexist ? (byte) 1 : (byte) 0, firstRenderBlockOpt ? (byte) 1 : (byte) 0, mapThreadAsync ? (byte) 1 : (byte) 0, styleChangeAnimateOptimization ? (byte) 1 : (byte) 0, disableBuiltInSimplyCStyle ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 6597713);
        }
        // Packs the eleven flags into bits 0, 1 and 3 to 11, leaving bit 2 clear. For example,
        // only the first four true gives 27, and adding styleChangeAnimateOptimization gives 1051.
        return (userWithNewSymbol ? 0b1<<0 : 0)
                | (poiWithNewSymbol ? 0b1<<1 : 0)
                | (userWithNewAlongLineSymbol ? 0b1<<3 : 0)
                | (mapWithNewAlongLineSymbol ? 0b1<<4 : 0)
                | (useUboIfSupport ? 0b1<<5 : 0)
                | (multiThreadCompileShader ? 0b1<<6 : 0)
                | (childTileOnlyIfCoexist ? 0b1<<7 : 0)
                | (firstRenderBlockOpt ? 0b1<<8 : 0)
                | (mapThreadAsync ? 0b1<<9 : 0)
                | (styleChangeAnimateOptimization ? 0b1<<10 : 0)
                | (disableBuiltInSimplyCStyle ? 0b1<<11 : 0);
    }

    public static int updateFirstRenderBlockOpt(int renderFunc, boolean firstRenderBlockOpt) {
        if (PatchProxy.isSupport(new Object[]{renderFunc, firstRenderBlockOpt ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 10379048)) {
            return (int) PatchProxy.accessDispatch(new Object[]{renderFunc, firstRenderBlockOpt ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 10379048);
        }
        // Sets or clears bit 8 and leaves the other bits alone. For example, 27 becomes 283 when
        // set, and 283 returns to 27 when cleared.
        return firstRenderBlockOpt ? (renderFunc | (1 << RENDER_FUNC_FIRST_RENDER_BLOCK_OPT)) : (renderFunc & ~(1 << RENDER_FUNC_FIRST_RENDER_BLOCK_OPT));
    }

    public static int updateStyleChangeAnimateOptimization(int renderFunc, boolean styleChangeAnimateOptimization) {
        if (PatchProxy.isSupport(new Object[]{renderFunc, styleChangeAnimateOptimization ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8152011)) {
            return (int) PatchProxy.accessDispatch(new Object[]{renderFunc, styleChangeAnimateOptimization ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8152011);
        }
        // Sets or clears bit 10 only; getDefaultRenderFuncSwitch uses this to turn 27 into 1051
        // for listed keys.
        return styleChangeAnimateOptimization ? (renderFunc | (1 << RENDER_FUNC_STYLE_CHANGE_ANIMATE_OPTIMIZATION)) : (renderFunc & ~(1 << RENDER_FUNC_STYLE_CHANGE_ANIMATE_OPTIMIZATION));
    }

    /**
     * Element of business_config: the full Config schema plus the criteria that
     * findBusinessByMapKeyOrRegion matches on. An entry with both criteria empty or missing never
     * matches.
     */
    public static final class Business extends Config {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final String getKey() {
            return mKey;
        }

        public final String getRegion() {
            return region;
        }

        /**
         * Compared with TextUtils.equals against the caller's mapKey, so the match is exact and
         * case-sensitive.
         */
        @SerializedName(value = "mapsdk_product_key")
        public String mKey;

        /**
         * Compared with the compass region from MapsInitializer; an entry setting both key and
         * region needs both to match.
         */
        @SerializedName(value = "region")
        public String region;
    }

    /**
     * Same schema as Business without the criteria fields. It serves as the fallback tier for
     * getters when no business entry matches.
     */
    public static final class AllConfig extends Config {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * JSON object under map_clear_cache. It has no constructor defaults, so omitted keys read as
     * false, 0 or null.
     */
    public static class MapClearCache {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "state")
        public boolean state;

        @SerializedName(value = "version")
        public int version;

        @SerializedName(value = "rules")
        public String rules;

        public int getVersion() {
            return version;
        }

        public boolean isState() {
            return state;
        }

        public String getRules() {
            return rules;
        }
    }

    /**
     * JSON object under map_upload_cache; omitted keys read as false and 0.
     */
    public static class MapUploadCache {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "state")
        public boolean state;

        @SerializedName(value = "version")
        public int version;

        public boolean isState() {
            return state;
        }

        public int getVersion() {
            return version;
        }
    }

    /**
     * JSON object under map_debug_info; an omitted render_upload_level reads as 0.
     */
    public static class MapDebugInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "render_upload_level")
        public int renderUploadLevel;

        public int getRenderUploadLevel() {
            return renderUploadLevel;
        }
    }

    /**
     * Schema shared by all_config and business entries. Gson creates subclasses through their
     * implicit no-arg constructors, which run this constructor. Every key absent from the JSON
     * therefore keeps the default assigned there, and keys present override it.
     */
    static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NetworkConfig getNetworkConfig() {
            return networkConfig;
        }

        @SerializedName(value = "map_supplier")
        public int mMapSupplier;

        @SerializedName(value = "new_map_symbol_render")
        public int mNewMapSymbolRender;

        @SerializedName(value = "fast_render_frame")
        public int fastRenderFrame;

        @SerializedName(value = "render_driver_func_switch")
        public int mRenderDriverFuncSwitch;

        @SerializedName(value = "init_background_surface")
        public int initBackgroundSurface;

        @SerializedName(value = "google_map_renderer")
        public int mGoogleMapRenderer;

        @SerializedName(value = "network_config")
        public NetworkConfig networkConfig;

        @SerializedName(value = "network_sample_rate")
        public double mNetworkSampleRate;

        /**
         * Like most int switches here, only 1 counts as on, matching TAG_ENABLED_CONFIG.
         */
        @SerializedName(value = "gesture_log")
        public int mIsGestureLog;

        @SerializedName(value = "enable_shared_rendermap")
        public int mEnableSharedRenderMap;

        /**
         * Read with != 0 rather than == 1, so any non-zero value enables it.
         */
        @SerializedName(value = "enable_separate_mapfree")
        public int mIsEnableSeparateMapFree;

        @SerializedName(value = "pick_up_padding")
        public double mPickUpPadding;

        public boolean isSurfaceDestroyAnrFix() {
            return mSurfaceDestroyAnrFix == TAG_ENABLED_CONFIG;
        }

        public boolean isSetMapMaxCacheSize() {
            return mEnableSetMaxCacheSize == TAG_ENABLED_CONFIG;
        }

        public boolean isClearMapCache() {
            return mEnableClearCache == TAG_ENABLED_CONFIG;
        }

        public double getNetworkSampleRate() {
            return mNetworkSampleRate;
        }

        public boolean isGestureLog() {
            return mIsGestureLog == TAG_ENABLED_CONFIG;
        }

        public boolean isBlackScreenFix() {
            return mBlackScreenFix == TAG_ENABLED_CONFIG;
        }

        public boolean isTextureViewFlashFixOn() {
            return mTextureViewFlashFix == TAG_ENABLED_CONFIG;
        }
        public boolean isReuseDestroyPreTextureViewFixOn() {
            return mReuseDestroyPreTextureViewFix == TAG_ENABLED_CONFIG;
        }
        public boolean isMapboxOverseasMapEnabled() {
            return mUseMapboxOverseasMap == TAG_ENABLED_CONFIG;
        }

        public boolean isOptimizeHornConfigEnable() {
            return enableOptimizeHornConfig == TAG_ENABLED_CONFIG;
        }

        public int getOverseasMapInnerSwitcherType() {
            return mOverseasMapInnerSwitcher;
        }

        public Map<String, Boolean> getRaptorTrackingTypeStatus() {
            return mRaptorTrackingTypeStatus;
        }

        /**
         * Looks up the status stored under the decimal form of trackType, so 12 reads key "12". A
         * missing map, an empty map or an absent key returns defaultIfNotInit, and an explicit
         * false overrides a true default.
         */
        public boolean isReportRaptorTrack(long trackType, boolean defaultIfNotInit) {
            if(PatchProxy.isSupport(new Object[] {Long.valueOf(trackType), defaultIfNotInit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 978449)){
                return (boolean)PatchProxy.accessDispatch(new Object[] {Long.valueOf(trackType), defaultIfNotInit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 978449);
            }
            boolean returnValue = defaultIfNotInit;
            if (mRaptorTrackingTypeStatus != null && !mRaptorTrackingTypeStatus.isEmpty()) {
                Boolean value = mRaptorTrackingTypeStatus.get(String.valueOf(trackType));
                if (value != null) {
                    returnValue = value;
                }
            }
            return returnValue;
        }

        /**
         * Non-zero test: 2 or -1 both read true here, whereas the other switches would read them
         * as off.
         */
        public boolean isEnableSeparateMapFree() {
            return mIsEnableSeparateMapFree != 0;
        }

        public double getPickUpPadding() {
            return mPickUpPadding;
        }

        public boolean isSyncCancelCallbackFix() {
            return syncCancelCallbackFix == TAG_ENABLED_CONFIG;
        }

        public String getMtLightLogoUrl() {
            return logoUrlMtLight;
        }

        public String getMtDarkLogoUrl() {
            return logoUrlMtDark;
        }

        public String getMapboxLightLogoUrl() {
            return logoUrlMapboxLight;
        }

        public String getHereLightLogoUrl() {
            return logoUrlHereLight;
        }

        public String getMtLightSmallLogoUrl() {
            return logoUrlMtLightSmall;
        }

        public String getMapboxLightSmallLogoUrl() {
            return logoUrlMapboxLightSmall;
        }

        public String getHereLightSmallLogoUrl() {
            return logoUrlHereLightSmall;
        }

        public String getSatelliteLightLogoUrl() {
            return logoUrlSatelliteLight;
        }

        public String getSatelliteLightSmallLogoUrl() {
            return logoUrlSatelliteLightSmall;
        }

        public String getMapboxDarkLogoUrl() {
            return logoUrlMapboxDark;
        }

        public String getMapboxDarkSmallLogoUrl() {
            return logoUrlMapboxDarkSmall;
        }

        public MapClearCache getMapClearCache() {
            return mMapClearCache;
        }

        public MapUploadCache getMapUploadCache() {
            return mMapUploadCache;
        }

        public MapDebugInfo getMapDebugInfo() {
            return mMapDebugInfo;
        }

        public double getCameraChangeThreshold() {
            return cameraChangeThreshold;
        }

        public boolean isGroundOverlaySizeFixOn() {
            return groundOverlaySizeFix == 1;
        }

        public boolean isHeatmapRadiusFixOn() {
            return heatmapRadiusFix == 1;
        }

        public boolean isUpdateOptionsFixOn() {
            return isUpdateOptionsFix == 1;
        }

        public boolean isUpdateCorrectOptionsFixOn() {
            return isUpdateCorrectOptionsFix == 1;
        }

        public boolean isRemoveAbsFilterFixOn() {
            return removeAbsFilterFix == 1;
        }

        public boolean isRemoveMarkerVisibleFix() {
            return removeMarkerVisibleFix == 1;
        }

        public boolean isRemoveLineAlphaClickableFixOn() {
            return removeLineAlphaClickableFix == 1;
        }

        public boolean isOverlayZoomRangeFixOn() {
            return overlayZoomRangeFix == 1;
        }

        public boolean isMergeCameraChangeEnabled() {
            return mergeCameraChange == 1;
        }

        public boolean showMapViewTag() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14094129)){
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14094129);
            }
            return showMapViewTag == 1;
        }

        public boolean returnNullForNullOptions() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15184612)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15184612);
            }
            return returnNullForNullOptions == 1;
        }

        public boolean isInfoWindowDragMapEnabled() {
            return enableInfoWindowDragMap == 1;
        }

        public List<String> getExcludedDeviceOs() {
            return excludedDeviceOs;
        }

        public boolean isEnableShareRenderMap() {
            return mEnableSharedRenderMap == 1;
        }

        /**
         * Defaults to 1 in the constructor, so isMapboxOverseasMapEnabled is true unless the JSON
         * sets another value.
         */
        @SerializedName(value = "use_mapbox_overseas_map")
        public int mUseMapboxOverseasMap;

        // -1       表示未配置，使用调用方传入的默认值
        // 1        表示强制开启海外地图
        // 2        表示强制关闭海外地图
        @SerializedName(value = "overseas_map_inner_switcher")
        public int mOverseasMapInnerSwitcher;

        @SerializedName(value = "map_upload_cache")
        public MapUploadCache mMapUploadCache;

        @SerializedName(value = "map_clear_cache")
        public MapClearCache mMapClearCache;

        @SerializedName(value = "camera_change_threshold")
        public double cameraChangeThreshold;

        @SerializedName(value = "black_screen_fix")
        public int mBlackScreenFix;

        @SerializedName(value = "texture_view_flash_fix")
        public int mTextureViewFlashFix;

        @SerializedName(value = "reuse_destroy_prev_texture_view_fix")
        public int mReuseDestroyPreTextureViewFix;

        @SerializedName(value = "logo_url_mt_light")
        public String logoUrlMtLight;

        @SerializedName(value = "logo_url_mt_dark")
        public String logoUrlMtDark;

        @SerializedName(value = "logo_url_mapbox_light")
        public String logoUrlMapboxLight;

        @SerializedName(value = "logo_url_here_light")
        public String logoUrlHereLight;

        @SerializedName(value = "logo_url_mapbox_dark")
        public String logoUrlMapboxDark;

        @SerializedName(value = "logo_url_mt_light_small")
        public String logoUrlMtLightSmall;

        @SerializedName(value = "logo_url_mapbox_light_small")
        public String logoUrlMapboxLightSmall;

        @SerializedName(value = "logo_url_here_light_small")
        public String logoUrlHereLightSmall;

        @SerializedName(value = "logo_url_satellite_light")
        public String logoUrlSatelliteLight;

        @SerializedName(value = "logo_url_satellite_light_small")
        public String logoUrlSatelliteLightSmall;

        @SerializedName(value = "logo_url_mapbox_dark_small")
        public String logoUrlMapboxDarkSmall;

        @SerializedName(value = "ground_overlay_size_fix")
        public int groundOverlaySizeFix;

        @SerializedName(value = "heatmap_radius_fix")
        public int heatmapRadiusFix;

        @SerializedName(value = "is_update_options_fix")
        public int isUpdateOptionsFix;

        @SerializedName(value = "is_update_correct_options_fix")
        public int isUpdateCorrectOptionsFix;

        @SerializedName(value = "remove_abs_filter_fix")
        public int removeAbsFilterFix;

        @SerializedName(value = "remove_marker_visible_fix")
        public int removeMarkerVisibleFix;

        @SerializedName(value = "remove_line_alpha_clickable_fix")
        public int removeLineAlphaClickableFix;

        @SerializedName(value = "overlay_zoom_range_fix")
        public int overlayZoomRangeFix;

        @SerializedName(value = "merge_change_camera")
        public int mergeCameraChange;

        @SerializedName(value = "map_view_tag")
        public int showMapViewTag;

        @SerializedName(value = "null_for_null_options")
        public int returnNullForNullOptions;

        @SerializedName(value = "enable_set_max_cachesize")
        public int mEnableSetMaxCacheSize;

        @SerializedName(value = "enable_clear_cache")
        public int mEnableClearCache;

        @SerializedName(value = "surface_destroy_anr_fix")
        public int mSurfaceDestroyAnrFix;

        @SerializedName(value = "map_debug_info")
        public MapDebugInfo mMapDebugInfo;

        /**
         * Keys are decimal track types and values say whether to report. Read by
         * isReportRaptorTrack, with no default map.
         */
        @SerializedName(value = "raptor_tracking_type_status")
        public Map<String, Boolean> mRaptorTrackingTypeStatus;

        /**
         * Validated against BasemapSourceType by checkBasemapConfig before getBaseMapSourceType
         * returns it. It defaults to 0.
         */
        @SerializedName(value = "basemap_source_type")
        public int baseMapSourceType;

        @SerializedName(value = "enable_infowindow_drag_map")
        public int enableInfoWindowDragMap;

        @SerializedName(value = "excluded_device_os")
        public List<String> excludedDeviceOs;

        @SerializedName(value = "sync_cancel_callback_fix")
        public int syncCancelCallbackFix;

        @SerializedName(value = "enable_optimize_horn_config")
        public int enableOptimizeHornConfig;
        /**
         * Assigns the default for each JSON field the getters rely on. Changing a value here
         * changes what a matched business entry returns for an omitted key, because business
         * entries do not inherit from all_config.
         */
        public Config() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,513823)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 513823);
                return;
            }
            // -2 is the same marker rectifyMapSupplier uses for unusable suppliers, so an entry
            // without map_supplier is skipped by getMapSupplier.
            mMapSupplier = -2;
            // 27, the calcRenderSwitch mask with bits 0, 1, 3 and 4 set.
            mNewMapSymbolRender = MapConfig.RENDER_FUNC_DEFAULT;
            mRenderDriverFuncSwitch = 1;
            initBackgroundSurface = 0;
            fastRenderFrame = 0;
            mMapSupplier = -2;
            mGoogleMapRenderer = GOOGLE_MAP_DEFAULT_RENDERER;
            mNetworkSampleRate = DEFAULT_NETWORK_SAMPLE_RATE_VALUE;
            mIsGestureLog = DEFAULT_SWITCH_STATE;
            mEnableSharedRenderMap = DEFAULT_SWITCH_STATE;
            mIsEnableSeparateMapFree = DEFAULT_SWITCH_STATE;
            mPickUpPadding = DEFAULT_PICK_UP_PADDING;
            cameraChangeThreshold = DEFAULT_CAMERA_CHANGE_THRESHOLD;
            baseMapSourceType = DEFAULT_SWITCH_STATE;
            // OVERSEAS_MAP_TYPE_MAPBOX and TAG_ENABLED_CONFIG are both 1, so this default reads as
            // enabled.
            mUseMapboxOverseasMap = OVERSEAS_MAP_TYPE_MAPBOX;
            mOverseasMapInnerSwitcher = USE_INNER_OVERSEAS_MAP_NOT_INIT;
            groundOverlaySizeFix = TAG_ENABLED_CONFIG;
            heatmapRadiusFix = TAG_ENABLED_CONFIG;
            isUpdateOptionsFix = TAG_DISABLED_CONFIG;
            isUpdateCorrectOptionsFix = TAG_DISABLED_CONFIG;
            removeAbsFilterFix = TAG_ENABLED_CONFIG;
            removeMarkerVisibleFix = TAG_ENABLED_CONFIG;
            removeLineAlphaClickableFix = TAG_ENABLED_CONFIG;
            overlayZoomRangeFix = TAG_ENABLED_CONFIG;
            mergeCameraChange = TAG_ENABLED_CONFIG;
            showMapViewTag = DEFAULT_SHOW_MAP_VIEW_TAG;
            mBlackScreenFix = TAG_DISABLED_CONFIG;
            mTextureViewFlashFix = TAG_ENABLED_CONFIG;
            mReuseDestroyPreTextureViewFix = TAG_ENABLED_CONFIG;
            mEnableSetMaxCacheSize = TAG_ENABLED_CONFIG;
            mEnableClearCache = TAG_ENABLED_CONFIG;
            returnNullForNullOptions = TAG_ENABLED_CONFIG;
            mSurfaceDestroyAnrFix = TAG_ENABLED_CONFIG;
            enableInfoWindowDragMap = TAG_ENABLED_CONFIG;
            excludedDeviceOs = null;
            initBackgroundSurface = INIT_BACKGROUND_SURFACE_DEFAULT;
            syncCancelCallbackFix = TAG_ENABLED_CONFIG;
            enableOptimizeHornConfig = TAG_DISABLED_CONFIG;
            // A fresh NetworkConfig with timeout 15 and thread pool off is kept when the JSON
            // omits network_config.
            networkConfig = new NetworkConfig();
        }
    }

    /**
     * JSON object under network_config. Gson uses the no-arg constructor below, so omitted keys
     * keep timeout 15 and thread pool off.
     */
    public static class NetworkConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "network_timeout")
        public int networkTimeout;

        @SerializedName(value = "enable_thread_pool")
        public boolean enableThreadPool;

        public NetworkConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,2416252)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2416252);
                return;
            }
            networkTimeout = DEFAULT_NETWORK_TIMEOUT;
            enableThreadPool = false;
        }

        public int getNetworkTimeout() {
            return networkTimeout;
        }

        public boolean isEnableThreadPool() {
            return enableThreadPool;
        }

        /**
         * Formats both fields, for example NetworkConfig{networkTimeout=15,
         * enableThreadPool=false} for the defaults.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,13012743)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,13012743);
            }
            return "NetworkConfig{" +
                    "networkTimeout=" + networkTimeout +
                    ", enableThreadPool=" + enableThreadPool +
                    '}';
        }
    }
}
