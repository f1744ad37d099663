/*
 * Wraps a ListView in a focusable, wrap-content PopupWindow and feeds it from a list of Item
 * objects through an inner adapter that reads the field items on every call. setItems installs the
 * list and a fresh adapter, show refreshes and opens the window below or above an anchor, and a
 * row tap first dismisses the window, then hands the tap to the caller's listener.
 */
package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A small pop-up list of text items under an anchor view (the toolbar's menu button): a tapped
 * item goes to the listener and closes the menu; items not enabled can't be tapped.
 */
public class PopMenu {

    private final Context context;
    private final PopupWindow window;
    private final ListView listView;
    private List<Item> items;
    private AdapterView.OnItemClickListener listener;

    /**
     * An inner, non-static class, so it is made through a menu instance (menu.new Item(...));
     * enabled false makes its row untappable through the adapter's isEnabled.
     */
    public class Item {
        public String text;
        public boolean enabled;

        public Item(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }
    }

    public PopMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With the window focusable, a touch outside it closes it.
        window.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /** The width in dp. */
    public void setWidth(int dp) {
        // dp turned into pixels: 120dp at density 2 gives 240.
        window.setWidth((int) (dp * context.getResources().getDisplayMetrics().density));
    }

    public void setItems(List<Item> items) {
        // The list is held by reference, so later changes to it appear once show() calls
        // notifyDataSetChanged.
        this.items = items;
        listView.setAdapter(new ItemAdapter());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Under the anchor; above it when up is set. */
    public void show(View anchor, boolean up) {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        if (up) {
            // The list is measured first because its height is needed for the offset:
            // showAsDropDown places the window at the anchor's bottom, so an anchor 48px high and
            // a list 200px high give -248, putting the list's bottom on the anchor's top.
            listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAsDropDown(anchor, 0, -anchor.getHeight() - listView.getMeasuredHeight());
        } else {
            window.showAsDropDown(anchor);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return items.get(position).enabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setText(items.get(position).text);
            return text;
        }
    }
}
