/*
 * Loads the key-to-URL map of one environment. Each key is shown with its URL from TestEnvStorage
 * if one is stored, else the server's URL. keys and urls are parallel lists in row order. A tap
 * sends the row's URL to TestEnvEditUrlActivity with the row index as the request code.
 * onActivityResult uses that index to store the new text under the row's key and redraw every row.
 * Both stores are initialised before the id is read, since the default id comes from
 * TestEnvConfig.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The service URLs of one test environment (the "envId" extra, else the one chosen last), by key:
 * a URL edited here (through TestEnvEditUrlActivity) is kept in TestEnvStorage and shown in place
 * of the environment's own.
 */
public class TestEnvUrlListFragment extends ListFragment implements DevOnekeySwitchTestEnvRetrofit.EnvUrlListener {
    public final List<String> keys = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();
    /**
     * The id this page asked for; an answer for any other id is dropped.
     */
    public int envId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TestEnvStorage.init(getActivity());
        TestEnvConfig.init(getActivity());
        // With no "envId" extra, the last chosen id is used, or -1 if none was ever chosen.
        envId = getActivity().getIntent().getIntExtra("envId", TestEnvConfig.getEnvId());
        setEmptyText("");
        DevOnekeySwitchTestEnvRetrofit.fetchEnvUrlList(envId, this);
    }

    @Override
    public void onEnvUrlsLoaded(final Map map, final int envId) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here envId is the callback's argument; comparing it with the field drops an
                // answer meant for another environment.
                if (!isAdded() || envId != TestEnvUrlListFragment.this.envId) {
                    return;
                }
                show(map);
            }
        });
    }

    @Override
    public void onLoadFailed(final int envId) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    // The failure shows in the empty view with its id, for example "load failed:
                    // env 5".
                    setEmptyText("load failed: env " + envId);
                }
            }
        });
    }

    private void show(Map map) {
        // A TreeMap orders rows by key as strings, so "b10" comes before "b2".
        Map<String, String> sorted = new TreeMap<>();
        for (Object o : map.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            sorted.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        keys.clear();
        urls.clear();
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String chosen = TestEnvStorage.getUrl(entry.getKey());
            // A URL stored for this key overrides the server's value.
            String url = chosen != null ? chosen : entry.getValue();
            keys.add(entry.getKey());
            urls.add(url);
            rows.add(entry.getKey() + ": " + url);
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row index becomes the request code, and onActivityResult reads it back to find the
        // row.
        startActivityForResult(new Intent(getActivity(), TestEnvEditUrlActivity.class).putExtra("url", urls.get(position)), position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TestEnvEditUrlActivity answers with RESULT_CANCELED and the text under "newurl".
        if (data == null || requestCode < 0 || requestCode >= keys.size()) {
            return;
        }
        String newUrl = data.getStringExtra("newurl");
        // Unchanged text is not stored, so a key gets a stored URL only when its text actually
        // changes.
        if (newUrl == null || newUrl.equals(urls.get(requestCode))) {
            return;
        }
        TestEnvStorage.putUrl(keys.get(requestCode), newUrl);
        urls.set(requestCode, newUrl);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            rows.add(keys.get(i) + ": " + urls.get(i));
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
