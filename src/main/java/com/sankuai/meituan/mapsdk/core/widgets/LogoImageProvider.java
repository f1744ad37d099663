/*
 * Supplies map logo bitmaps by integer logo type, preferring images downloaded at runtime over
 * drawables bundled with the app. Constructing an instance enqueues downloads for a fixed set of
 * types, and each successful response is written on the main thread to a per-type file under
 * map_logo, with its URL recorded in MapPreferences so later constructions skip URLs already
 * stored. getLogoBitmap reads that file or falls back to the bundled drawable, and builds the
 * combined types 7, 11, 13 and 14 by drawing two single logos side by side. Results can be kept in
 * an optional per-instance map, while the reporting interceptor is one static shared by every
 * instance.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.mapfoundation.file.MapFileUtil;
import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapfoundation.starship.StarshipClientHolder;
import com.sankuai.meituan.mapfoundation.starship.interceptor.CatReportInterceptor;
import com.sankuai.meituan.mapfoundation.starship.interceptor.TimingInterceptor;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;
import com.sankuai.meituan.mapsdk.core.util.DisplayUtils;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.storage.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.mt.resources.MapResourceIds;
import com.sankuai.meituan.mapsdk.mtmapadapter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图标相关资源提供，包含地图logo等
 */
public final class LogoImageProvider {

    /**
     * Gap in pixels between the two halves of a small merged logo, 2dp converted once when the
     * class loads; large merges use a fixed 20 px instead.
     */
    public static final int spacing = DisplayUtils.dipToPx(2.0F);

    public Context context;

    /**
     * Static, so the first constructor creates it and every later instance reuses it in its own
     * networkClient.
     */
    public static CatReportInterceptor client;

    /**
     * Per-instance client that runs the logo requests and calls LogoResponse back.
     */
    public StarshipClient networkClient;

    /**
     * Keyed by logo type, including the merged types 7, 11, 13 and 14; entries are never removed,
     * so a file downloaded after a type was cached is not seen by this instance.
     */
    public Map<Integer, Bitmap> bitmapCache;

    public static String getLogoTypeName(int logoType) {
        return toLogoName(logoType);
    }

