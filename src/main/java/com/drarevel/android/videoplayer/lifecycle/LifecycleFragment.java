/*
 * A headless fragment, one per FragmentManager, that turns its own lifecycle callbacks into
 * LifecycleEvents for its dispatcher. It also reports foreground state and the current
 * configuration. On request, it keeps a NetworkState updated from connectivity broadcasts.
 * dispatcherFor finds the fragment by tag or, while its add transaction is still pending, in the
 * instances map; onCreate removes that map entry. Network monitoring starts on the first
 * getNetworkState call, and networkPending defers receiver registration to onCreate if that call
 * comes earlier. onDestroy unregisters the receiver, dispatches ON_DESTROY and drops pending
 * replay posts.
 */
package com.drarevel.android.videoplayer.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.WeakHashMap;

public class LifecycleFragment extends Fragment implements LifecycleHost {

    /**
     * Weak keys let a FragmentManager be collected even if its entry was never removed.
     */
    public static final WeakHashMap<FragmentManager, LifecycleFragment> instances = new WeakHashMap<>();
    private static final String TAG_REPORT_FRAGMENT = "com.drarevel.android.videoplayer.report_fragment_tag";

    public LifecycleDispatcher dispatcher;
    public ConnectivityManager connectivityManager;
    public boolean visible;
    public boolean created;
    public boolean networkPending;
    public BroadcastReceiver networkReceiver;

    public NetworkState networkState;

    public LifecycleFragment() {
        dispatcher = new LifecycleDispatcher(this);
        visible = false;
        created = false;
        networkPending = false;
    }

    public static void refreshNetwork(LifecycleFragment instance) {
        instance.updateNetworkState();
    }

    public static LifecycleDispatcher dispatcherFor(FragmentManager fm) {
        // findFragmentByTag does not see a fragment whose commit has not executed yet. Checking
        // the map as well keeps a second call in that window from adding a second fragment.
        LifecycleFragment instance = (LifecycleFragment) fm.findFragmentByTag(TAG_REPORT_FRAGMENT);
        if (instance == null) {
            instance = instances.get(fm);
            if (instance == null) {
                instance = new LifecycleFragment();
                instances.put(fm, instance);
                fm.beginTransaction()
                        .add(instance, TAG_REPORT_FRAGMENT)
                        .commitAllowingStateLoss();
            }
        }
        return instance.dispatcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once attached, the fragment is found by tag, so the pending entry is no longer needed.
        instances.remove(getFragmentManager());
        created = true;
        dispatchLifecycle(LifecycleEvent.ON_CREATE);
        // Finishes a network registration that getNetworkState requested before the fragment was
        // created.
        if (networkPending) {
            registerNetworkReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dispatchLifecycle(LifecycleEvent.CONFIG);
    }

    @Override
    public void onPause() {
        // INVISIBLE is dispatched before the base pause runs, while VISIBLE in onResume is
        // dispatched after the base resume.
        setVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleared first so that a getNetworkState call from an ON_DESTROY listener cannot register
        // a new receiver.
        created = false;
        unregisterNetworkReceiver();
        dispatchLifecycle(LifecycleEvent.ON_DESTROY);
        // A null token removes every pending message, so no DispatchTask replay runs after
        // destruction.
        dispatcher.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setVisible(boolean v) {
        visible = v;
        dispatchLifecycle(v ? LifecycleEvent.VISIBLE : LifecycleEvent.INVISIBLE);
    }

    private void dispatchLifecycle(LifecycleEvent e) {
        dispatcher.onStateChanged(this, e);
    }

    @Override
    public final boolean isForeground() {
        return visible;
    }

    @Override
    public final Configuration getConfiguration2() {
        return getResources().getConfiguration();
    }

    @Override
    public final NetworkState getNetworkState(boolean create) {
        if (networkState == null) {
            networkState = new NetworkState();
            registerNetworkReceiver();
        }
        return networkState;
    }

    private void updateNetworkState() {
        // Does nothing until registerNetworkReceiver has obtained the ConnectivityManager and a
        // NetworkState exists.
        if (connectivityManager == null || networkState == null) {
            return;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // 1: no connection, 2: wifi, 3: other network
        int state;
        if (info == null || !info.isConnectedOrConnecting()) {
            state = 1;
        } else if (info.getType() == 1) {
            state = 2;
        } else {
            state = 3;
        }
        networkState.setState(state);
    }

    private void registerNetworkReceiver() {
        // Registers at most once, and only after onCreate, because getContext is needed.
        if (networkReceiver == null && created) {
            connectivityManager = (ConnectivityManager)
                    getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent i) {
                        refreshNetwork(LifecycleFragment.this);
                    }
                };
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                getContext().registerReceiver(networkReceiver, filter);
                // Sets the current state right away instead of waiting for the first broadcast.
                updateNetworkState();
            }
        }
        // registration is retried in onCreate when the fragment was not created yet
        networkPending = networkReceiver == null && !created;
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            // Nulling the field allows a later registration and prevents a second unregister.
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

}
