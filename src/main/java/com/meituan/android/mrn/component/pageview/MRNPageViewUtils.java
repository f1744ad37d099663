/*
 * Builds a Fragment for a page URL by trying registered IMRNPageViewProvider services in a fixed
 * order, and hands out even view ids. createFragment drives the lookup chain: resolveProviderKey
 * turns the URL into a lookup key, getProvider loads the first provider registered for that key
 * and caches it in providerCache, and createFragmentFromProvider asks that provider for the
 * Fragment. If no provider produces one, createCustomFragment instantiates a Fragment class named
 * in the URL. nextViewId and nextSequenceId share viewIdCounter, so sequence ids advance by 2
 * across all callers.
 */
package com.meituan.android.mrn.component.pageview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.android.mrn.holder.ExtensionApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MRNPageViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the next id nextSequenceId returns; it starts at 2 and moves by 2, so every id it
     * gives out is even and positive.
     */
    public static final AtomicInteger viewIdCounter = new AtomicInteger(2);
    /**
     * Caches providers by key so ServiceMetaLoader runs only while no entry exists; as a
     * WeakHashMap, an entry can disappear once its key string is no longer referenced elsewhere.
     */
    public static final WeakHashMap<String, IMRNPageViewProvider> providerCache = new WeakHashMap<>();

    private static String resolveProviderKey(String url) {
        // In this file, each method first checks PatchProxy.isSupport and, when it reports
        // support, returns the PatchProxy.accessDispatch result instead of running its own body.
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 708854)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 708854);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // An explicit mrn_page_view_provider query value wins; otherwise the key is the URL with
        // its query string removed. Example: a URL ending in ?a=1&mrn_page_view_provider=foo gives
        // foo, and the same URL without that parameter gives the URL without ?a=1.
        Uri uri = Uri.parse(url);
        String serviceKey = uri.getQueryParameter("mrn_page_view_provider");
        if (!TextUtils.isEmpty(serviceKey)) {
            return serviceKey;
        }
        return uri.buildUpon().clearQuery().toString();
    }


    private static IMRNPageViewProvider getProvider(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, 9561829)) {
            return (IMRNPageViewProvider) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, 9561829);
        }
        // Only a provider that was found is cached, so a failed lookup is retried on the next call
        // for the same key.
        IMRNPageViewProvider provider = providerCache.get(key);
        if (provider == null) {
            try {
                // An empty result makes get(0) throw; that and any other failure are swallowed by
                // the outer catch, leaving provider null.
                List<IMRNPageViewProvider> infoProviders = ServiceMetaLoader.loadServices(IMRNPageViewProvider.class, key);
                provider = infoProviders.get(0);
                try {
                    providerCache.put(key, provider);
                } catch (Exception ignore) {
                }
            } catch (Exception ignore){
            }
        }
        return provider;
    }

    private static Fragment createFragmentFromProvider(Context context, String url, IMRNPageViewProvider provider, PageStatusListener pageStatusListener) {
        if (PatchProxy.isSupport(new Object[]{context, url, provider, pageStatusListener}, null, changeQuickRedirect, 15895056)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{context, url, provider, pageStatusListener}, null, changeQuickRedirect, 15895056);
        }
        // A null provider yields null, which createFragment treats as the signal to try its next
        // source.
        if (provider != null) {
            return provider.createFragment(context, url, pageStatusListener);
        } else {
            return null;
        }
    }

    /**
     * Tries four sources and stops at the first non-null Fragment: the provider for the URL's own
     * key, the fixed mrn provider key, the fixed knb provider key, then createCustomFragment,
     * whose paths all return a Fragment. An exception anywhere in the chain yields an empty
     * Fragment instead.
     */
    public static Fragment createFragment(Context context, String url, PageStatusListener pageStatusListener) {
        if (PatchProxy.isSupport(new Object[]{context, url, pageStatusListener}, null, changeQuickRedirect, 13642719)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{context, url, pageStatusListener}, null, changeQuickRedirect, 13642719);
        }
        new StringBuilder("createFragment ").append(url);
        Fragment fragment;
        try {
            // 获取SDK注入的info ServiceProvider
            String simpleUrl = resolveProviderKey(url);
            IMRNPageViewProvider provider = getProvider(simpleUrl);
            // The full URL, not the reduced key, goes to the provider, so it still sees every
            // query parameter.
            fragment = createFragmentFromProvider(context, url, provider, pageStatusListener);
            if (fragment == null) {
                FLog.d("MRNPageViewUtils", String.format("url: %s createFragment fail with simpleUrl : %s", url, simpleUrl));
                // 获取SDK注入的mrn ServiceProvider
                simpleUrl = "mrn_page_view_mrn_provider";
                provider = getProvider(simpleUrl);
                fragment = createFragmentFromProvider(context, url, provider, pageStatusListener);
                if (fragment == null) {
                    FLog.d("MRNPageViewUtils", String.format("url: %s createFragment fail with mrn provider key : %s", url, simpleUrl));
                    // 获取SDK注入的Knb ServiceProvider
                    simpleUrl = "mrn_page_view_knb_provider";
                    provider = getProvider(simpleUrl);
                    fragment = createFragmentFromProvider(context, url, provider, pageStatusListener);
                    if (fragment == null) {
                        FLog.d("MRNPageViewUtils", String.format("url: %s createFragment fail with knb provider key : %s", url, simpleUrl));
                        // Last resort; it depends on a fragmentName query parameter in the URL.
                        fragment = createCustomFragment(context, url);
                    }
                }
            }
        } catch (Exception e) {
            fragment = new Fragment();
            FLog.e("MRNPageViewUtils", String.format("url: %s createFragment error: %s", url, e.getMessage()));
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Instantiates the class named by the fragmentName query parameter. With parseQueryArg=true,
     * every query parameter becomes a string argument, so ?fragmentName=X&parseQueryArg=true&id=7
     * passes fragmentName, parseQueryArg and id; otherwise the only argument is url, holding the
     * whole URL. A missing name or a failed instantiation gives an empty Fragment.
     */
    private static Fragment createCustomFragment(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, 16192419)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, 16192419);
        }
        Uri uri = Uri.parse(url);
        Bundle args = new Bundle();
        /**
         * parseQueryArg true 解析 url 中的参数进行 args 传递；false 则仅传递 url 参数到 Fragment 实例化中
         */
        String fragmentName = uri.getQueryParameter("fragmentName");
        if ("true".equals(uri.getQueryParameter("parseQueryArg"))) {
            Set<String> argsSet = uri.getQueryParameterNames();
            for (String key : argsSet) {
                // A repeated parameter keeps only its first value, because getQueryParameter
                // returns the first match.
                args.putString(key, uri.getQueryParameter(key));
            }
        } else {
            args.putString("url", url);
        }

        FLog.d("MRNPageViewUtils", "createCustomFragment fragmentName:" + fragmentName);
        try {
            if (!TextUtils.isEmpty(fragmentName)) {
                return Fragment.instantiate(context, fragmentName, args);
            }
        } catch (Exception e) {
            FLog.e("MRNPageViewUtils", String.format("url: %s createCustomFragment error: %s", uri, e.getMessage()));
            return new Fragment();
        }
        return new Fragment();
    }


    /**
     * Returns an even id. It uses View.generateViewId only when the extension holder exists, its
     * flag is on and the API level has that method; otherwise it uses nextSequenceId.
     */
    public static int nextViewId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5191796)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5191796);
        }
        ExtensionApi holder = BoxExtensionHolder.getInstance();
        if (holder == null || !holder.isGenerateViewIdEnabled()) {
            return nextSequenceId();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return nextSequenceId();
        }

        // only even ids are handed out
        int result = -1;
        boolean done = false;
        // Retries until generateViewId returns an even id; odd ids are dropped.
        while (!done) {
            result = View.generateViewId();
            done = result % 2 == 0;
        }
        return result;
    }


    /**
     * Reads the counter, computes its successor and returns the read value only if compareAndSet
     * succeeds, retrying when another thread moved the counter in between. Example: a counter at
     * 0x00FFFFFE returns that value and resets to 2, since 0x00FFFFFE + 2 exceeds the bound.
     */
    private static int nextSequenceId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11947901)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11947901);
        }
        // even ids in steps of 2, wrapping back to 2 past 0x00FFFFFF
        for (; ; ) {
            final int result = viewIdCounter.get();
            int newValue = result + 2;
            if (newValue > 0x00FFFFFF) newValue = 0x00000002;
            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}
