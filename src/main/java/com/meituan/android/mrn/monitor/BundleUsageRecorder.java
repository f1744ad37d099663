/*
 * A single lazily built instance wraps a PersistentMap over MRN's storage. The map stores bundle
 * names as keys unchanged and turns each record into JSON and back through JsonUtils2. The three
 * reading methods lock on the instance, so none of them runs while another is running.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.collection.Converter;
import com.meituan.android.mrn.utils.collection.PersistentMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The usage records of the business bundles by bundle name, kept in MRN's storage under
 * "MRNBundleUsageInfo".
 */
public final class BundleUsageRecorder {

    /**
     * Volatile, so a thread that sees it as non-null in getInstance's double check also sees the
     * fully built map.
     */
    private static volatile BundleUsageRecorder instance;

    /**
     * Public, so it can be reached without the instance lock that the methods below take.
     */
    public final Map<String, BundleUsageInfo> usage;

    public static BundleUsageRecorder getInstance() {
        if (instance == null) {
            synchronized (BundleUsageRecorder.class) {
                if (instance == null) {
                    instance = new BundleUsageRecorder();
                }
            }
        }
        return instance;
    }

    private BundleUsageRecorder() {
        this.usage = new PersistentMap<>(AppContextHolder.getAppContext(),
                StorageHelper.getStorage(AppContextHolder.getAppContext()),
                "MRNBundleUsageInfo",
                Converter.IDENTITY,
                new Converter<BundleUsageInfo>() {
                    @Override
                    public final String format(BundleUsageInfo info) {
                        return JsonUtils2.toJson(info);
                    }

                    @Override
                    public final BundleUsageInfo parse(String json) {
                        return JsonUtils2.fromJson(json, BundleUsageInfo.class);
                    }
                });
    }

    /**
     * A copy: the records of all bundles by name.
     */
    public synchronized Map<String, BundleUsageInfo> getAllUsageInfo() {
        // The copy is shallow: callers get their own map, but the records in it are the same
        // objects as in the store.
        return new HashMap<>(usage);
    }

    /**
     * The record of one bundle; an empty record (never used) when there is none.
     */
    public synchronized BundleUsageInfo getUsageInfo(String bundleName) {
        BundleUsageInfo info = bundleName == null ? null : usage.get(bundleName);
        // The empty record is new on each call and is not stored, so a count of 0 and a
        // lastUsedTime of 0 mean the bundle has no record.
        return info == null ? new BundleUsageInfo() : info;
    }

    /**
     * The names of the recorded bundles, ordered by their records as the comparator says.
     */
    public synchronized List<String> getSortedBundleNames(final Comparator<BundleUsageInfo> comparator) {
        List<Map.Entry<String, BundleUsageInfo>> entries = new ArrayList<>(usage.entrySet());
        // Collections.sort is stable, so records that the comparator calls equal keep the order in
        // which the map's entries were iterated.
        Collections.sort(entries, new Comparator<Map.Entry<String, BundleUsageInfo>>() {
            @Override
            public int compare(Map.Entry<String, BundleUsageInfo> x, Map.Entry<String, BundleUsageInfo> y) {
                return comparator.compare(x.getValue(), y.getValue());
            }
        });
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, BundleUsageInfo> entry : entries) {
            names.add(entry.getKey());
        }
        return names;
    }
}
