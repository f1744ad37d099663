/*
 * Shows a web page inside a fragment. If KnbPageManager hands back a KnbWebView for the host
 * activity, the fragment reuses that view and its KNBWebCompat. Otherwise it builds a new
 * KNBWebCompat from the fragment arguments. The later lifecycle, activity-result and permission
 * callbacks all go to webCompat, so it must be set by the end of onCreate. The page URL is pushed
 * onto KNBRouterManager once the activity is created, and onDestroy pops the activity and asks
 * KnbPageManager to destroy the page.
 */
package com.drarevel.android.mysshow.knb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.dianping.titans.ui.TitansUIManager;
import com.drarevel.android.mysshow.ShowConfig;
import com.drarevel.android.mysshow.webcache.KnbPageManager;
import com.sankuai.meituan.android.knb.KNBRouterManager;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class KnbWebFragment extends Fragment {

    /**
     * Set only when KnbPageManager supplied a view for this activity; onCreateView then returns it
     * as is instead of inflating a new one.
     */
    public KnbWebView knbView;
    public KNBWebCompat webCompat;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initKnbWebCompat(getActivity());
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ShowConfig.getInstance().getThemeColor());
    }

    private void initKnbWebCompat(Activity activity) {
        knbView = KnbPageManager.getInstance().attachActivity(activity);
        if (null != knbView) {
            webCompat = knbView.getmKnbWebCompat();
        }

        // Reached when no prepared view came back or that view carried no compat.
        if (null == webCompat) {
            Bundle args = getArguments();
            if (args != null) {
                // A non-empty "backupUrl" overwrites "url" in the same arguments bundle that
                // onCreate reads below, so args {url: a, backupUrl: b} load b.
                String newUrl = args.getString("backupUrl", null);
                if (!TextUtils.isEmpty(newUrl)) {
                    args.putString("url", newUrl);
                }
            }
            webCompat = KNBWebCompactFactory.getKNBCompact(0);
            webCompat.onCreate(getActivity(), getArguments());
            TitansUIManager uiManager = ShowConfig.getInstance().getUIManager();
            // The share title bar and UI manager are installed only when both a configured manager
            // and web settings exist.
            if (uiManager != null && webCompat.getWebSettings() != null) {
                uiManager.setDefaultTitleBar(new NativeShareTitleBar(getContext()));
                webCompat.getWebSettings().setUIManager(uiManager);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != knbView) {
            return knbView;
        } else {
            return webCompat.onCreateView(inflater, container);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        webCompat.onActivityCreated(bundle);
        // Registers this activity under the page's current URL; the matching popActivity runs in
        // onDestroy.
        KNBRouterManager.getInstance().pushActivity(getWebHandler().getUrl(), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        webCompat.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        webCompat.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webCompat.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        webCompat.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webCompat.onDestroy();
        // Runs even when the compat was built locally rather than taken from the manager.
        KnbPageManager.getInstance().destroyPage(true);
        KNBRouterManager.getInstance().popActivity(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        webCompat.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed only to the compat, which owns any pages or pickers that asked for
        // them.
        webCompat.onActivityResult(requestCode,  resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        webCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private KNBWebCompat.WebHandler getWebHandler() {
        return webCompat.getWebHandler();
    }
}
