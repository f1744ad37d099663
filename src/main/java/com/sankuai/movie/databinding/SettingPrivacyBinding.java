/*
 * View binding for activity_setting_privacy: a LinearLayout root holding the LinearLayout children
 * ll_label, ll_recommend and permission_manager. Both inflate() overloads end in bind(). bind()
 * looks up the children, stores them with the root in a new instance, and throws if any is absent.
 * Each method first offers PatchProxy a redirect and returns that result when one is taken.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SettingPrivacyBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout llLabel;
    public LinearLayout llRecommend;
    public LinearLayout permissionManager;
    public LinearLayout root;


    private SettingPrivacyBinding(LinearLayout root, LinearLayout llLabel, LinearLayout llRecommend, LinearLayout permissionManager) {
        Object[] args = {root, llLabel, llRecommend, permissionManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7907543)) {
            PatchProxy.accessDispatch(args, this, redirect, 7907543);
            return;
        }
        this.root = root;
        this.llLabel = llLabel;
        this.llRecommend = llRecommend;
        this.permissionManager = permissionManager;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static SettingPrivacyBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13842732)) {
            return (SettingPrivacyBinding) PatchProxy.accessDispatch(args, null, redirect, 13842732);
        }
        // Same as inflate(layoutInflater, null, false): nothing is attached, so the caller adds
        // getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    public static SettingPrivacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8312018)) {
            return (SettingPrivacyBinding) PatchProxy.accessDispatch(args, null, redirect, 8312018);
        }
        // The view is inflated detached and added by hand, so the returned root is the inflated
        // view, not viewGroup. viewGroup must be non-null when attachToParent is true, or
        // addView() throws.
        View root = layoutInflater.inflate(R.layout.activity_setting_privacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private static SettingPrivacyBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4858259)) {
            return (SettingPrivacyBinding) PatchProxy.accessDispatch(args, null, redirect, 4858259);
        }
        // str names the lookup in progress. The nested checks stop at the first null, so the
        // message names only that view: a layout lacking both ll_recommend and permission_manager
        // fails with llRecommend.
        String str = "llLabel";
        LinearLayout llLabel = (LinearLayout) view.findViewById(R.id.ll_label);
        if (llLabel != null) {
            LinearLayout llRecommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
            if (llRecommend != null) {
                LinearLayout permissionManager = (LinearLayout) view.findViewById(R.id.permission_manager);
                if (permissionManager != null) {
                    // Reached only when all three lookups succeed. The root is cast to
                    // LinearLayout, so a layout with another root type throws ClassCastException
                    // here.
                    return new SettingPrivacyBinding((LinearLayout) view, llLabel, llRecommend, permissionManager);
                }
                str = "permissionManager";
            } else {
                str = "llRecommend";
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
