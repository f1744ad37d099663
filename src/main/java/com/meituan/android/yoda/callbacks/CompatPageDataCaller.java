/*
 * Fetches page data for a ydToken through NetworkHelper. The response goes to the
 * yodaRequestCallback inherited from BaseCaller, and this caller adds no parameters of its own.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;

public final class CompatPageDataCaller extends BaseCaller {

    public static final String TAG = CompatPageDataCaller.class.getSimpleName();

    public CompatPageDataCaller(FragmentActivity activity, IRequestListener<YodaResult> iRequestListener) {
        super(activity, iRequestListener);
    }

    @Override
    public final void createCall(String ydToken) {
        NetworkHelper.instance().getPageData(ydToken, yodaRequestCallback);
    }
}
