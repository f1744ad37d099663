package com.sankuai.meituan.msi;

import com.meituan.msi.Msi;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.meituan.msi.api.abtest.IMsiABTest;
import com.meituan.msi.callback.MsiApiCallback;
import com.sankuai.meituan.abtestv2.ABTestProvider;

/**
 * The app's answer to a page's getAB: the value that the A/B SDK holds for the test's key.
 */
public class AbTestMsi implements IMsiABTest {

    @Override
    public void msiGetAB(GetABParam param, MsiApiCallback callback) {
        callback.onSuccess(msiGetABSync(param, callback));
    }

    @Override
    public GetABResponse msiGetABSync(GetABParam param, MsiApiCallback callback) {
        GetABResponse response = new GetABResponse();
        response.value = param == null ? null : ABTestProvider.getInstance(Msi.getAppContext()).getValue(param.testKey);
        return response;
    }
}
