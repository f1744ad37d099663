/*
 * Attaches one invisible fragment to a FragmentManager and turns its callbacks into
 * LifecycleEvents for its LifecycleDispatcher, and can also track connectivity. injectIfNeededIn
 * finds or adds the fragment and returns its dispatcher at once. The create, resume, pause,
 * configuration and destroy callbacks then feed dispatchEvent, which hands each event to the
 * dispatcher with this fragment as the LifecycleHost. A NetworkState is built lazily by
 * getNetworkState(true), and its broadcast receiver is registered only while the fragment is
 * active, so an early request is replayed in onCreate and onDestroy unregisters it. Most methods
 * first offer the call to PatchProxy and run their own body only when no redirect is supported.
 */
package com.drarevel.android.videoplayer.cl;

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
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.WeakHashMap;

/**
 * Headless fragment, added once per FragmentManager under REPORT_FRAGMENT_TAG. It forwards its
 * lifecycle and connectivity changes to a LifecycleDispatcher.
 */
public class ReportFragment extends Fragment implements LifecycleHost {

    public static final String REPORT_FRAGMENT_TAG = "com.drarevel.android.videoplayer.report_fragment_tag";

    /**
     * Static hook read by PatchProxy.isSupport; while it leaves a call unredirected, each method
     * runs its own else branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds fragments whose add transaction is committed but may not have run yet; weak keys let
     * an entry go with its manager.
     */
    public static final WeakHashMap<FragmentManager, ReportFragment> pendingFragments = new WeakHashMap<>();

    /**
     * Created in the constructor and returned by injectIfNeededIn, so it exists before the
     * fragment is attached; every event passes through it.
     */
    public LifecycleDispatcher transceiver;

    /**
     * Set true in onResume and false in onPause; isForeground reports it.
     */
    public boolean isVisibleToUser;

    /**
     * True from onCreate until the start of onDestroy; registerNetwork registers a receiver only
     * while this holds.
     */
    public boolean isActive;

    public BroadcastReceiver netWorkReceiver;

    public ConnectivityManager connectivityManager;

    /**
     * Built by the first getNetworkState(true) and kept afterwards; stays null if only
     * getNetworkState(false) was called.
     */
    public NetworkState netTransceiver;

    /**
     * Set by registerNetwork when it ran before onCreate, so onCreate can register then.
     */
    public boolean networkRegisterPending;

