/*
 * Caches network-locator results so that a repeated request in unchanged surroundings can be
 * answered without the server. The entries live in one list ordered oldest to newest: loadDB puts
 * the file's entries in front on the SDK's pool, updateCache appends new results, and trim drops
 * from the front, so the end of the list holds the entries added last. getValidCachedLocation
 * walks the list from the end and returns a marked copy of the first fresh match. closeDB writes
 * the list back to the file only after loadDB has finished, and clear empties both. Every access
 * to the list is made under the list's own lock.
 */
package com.meituan.android.common.locate.cache;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.meituan.android.common.locate.locator.GearsLocatorV3;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The network locator's cache: the locations that the location server gave, each with the Wi-Fi
 * networks and cells it was asked for, kept in a file of the app's files folder (loaded on the
 * SDK's pool, written when closed). A request may take a cached location when it is younger than
 * five minutes and was got among the same networks (Wi-Fi, where the request has a scan; else the
 * same cells). At most twenty are kept, the newest.
 */
public class GearsCache {
    public static final String FILE_NAME = "locate_gears_cache.json";
    /**
     * Five minutes is 300000 ms, so a location whose fix time is 300001 ms before the lookup is
     * skipped.
     */
    public static final long VALID_TIME = 5 * 60 * 1000L;
    private static final int MAX_ENTRIES = 20;

    private final File file;
    private final List<GearsLocatorV3.GearsInfo> entries = new ArrayList<>();
    /**
     * Set only by loadDB's task, after the stored entries are merged; volatile so that closeDB on
     * another thread sees it.
     */
    private volatile boolean initDbFinish;

