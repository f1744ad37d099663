/*
 * ParamSource whose getParam returns what the static DynamicAccountLoginFragment.getFirstParam
 * gives for the held fragment, calling it again on every request.
 */
package com.meituan.passport.login.fragment;

import com.meituan.passport.param.ParamSource;

public final class DynamicAccountFirstParamProvider implements ParamSource {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountFirstParamProvider(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getParam() {
        return DynamicAccountLoginFragment.getFirstParam(fragment);
    }
}
