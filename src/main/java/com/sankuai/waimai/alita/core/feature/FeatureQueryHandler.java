/*
 * Answers feature queries for one bundle and records table updates into a cache of per-table
 * entries. query hands a list of configs to queryWithBundle, which turns each usable config into a
 * task: configs with source "blue" are read through AIData.getFeature, while configs with an empty
 * or "alita" source are read from the cached FeatureEntry for their table. Each task reports into
 * its own ResultCollector callback, keyed by table name, and onResults merges the successful
 * tables into one JSON object for the caller. reportEvent and updateFeature create a cache entry
 * the first time they see a table, then publish a FeatureUpdateEvent scoped to it.
 */
package com.sankuai.waimai.alita.core.feature;

import android.text.TextUtils;

import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.cache.result.ResultRow;
import com.meituan.android.common.aidata.entity.FeatureResult;
import com.meituan.android.common.aidata.feature.GetFeatureRequest;
import com.meituan.android.common.aidata.feature.IFeatureListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.base.KeyedCache;
import com.sankuai.waimai.alita.core.base.util.CallbackUtil;
import com.sankuai.waimai.alita.core.base.util.JsonFieldUtil;
import com.sankuai.waimai.alita.core.result.ResultCallback;
import com.sankuai.waimai.alita.core.result.ResultCollector;
import com.sankuai.waimai.alita.core.event.AlitaRealTimeEventCenter;
import com.sankuai.waimai.alita.core.event.impl.FeatureUpdateEvent;
import com.sankuai.waimai.alita.core.feature.entry.FeatureEntry;
import com.sankuai.waimai.alita.core.utils.MonitorUtil;
import com.sankuai.waimai.alita.platform.monitor.AlitaMonitorCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class FeatureQueryHandler implements FeatureQuery {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up by table name. Within this class, entries are added only by registerMatchers,
     * which reportEvent and updateFeature call for tables they have not seen yet, so a local query
     * for a table that no event has registered here finds no entry.
     */
    public KeyedCache<String, FeatureEntry> cache;
    /**
     * Bundle id given to each new FeatureEntry and used when writing FeatureUpdateEvents.
     */
    public String bundleId;

    public FeatureQueryHandler(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5286947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5286947);
        } else {
            this.cache = new KeyedCache<>();
            this.bundleId = str;
        }
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    private void registerMatchers(NameProvider nameProvider) {
        Object[] objArr = {nameProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15882993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15882993);
            return;
        }
        // Adds one entry per name, all sharing the same provider; for the single-name matchers
        // from createMatcher this adds exactly one entry.
        for (String str : nameProvider.getNames()) {
            this.cache.put(new FeatureEntry(this.bundleId, str, nameProvider));
        }
    }

    @Override // com.sankuai.waimai.alita.core.feature.FeatureQuery
    public final void query(Executor executor, List<FeatureConfig> list, JsonCallback jsonCallback) {
        Object[] objArr = {executor, list, jsonCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7554671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7554671);
        } else {
            // Fixed tags: "native" becomes the bundle_id and "0" the bundle_version in the monitor
            // log written for UAT table reads.
            queryWithBundle(executor, list, "native", "0", jsonCallback);
        }
    }

    private void queryWithBundle(Executor executor, List<FeatureConfig> list, String str, String str2, final JsonCallback jsonCallback) {
        Object[] objArr = {executor, list, str, str2, jsonCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6257071)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6257071);
            return;
        }
        // z records whether at least one fetch task was queued. It stays false when list is null
        // or when no config qualifies, which leads to the final error.
        boolean z = false;
        if (list != null) {
            // The collector receives the executor, but the tasks below run on the calling thread;
            // the names passed to callbackFor are table names, and onResults puts each successful
            // item under its key.
            ResultCollector<String, JSONObject, Exception> r12 = new ResultCollector<String, JSONObject, Exception>(executor) {

                @Override // com.sankuai.waimai.alita.core.result.ResultCollector
                public final void onResults(Map<String, ResultCollector.ResultItem<JSONObject>> map) {
                    boolean z = false;
                    JSONObject jSONObject = new JSONObject();
                    // collect every table that finished successfully
                    for (Map.Entry<String, ResultCollector.ResultItem<JSONObject>> next : map.entrySet()) {
                        if (next != null) {
                            String key = next.getKey();
                            ResultCollector.ResultItem<JSONObject> value = next.getValue();
                            // Only items with status 2 are merged; a null item, any other status,
                            // an empty key or null data is left out. Example: if t1 succeeds and
                            // t2 fails, the caller gets {"t1": {...}} and still sees success.
                            if (value != null && value.status == 2) {
                                JSONObject jSONObject2 = value.data;
                                if (!TextUtils.isEmpty(key) && jSONObject2 != null) {
                                    try {
                                        jSONObject.put(key, jSONObject2);
                                        z = true;
                                    } catch (Exception unused) {
                                    }
                                }
                            }
                        }
                    }
                    // Success needs at least one merged table; if every table failed, the caller
                    // gets a single error and no partial data.
                    if (z) {
                        CallbackUtil.notifySuccess(jsonCallback, jSONObject);
                        return;
                    }
                    CallbackUtil.notifyError(jsonCallback, new Exception("resultSet is null"));
                }
            };
            ArrayList arrayList = new ArrayList();
            for (final FeatureConfig featureConfig : list) {
                if (featureConfig != null) {
                    // For this source the table name serves only as the result key; the fields,
                    // not the table, decide which features AIData fetches.
                    if ("blue".equals(featureConfig.source)) {
                        if (!TextUtils.isEmpty(featureConfig.tableName)) {
                            final ResultCallback callbackFor = r12.callbackFor(featureConfig.tableName);
                            arrayList.add(new Runnable() {

                                public final void run() {
                                    // Example: fields "a, b" sends two requests, for features a
                                    // and b, each carrying the config's realTime flag; an empty
                                    // fields string reports the size-zero error instead.
                                    List<String> splitFieldNames = JsonFieldUtil.splitFieldNames(featureConfig.fields);
                                    if (splitFieldNames.size() > 0) {
                                        ArrayList arrayList = new ArrayList();
                                        for (String str : splitFieldNames) {
                                            GetFeatureRequest getFeatureRequest = new GetFeatureRequest();
                                            getFeatureRequest.feature = str;
                                            getFeatureRequest.isRealTime = featureConfig.realTime;
                                            arrayList.add(getFeatureRequest);
                                        }
                                        AIData.getFeature(arrayList, new IFeatureListener() {

                                            @Override // com.meituan.android.common.aidata.feature.IFeatureListener
                                            public final void onSuccess(FeatureResult featureResult) {
                                                if (featureResult != null) {
                                                    Map<String, List<ResultRow>> data = featureResult.getData();
                                                    if (data == null) {
                                                        callbackFor.onError(new Exception("featureResult is null"));
                                                        return;
                                                    }
                                                    // toJson puts each returned feature's rows into a
                                                    // JSON array under the feature's name, and that
                                                    // object becomes this table's result.
                                                    JSONObject convertMap = FeatureQueryHandler.this.toJson(data);
                                                    callbackFor.onSuccess(convertMap);
                                                    return;
                                                }
                                                callbackFor.onError(new Exception("featureResult is null"));
                                            }

                                            @Override // com.meituan.android.common.aidata.feature.IFeatureListener
                                            public final void onFailed(Exception exc) {
                                                callbackFor.onError(exc);
                                            }
                                        });
                                        return;
                                    }
                                    callbackFor.onError(new Exception("featureList size is zero"));
                                }
                            });
                            z = true;
                        }
                    } else if ((TextUtils.isEmpty(featureConfig.source) || "alita".equals(featureConfig.source)) && !TextUtils.isEmpty(featureConfig.tableName)) {
                        // Reached for an empty or "alita" source that has a table name. Reads of
                        // tables listed in isUatTable are logged to the availability monitor, with
                        // the config id and the bundle tags, before the cache lookup.
                        if (isUatTable(featureConfig.tableName)) {
                            AlitaMonitorCenter.getCenter().getMonitor().availabilityLogBuilder("AlitaReadUATTable", 1, featureConfig.id).addTags("table_name", featureConfig.tableName).addTags("bundle_id", str).addTags("bundle_version", str2).commit();
                        }
                        final FeatureEntry featureEntry = this.cache.get(featureConfig.tableName);
                        // A table with no cache entry is skipped without an error and without
                        // setting z; if every config is skipped, the caller gets the "no config is
                        // available" error.
                        if (featureEntry == null) {
                            continue;
                        } else {
                            final ResultCallback callbackFor2 = r12.callbackFor(featureConfig.tableName);
                            arrayList.add(new Runnable() {

                                public final void run() {
                                    // fetch receives the whole config, so field selection for
                                    // local tables is left to FeatureEntry, and its answer goes
                                    // straight to this table's collector callback.
                                    featureEntry.fetch(featureConfig, new JsonCallback() {

                                        @Override // com.sankuai.waimai.alita.core.feature.JsonCallback
                                        public final void onSuccess(JSONObject jSONObject) {
                                            callbackFor2.onSuccess(jSONObject);
                                        }

                                        @Override // com.sankuai.waimai.alita.core.feature.JsonCallback
                                        public final void onError(Exception exc) {
                                            callbackFor2.onError(exc);
                                        }
                                    });
                                }
                            });
                            z = true;
                        }
                    } else {
                        continue;
                    }
                }
            }
            // Tasks run only after the loop, so every callbackFor registration has happened before
            // any fetch starts; they run one after another on this thread.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Runnable) it.next()).run();
            }
        }
        // jsonCallback must be non-null on this path, because it is called directly rather than
        // through CallbackUtil.
        if (!z) {
            jsonCallback.onError(new Exception("no config is available"));
        }
    }

    public final void reportEvent(TableEvent tableEvent) {
        Object[] objArr = {tableEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7751410)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7751410);
        } else if (tableEvent != null && !TextUtils.isEmpty(tableEvent.tableName)) {
            FeatureEntry featureEntry = this.cache.get(tableEvent.tableName);
            // First event for a table: register a single-name matcher for it, then read the new
            // entry back from the cache.
            if (featureEntry == null) {
                registerMatchers(createMatcher(tableEvent.tableName));
                featureEntry = this.cache.get(tableEvent.tableName);
            }
            if (featureEntry != null) {
                // The FeatureUpdateEvent is written only when an entry exists, and it uses the
                // table name as its scope.
                featureEntry.report(tableEvent);
                AlitaRealTimeEventCenter.getInstance().writeAlitaCustomEvent(getBundleId(), FeatureUpdateEvent.Builder.create(getBundleId()).setScope(tableEvent.tableName).build());
            }
        }
    }

    public final void updateFeature(TableEvent tableEvent) {
        Object[] objArr = {tableEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8081559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8081559);
        } else if (!TextUtils.isEmpty(tableEvent.tableName)) {
            FeatureEntry featureEntry = this.cache.get(tableEvent.tableName);
            if (featureEntry == null) {
                registerMatchers(createMatcher(tableEvent.tableName));
                featureEntry = this.cache.get(tableEvent.tableName);
            }
            if (featureEntry != null) {
                // The string that update returns is both the value reported under
                // alita_feature/update and the source of the FeatureUpdateEvent.
                String update = featureEntry.update(tableEvent);
                HashMap hashMap = new HashMap();
                hashMap.put("value", update);
                MonitorUtil.report("alita_feature", "", "update", hashMap);
                AlitaRealTimeEventCenter.getInstance().writeAlitaCustomEvent(getBundleId(), FeatureUpdateEvent.Builder.create(getBundleId()).setScope(tableEvent.tableName).setSource(update).build());
            }
        }
    }

    private JSONObject toJson(Map<String, List<ResultRow>> map) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect2, 11490332)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect2, 11490332);
        }
        // Builds a plain map first; the JSONObject(Map) constructor then wraps each list as a JSON
        // array. Example: {t: [r1, r2], u: null} gives {"t": [r1 as JSON, r2 as JSON], "u": []},
        // because a null or empty row list still yields an empty array.
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, List<ResultRow>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<ResultRow> value = entry.getValue();
            ArrayList arrayList = new ArrayList();
            if (value != null && value.size() > 0) {
                for (ResultRow resultRow : value) {
                    arrayList.add(resultRow.toJSONObject());
                }
            }
            hashMap.put(key, arrayList);
        }
        return new JSONObject(hashMap);
    }

    private BaseListMatcher createMatcher(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6590155)) {
            return (BaseListMatcher) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6590155);
        }
        // The returned matcher's name list holds only the table name, and getNames builds a new
        // one-element list on each call, so matches is true only for that exact name.
        return new BaseListMatcher() {

            @Override // com.sankuai.waimai.alita.core.feature.BaseListMatcher, com.sankuai.waimai.alita.core.feature.NameProvider
            public List<String> getNames() {
                ArrayList arrayList = new ArrayList();
                arrayList.add(str);
                return arrayList;
            }
        };
    }

    // tables whose reads are reported to the availability monitor
    private static boolean isUatTable(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 143746)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 143746)).booleanValue();
        }
        // Comparison is exact and case-sensitive against this fixed list; the loop bound of 10
        // equals the array length.
        String[] strArr = {"uat_home", "uat_global", "all_click_pois", "all_query_words", "current_session_click_pois", "current_session_query_words", "current_poilist_rank_id_click_pois", "last_interested_poi_info", "poi_interest", "uat_poi"};
        for (int i = 0; i < 10; i++) {
            if (strArr[i].equals(str)) {
                return true;
            }
        }
        return false;
    }
}
