package com.sankuai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.movie.MovieApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The host mappings of the debug options, kept as JSON under "server_host_mapping" in the
 * "dataStore" preferences. Changes stay in memory until save().
 */
public class ServerHostMapping {
    private static final String KEY = "server_host_mapping";
    private List<HostMappingItem> mappings;

    public ServerHostMapping() {
        reload();
    }

    private static SharedPreferences preferences() {
        return MovieApplication.getInstance().getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }

    public final ServerHostMapping reload() {
        List<HostMappingItem> stored = null;
        String json = preferences().getString(KEY, null);
        if (json != null) {
            stored = new Gson().fromJson(json, new TypeToken<List<HostMappingItem>>() { }.getType());
        }
        mappings = stored != null ? stored : new ArrayList<>();
        return this;
    }

    public final ServerHostMapping save() {
        preferences().edit().putString(KEY, new Gson().toJson(mappings)).apply();
        return this;
    }

    public final List<HostMappingItem> getMappings() {
        return mappings;
    }

    public final ServerHostMapping clear() {
        mappings.clear();
        return this;
    }

    /** Adds a named mapping, not yet selected. */
    public final ServerHostMapping addMapping(String name, String from, String to) {
        mappings.add(new HostMappingItem(name, from, to, false));
        return this;
    }

    /** Adds a selected mapping named after its source. */
    public final ServerHostMapping map(String from, String to) {
        mappings.add(new HostMappingItem(from, from, to, true));
        return this;
    }

    /** Flips the selection of the given mapping. */
    public final ServerHostMapping select(HostMappingItem item) {
        item.selected = !item.selected;
        return this;
    }

    /** The URL with the first selected mapping whose source it starts with applied. */
    public final String mapUrl(String url) {
        if (url == null) {
            return null;
        }
        for (HostMappingItem item : mappings) {
            if (item.selected && item.from != null && item.to != null && url.startsWith(item.from)) {
                return item.to + url.substring(item.from.length());
            }
        }
        return url;
    }
}
