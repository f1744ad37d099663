/*
 * Lists the names of cached JS files and groups from PicassoCache in one sectioned list. A search
 * box filters both sections by substring, a clear button empties the whole cache after a confirm
 * dialog, and tapping an item opens the detail screen. onCreate copies the two name lists into
 * ArrayAdapters registered under the section keys "JS" and "Group" of a PicassoCacheAdapter. The
 * text watcher, the delete receiver and the clear dialog each fetch those sections by key, refill
 * them from jsNames or groupNames, then call notifyDataSetChanged on the outer adapter. The
 * receiver is registered in onCreate for the "delete_js" broadcast sent by the detail screen and
 * unregistered in onDestroy.
 */
package com.dianping.picassoclient.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dianping.picassocache.PicassoCache;
import com.dianping.picassoclient.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * Handles clicks itself (onClick) for the clear button, and keeps the unfiltered name lists as
 * fields so every refresh can rebuild from them.
 */
public class DebugPicassoCacheActivity extends Activity implements View.OnClickListener {
    /**
     * Static hook passed to PatchProxy at the top of each method; when PatchProxy.isSupport
     * returns true, the call goes to PatchProxy.accessDispatch and the rest of that method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;
    public EditText searchEdit;
    public TextWatcher searchWatcher;
    /**
     * Full, unfiltered name lists from the cache; the section adapters only ever hold copies or
     * filtered subsets of these.
     */
    public ArrayList<String> jsNames;
    public ArrayList<String> groupNames;
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public BroadcastReceiver deleteReceiver;

