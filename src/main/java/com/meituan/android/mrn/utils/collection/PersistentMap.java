package com.meituan.android.mrn.utils.collection;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map kept in a CIPStorageCenter under one name: the entries are loaded when the map is made and
 * written back, as one JSON object of converted keys and values, on every change.
 */
public class PersistentMap<K, V> extends ForwardingMap<K, V> {
    private final CIPStorageCenter storage;
    private final String name;
    private final Converter<K> keyConverter;
    private final Converter<V> valueConverter;

    public PersistentMap(Context context, CIPStorageCenter storage, String name, Converter<K> keyConverter, Converter<V> valueConverter) {
        this(null, context, storage, name, keyConverter, valueConverter);
    }

    // The entries of initial, when given, are kept; stored entries of the same key replace them
    public PersistentMap(Map<K, V> initial, Context context, CIPStorageCenter storage, String name, Converter<K> keyConverter, Converter<V> valueConverter) {
        super(Collections.synchronizedMap(new HashMap<K, V>()));
        this.storage = storage;
        this.name = name;
        this.keyConverter = keyConverter;
        this.valueConverter = valueConverter;
        if (initial != null) {
            delegate.putAll(initial);
        }
        load();
    }

    private void load() {
        String stored = storage == null ? null : storage.getString(name, null);
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                V value = valueConverter.parse(json.optString(key, null));
                if (value != null) {
                    delegate.put(keyConverter.parse(key), value);
                }
            }
        } catch (JSONException e) {
            // A damaged entry is dropped with the next write
        }
    }

    private void save() {
        if (storage == null) {
            return;
        }
        JSONObject json = new JSONObject();
        synchronized (delegate) {
            for (Map.Entry<K, V> entry : delegate.entrySet()) {
                try {
                    json.put(keyConverter.format(entry.getKey()), valueConverter.format(entry.getValue()));
                } catch (JSONException e) {
                    // A key that JSON can't hold isn't stored
                }
            }
        }
        storage.setString(name, json.toString());
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        save();
        return previous;
    }

    @Override
    public V remove(Object key) {
        V previous = super.remove(key);
        save();
        return previous;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        super.putAll(map);
        save();
    }

    @Override
    public void clear() {
        super.clear();
        save();
    }
}
