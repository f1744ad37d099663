/*
 * Shows a refund detail web page in the parent web fragment and intercepts some of its
 * navigations. A URL containing /order/view closes the hosting activity. A URL with the payment
 * scheme checked below is reopened as a VIEW intent limited to this app's own package. Every other
 * URL goes to the parent's handling. After each page finishes loading, currentUrl keeps that URL
 * only when it contains refundinfo. Each method first lets PatchProxy take over the call when it
 * reports support, and then returns without running the body below.
 */
package com.sankuai.movie.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb.KNBFragment;

public class RefundDetailFragment extends KNBFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as the empty string in the constructor and is rewritten by onPageFinished, holding
     * either a refundinfo URL or the empty string.
     */
    public String currentUrl;

    public RefundDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, the assignment below is skipped and currentUrl stays
        // null rather than empty.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9177011b66d64e23717489f1a760de56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9177011b66d64e23717489f1a760de56");
            return;
        }
        this.currentUrl = "";
    }

    /**
     * Always returns null, so this fragment supplies no page content of its own.
     */
    public String getPageContent() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8bae89eb8679a8e9c229e75706ce15e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8bae89eb8679a8e9c229e75706ce15e3");
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75c5298569467a797ffec0cb5dafb4e5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75c5298569467a797ffec0cb5dafb4e5")).booleanValue();
        }
        // Empty URLs, and a fragment no longer attached to its activity, skip all interception,
        // because the branches below need getActivity().
        if (!TextUtils.isEmpty(str) && isAdded()) {
            // A plain substring test, so any URL with /order/view anywhere in it, query included,
            // finishes the activity and reports the load as handled, and the web view never opens
            // it.
            if (str.contains("/order/view")) {
                getActivity().finish();
                return true;
            }
            try {
                Uri parse = Uri.parse(str);
                // isAdded() is checked again here. TextUtils.equals accepts a null scheme, so a
                // URL with no scheme, or with any other scheme, falls through to the parent.
                if (isAdded() && TextUtils.equals("meituanpayment", parse.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                    // Setting the package restricts delivery to activities inside this app.
                    intent.setPackage(getActivity().getPackageName());
                    MovieIntents.startIntent(getContext(), intent);
                    return true;
                }
            } catch (Exception unused) {
            }
        }
        // Reached for unmatched URLs, and also when Uri parsing throws, because the catch above
        // discards the exception.
        return super.shouldOverrideUrlLoading(str);
    }

    @Override
    public void onPageFinished(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fef85be4c75edbe7932521efc2d57eea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fef85be4c75edbe7932521efc2d57eea");
            return;
        }
        // A finished URL containing refundinfo is stored; any other URL, or an empty one, resets
        // currentUrl to the empty string.
        if (TextUtils.isEmpty(str) || !str.contains("refundinfo")) {
            this.currentUrl = "";
        } else {
            this.currentUrl = str;
        }
        super.onPageFinished(str);
    }
}
