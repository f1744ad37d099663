/*
 * Flattens the sections into one list: each method walks them in insertion order, taking each
 * section's size (its adapter's count plus one title row) off the position until the position
 * falls inside a section, where 0 is the title and any other value p is the adapter's row p - 1.
 */
package com.dianping.picassoclient.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cache debug list: sections in the order added, each a title row followed by its own
 * adapter's rows. A title row is not clickable; the items of a section are that adapter's items.
 */
public class PicassoCacheAdapter extends BaseAdapter {
    /**
     * Titles alone use type 0; section rows are shifted to 1 and up.
     */
    private static final int TYPE_HEADER = 0;

    public final Map<String, Adapter> adapters = new LinkedHashMap<>();
    public final ArrayAdapter<String> headers;

    public PicassoCacheAdapter(Context context) {
        headers = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    }

    /**
     * getView finds a title by its index in headers, so the title is appended in step with the map
     * entry.
     */
    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        adapters.put(section, adapter);
    }

    @Override
    public Object getItem(int position) {
        for (Map.Entry<String, Adapter> e : adapters.entrySet()) {
            // Example: sections A of 2 rows and B of 3; position 3 is not below A's size 3, drops
            // to 0 and gives B's title, while position 5 drops to 2 and gives B's row 1.
            int size = e.getValue().getCount() + 1;
            if (position == 0) {
                return e.getKey();
            }
            if (position < size) {
                return e.getValue().getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : adapters.values()) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        int total = 1;
        for (Adapter adapter : adapters.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Each section's types start after all earlier sections' types, so with A and B of one
        // type each, A's rows get 1 and B's rows 2.
        int type = 1;
        for (Adapter adapter : adapters.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        for (Adapter adapter : adapters.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return headers.getView(sectionIndex, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
            sectionIndex++;
        }
        return null;
    }
}
