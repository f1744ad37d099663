/*
 * Builds a full-size SkeletonView for a router request. The skeleton file name and bundle name
 * come from the params, MRNBundleManager supplies the highest bundle, and the file is looked up
 * inside that bundle. The view receives both the name and the file, which may be null. Missing
 * params, an empty skeleton file name or an empty bundle name give null instead of a view.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.mrn.component.skeleton.SkeletonView;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.dio.file.BundleFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SkeletonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    private static BundleFile findBundleFile(MRNBundle bundle, String file) {
        if (PatchProxy.isSupport(new Object[]{bundle, file}, null, changeQuickRedirect, 5316274)) {
            return (BundleFile) PatchProxy.accessDispatch(new Object[]{bundle, file}, null, changeQuickRedirect, 5316274);
        }
        if (bundle == null) {
            return null;
        }
        // Only the text after the last "$" is kept, so "a$b$skeleton.json" becomes
        // "skeleton.json".
        if (file.contains("$")) {
            String[] split = file.split("\\$");
            file = split[split.length - 1];
        }

        BundleFile infoFile = bundle.getDioFile(file);
        // A path that is absent or is a directory yields null.
        return infoFile.exists() && infoFile.isFile() ? infoFile : null;
    }


    private static MRNBundle findHighestBundle(Context context, String bundle) {
        if (PatchProxy.isSupport(new Object[]{context, bundle}, null, changeQuickRedirect, 5255386)) {
            return (MRNBundle) PatchProxy.accessDispatch(new Object[]{context, bundle}, null, changeQuickRedirect, 5255386);
        }
        MRNBundleManager manager;
        try {
            // If the shared manager can't be obtained, a new one is created from the application
            // context.
            manager = MRNBundleManager.sharedInstance();
        } catch (Exception e) {
            manager = MRNBundleManager.createInstance(context.getApplicationContext());
        }
        return manager != null ? manager.getHighestBundle(bundle) : null;
    }


    public static SkeletonView createSkeletonView(Context context, MRNRouterParams params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, 3845379)) {
            return (SkeletonView) PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, 3845379);
        }
        if (params != null) {
            String skeletonFile = params.getSkeletonFile();
            if (!TextUtils.isEmpty(skeletonFile)) {
                String bundleName = params.getBundleName();
                if (!TextUtils.isEmpty(bundleName)) {
                    // When no bundle is found, both bundle and file are null, and the view is
                    // still built from the name alone.
                    MRNBundle bundle = findHighestBundle(context, bundleName);
                    BundleFile file = findBundleFile(bundle, skeletonFile);
                    SkeletonView skeletonView = new SkeletonView(context, skeletonFile, file);
                    if (params.isSkeletonAnimDisabled()) {
                        skeletonView.setOpenAnim(false);
                    }
                    try {
                        // A parse failure is printed, and the view keeps its default background.
                        skeletonView.setBackgroundColor(Color.parseColor("#fefefe"));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // MATCH_PARENT in both directions makes the view fill whatever parent it is
                    // added to.
                    skeletonView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return skeletonView;
                }
            }
        }
        return null;
    }
}
