/*
 * Hosts an MRN page, rendered by a React instance, inside a fragment that is built from a URL
 * carrying mrn_biz, mrn_entry and mrn_component. newInstance checks the URL and stores it in the
 * arguments, and getFragmentUri later rebuilds the page URI from it for the MRN base class.
 * Visibility depends on two flags, userVisible from setUserVisibleHint and viewCreated from the
 * view lifecycle. Changes go to JS as "onVisibleChanged" events carrying the root view tag, and
 * onResume and onPause re-send them only while userVisible is set.
 */
package com.sankuai.movie.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNBaseFragment;
import com.meituan.android.mrn.engine.MRNEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.movie.R;

import java.util.Set;

public class MrnPageFragment extends MRNBaseFragment implements ActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last value from setUserVisibleHint; onResume and onPause emit only while it is true.
     */
    public boolean userVisible;
    /**
     * True between onViewCreated and onDestroyView; hints that arrive outside that window only
     * record userVisible.
     */
    public boolean viewCreated;

    public static MrnPageFragment newInstance(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static method, so PatchProxy gets null as its target.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9429124)) {
            return (MrnPageFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9429124);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            Uri parse = Uri.parse(str);
            if (parse == null || TextUtils.isEmpty(parse.getQueryParameter("mrn_biz")) || TextUtils.isEmpty(parse.getQueryParameter("mrn_entry")) || TextUtils.isEmpty(parse.getQueryParameter("mrn_component"))) {
                return null;
            }
            MrnPageFragment mrnPageFragment = new MrnPageFragment();
            Bundle bundle = new Bundle();
            // The full url is kept and reparsed later by getFragmentUri.
            bundle.putString("url", str);
            mrnPageFragment.setArguments(bundle);
            return mrnPageFragment;
        }
    }

    public MrnPageFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13227982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13227982);
            return;
        }
        this.userVisible = false;
        this.viewCreated = false;
    }

    /**
     * Rebuilds the page URI with the MRN keys first, keeps the other query parameters
     * and marks the page as hosted in a fragment.
     */
    @Override
    public final Uri getFragmentUri() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6151507)) {
            return (Uri) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6151507);
        }
        Bundle arguments = getArguments();
        // Without arguments no URI can be rebuilt, so null is returned.
        if (arguments == null) {
            return null;
        }
        // A missing "url" argument parses the empty default, and every MRN key then reads as null.
        Uri parse = Uri.parse(arguments.getString("url", ""));
        String str = null;
        String queryParameter = null;
        String queryParameter2 = null;
        if (parse != null) {
            str = parse.getQueryParameter("mrn_biz");
            queryParameter = parse.getQueryParameter("mrn_entry");
            queryParameter2 = parse.getQueryParameter("mrn_component");
        }
        // The three MRN keys always go first in this fixed order, whatever their order in the
        // stored URL.
        Uri.Builder appendQueryParameter = new Uri.Builder().appendQueryParameter("mrn_biz", str).appendQueryParameter("mrn_entry", queryParameter).appendQueryParameter("mrn_component", queryParameter2);
        if (parse != null) {
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            if (queryParameterNames != null) {
                // Each other key is copied once, with only the first value getQueryParameter
                // returns; e.g. "a=1&a=2" becomes "a=1".
                for (String str2 : queryParameterNames) {
                    if (!"mrn_biz".equals(str2) && !"mrn_entry".equals(str2) && !"mrn_component".equals(str2)) {
                        appendQueryParameter.appendQueryParameter(str2, parse.getQueryParameter(str2));
                    }
                }
            }
        }
        // Added after the copied keys, so a stored URL that already had isAndroidFragment ends up
        // with that key twice.
        appendQueryParameter.appendQueryParameter("isAndroidFragment", "true");
        return appendQueryParameter.build();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11226603)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11226603);
            return;
        }
        super.onViewCreated(view, bundle);
        // Set after super so a later setUserVisibleHint knows the view exists.
        this.viewCreated = true;
        FrameLayout rootContainer = getRootView();
        // getRootView may return null, in which case the background is left as it is.
        if (rootContainer != null) {
            rootContainer.setBackgroundResource(R.color.hex_ffffffff);
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 650009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 650009);
            return;
        }
        super.onDestroyView();
        // Cleared so that hints arriving after the view is gone emit nothing.
        this.viewCreated = false;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7659575)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7659575);
            return;
        }
        super.onResume();
        // With userVisible false, for example a page its pager keeps offscreen, resuming sends
        // nothing.
        if (this.userVisible) {
            notifyVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1112002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1112002);
            return;
        }
        super.onPause();
        // Mirrors onResume: only a page marked visible reports becoming hidden when paused.
        if (this.userVisible) {
            notifyVisibleChanged(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 145630)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 145630);
            return;
        }
        super.setUserVisibleHint(z);
        // The hint is stored even before the view exists, so onResume can act on it later.
        this.userVisible = z;
        // Emission waits for the view; the stored flag is reported by the next onResume instead.
        if (!this.viewCreated) {
            return;
        }
        if (z) {
            notifyVisibleChanged(true);
        } else {
            notifyVisibleChanged(false);
        }
    }

    // Sends the page visibility to the JS side as an "onVisibleChanged" event
    private void notifyVisibleChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4188886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4188886);
        } else if (getMRNDelegate() != null && getMRNDelegate().getReactInstanceManager() != null) {
            MRNEventEmitter.emit(getMRNDelegate().getReactInstanceManager(), "onVisibleChanged", buildVisibilityParams(z));
        }
    }

    private WritableMap buildVisibilityParams(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15294421)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15294421);
        } else if (this.mReactRootView == null) {
            return null;
        } else {
            int rootViewTag = this.mReactRootView.getRootViewTag();
            Bundle bundle = new Bundle();
            // Payload example: a root tag of 11 and z true give {rootTag: 11, visibility: true},
            // which lets JS match the event to its own root.
            bundle.putInt("rootTag", rootViewTag);
            bundle.putBoolean("visibility", z);
            return Arguments.fromBundle(bundle);
        }
    }

    @Override
    public final boolean isActionEnabled() {
        // Reports actions as disabled, and performAction does nothing, so the ActionCallback hooks
        // have no effect on this page.
        return false;
    }

    @Override
    public final void performAction() {
    }
}
