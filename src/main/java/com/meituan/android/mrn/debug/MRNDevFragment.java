/*
 * Builds a developer settings screen for the React Native runtime: one layout of switches and
 * clickable rows whose handlers change dev-support flags on the current engine's
 * ReactInstanceManager, open other debug activities, or switch the bundle environment. Each use of
 * the React manager looks it up again through getReactInstanceManager, so a toggle acts on
 * whichever engine is current when it fires and does nothing when there is none. The "type"
 * argument, written by newInstance and read in onCreate, must be in place before onCreateView,
 * which uses it to hide the current-page section; onClick also forwards it to the scan activity.
 * Switching environment stores the choice, resets the bundle registry, re-initialises the bundle
 * manager on the update thread, queues an update check, and releases every held engine. Results
 * from launched activities return through onActivityResult, which reloads JS and closes the host
 * activity when a URL comes back.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.downgrade.DowngradeManager;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEnvironmentHelper;
import com.meituan.android.mrn.update.UpdateThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.util.List;

/**
 * Fragment shown inside a debug host activity; it is its own click listener for every row, and
 * onClick tells the rows apart by view id.
 */
public class MRNDevFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check returns true, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreateView runs; the environment dialog checks it before rewriting the label
     * with the chosen environment.
     */
    private TextView environmentTextView;
    // 0 hides the current page operations
    private int type;

    public MRNDevFragment() {
        // The same guard pattern opens every method: isSupport decides, and accessDispatch
        // receives the same arguments and parameter types as the body would.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "919f8a22125f11789e8a8f7dcfae60b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "919f8a22125f11789e8a8f7dcfae60b1", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static bridge that lets the anonymous listeners reach the private lookup; returns null when
     * no engine is current.
     */
    public static ReactInstanceManager getReactManager(MRNDevFragment fragment) {
        return fragment.getReactInstanceManager();
    }

    /**
     * Static bridge for the dialog listener; the value is null if onCreateView has not run yet.
     */
    public static TextView getEnvironmentTextView(MRNDevFragment fragment) {
        return fragment.environmentTextView;
    }

    /**
     * Static bridge that lets the environment dialog release every held engine after a switch.
     */
    public static void resetBundleQueue(MRNDevFragment fragment) {
        fragment.clearBundleQueue();
    }

    /**
     * Stores the page type under the "type" key of the fragment arguments, where onCreate reads it
     * back; with the stored value 1, the test in onCreateView (type == 0) fails, so the
     * current-page rows stay visible.
     */
    public static MRNDevFragment newInstance(int i) {
        // Static-method form of the guard: the target is null and the static flag is true, because
        // there is no instance.
        if (PatchProxy.isSupport(new Object[]{new Integer(1)}, null, changeQuickRedirect, true, "86ddf9a1cc683d77b8191773cb4286e6", 4611686018427387904L, new Class[]{Integer.TYPE}, MRNDevFragment.class)) {
            return (MRNDevFragment) PatchProxy.accessDispatch(new Object[]{new Integer(1)}, null, changeQuickRedirect, true, "86ddf9a1cc683d77b8191773cb4286e6", new Class[]{Integer.TYPE}, MRNDevFragment.class);
        }
        MRNDevFragment fragment = new MRNDevFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "727f16468a006ab23a8c2f7eb4c5d544", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "727f16468a006ab23a8c2f7eb4c5d544", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Without arguments, as when the no-argument constructor is used directly, type stays at
        // its default 0 and onCreateView hides the current-page section.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.type = arguments.getInt("type");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cc03a0c4d0dc6741f9a4349d48d5758c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cc03a0c4d0dc6741f9a4349d48d5758c", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The superclass call runs only when no patch took over, so a patch that replaces this
            // method must do that work itself.
            super.onActivityCreated(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "1ad04208f96568544d080e4408b67259", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "1ad04208f96568544d080e4408b67259", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflating with a null parent returns the layout root itself and ignores its XML layout
        // params; the fragment manager attaches the returned view.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.mrn_common_dev, (ViewGroup) null);
        // Both the section tip and its row are hidden, so nothing of the current-page block is
        // left on screen.
        if (this.type == 0) {
            inflate.findViewById(R.id.current_operation_tips).setVisibility(View.GONE);
            inflate.findViewById(R.id.mrn_current_page_operation).setVisibility(View.GONE);
        }
        // Six switches are looked up: remote JS debugging, the FPS monitor, the element inspector,
        // check-update, downgrade debug and the debug kit.
        final SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(R.id.mrn_remoteJS_debug);
        final SwitchCompat switchCompat2 = (SwitchCompat) inflate.findViewById(R.id.mrn_perf_monitor_debug);
        final SwitchCompat switchCompat3 = (SwitchCompat) inflate.findViewById(R.id.mrn_inspect_debug);
        SwitchCompat switchCompat4 = (SwitchCompat) inflate.findViewById(R.id.mrn_checkupdate_rightnow);
        final SwitchCompat switchCompat5 = (SwitchCompat) inflate.findViewById(R.id.mrn_downgrade_debug);
        final SwitchCompat switchCompat6 = (SwitchCompat) inflate.findViewById(R.id.mrn_debug_kit);
        // Every switch gets the same track and thumb selectors, so all six look the same in both
        // checked states.
        switchCompat.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        switchCompat2.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat2.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        switchCompat3.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat3.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        switchCompat4.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat4.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        switchCompat5.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat5.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        switchCompat6.setTrackResource(R.drawable.mrn_dev_switch_track_selector);
        switchCompat6.setThumbResource(R.drawable.mrn_dev_switch_thumb_selector);
        this.environmentTextView = (TextView) inflate.findViewById(R.id.mrn_change_environment);
        // The label format "环境切换 (name)" is reused by the environment dialog when it writes the
        // new choice, so the two places must stay in step.
        this.environmentTextView.setText("环境切换 (" + MRNEnvironmentHelper.getCurrentEnvironment(getContext()) + ")");
        // Each row below has this fragment as its listener; onClick then picks the action by
        // comparing view ids.
        this.environmentTextView.setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_rn).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_engine).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_bundle).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_log).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_scan).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_close).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_app_info).setOnClickListener(this);
        inflate.findViewById(R.id.resetBundleHost).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_router_info).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_meta_info).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_remote_bundle).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_download_bundle_prod).setOnClickListener(this);
        inflate.findViewById(R.id.mrn_dev_download_bundle_test).setOnClickListener(this);
        // Remote JS debugging switch: it forces dev support on before it sets the flag, and
        // returns silently when there is no engine or no dev support manager.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f56a9372b5d0997b310a04a02489a9d2", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f56a9372b5d0997b310a04a02489a9d2", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                // Looked up on every change rather than cached, so the toggle follows the engine
                // that is current at that moment.
                ReactInstanceManager reactManager = MRNDevFragment.getReactManager(MRNDevFragment.this);
                StringBuilder sb = new StringBuilder();
                sb.append(reactManager);
                sb.append(" null?");
                if (reactManager == null || reactManager.getDevSupportManager() == null) {
                    return;
                }
                reactManager.getDevSupportManager().setDevSupportEnabled(true);
                reactManager.getDevSupportManager().setRemoteJSDebugEnabled(z);
            }
        });
        // FPS monitor switch; it has the same null checks and the same forced dev-support enable
        // as the remote-debug switch.
        switchCompat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a3e064e2e1d5468f48358cacbd4f7128", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a3e064e2e1d5468f48358cacbd4f7128", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                ReactInstanceManager reactManager = MRNDevFragment.getReactManager(MRNDevFragment.this);
                if (reactManager == null || reactManager.getDevSupportManager() == null) {
                    return;
                }
                reactManager.getDevSupportManager().setDevSupportEnabled(true);
                reactManager.getDevSupportManager().setFpsDebugEnabled(z);
            }
        });
        // Element inspector switch; the dev support manager exposes only a toggle here, so the
        // current setting is compared with the wanted state first.
        switchCompat3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c55b9eda7a303f06f428b1f967c4e451", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c55b9eda7a303f06f428b1f967c4e451", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                ReactInstanceManager reactManager = MRNDevFragment.getReactManager(MRNDevFragment.this);
                if (reactManager == null || reactManager.getDevSupportManager() == null) {
                    return;
                }
                reactManager.getDevSupportManager().setDevSupportEnabled(true);
                // The early return keeps the switch and the inspector in step: with the setting
                // true and z true nothing happens; with the setting false and z true it toggles
                // once. It also stops the initial setChecked at the end of onCreateView from
                // flipping the inspector back. Without dev settings it toggles unconditionally.
                if (reactManager.getDevSupportManager().getDevSettings() != null && reactManager.getDevSupportManager().getDevSettings().isElementInspectorEnabled() == z) {
                    return;
                }
                reactManager.getDevSupportManager().toggleElementInspector();
            }
        });
        // Downgrade debug switch; it writes straight to the DowngradeManager singleton, so it
        // works even when no engine is current.
        switchCompat5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "458cf01e3fdeae73aedc7a94488ad28c", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "458cf01e3fdeae73aedc7a94488ad28c", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                } else {
                    DowngradeManager.getInstance().setDebugEnabled(z);
                }
            }
        });
        // Debug kit switch; the flag is stored through DebugKitConfig using the host activity, and
        // is read back the same way below.
        switchCompat6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c0897216f39c7c29f2f12c82803e4254", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c0897216f39c7c29f2f12c82803e4254", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                } else {
                    DebugKitConfig.setDebugKitEnabled(MRNDevFragment.this.getActivity(), z);
                }
            }
        });
        // The switches are synced after their listeners are attached, and
        // CompoundButton.setChecked calls the listener whenever the state actually changes.
        // Syncing an enabled remote-debug setting therefore also runs setDevSupportEnabled(true)
        // and writes the same value back.
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        // If any link in the chain is null, the three React switches keep their layout default
        // state.
        if (reactInstanceManager != null && reactInstanceManager.getDevSupportManager() != null && reactInstanceManager.getDevSupportManager().getDevSettings() != null) {
            switchCompat.setChecked(reactInstanceManager.getDevSupportManager().getDevSettings().isRemoteJSDebugEnabled());
            switchCompat2.setChecked(reactInstanceManager.getDevSupportManager().getDevSettings().isFpsDebugEnabled());
            switchCompat3.setChecked(reactInstanceManager.getDevSupportManager().getDevSettings().isElementInspectorEnabled());
        }
        // These two read from stores that do not depend on the engine, so they are synced whether
        // or not a React manager exists.
        switchCompat5.setChecked(DowngradeManager.getInstance().isDebugEnabled());
        switchCompat6.setChecked(DebugKitConfig.isDebugKitEnabled(getActivity()));
        return inflate;
    }

    /**
     * Shows the list of environments; picking one persists it and rebuilds the bundle state as
     * described on the click handler inside.
     */
    private void showEnvironmentDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "206bc0680491bd3127031f1fbf02545a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "206bc0680491bd3127031f1fbf02545a", new Class[0], Void.TYPE);
            return;
        }
        // The same array supplies the dialog rows and the lookup by the clicked index i, so row i
        // always maps to environments[i].
        final String[] environments = MRNEnvironmentHelper.getEnvironments();
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("环境切换").setCancelable(true).setItems(environments, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(final DialogInterface dialogInterface, final int i) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "bc02c9d5d1bfb1a44b38f06aaceb872d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "bc02c9d5d1bfb1a44b38f06aaceb872d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // With no label view, nothing is stored or reset; the dialog is only dismissed.
                if (MRNDevFragment.getEnvironmentTextView(MRNDevFragment.this) != null) {
                    MRNDevFragment.getEnvironmentTextView(MRNDevFragment.this).setText("环境切换 (" + environments[i] + ")");
                    // The new environment is saved before the reset steps, so if a later step
                    // throws, the label and the stored value already show the new choice.
                    MRNEnvironmentHelper.setEnvironment(MRNDevFragment.this.getContext(), environments[i]);
                    try {
                        // Clears the registry first so that the init posted next starts from an
                        // empty registry.
                        BundleRegistry.getInstance().reset();
                        // init is posted to the update thread's looper, so it runs off the UI
                        // thread and after this click handler returns.
                        new Handler(UpdateThread.getInstance().getLooper()).post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd91ad18f460de644464e65209b53e6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd91ad18f460de644464e65209b53e6d", new Class[0], Void.TYPE);
                                } else {
                                    MRNBundleManager.sharedInstance().init();
                                }
                            }
                        });
                        // The update check is queued to run once business initialisation is done,
                        // which keeps it behind the init posted above.
                        MRNBundleManager.sharedInstance().executeWhenBusinessInitialized(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b605cb8d46b1516f1eec507b77092a1e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b605cb8d46b1516f1eec507b77092a1e", new Class[0], Void.TYPE);
                                } else {
                                    UpdateThread.getInstance().checkUpdate();
                                }
                            }
                        });
                        // Releases and removes every engine held by EngineHolder; this runs on the
                        // UI thread at once, before the posted init.
                        MRNDevFragment.resetBundleQueue(MRNDevFragment.this);
                    } catch (Exception e) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MRNDevFragment.this.getContext());
                        builder.setMessage("环境切换出现异常，请手动杀掉进程后重试");
                        builder.setPositiveButton("知道了", null);
                        builder.show();
                    }
                }
                // Dismissed on every path, including when the label view was missing.
                dialogInterface.dismiss();
            }
        }).create();
        // Tapping outside the dialog closes it without a choice, which leaves the environment
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is built first but shown only while the fragment is attached to an activity
        // that is not finishing, since a dialog cannot be shown on the window of a finishing or
        // absent activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Releases each engine held by EngineHolder and then empties the holder's list; a null or
     * empty list returns at once.
     */
    private void clearBundleQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81de47d1e6ec3a0c680214e551d6f1b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81de47d1e6ec3a0c680214e551d6f1b5", new Class[0], Void.TYPE);
            return;
        }
        List<MRNEngine> queue = EngineHolder.getInstance().getEngines();
        if (queue == null || queue.size() == 0) {
            return;
        }
        for (MRNEngine bundleManifest : queue) {
            // Null entries are skipped rather than released, but they are still removed by the
            // clear below.
            if (bundleManifest != null) {
                bundleManifest.release();
            }
        }
        EngineHolder.getInstance().getEngines().clear();
    }

    /**
     * Single click handler for every row; the first matching id wins and unknown ids do nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ca25858edc9f1dc14d4f76a2e74e5701", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ca25858edc9f1dc14d4f76a2e74e5701", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Reload row: with a manager, dev support is forced on and JS is reloaded; the host
        // activity is finished either way, returning the user to the page being debugged.
        if (view.getId() == R.id.mrn_dev_rn) {
            ReactInstanceManager reactInstanceManager = getReactInstanceManager();
            StringBuilder sb = new StringBuilder();
            sb.append(reactInstanceManager);
            sb.append(" null?");
            if (reactInstanceManager != null && reactInstanceManager.getDevSupportManager() != null) {
                reactInstanceManager.getDevSupportManager().setDevSupportEnabled(true);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(reactInstanceManager.getDevSupportManager().getDevSupportEnabled());
                sb2.append(" boolean?");
                reactInstanceManager.getDevSupportManager().handleReloadJS();
            }
            getActivity().finish();
        } else if (view.getId() == R.id.mrn_dev_engine) {
            startActivity(new Intent(getActivity(), MRNDevEngineActivity.class));
        } else if (view.getId() == R.id.mrn_dev_bundle) {
            startActivity(new Intent(getActivity(), MRNDevBundleListActivity.class));
        } else if (view.getId() == R.id.mrn_dev_log) {
            startActivity(new Intent(getActivity(), MRNJNIErrorActivity.class));
        } else if (view.getId() == R.id.mrn_dev_scan) {
            // The scan screen gets the page type and is started for a result with request code
            // 1234; onActivityResult acts on the result code and URL extra, not on this request
            // code.
            Intent intent = new Intent(getActivity(), MRNDevLoadActivity.class);
            intent.putExtra("type", this.type);
            startActivityForResult(intent, 1234);
        } else if (view.getId() == R.id.mrn_change_environment) {
            showEnvironmentDialog();
        } else if (view.getId() == R.id.mrn_dev_close) {
            // Close row: finishes this host activity, then also the activity the current React
            // context is showing, if there is one.
            getActivity().finish();
            ReactInstanceManager reactInstanceManager2 = getReactInstanceManager();
            if (reactInstanceManager2 != null) {
                // Any exception while reaching the React activity is swallowed, so the host
                // activity is still closed.
                try {
                    if (reactInstanceManager2.getCurrentReactContext() != null && reactInstanceManager2.getCurrentReactContext().getCurrentActivity() != null) {
                        reactInstanceManager2.getCurrentReactContext().getCurrentActivity().finish();
                    }
                } catch (Exception unused) {
                }
            }
        } else if (view.getId() == R.id.mrn_app_info) {
            startActivity(new Intent(getActivity(), MRNBaseInfoActivity.class));
        } else if (view.getId() == R.id.resetBundleHost) {
            startActivity(new Intent(getActivity(), MRNDevSetBundleHostActivity.class));
        } else if (view.getId() == R.id.mrn_dev_router_info) {
            startActivity(new Intent(getActivity(), MRNDevRouterActivity.class));
        } else if (view.getId() == R.id.mrn_dev_meta_info) {
            startActivity(new Intent(getActivity(), MRNDevMetaInfoActivity.class));
        } else if (view.getId() == R.id.mrn_dev_remote_bundle) {
            startActivity(new Intent(getActivity(), MRNDevUpdateConfigActivity.class));
        } else if (view.getId() == R.id.mrn_dev_download_bundle_prod) {
            // Both download rows open the same list activity; only the boolean extra
            // "INTENT_PRODUCTION_ENV" tells them apart (true for production, false for test).
            Intent intent2 = new Intent(getActivity(), MRNDevListBundleActivity.class);
            intent2.putExtra("INTENT_PRODUCTION_ENV", true);
            startActivity(intent2);
        } else if (view.getId() == R.id.mrn_dev_download_bundle_test) {
            Intent intent3 = new Intent(getActivity(), MRNDevListBundleActivity.class);
            intent3.putExtra("INTENT_PRODUCTION_ENV", false);
            startActivity(intent3);
        }
    }

    /**
     * Returns the React manager of EngineHolder's current engine, or null when no engine is
     * current; every React toggle and reload in this class goes through here.
     */
    private ReactInstanceManager getReactInstanceManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80a74cfdc46518f4307f90d448f535c4", 4611686018427387904L, new Class[0], ReactInstanceManager.class)) {
            return (ReactInstanceManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80a74cfdc46518f4307f90d448f535c4", new Class[0], ReactInstanceManager.class);
        } else if (EngineHolder.getInstance().getCurrent() == null) {
            return null;
        } else {
            return EngineHolder.getInstance().getCurrent().getReactInstanceManager();
        }
    }

    /**
     * Handles results from activities started by this fragment: an overlay permission check for
     * request code 100 and a reload for any OK result carrying a URL.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "a3869216bd0be10276460ca3175b852e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "a3869216bd0be10276460ca3175b852e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Settings.canDrawOverlays exists only from API 23, hence the SDK check; below 23 nothing
        // is reported.
        if (i == 100 && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getActivity())) {
            FragmentActivity activity = getActivity();
            ToastUtils.show(activity, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", 0);
            Toast.makeText(activity, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", Toast.LENGTH_SHORT);
        }
        // This branch ignores the request code: any RESULT_OK result with a non-empty "url" extra,
        // such as from the scan screen, reloads JS on the current engine and finishes the host
        // activity.
        if (i2 == Activity.RESULT_OK && intent != null && !TextUtils.isEmpty(intent.getStringExtra("url"))) {
            ReactInstanceManager manager = getReactInstanceManager();
            if (manager != null) {
                manager.getDevSupportManager().handleReloadJS();
            }
            getActivity().finish();
        }
    }
}
