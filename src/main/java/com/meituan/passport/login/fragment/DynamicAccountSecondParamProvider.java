/*
 * ParamSource whose getParam returns what the static DynamicAccountLoginFragment.getSecondParam
 * gives for the held fragment, calling it again on every request.
 */
package com.meituan.passport.login.fragment;

import com.meituan.passport.param.ParamSource;

public final class DynamicAccountSecondParamProvider implements ParamSource {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountSecondParamProvider(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getParam() {
        return DynamicAccountLoginFragment.getSecondParam(fragment);
    }
}
