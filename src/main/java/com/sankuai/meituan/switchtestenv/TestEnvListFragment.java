/*
 * Fetches the environment map once the activity exists, then builds two parallel lists sorted by
 * numeric id on the UI thread and shows the names. A tap at position p stores envIds[p] and
 * envNames[p] in TestEnvConfig and opens TestEnvUrlListActivity with that id as the "envId" extra.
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

/**
 * The test environments that the one-click service lists (id to name), by id; choosing one keeps
 * it in TestEnvConfig and opens its service URLs.
 */
public class TestEnvListFragment extends ListFragment implements DevOnekeySwitchTestEnvRetrofit.EnvListListener {
    /**
     * Index i of envIds, index i of envNames and row i of the adapter describe the same
     * environment; show refills both lists together so they stay aligned.
     */
    public final List<Integer> envIds = new ArrayList<>();
    public final List<String> envNames = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("");
        DevOnekeySwitchTestEnvRetrofit.fetchEnvList(this);
    }

    @Override
    public void onEnvListLoaded(final Map map) {
        // The listener may be called after the fragment has been detached; with no activity there
        // is nothing to post the update to.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, because the fragment can be removed between
                // posting and running.
                if (!isAdded()) {
                    return;
                }
                show(map);
            }
        });
    }

    private void show(Map map) {
        List<Map.Entry<Integer, String>> envs = new ArrayList<>();
        for (Object o : map.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            try {
                // Keys go through their string form, so 3 and "3" both give id 3. A key such as
                // "abc" throws NumberFormatException, and that entry is dropped.
                envs.add(new java.util.AbstractMap.SimpleEntry<>(Integer.valueOf(String.valueOf(entry.getKey())), String.valueOf(entry.getValue())));
            } catch (NumberFormatException e) {
                // an entry without a numeric id is no environment
            }
        }
        // Ascending by id, so ids 12, 3 and 7 show as 3, 7, 12 whatever order the map iterates in.
        java.util.Collections.sort(envs, new java.util.Comparator<Map.Entry<Integer, String>>() {
            @Override
            public int compare(Map.Entry<Integer, String> a, Map.Entry<Integer, String> b) {
                return a.getKey().compareTo(b.getKey());
            }
        });
        envIds.clear();
        envNames.clear();
        for (Map.Entry<Integer, String> env : envs) {
            envIds.add(env.getKey());
            envNames.add(env.getValue());
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>(envNames)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes envIds directly; this works because the adapter rows were built
        // from the same lists.
        int envId = envIds.get(position);
        TestEnvConfig.setEnv(envId, envNames.get(position));
        startActivity(new Intent(getActivity(), TestEnvUrlListActivity.class).putExtra("envId", envId));
    }
}
