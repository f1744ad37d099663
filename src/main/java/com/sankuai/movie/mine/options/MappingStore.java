/*
 * Keeps the jump test items in memory behind one lazily created instance. getInstance reads the
 * JSON under the "items" key only on its first call, and every later call returns the same list
 * whatever context is passed. addItem changes only memory, so a caller must call save to persist
 * the item, while removeItem saves at once. save writes the whole list back as JSON with apply,
 * which returns before the write reaches disk.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The jump test entries, kept as JSON in the "jump_test" preferences; one instance for the app.
 */
public final class MappingStore {
    private static MappingStore instance;
    private final List<JumpTestItem> items;

    private MappingStore(List<JumpTestItem> items) {
        this.items = items;
    }

    private static SharedPreferences preferences(Context context) {
        // Uses the application context, so the same preferences file is opened whichever screen
        // passes its context.
        return context.getApplicationContext().getSharedPreferences("jump_test", Context.MODE_PRIVATE);
    }

    public static synchronized MappingStore getInstance(Context context) {
        if (instance == null) {
            List<JumpTestItem> stored = null;
            String json = preferences(context).getString("items", null);
            if (json != null) {
                // The TypeToken lets Gson build a List of JumpTestItem objects rather than generic
                // maps.
                stored = new Gson().fromJson(json, new TypeToken<List<JumpTestItem>>() { }.getType());
            }
            // With no stored string, or JSON that parses to null, the store starts from an empty
            // list.
            instance = new MappingStore(stored != null ? stored : new ArrayList<>());
        }
        return instance;
    }

    public List<JumpTestItem> getItems() {
        // Returns the store's own list, so any change made through it also changes what save
        // writes.
        return items;
    }

    public void addItem(JumpTestItem item) {
        items.add(item);
    }

    public void removeItem(Context context, JumpTestItem item) {
        items.remove(item);
        save(context);
    }

    public void save(Context context) {
        preferences(context).edit().putString("items", new Gson().toJson(items)).apply();
    }
}
