/*
 * Starts a page-data request for a request code. BaseCaller stores the activity and listener, then
 * createCall puts the code on the listener and asks NetworkHelper to fetch page data, with that
 * same listener as the callback. Nothing is sent when the listener is not an
 * AbstractPageDataCallback.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageDataCaller extends BaseCaller {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PageDataCaller instance(FragmentActivity fragmentActivity, IRequestListener<YodaResult> iRequestListener) {
        Object[] objArr = {fragmentActivity, iRequestListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each call builds a new caller unless a patch supplies the result; nothing is cached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7085236) ? (PageDataCaller) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7085236) : new PageDataCaller(fragmentActivity, iRequestListener);
    }

    public PageDataCaller(FragmentActivity fragmentActivity, IRequestListener<YodaResult> iRequestListener) {
        super(fragmentActivity, iRequestListener);
        Object[] objArr = {fragmentActivity, iRequestListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // BaseCaller's constructor has already run here, so the activity and listener are stored
        // even when a patch takes over.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3084110)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3084110);
        }
    }

    @Override
    public final void createCall(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13325649)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13325649);
        } else if (this.yodaRequestCallback instanceof AbstractPageDataCallback) {
            ((AbstractPageDataCallback) this.yodaRequestCallback).setRequestCode(str);
            // The code is set before the request goes out; an empty code is not stored, yet the
            // request is still made with it.
            NetworkHelper.instance().getPageData(str, this.yodaRequestCallback);
        }
    }
}
