package com.meituan.android.mrn.module;

import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;

/**
 * Network interceptors that the host app, or a bundle through the service loader, adds to the
 * clients of MRN requests.
 */
public interface ModuleProvider {
    List<Interceptor> getInterceptors();
}