    public static LifecycleDispatcher injectIfNeededIn(FragmentManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "9b92206c38dd01629730ffdb3c696da1", 4611686018427387904L)) {
            return (LifecycleDispatcher)PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "9b92206c38dd01629730ffdb3c696da1");
        } else {
            ReportFragment reportFragment = (ReportFragment)manager.findFragmentByTag("com.drarevel.android.videoplayer.report_fragment_tag");
            if (reportFragment == null) {
                // commitAllowingStateLoss runs the add later, so the tag lookup misses a fragment
                // that is added but not yet executed; the map returns that same instance and stops
                // a second call on the same manager from adding a duplicate.
                reportFragment = pendingFragments.get(manager);
                if (reportFragment == null) {
                    reportFragment = new ReportFragment();
                    pendingFragments.put(manager, reportFragment);
                    FragmentTransaction transaction = manager.beginTransaction().add(reportFragment, "com.drarevel.android.videoplayer.report_fragment_tag");
                    // Allowing state loss lets the add go through even after the host saved its
                    // state, where commit would throw.
                    transaction.commitAllowingStateLoss();
                }
            }

            // The dispatcher is returned before the fragment has been created, so a caller gets no
            // events until onCreate runs.
            return reportFragment.transceiver;
        }
    }

    public ReportFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e364b18580f2b82c17778ee24a33c56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e364b18580f2b82c17778ee24a33c56");
        } else {
            // The dispatcher gets this fragment as its host.
            this.transceiver = new LifecycleDispatcher(this);
            this.isVisibleToUser = false;
            this.isActive = false;
            this.networkRegisterPending = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1583d0b3fe49886cdab19c15c5f4731b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1583d0b3fe49886cdab19c15c5f4731b");
        } else {
            super.onCreate(savedInstanceState);
            // Once attached, the tag lookup in injectIfNeededIn finds this fragment, so the
            // pending entry for its manager is dropped.
            pendingFragments.remove(this.getFragmentManager());
            // Must be set before the replay below, since registerNetwork does nothing while
            // isActive is false.
            this.isActive = true;
            this.dispatchEvent(LifecycleEvent.ON_CREATE);
            // Replays a getNetworkState(true) call made before the fragment was created.
            if(networkRegisterPending){
                registerNetwork();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "847d7293db5b11d241368ba28073c260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "847d7293db5b11d241368ba28073c260");
        } else {
            super.onResume();
            // Marks the fragment visible and sends VISIBLE after the framework's own resume work.
            this.onVisibleChanged(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, false, "af56c76b72b0ec77f4315bf11cc8be50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, false, "af56c76b72b0ec77f4315bf11cc8be50");
        } else {
            super.onConfigurationChanged(newConfig);
            this.dispatchEvent(LifecycleEvent.CONFIG);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63e391ffcbc87a532d3968b01f14a208", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63e391ffcbc87a532d3968b01f14a208");
        } else {
            // INVISIBLE is sent before super.onPause, while the fragment still counts as resumed.
            this.onVisibleChanged(false);
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16a823a782413662a1c3dd1239ad6187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16a823a782413662a1c3dd1239ad6187");
        } else {
            // Cleared first, so a getNetworkState(true) made by listeners of ON_DESTROY registers
            // no new receiver.
            this.isActive = false;
            unRegisterNetWork();
            this.dispatchEvent(LifecycleEvent.ON_DESTROY);
            // Drops every callback and message still queued on the dispatcher's handler, including
            // any posted while ON_DESTROY was handled, so none of them run after destruction.
            this.transceiver.handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }
    }
    private void onVisibleChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte)1 : 0}, this, changeQuickRedirect, false, "88b41fa5477c8bff1c126b08308fea27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte)1 : 0}, this, changeQuickRedirect, false, "88b41fa5477c8bff1c126b08308fea27");
        } else {
            this.isVisibleToUser = visible;
            this.dispatchEvent(visible ? LifecycleEvent.VISIBLE : LifecycleEvent.INVISIBLE);
        }
    }

    private void dispatchEvent(LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bcf26396c295bf89938f21e97910cfd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bcf26396c295bf89938f21e97910cfd5");
        } else {
            this.transceiver.onStateChanged(this, event);
        }
    }

    @Override
    public boolean isForeground() {
        return this.isVisibleToUser;
    }

    @Override
    public Configuration getConfiguration2() {
        // Reads the configuration from the fragment's resources, so it needs an attached fragment.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17e03ac3935c542f14400a70b7587367", 4611686018427387904L) ? (Configuration)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17e03ac3935c542f14400a70b7587367") : this.getResources().getConfiguration();
    }

    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public NetworkState getNetworkState(boolean create) {
        if (PatchProxy.isSupport(new Object[]{create ? (byte)1 : 0}, this, changeQuickRedirect, false, "3fb9191bcd6c06f0719951e2c4a6ebfc", 4611686018427387904L)) {
            return (NetworkState)PatchProxy.accessDispatch(new Object[]{create ? (byte)1 : 0}, this, changeQuickRedirect, false, "3fb9191bcd6c06f0719951e2c4a6ebfc");
        } else {
            // Only the first call with create set builds the state and starts listening; later
            // calls return the same object, and create false never registers.
            if (create && this.netTransceiver == null) {
                this.netTransceiver = new NetworkState();
                this.registerNetwork();
            }

            return this.netTransceiver;
        }
    }

    private void updateNetWorkType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b00ff809bf8900ee90c711a5693f04b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b00ff809bf8900ee90c711a5693f04b");
        } else if (this.connectivityManager != null && this.netTransceiver != null) {
            // getActiveNetworkInfo returns null when no network is active, which maps to the
            // no-connection state; for example, connected mobile data has a type other than 1 and
            // gives 3.
            NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
            // 1: no connection, 2: Wi-Fi, 3: any other network
            int state = info != null && info.isConnectedOrConnecting() ? (info.getType() == 1 ? 2 : 3) : 1;
            this.netTransceiver.setState(state);
        }
    }

    private void registerNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b893a0370519d8646bd7897ca769e49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b893a0370519d8646bd7897ca769e49");
        } else {
            // Registers at most once, and only between onCreate and onDestroy, when getContext is
            // non-null.
            if (this.netWorkReceiver == null && this.isActive) {
                this.connectivityManager = (ConnectivityManager)this.getContext().getSystemService("connectivity");
                if(connectivityManager!=null) {
                    this.netWorkReceiver = new BroadcastReceiver() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "21967c85b1df033a96bdd3ee149e8cf2", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "21967c85b1df033a96bdd3ee149e8cf2");
                            } else {
                                // Each connectivity broadcast recomputes the state from the
                                // current active network.
                                ReportFragment.this.updateNetWorkType();
                            }
                        }
                    };
                    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    this.getContext().registerReceiver(this.netWorkReceiver, filter);
                    // Sets the initial state now rather than waiting for the first broadcast.
                    this.updateNetWorkType();
                }
            }
            // True only when the call came while inactive and no receiver exists; a null
            // ConnectivityManager while active leaves it false, so onCreate makes no later
            // attempt.
            networkRegisterPending = (netWorkReceiver == null && !isActive);

        }
    }

    private void unRegisterNetWork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5393fa7cee46efa00c3e6791eb9c24b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5393fa7cee46efa00c3e6791eb9c24b8");
        } else if (this.netWorkReceiver != null) {
            // Clearing the field lets registerNetwork register again; the NetworkState and
            // ConnectivityManager are kept.
            this.getContext().unregisterReceiver(this.netWorkReceiver);
            this.netWorkReceiver = null;
        }
    }
}