    /**
     * Building an instance starts all logo downloads at once. bitmapCache is created only when
     * needCache is true; otherwise every cache lookup and store below is skipped.
     */
    public LogoImageProvider(Context context, boolean needCache) {
        // Keeps the application context rather than the caller's, so the instance does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        if (client == null) {
            client = new CatReportInterceptor(this.context, MapsInitializer.getCatAppId(), UuidProvider.getUuid(), "5.1252.400");
        }
        // Built after the static interceptor is ensured, since it is passed in here.
        networkClient = StarshipClientHolder.create(true, client, TimingInterceptor.getInstance());
        if (needCache) {
            bitmapCache = new HashMap<>();
        }
        loadAllLogos();
    }

    /**
     * Requests types 1, 5, 3, 8, 9, 12, 15, 16, 17 and 18; downloadLogo can also handle type 2,
     * but it is not requested here.
     */
    private void loadAllLogos() {
        downloadLogo(1);
        // 返回值未使用
        TextUtils.isEmpty("mt");
        downloadLogo(5);

        downloadLogo(3);
        // 小图
        downloadLogo(8);
        downloadLogo(9);
        downloadLogo(12);
        // 卫星图
        downloadLogo(15);
        downloadLogo(16);
        // 深色
        downloadLogo(17);
        downloadLogo(18);
    }

    /**
     * Maps the type to its configured URL, skips the request when that URL is already stored as
     * downloaded, and otherwise enqueues it asynchronously; the result is written later by
     * LogoResponse.
     */
    private void downloadLogo(final int logoType) {
        String url = null;
        if (logoType == 1) {
            url = MapConfig.getMtLightLogoUrl();
        } else if (logoType == 2) {
            url = MapConfig.getMtDarkLogoUrl();
        } else if (logoType == 5) {
            url = MapConfig.getMapboxLightLogoUrl();
        } else if (logoType == 3) {
            url = MapConfig.getHereLightLogoUrl();
        } else if (logoType == 8) {
            url = MapConfig.getMtLightSmallLogoUrl();
        } else if (logoType == 9) {
            url = MapConfig.getMapboxLightSmallLogoUrl();
        } else if (logoType == 12) {
            url = MapConfig.getHereLightSmallLogoUrl();
        } else if (logoType == 15) {
            url = MapConfig.getSatelliteLightLogoUrl();
        } else if (logoType == 16) {
            url = MapConfig.getSatelliteLightSmallLogoUrl();
        } else if (logoType == 17) {
            url = MapConfig.getMapboxDarkLogoUrl();
        } else if (logoType == 18) {
            url = MapConfig.getMapboxDarkSmallLogoUrl();
        } else {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Every request URL gets this suffix, and the suffixed form is what gets compared with and
        // stored in MapPreferences, e.g. a config URL ending in /logo.png is recorded as
        // .../logo.png@3.
        url = url + "@3";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // MapPreferences holds the URL last written to disk for this type; a match means the file
        // is current, so no request is made. Because the key is set only after a successful write,
        // a failed download is retried on the next construction.
        final String cacheKey = MapPreferences.getInstance().getMapLogoUrl(toLogoName(logoType));
        if (url.equals(cacheKey)) {
            return;
        }
        try {
            // 直接下载
            final Uri uri = Uri.parse(url);
            final String msgUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
            Map<String, Object> msgParams = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                msgParams.put(key, value);
            }
            // Each request gets its own callback carrying the type and full URL, which the
            // callback needs to pick the file and update the preference.
            LogoResponse logoResponse = new LogoResponse(logoType, url);
            networkClient.enqueue(msgUrl, null, msgParams, logoResponse);
        } catch (Exception e) {
            LogUtil.error("[LogoImageProvider] Failed to download logo image, url=" + url + ", logoType=" + logoType + "\n errorMsg=" + Log.getStackTraceString(e));
        }
    }


    /**
     * Checks the cache, rejects unknown types with null, routes the four merged types to their
     * builders and loads every other allowed type directly.
     */
    public final Bitmap getLogoBitmap(int logoType) {
        if (bitmapCache != null) {
            Bitmap bitmap = bitmapCache.get(logoType);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Allowed types are 1, 2, 3, 5, 7, 8, 9 and 11 through 18; anything else, such as 4 or 10,
        // returns null.
        if (logoType != 1 && logoType != 2 && logoType != 5
            && logoType != 3 && logoType != 7
            && logoType != 8 && logoType != 9
            && logoType != 12 && logoType != 11
            && logoType != 13 && logoType != 14
            && logoType != 15 && logoType != 16
            && logoType != 17 && logoType != 18) {
            return null;
        }
        // Type 7 merges types 1 and 5, type 11 merges 8 and 9, type 13 merges 15 and 17, and type
        // 14 merges 16 and 18.
        if (logoType == 7) {
            return getMtMapboxLogo(false);
        } else if (logoType == 11) {
            return getMtMapboxLogo(true);
        } else if (logoType == 13) {
            return getSatelliteMixLogo(false);
        } else if (logoType == 14) {
            return getSatelliteMixLogo(true);
        }
        return loadLogoBitmap(logoType);
    }

    /**
     * Loads one single logo: the downloaded file if it decodes, otherwise the bundled drawable for
     * the type; the result is cached only when it is not null.
     */
    private Bitmap loadLogoBitmap(final int logoType) {
        Bitmap bitmap = null;
        if (bitmapCache != null) {
            bitmap = bitmapCache.get(logoType);
            if (bitmap != null) {
                return bitmap;
            }
        }
        String path = null;
        if (logoType == 1) {
            path = "map_logo/mt_light";
        } else if (logoType == 2) {
            path = "map_logo/mt_dark";
        } else if (logoType == 5) {
            path = "map_logo/mapbox_light";
        } else if (logoType == 3) {
            path = "map_logo/here_light";
        } else if (logoType == 8) {
            path = "map_logo/mt_light_small";
        } else if (logoType == 9) {
            path = "map_logo/mapbox_light_small";
        } else if (logoType == 12) {
            path = "map_logo/here_light_small";
        } else if (logoType == 15) {
            path = "map_logo/satellite_light";
        } else if (logoType == 16) {
            path = "map_logo/satellite_light_small";
        } else if (logoType == 17) {
            path = "map_logo/mapbox_dark";
        } else if (logoType == 18) {
            path = "map_logo/mapbox_dark_small";
        } else {
            return null;
        }

        // Same folder and relative path that saveToLocal writes to, so a finished download is
        // picked up here.
        final File file = MapFileUtil.getFile("map_sdk", path, false);
        // A missing or zero-length file is skipped without a log; a file that exists but fails to
        // decode is logged and then falls through to the bundled drawable.
        if (file != null && file.exists() && file.length() > 0) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                LogUtil.info("[LogoImageProvider] Read cache logo resource, type=" + toLogoName(logoType));
            } else {
                LogUtil.error("[LogoImageProvider] Read cache logo resource failed, type=" + toLogoName(logoType));
            }
        }
        // Reached when there is no usable file, so each type with a file path still resolves to a
        // bundled image here.
        if (bitmap == null) {
            Resources resources = context.getResources();
            Integer resId = getDefaultResId(logoType);
            if (resId != null) {
                bitmap = BitmapFactory.decodeResource(resources, resId);
                LogUtil.info("[LogoImageProvider] Read default logo resource, type=" + toLogoName(logoType));
            } else {
                LogUtil.warn("[LogoImageProvider] No relative resource, type=" + toLogoName(logoType));
            }
        }
        // A null result is not cached, so a later call tries the file and resource again.
        if (bitmapCache != null && bitmap != null) {
            bitmapCache.put(logoType, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns the bundled drawable id for a single logo type, or null for any type not listed.
     */
    private Integer getDefaultResId(int logoType) {
        Integer id = null;
        if (logoType == 5) {
            id = R.drawable.mtmapsdk_mapbox_logo;
        } else if (logoType == 3) {
            id = R.drawable.here_map_logo;
        } else if (logoType == 9) {
            id = R.drawable.mtmapsdk_mapbox_logo_small;
        } else if (logoType == 12) {
            id = R.drawable.here_map_logo_small;
        } else if (logoType == 1) {
            id = MapResourceIds.defaultLogoRes;
        } else if (logoType == 2) {
            id = MapResourceIds.fallbackLogoRes;
        } else if (logoType == 8) {
            id = MapResourceIds.smallLogoRes;
        } else if (logoType == 15) {
            id = R.drawable.mtmapsdk_satellite_logo;
        } else if (logoType == 16) {
            id = R.drawable.mtmapsdk_satellite_logo_small;
        } else if (logoType == 17) {
            id= R.drawable.mtmapsdk_mapbox_dark_logo;
        } else if (logoType == 18) {
            id= R.drawable.mtmapsdk_mapbox_dark_logo_small;
        }
        return id;
    }

    /**
     * Combines the light logos (types 1 and 5, or small 8 and 9) into one image cached under type
     * 7 or 11; if either half is missing it returns null and caches nothing.
     */
    private Bitmap getMtMapboxLogo(boolean isSmallLogo) {
        Bitmap mtLogo;
        Bitmap mapboxLogo;
        int type = isSmallLogo ? 11 : 7;
        if (bitmapCache != null) {
            Bitmap bitmap = bitmapCache.get(type);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Each half goes through loadLogoBitmap, which caches it under its own type as well.
        int typeMapBox = isSmallLogo ? 9 : 5;
        int typeMt = isSmallLogo ? 8 : 1;

        mtLogo = loadLogoBitmap(typeMt);
        mapboxLogo = loadLogoBitmap(typeMapBox);

        if (mtLogo == null || mapboxLogo == null) {
            return null;
        }

        Bitmap bitmap = mergeLogos(mtLogo, mapboxLogo, isSmallLogo);
        if (bitmapCache != null) {
            bitmapCache.put(type, bitmap);
        }
        return bitmap;
    }

    /**
     * Same pattern as getMtMapboxLogo with types 15 and 17, or small 16 and 18, cached under type
     * 13 or 14.
     */
    private Bitmap getSatelliteMixLogo(boolean isSmall) {
        Bitmap satelliteLogo;
        Bitmap mapboxLogo;
        int type = isSmall ? 14 : 13;
        if (bitmapCache != null) {
            Bitmap bitmap = bitmapCache.get(type);
            if (bitmap != null) {
                return bitmap;
            }
        }
        int typeMapBox = isSmall ? 18 : 17;
        int typeSatellite = isSmall ? 16 : 15;

        satelliteLogo = loadLogoBitmap(typeSatellite);
        mapboxLogo = loadLogoBitmap(typeMapBox);

        if (satelliteLogo == null || mapboxLogo == null) {
            return null;
        }

        Bitmap bitmap = mergeLogos(satelliteLogo, mapboxLogo, isSmall);
        if (bitmapCache != null) {
            bitmapCache.put(type, bitmap);
        }
        return bitmap;
    }

    /**
     * Draws topLogo on the left and bottomLogo on the right of a new ARGB_8888 bitmap, each
     * centred vertically. For example, 100x40 and 80x30 in large mode give a 200x40 image, with
     * the first at (0, 0) and the second at (120, 5).
     */
    private Bitmap mergeLogos(Bitmap topLogo, Bitmap bottomLogo, boolean isSmall) {
        int topLogoWidth = topLogo.getWidth();
        int topLogoHeight = topLogo.getHeight();
        int mapboxLogoWidth = bottomLogo.getWidth();
        int mapboxLogoHeight = bottomLogo.getHeight();
        // Large merges use a fixed 20 px gap whatever the screen density; small merges use the
        // dp-based spacing.
        int gapWidth = isSmall ? spacing : 20;
        Bitmap mergedBitmap = Bitmap.createBitmap(
            topLogoWidth + mapboxLogoWidth + gapWidth,
            Math.max(topLogoHeight, mapboxLogoHeight),
            Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(mergedBitmap);
        // Half the height difference centres the shorter logo; the taller one gets an offset of 0.
        canvas.drawBitmap(topLogo,
            0, (Math.max(topLogoHeight, mapboxLogoHeight) - topLogoHeight) / 2f, null);
        canvas.drawBitmap(bottomLogo,
            topLogoWidth + gapWidth, (Math.max(topLogoHeight, mapboxLogoHeight) - mapboxLogoHeight) / 2f, null);
        return mergedBitmap;
    }

    /**
     * Produces the name used as the MapPreferences key for downloaded URLs and in log lines;
     * unknown types give an empty string.
     */
    private static String toLogoName(int logoType) {
        if (logoType == 1) {
            return "mt_light";
        } else if (logoType == 2) {
            return "mt_dark";
        } else if (logoType == 5) {
            return "mapbox_light";
        } else if (logoType == 3) {
            return "here_light";
        } else if (logoType == 7) {
            return "mt_mapbox_light";
        } else if (logoType == 8) {
            return "mt_light_small";
        } else if (logoType == 9) {
            return "mapbox_light_small";
        } else if (logoType == 12) {
            return "here_light_small";
        } else if (logoType == 11) {
            return "mt_mapbox_light_small";
        } else if (logoType == 13) {
            return "satellite_mix";
        } else if (logoType == 14) {
            return "satellite_mix_small";
        } else if (logoType == 15) {
            return "satellite_geovis";
        } else if (logoType == 16) {
            return "satellite_geovis_small";
        } else if (logoType == 17) {
            return "satellite_mapbox";
        } else if (logoType == 18) {
            return "satellite_mapbox_small";
        }
        return "";
    }

    /**
     * Receives one logo download and, on HTTP 200 with a body, writes it to the type's file and
     * then records its URL as downloaded.
     */
    public static final class LogoResponse implements StarshipClient.Callback2<byte[]> {

        public int logoType;

        public String url;

        public LogoResponse(final int logoType, final String url) {
            this.logoType = logoType;
            this.url = url;
        }

        /**
         * Passes every response through handleResponse, which filters on the status code.
         */
        @Override
        public void onResponse(int code, Map<String, Object> msgHeaders, byte[] bytes) {
            handleResponse(code, msgHeaders, bytes);
        }

        private void handleResponse(int code, final Map<String, Object> msgHeaders, final byte[] bytes) {
            // Non-200 responses are dropped without a report; only transport errors reach
            // onFailure.
            if (code != 200) {
                return;
            }
            // The write runs on the main thread, so responses are saved one at a time, and the
            // duplicate check in saveToLocal sees any URL an earlier callback has already
            // recorded.
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    saveToLocal(bytes);
                }
            });
        }

        /**
         * Writes the body to the file loadLogoBitmap reads, then records the URL so later
         * constructions skip this download.
         */
        private void saveToLocal(final byte[] bytes) {
            // An empty body is reported with code 1100 and leaves the existing file and preference
            // unchanged.
            if (bytes == null || bytes.length == 0) {
                ReportManager.report(6, null, 3,
                        "no_key", "LogoImageProvider$LogoResponse#writeToLocal",
                        1100, "[LogoImageProvider] Response is empty, url="+url);
                return;
            }
            // Checked again because the URL may have been recorded after the request was enqueued,
            // for example by another instance's download of the same type.
            String cacheKey = MapPreferences.getInstance().getMapLogoUrl(getLogoTypeName(logoType));
            if (url.equals(cacheKey)) {
                LogUtil.info("[LogoImageProvider] Repetitive download, url="+url);
                return;
            }
            String path = null;
            if (logoType == 1) {
                path = "map_logo/mt_light";
            } else if (logoType == 2) {
                path = "map_logo/mt_dark";
            } else if (logoType == 5) {
                path = "map_logo/mapbox_light";
            } else if (logoType == 3) {
                path = "map_logo/here_light";
            } else if (logoType == 8) {
                path = "map_logo/mt_light_small";
            } else if (logoType == 9) {
                path = "map_logo/mapbox_light_small";
            } else if (logoType == 12) {
                path = "map_logo/here_light_small";
            } else if (logoType == 15) {
                path = "map_logo/satellite_light";
            } else if (logoType == 16) {
                path = "map_logo/satellite_light_small";
            } else if (logoType == 17) {
                path = "map_logo/mapbox_dark";
            } else if (logoType == 18) {
                path = "map_logo/mapbox_dark_small";
            } else {
                return;
            }
            // A type with no path, such as 7, returns above before any file is touched.
            final File file = MapFileUtil.getFile("map_sdk", path, false);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
                // Recorded only after the bytes are written, so a failed write leaves the old key
                // and the download is tried again later.
                MapPreferences.getInstance().setMapLogoUrl(getLogoTypeName(logoType), url);
                LogUtil.info("[LogoImageProvider] Write logo resource to local successfully, url="+url);
            } catch (IOException e) {
                ReportManager.report(6, null, 3, "no_key",
                        "LogoImageProvider$LogoResponse#writeToLocal",
                        1101,
                        "[LogoImageProvider] Download failed, url="+ url +", errorMsg="+e);
                // A partly written file is removed so loadLogoBitmap does not decode truncated
                // data and falls back to the bundled drawable.
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        /**
         * Transport failures are reported with the same code, 1100, as an empty body; no retry is
         * made until a new instance is built.
         */
        @Override
        public void onFailure(Exception e) {
            ReportManager.report(6, null, 3,
                    "no_key", "LogoImageProvider$LogoResponse#onFailure",
                    1100,
                    "[LogoImageProvider] Download failed, url="+ url +", errorMsg="+e);
        }
    }
}
