/*
 * Turns a page URL into a container fragment. createFragment screens the URL, then
 * createMrnFragment parses it, stores the parsed Uri under "mrn_arg" in the fragment's arguments,
 * and picks the fragment class. That choice depends on the isTransparent and hideLoading query
 * flags, a StandardContainerConfig switch and MRNComponentUtils.isComponentAllowed. It then
 * attaches a lifecycle callback that turns page load success or failure into PageStatusListener
 * updates, but only for events carrying this fragment's hash code.
 */
package com.meituan.android.mrn.component;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.android.mrn.component.pageview.IMRNPageViewProvider;
import com.meituan.android.mrn.component.pageview.PageStatus;
import com.meituan.android.mrn.component.pageview.PageStatusListener;
import com.meituan.android.mrn.config.horn.StandardContainerConfig;
import com.meituan.android.mrn.container.MRNComponentUtils;
import com.meituan.android.mrn.container.MRNContainerFragment;
import com.meituan.android.mrn.container.SceneConfigBuilder;
import com.meituan.android.mrn.container.StandardFragment;
import com.meituan.android.mrn.event.MRNContainerLifecycle;
import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.event.container.LifecycleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNPageViewProvider implements IMRNPageViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Fragment createFragment(Context context, String url, PageStatusListener pageStatusListener) {
        Object[] args = {context, url, pageStatusListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15842823)) {
            return (Fragment) PatchProxy.accessDispatch(args, this, redirect, 15842823);
        }
        com.facebook.common.logging.FLog.i("MRNPageViewProvider", "createFragment url:" + url);
        // A null or empty url is logged as an error and yields null, while a url lacking either
        // marker yields null with no error log.
        if (TextUtils.isEmpty(url)) {
            com.facebook.common.logging.FLog.e("MRNPageViewProvider", "createFragment error because url is empty!");
            return null;
        } else if (!url.contains("mrn_component") || !url.contains("mrn_biz")) {
            return null;
        } else {
            return createMrnFragment(context, url, pageStatusListener);
        }
    }

    private Fragment createMrnFragment(Context context, String url, PageStatusListener pageStatusListener) {
        Object[] args = {context, url, pageStatusListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6867940)) {
            return (Fragment) PatchProxy.accessDispatch(args, this, redirect, 6867940);
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mrn_arg", builder.build());
        // Flags are compared with equalsIgnoreCase against "true", so "TRUE" counts and a missing
        // parameter, which is null, counts as false.
        String isTransparent = uri.getQueryParameter("isTransparent");
        String hideLoading = uri.getQueryParameter("hideLoading");
        String buildBizEntryName = MRNComponentUtils.buildBizEntryName(uri);
        String componentParam = MRNComponentUtils.getComponentParam(uri);
        MRNContainerFragment fragment;
        // Example: with neither flag true, an allowed component gets a StandardFragment and a
        // disallowed one gets a plain MRNContainerFragment.
        if (!"true".equalsIgnoreCase(isTransparent) && !"true".equalsIgnoreCase(hideLoading)) {
            builder.scheme(uri.getScheme());
            builder.authority(uri.getAuthority());
            builder.path(uri.getPath());
            fragment = MRNComponentUtils.isComponentAllowed(buildBizEntryName, componentParam) ? new StandardFragment() : new MRNContainerFragment();
        } else if (StandardContainerConfig.instance.isParseLoadingParamsInStandardContainer() && MRNComponentUtils.isComponentAllowed(buildBizEntryName, componentParam)) {
            fragment = new StandardFragment();
            fragment.setSceneConfig(SceneConfigBuilder.createDefault().setInteractive(false));
        } else {
            fragment = new MRNFrameContainer();
        }
        // Giving the bundle the fragment's class loader lets the parcelled Uri be read back with
        // that loader when the arguments are unmarshalled.
        bundle.setClassLoader(fragment.getClass().getClassLoader());
        fragment.setArguments(bundle);
        // Captured so the callback can drop lifecycle events whose sceneId differs from this
        // fragment's hash code.
        final int hashCode = fragment.hashCode();
        fragment.setLifecycleCallback(new LifecycleCallback() {
            @Override
            public final void onLifecycle(MRNContainerLifecycle lifecycle, ContainerInfo2 containerInfo) {
                com.facebook.common.logging.FLog.i("MRNPageView", "MRNContainerLifecycle " + lifecycle + " " + hashCode + " " + (containerInfo != null ? containerInfo.sceneId : null));
                // Events with no listener or no container info are dropped here, after they have
                // been logged.
                if (pageStatusListener == null || containerInfo == null || containerInfo.sceneId != hashCode) {
                    return;
                }
                // Only load success and load failure reach the listener, both with code 0, and the
                // failure carries the message "failed"; any other lifecycle value is only logged.
                if (lifecycle == MRNContainerLifecycle.ON_PAGE_LOAD_SUCCESS) {
                    pageStatusListener.onStatusChanged(PageStatus.STATUS_LOAD_SUCCESS, 0, null);
                } else if (lifecycle == MRNContainerLifecycle.ON_PAGE_LOAD_FAILED) {
                    pageStatusListener.onStatusChanged(PageStatus.STATUS_LOAD_FAIL, 0, "failed");
                }
            }
        });
        return fragment;
    }
}
