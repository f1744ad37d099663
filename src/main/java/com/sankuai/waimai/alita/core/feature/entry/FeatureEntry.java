package com.sankuai.waimai.alita.core.feature.entry;

import com.sankuai.waimai.alita.core.base.KeyedCache;
import com.sankuai.waimai.alita.core.base.util.CallbackUtil;
import com.sankuai.waimai.alita.core.base.util.JsonFieldUtil;
import com.sankuai.waimai.alita.core.feature.FeatureConfig;
import com.sankuai.waimai.alita.core.feature.JsonCallback;
import com.sankuai.waimai.alita.core.feature.NameProvider;
import com.sankuai.waimai.alita.core.feature.TableEvent;

import org.json.JSONObject;

/**
 * The latest row of one feature table of a bundle, kept in memory: events report rows into it and
 * queries read the fields they name from it.
 */
public class FeatureEntry implements KeyedCache.Keyed<String> {
    private final String bundleId;
    private final String name;
    private final NameProvider nameProvider;
    private JSONObject latest;

    public FeatureEntry(String bundleId, String name, NameProvider nameProvider) {
        this.bundleId = bundleId;
        this.name = name;
        this.nameProvider = nameProvider;
    }

    @Override
    public String getKey() {
        return name;
    }

    public synchronized void fetch(FeatureConfig config, JsonCallback callback) {
        if (latest == null) {
            CallbackUtil.notifyError(callback, new Exception("no data in table " + name));
            return;
        }
        CallbackUtil.notifySuccess(callback, JsonFieldUtil.filterFields(latest, config));
    }

    public synchronized void report(TableEvent event) {
        if (event != null && event.data != null) {
            latest = event.data;
        }
    }

    /**
     * Stores the event's row and returns it as text ("" when the event brings none).
     */
    public synchronized String update(TableEvent event) {
        report(event);
        return event == null || event.data == null ? "" : event.data.toString();
    }
}
