// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): fetches the entry points from the config's URL.
package com.dianping.nvlbservice;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The URL answers a JSON object whose keys are the service types in lower case, each an array of
 * "host:port" strings. Entries kept from the last good answer stay until the next one.
 */
public final class LbService {

    public interface Listener {
        void onResult(boolean success);
    }

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    private final LbConfig config;
    private final Map<ServiceType, List<LbEntry>> entries = new ConcurrentHashMap<>();
    private volatile Listener listener;

    LbService(LbConfig config) {
        this.config = config;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void requestEntries(long delayMillis) {
        EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                boolean success = fetch();
                Listener current = listener;
                if (current != null) {
                    current.onResult(success);
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public List<LbEntry> getEntries(ServiceType type) {
        List<LbEntry> list = entries.get(type);
        return list == null ? Collections.<LbEntry>emptyList() : list;
    }

    private boolean fetch() {
        String url = config.getLbUrl();
        if (!config.isEnabled() || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != 200) {
                    return false;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject body = new JSONObject(out.toString("UTF-8"));
                for (ServiceType type : ServiceType.values()) {
                    JSONArray array = body.optJSONArray(type.name().toLowerCase());
                    List<LbEntry> list = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        String entry = array.getString(i);
                        int colon = entry.lastIndexOf(':');
                        list.add(new LbEntry(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1))));
                    }
                    entries.put(type, list);
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
