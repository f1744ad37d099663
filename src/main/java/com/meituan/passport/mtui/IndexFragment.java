/*
 * Shows the passport login entry screen, with buttons for WeChat OAuth, the Meituan mobile flow
 * and an other-methods dialog, and runs a single sign-on helper alongside it. create picks either
 * this screen or the mobile-number variant based on PassportConfig. onCreate builds the
 * SsoLoginHelper and reads the ssoHide argument. onStart and onStop start and stop that helper,
 * and onBackPressed may hide the helper instead of leaving the screen. onViewCreated wires clicks
 * through the overridable bindClickListeners, and onClick routes each button to navigation,
 * loginWith or openOtherLogin.
 */
package com.meituan.passport.mtui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.service.SsoLoginHelper;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false. It becomes true from the ssoHide argument in onCreate or on the first
     * consuming back press. While it is true, onStart does not start the helper.
     */
    private boolean ssoHidden;
    private SsoLoginHelper ssoHelper;

    public IndexFragment() {
        // When PatchProxy reports an installed Robust patch, accessDispatch runs the patched body
        // and the code below is skipped. The same guard opens every method in this file except
        // loginWithFragment.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "086d9552c43e1dc6aab46755a9931308", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "086d9552c43e1dc6aab46755a9931308", new Class[0], Void.TYPE);
            return;
        }
        this.ssoHidden = false;
    }

    public static IndexFragment create() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0ba8656ed532469d34c00f1892451ea7", 4611686018427387904L, new Class[0], IndexFragment.class)) {
            return (IndexFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0ba8656ed532469d34c00f1892451ea7", new Class[0], IndexFragment.class);
        }
        // With the OAuth index flag on, this button screen is returned. With it off,
        // MobileIndexFragment is returned, which inherits the SSO and back handling but builds its
        // own view.
        return PassportConfig.isOAuthIndexEnabled() ? new IndexFragment() : new MobileIndexFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4aa9e13b7c23a410568d064d4b745617", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4aa9e13b7c23a410568d064d4b745617", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Built in onCreate, before onStart, so onStart and onBackPressed can use it without a
        // null check. onStop still checks it.
        this.ssoHelper = new SsoLoginHelper(this);
        // The argument is optional. Without the ssoHide key, the constructor's false stays, so SSO
        // runs whenever PassportConfig enables it.
        if (getArguments() != null && getArguments().containsKey("ssoHide")) {
            this.ssoHidden = getArguments().getBoolean("ssoHide");
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74197abf42088e52af5ae182804c4115", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74197abf42088e52af5ae182804c4115", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Both checks are needed: the config switch disables SSO globally, and ssoHidden keeps it
        // off for this screen once it has been hidden.
        if (PassportConfig.isSsoEnabled() && !this.ssoHidden) {
            this.ssoHelper.start();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39d6e51ee2a33d3c0a7990f1b854afed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39d6e51ee2a33d3c0a7990f1b854afed", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Stopped on every onStop regardless of ssoHidden, so a helper that was started is shut
        // down even if the flag changed since.
        if (this.ssoHelper != null) {
            this.ssoHelper.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "b386e96b417ef0bf8202a0f7a3cd7de1", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "b386e96b417ef0bf8202a0f7a3cd7de1", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View inflate = layoutInflater.inflate(R.layout.passport_fragment_index, viewGroup, false);
        // GONE removes the other-login button from the layout when the config disables it.
        if (!PassportConfig.isOtherLoginEnabled()) {
            inflate.findViewById(R.id.passport_button_other).setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f4aee5f1e2ffd165e0f3299558f95ade", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f4aee5f1e2ffd165e0f3299558f95ade", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        Analytics.trackPageView(this, "b_aw3f5om2", "c_0ov25mx3");
        // Called virtually: MobileIndexFragment overrides it to bind only its own other button, so
        // the three lookups below are not made in that subclass.
        bindClickListeners(view);
        // Assumes the hosting activity is a LoginActivity; any other host throws
        // ClassCastException here. The close drawable is shown in place of the usual up arrow.
        ActionBar actionBar = ((LoginActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_close);
        }
    }

    public void bindClickListeners(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "613a88b2dd1aa1fe4d859d09fc2d1e1a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "613a88b2dd1aa1fe4d859d09fc2d1e1a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        view.findViewById(R.id.passport_button_wechat).setOnClickListener(this);
        view.findViewById(R.id.passport_button_meituan).setOnClickListener(this);
        view.findViewById(R.id.passport_button_other).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d39307b305f8b781673a6922c43b74bf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d39307b305f8b781673a6922c43b74bf", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.passport_button_meituan) {
            Navigator.navigate(getContext(), "MobileAbTestFragment");
            Analytics.trackClick(this, "b_mvo0qxvb", "c_0ov25mx3");
        } else if (view.getId() == R.id.passport_button_wechat) {
            loginWith("weixin");
            Analytics.trackClick(this, "b_d94cijmq", "c_0ov25mx3");
        } else if (view.getId() == R.id.passport_button_other) {
            openOtherLogin();
            Analytics.trackClick(this, "b_bwof82pp", "c_0ov25mx3");
        }
    }

    public final void openOtherLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e9d680970fbea457fe74c76b75c5bef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e9d680970fbea457fe74c76b75c5bef", new Class[0], Void.TYPE);
        } else {
            // The dialog returned by show gets a listener built around this fragment, so the
            // method chosen in the dialog is reported back to this screen.
            OtherLoginFragment.show(getActivity()).setSelectListener(SelectListenerFactory.create(this));
        }
    }

    /**
     * Starts a login for one method type. "meituan" stays in-app and opens AccountLoginFragment;
     * any other type asks the OAuth plugin for an Intent. For example, "weixin" with no Intent
     * available shows the wechat-error toast, formatted with the name that getOAuthName finds for
     * "weixin".
     */
    private void loginWith(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "4fff5b60b1d0597dbb5448d45dc45769", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "4fff5b60b1d0597dbb5448d45dc45769", new Class[]{String.class}, Void.TYPE);
        } else if (TextUtils.equals(type, "meituan")) {
            Navigator.navigate(getContext(), "AccountLoginFragment");
        } else {
            Intent buildIntent = PluginManager.getInstance().getOAuthHelper().buildIntent(type);
            if (buildIntent == null) {
                ToastUtils.make(getView(), getResources().getString(R.string.passport_index_wechat_error, getOAuthName(type))).show();
            } else if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(buildIntent, 0);
            }
        }
    }

    /**
     * Searches the plugin's OAuth items in order and returns the name of the first one whose type
     * matches. A null list or no match returns an empty string, which is then what the error toast
     * shows as the name.
     */
    private String getOAuthName(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "d9e242c87773bf0a68836fdae75a5bc8", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "d9e242c87773bf0a68836fdae75a5bc8", new Class[]{String.class}, String.class);
        }
        List<OAuthItem> oAuthItems = PluginManager.getInstance().getOAuthHelper().getOAuthItems();
        if (oAuthItems != null) {
            for (OAuthItem item : oAuthItems) {
                if (TextUtils.equals(item.type, type)) {
                    return item.name;
                }
            }
        }
        return "";
    }

    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9909c89571cf557b537a816c72dde50", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9909c89571cf557b537a816c72dde50", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Back is handled in two steps. If the helper is available and not hidden, the first press
        // hides and stops it and returns true to consume the event. Otherwise, including when
        // there is no helper, the press is tracked and passed to BaseFragment.
        if (this.ssoHelper == null || !this.ssoHelper.isAvailable() || this.ssoHidden) {
            Analytics.trackClick(this, "b_60n15ulg", "c_0ov25mx3");
            return super.onBackPressed();
        }
        this.ssoHidden = true;
        this.ssoHelper.stop();
        return true;
    }

    // Entry point for the listener passed to the other-login dialog.
    public static void loginWithFragment(IndexFragment fragment, String method) {
        fragment.loginWith(method);
    }
}