    public DebugPicassoCacheActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb4c25c480ad823d63b2384297c69830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb4c25c480ad823d63b2384297c69830");
            return;
        }
        // Built in the constructor, before onCreate attaches it, but its callback reads listView
        // and searchEdit, which are only assigned in onCreate.
        searchWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "574098c2537ec3b21b26f385334338d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "574098c2537ec3b21b26f385334338d4");
                    return;
                }
                // Reads the whole current text of the box rather than the changed range, so each
                // keystroke re-filters from scratch.
                String filterStr = searchEdit.getText().toString();
                PicassoCacheAdapter adapter = (PicassoCacheAdapter) listView.getAdapter();
                // These keys must match the section names passed to addSection in onCreate, or the
                // lookup returns null.
                ArrayAdapter<String> jsAdapter = (ArrayAdapter<String>) adapter.adapters.get("JS");
                ArrayAdapter<String> groupAdapter = (ArrayAdapter<String>) adapter.adapters.get("Group");
                ArrayList<String> filterJsList = filterItems(jsNames, filterStr);
                new StringBuilder("onTextChanged: ").append(filterJsList);
                // Example: with jsNames ["home", "list"], typing "ho" leaves the JS section as
                // ["home"]; an empty box matches every name, so clearing it restores both full
                // lists.
                jsAdapter.clear();
                jsAdapter.addAll(filterItems(jsNames, filterStr));
                groupAdapter.clear();
                groupAdapter.addAll(filterItems(groupNames, filterStr));
                // A single notify on the outer adapter after both sections are refilled redraws
                // the combined list once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "82b506efb9bbf9fff2e750736b44d63f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "82b506efb9bbf9fff2e750736b44d63f");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picasso_cache_debug);
        // Kept by reference, so later remove and clear calls change these lists directly.
        jsNames = PicassoCache.instance.getJsNames();
        groupNames = PicassoCache.instance.getGroupNames();
        PicassoCacheAdapter adapter = new PicassoCacheAdapter(this);
        // The ArrayAdapter uses the given list as its backing store and its clear empties that
        // list, so it gets a copy to keep jsNames intact for later filtering.
        adapter.addSection("JS", new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, // use a standard android layout for single string
                new ArrayList<>(jsNames)));
        ArrayAdapter<String> groupAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, // use a standard android layout for single string
                        new ArrayList<>(groupNames));
        adapter.addSection("Group", groupAdapter);
        searchEdit = (EditText) findViewById(R.id.picassocache_js_file_et);
        searchEdit.addTextChangedListener(searchWatcher);
        listView = (ListView) findViewById(R.id.picassocache_js_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "4740cb82dc5577296d64ad3ee9f629bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "4740cb82dc5577296d64ad3ee9f629bf");
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                PicassoCacheAdapter adapter = (PicassoCacheAdapter) listView.getAdapter();
                // The tapped row is taken as a String; JS or group is decided by membership in
                // jsNames, so a name present in both lists opens as a JS file.
                String content = (String) adapter.getItem(position);
                if (jsNames.contains(content)) {
                    DebugPicassoJSDetailActivity.startJsDetail(parent.getContext(), content);
                } else {
                    DebugPicassoJSDetailActivity.startGroupDetail(parent.getContext(), content);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        findViewById(R.id.picassocache_clear_bt).setOnClickListener(this);
        deleteReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "c232504edc57f05d98701ab960c82405", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "c232504edc57f05d98701ab960c82405");
                    return;
                }
                new StringBuilder("onReceive: ").append(intent.getStringExtra("name"));
                // The detail screen sends type "js" for a file and "group" for a group; any value
                // other than "js" takes the group branch.
                String name = intent.getStringExtra("name");
                String type = intent.getStringExtra("type");
                PicassoCacheAdapter adapter = (PicassoCacheAdapter) listView.getAdapter();
                if (type.equals("js")) {
                    ArrayAdapter<String> jsAdapter = (ArrayAdapter<String>) adapter.adapters.get("JS");
                    // The name is removed from the master list and the section is rebuilt from a
                    // full copy, so after a deletion that section shows all remaining names even
                    // if a search filter was active.
                    jsNames.remove(name);
                    jsAdapter.clear();
                    jsAdapter.addAll(new ArrayList<>(jsNames));
                } else {
                    ArrayAdapter<String> groupAdapter = (ArrayAdapter<String>) adapter.adapters.get("Group");
                    groupNames.remove(name);
                    groupAdapter.clear();
                    groupAdapter.addAll(new ArrayList<>(groupNames));
                }
                adapter.notifyDataSetChanged();
            }
        };
        // The single action "delete_js" carries both file and group deletions; the "type" extra
        // tells them apart.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("delete_js");
        registerReceiver(deleteReceiver, intentFilter);
    }

    /**
     * Returns a new list holding the items that contain filterStr, in their original order. The
     * match is case-sensitive, and a null list or null filter gives an empty list.
     */
    private ArrayList<String> filterItems(ArrayList<String> items, String filterStr) {
        if (PatchProxy.isSupport(new Object[]{items, filterStr}, this, changeQuickRedirect, false, "ed05b668b33fb0c273902d8fe1487083", 4611686018427387904L)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(new Object[]{items, filterStr}, this, changeQuickRedirect, false, "ed05b668b33fb0c273902d8fe1487083");
        }
        ArrayList<String> result = new ArrayList<>();
        if (items != null && filterStr != null) {
            for (int i = 0, n = items.size(); i < n; i++) {
                String item = items.get(i);
                if (item.contains(filterStr)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9e289e72ae6bc2db8ac003d06272b22e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9e289e72ae6bc2db8ac003d06272b22e");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the clear button opens the dialog, but the click is tracked for any view routed
        // here.
        if (v.getId() == R.id.picassocache_clear_bt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("清空？");
            builder.setMessage("清空所有 Picasso Cache");
            builder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "83ba9bf840c73ac5aaedec21d9ba14d1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "83ba9bf840c73ac5aaedec21d9ba14d1");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    // Empties the whole cache, then the master lists and both sections, so the
                    // list matches the cache; the search text is left as it was.
                    PicassoCache.instance.clear();
                    Context context = builder.getContext();
                    ToastUtils.show(context, "清除成功", Toast.LENGTH_SHORT);
                    Toast.makeText(context, "清除成功", Toast.LENGTH_SHORT);
                    jsNames.clear();
                    groupNames.clear();
                    PicassoCacheAdapter adapter = (PicassoCacheAdapter) listView.getAdapter();
                    ArrayAdapter<String> jsAdapter = (ArrayAdapter<String>) adapter.adapters.get("JS");
                    ArrayAdapter<String> groupAdapter = (ArrayAdapter<String>) adapter.adapters.get("Group");
                    jsAdapter.clear();
                    groupAdapter.clear();
                    adapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            // Cancel only records the dialog click and leaves the cache and list unchanged.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "f0221fff52d8f00ae2cc9b336dbaa0e2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "f0221fff52d8f00ae2cc9b336dbaa0e2");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1b576bbd01fa89a4e8b3861772f960c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1b576bbd01fa89a4e8b3861772f960c");
            return;
        }
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(deleteReceiver);
    }
}
