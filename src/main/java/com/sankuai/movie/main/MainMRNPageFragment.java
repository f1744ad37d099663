/*
 * Hosts an MRN (React Native) page inside a main-screen fragment, built from a URL whose query
 * names the MRN bundle, entry and component. newInstance checks the URL and stores the whole
 * string in the arguments. getFragmentUri later rebuilds from it the URI that the MRN container
 * loads. The isViewActive and isFragmentVisible flags, set by the view lifecycle and by
 * setUserVisibleHint, decide when onResume, onPause and hint changes send an "onVisibleChanged"
 * event to JavaScript. The TopScrollable methods do nothing, and isTop always returns false.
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
import com.sankuai.common.views.TopScrollable;
import com.sankuai.movie.R;

public class MainMRNPageFragment extends MRNBaseFragment implements TopScrollable {
    /**
     * Query keys that newInstance requires to be non-empty and that getFragmentUri places at the
     * front of the rebuilt query.
     */
    public static final String MRN_BIZ = "mrn_biz";
    public static final String MRN_COMPONENT = "mrn_component";
    public static final String MRN_ENTRY = "mrn_entry";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume and onPause send visibility
     * events only while it is true.
     */
    public boolean isFragmentVisible;
    /**
     * True between onViewCreated and onDestroyView; setUserVisibleHint sends events only while it
     * is true.
     */
    public boolean isViewActive;

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void scrollToTop() {
    }

    /**
     * Both flags start false, so nothing is sent before a view exists and a visible hint arrives.
     */
    public MainMRNPageFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a0d8db2c4999d32b3da437e0395d9e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a0d8db2c4999d32b3da437e0395d9e0");
            return;
        }
        this.isFragmentVisible = false;
        this.isViewActive = false;
    }

    public static MainMRNPageFragment newInstance(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6ed3198c1e4a72c9e1339d41ef061888", 4611686018427387904L)) {
            return (MainMRNPageFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6ed3198c1e4a72c9e1339d41ef061888");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            Uri parse = Uri.parse(str);
            if (parse == null || TextUtils.isEmpty(parse.getQueryParameter(MRN_BIZ)) || TextUtils.isEmpty(parse.getQueryParameter(MRN_ENTRY)) || TextUtils.isEmpty(parse.getQueryParameter("mrn_component"))) {
                return null;
            }
            MainMRNPageFragment mainMRNPageFragment = new MainMRNPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", str);
            mainMRNPageFragment.setArguments(bundle);
            return mainMRNPageFragment;
        }
    }

    @Override
    public Uri getFragmentUri() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4bb604493d5010a8966334647fe69f3", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4bb604493d5010a8966334647fe69f3");
        }
        // Reads the "url" argument saved by newInstance, so this relies on the fragment having
        // been created there.
        Uri parse = Uri.parse(getArguments().getString("url"));
        String str = null;
        String str2 = null;
        String str3 = null;
        if (parse != null) {
            String queryParameter = parse.getQueryParameter(MRN_BIZ);
            String queryParameter2 = parse.getQueryParameter(MRN_ENTRY);
            str3 = parse.getQueryParameter("mrn_component");
            str2 = queryParameter;
            str = queryParameter2;
        }
        // MRN keys go first, then every other query parameter of the original URL
        Uri.Builder appendQueryParameter = new Uri.Builder().appendQueryParameter(MRN_BIZ, str2).appendQueryParameter(MRN_ENTRY, str).appendQueryParameter("mrn_component", str3);
        if (parse.getQueryParameterNames() != null) {
            // Each name appears once in the set and is copied with getQueryParameter's first
            // value, so a key repeated in the URL keeps only its first value.
            for (String str4 : parse.getQueryParameterNames()) {
                if (!str4.equals(MRN_BIZ) && !str4.equals(MRN_ENTRY) && !str4.equals("mrn_component")) {
                    appendQueryParameter.appendQueryParameter(str4, parse.getQueryParameter(str4));
                }
            }
        }
        // Appended after all copied parameters, so it is always the last query entry.
        appendQueryParameter.appendQueryParameter("isAndroidFragment", "true");
        return appendQueryParameter.build();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07a984bc87c15349ace46fafc9e75e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07a984bc87c15349ace46fafc9e75e25");
            return;
        }
        // isViewActive is set after super returns, so later visibility hints can send events; the
        // root container gets a solid background from hex_ffffffff when it exists.
        super.onViewCreated(view, bundle);
        this.isViewActive = true;
        FrameLayout rootView = getRootView();
        if (rootView != null) {
            rootView.setBackgroundResource(R.color.hex_ffffffff);
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd7ffdebac6ae050d494e4aa7aa78e0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd7ffdebac6ae050d494e4aa7aa78e0d");
            return;
        }
        super.onDestroyView();
        // Once this is cleared, setUserVisibleHint stores the flag but sends nothing until a new
        // view is created.
        this.isViewActive = false;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fea51efe4e85bd92b0a667b4be43985", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fea51efe4e85bd92b0a667b4be43985");
            return;
        }
        super.onResume();
        // Lifecycle resumes are sent as "visible" only for the page the user is currently shown,
        // so a page in the background sends nothing.
        if (this.isFragmentVisible) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea0a070bd25079a8fafdc5d6f0270167", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea0a070bd25079a8fafdc5d6f0270167");
            return;
        }
        super.onPause();
        // Mirrors onResume: pausing the visible page is reported to JavaScript as hidden.
        if (this.isFragmentVisible) {
            onVisibleChanged(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1b2bcac470c5421e38a62dbeebdb8dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1b2bcac470c5421e38a62dbeebdb8dd");
            return;
        }
        super.setUserVisibleHint(z);
        // The flag is stored before the view check, so onResume and onPause see the latest hint
        // even when no view exists yet; with a live view, a hint of true is sent at once as
        // visible.
        this.isFragmentVisible = z;
        if (this.isViewActive) {
            if (this.isFragmentVisible) {
                onVisibleChanged(true);
            } else {
                onVisibleChanged(false);
            }
        }
    }

    private void onVisibleChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "143d5b148c0b7cfa2bd78da312aaf12e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "143d5b148c0b7cfa2bd78da312aaf12e");
        } else {
            // Does nothing when the MRN delegate or its React instance manager is not ready yet,
            // so early hints are dropped rather than queued.
            if (getMRNDelegate() == null || getMRNDelegate().getReactInstanceManager() == null) {
                return;
            }
            // Notifies the JS side that this page became visible or hidden
            MRNEventEmitter.emit(getMRNDelegate().getReactInstanceManager(), "onVisibleChanged", getEmitParams(z));
        }
    }

    private WritableMap getEmitParams(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be1b938024aab888574446aed34a5a45", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be1b938024aab888574446aed34a5a45");
        }
        // With no React root view the method returns null, and onVisibleChanged still emits the
        // event with null parameters.
        if (this.mReactRootView == null) {
            return null;
        }
        // The map carries the root view's tag as rootTag and the new state as visibility,
        // converted from a Bundle by Arguments.fromBundle.
        int rootViewTag = this.mReactRootView.getRootViewTag();
        Bundle bundle = new Bundle();
        bundle.putInt("rootTag", rootViewTag);
        bundle.putBoolean("visibility", z);
        return Arguments.fromBundle(bundle);
    }
}
