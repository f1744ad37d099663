// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the network that sign-in calls use: call factory, host environment and interceptors.
package com.meituan.passport.j;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.List;

public abstract class NetworkProvider {
    public abstract RawCall.Factory getCallFactory();

    public abstract int getEnvType();

    public abstract List<Interceptor> getInterceptors();
}