    public GearsCache(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    public boolean isInitDbFinish() {
        return initDbFinish;
    }

    /** Reads the stored entries on the SDK's pool; until then no request takes a cached location. */
    public void loadDB() {
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // read returns an empty list when the file is missing; otherwise it returns the
                // entries parsed before any failure.
                List<GearsLocatorV3.GearsInfo> stored = read();
                synchronized (entries) {
                    // Stored entries go in front of any added while loading, so the newer
                    // in-memory results stay at the end and survive trim. For example, 18 stored
                    // plus 5 added gives 23, and trim drops the 3 oldest stored ones.
                    entries.addAll(0, stored);
                    trim();
                }
                // Set after the merge so that closeDB never writes the file before its old entries
                // are in the list.
                initDbFinish = true;
            }
        });
    }

    /** Writes the entries to the file, once the stored ones are loaded. */
    public void closeDB() {
        // Before loading ends, writing would replace the file with only the in-memory entries and
        // lose the stored ones.
        if (!initDbFinish) {
            return;
        }
        JSONArray array = new JSONArray();
        synchronized (entries) {
            for (GearsLocatorV3.GearsInfo info : entries) {
                // An entry that fails to serialize is logged and left out; the rest are still
                // written.
                try {
                    array.put(toJson(info));
                } catch (Exception e) {
                    LogUtils.log(e);
                }
            }
        }
        // FileOutputStream truncates the file, so the written array replaces the whole stored
        // content.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.log(e);
        }
    }

    /** A copy of the newest valid cached location for the request's networks, or null. */
    public Location getValidCachedLocation(GearsLocatorV3.RequestRecord record) {
        if (record == null) {
            return null;
        }
        List<ScanResult> wifis = record.rawWifiScanResult;
        List<MTCellInfo> cells = record.getCellInfos();
        long now = System.currentTimeMillis();
        synchronized (entries) {
            // Goes newest first, so among several fresh matches the one added last wins.
            for (int i = entries.size() - 1; i >= 0; i--) {
                GearsLocatorV3.GearsInfo info = entries.get(i);
                Location location = info.getLocation();
                // Age is measured from the location's own fix time, not from when it was cached.
                if (location == null || now - location.getTime() > VALID_TIME) {
                    continue;
                }
                boolean same;
                // With a Wi-Fi scan only the Wi-Fi comparison decides; the cells are compared only
                // when the request has no scan.
                if (wifis != null && !wifis.isEmpty()) {
                    same = !WifiInfoProvider.wifiChanged(info.getWifi(), wifis);
                } else {
                    same = sameCells(info.getCell(), cells);
                }
                if (same) {
                    Location copy = new Location(location);
                    // The extras go into a new Bundle so that the "from"="cache" mark is never
                    // written into the cached location itself.
                    Bundle extras = location.getExtras() == null ? new Bundle() : new Bundle(location.getExtras());
                    extras.putString("from", "cache");
                    copy.setExtras(extras);
                    return copy;
                }
            }
        }
        return null;
    }

    /** Keeps the request's result with its networks (a located result only). */
    public void updateCache(GearsLocatorV3.RequestRecord record, GearsLocatorV3.GearsInfo data) {
        // The record is not used. Only a result carrying a location is kept, and there is no
        // duplicate check, so repeated results each take a slot.
        if (data == null || data.getLocation() == null) {
            return;
        }
        synchronized (entries) {
            entries.add(data);
            trim();
        }
    }

    /**
     * Removes from the front, where the oldest entries are; with 21 entries one is dropped.
     */
    private void trim() {
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
    }

    /**
     * Each current cell must equal some cached cell, and extra cached cells don't matter. Cached
     * {A,B} with current {A} matches; current {A,C} doesn't. A null or empty list on either side
     * never matches.
     */
    private static boolean sameCells(List<MTCellInfo> cached, List<MTCellInfo> now) {
        if (cached == null || now == null || cached.isEmpty() || now.isEmpty()) {
            return false;
        }
        for (MTCellInfo cell : now) {
            boolean found = false;
            for (MTCellInfo old : cached) {
                if (MTCellInfo.compareCellEqual(cell, old)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private List<GearsLocatorV3.GearsInfo> read() {
        List<GearsLocatorV3.GearsInfo> result = new ArrayList<>();
        if (!file.exists()) {
            return result;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The file is read whole into one array sized by its length. The loop repeats because
            // one read may return fewer bytes, and it stops early at end of stream.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded.
            JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                // A malformed element throws out of the loop, so the result keeps only the entries
                // before it.
                result.add(fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return result;
    }

    private static JSONObject toJson(GearsLocatorV3.GearsInfo info) throws Exception {
        JSONObject json = new JSONObject();
        json.put("postId", info.getPostId());
        JSONArray wifi = new JSONArray();
        for (GearsLocatorV3.GearsInfo.MyScanResult result : info.getWifi()) {
            wifi.put(new JSONObject().put("SSID", result.SSID).put("BSSID", result.BSSID)
                    .put("level", result.level).put("frequency", result.frequency));
        }
        json.put("wifi", wifi);
        JSONArray cells = new JSONArray();
        // A null cell list is stored as an empty array.
        if (info.getCell() != null) {
            for (MTCellInfo cell : info.getCell()) {
                cells.put(new JSONObject().put("radio_type", cell.radio_type).put("mcc", cell.mcc).put("mnc", cell.mnc)
                        .put("lac", cell.lac).put("cid", cell.cid).put("tac", cell.tac).put("ci", cell.ci)
                        .put("pci", cell.pci).put("nci", cell.nci).put("sid", cell.sid).put("nid", cell.nid)
                        .put("bid", cell.bid).put("rss", cell.rss));
            }
        }
        json.put("cell", cells);
        // There is no null check here: every entry in the list has a location, because updateCache
        // rejects one without and fromJson always sets one.
        Location location = info.getLocation();
        JSONObject loc = new JSONObject();
        loc.put("provider", location.getProvider());
        loc.put("lat", location.getLatitude());
        loc.put("lng", location.getLongitude());
        loc.put("acc", location.getAccuracy());
        loc.put("time", location.getTime());
        json.put("location", loc);
        return json;
    }

    private static GearsLocatorV3.GearsInfo fromJson(JSONObject json) throws Exception {
        List<GearsLocatorV3.GearsInfo.MyScanResult> wifi = new ArrayList<>();
        JSONArray wifiArray = json.optJSONArray("wifi");
        // A missing "wifi" or "cell" array gives an empty list. Missing numeric fields read as 0,
        // and a missing radio_type reads as null.
        for (int i = 0; wifiArray != null && i < wifiArray.length(); i++) {
            JSONObject w = wifiArray.getJSONObject(i);
            wifi.add(new GearsLocatorV3.GearsInfo.MyScanResult(w.optString("SSID"), w.optString("BSSID"),
                    w.optInt("level"), w.optInt("frequency")));
        }
        List<MTCellInfo> cells = new ArrayList<>();
        JSONArray cellArray = json.optJSONArray("cell");
        for (int i = 0; cellArray != null && i < cellArray.length(); i++) {
            JSONObject c = cellArray.getJSONObject(i);
            MTCellInfo cell = new MTCellInfo();
            cell.radio_type = c.optString("radio_type", null);
            cell.mcc = c.optInt("mcc");
            cell.mnc = c.optInt("mnc");
            cell.lac = c.optLong("lac");
            cell.cid = c.optLong("cid");
            cell.tac = c.optInt("tac");
            cell.ci = c.optInt("ci");
            cell.pci = c.optInt("pci");
            cell.nci = c.optLong("nci");
            cell.sid = c.optLong("sid");
            cell.nid = c.optLong("nid");
            cell.bid = c.optLong("bid");
            cell.rss = c.optLong("rss");
            cells.add(cell);
        }
        GearsLocatorV3.GearsInfo info = new GearsLocatorV3.GearsInfo(json.optInt("postId"), wifi, cells,
                GearsLocatorV3.GearsInfo.MyScanResult.class);
        // "location", "lat" and "lng" are required: without them getJSONObject and getDouble
        // throw, which ends read's loop.
        JSONObject loc = json.getJSONObject("location");
        Location location = new Location(loc.optString("provider", "gears"));
        location.setLatitude(loc.getDouble("lat"));
        location.setLongitude(loc.getDouble("lng"));
        // optDouble gives NaN when "acc" is absent, so such a location has a NaN accuracy.
        location.setAccuracy((float) loc.optDouble("acc"));
        location.setTime(loc.optLong("time"));
        info.setLocation(location);
        return info;
    }

    /** Drops every entry (kept and stored). */
    public void clear() {
        synchronized (entries) {
            entries.clear();
        }
        // The result of delete is not checked.
        file.delete();
    }
}
