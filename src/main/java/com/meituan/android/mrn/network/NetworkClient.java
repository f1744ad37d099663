package com.meituan.android.mrn.network;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.Collections;
import java.util.List;

/**
 * The HTTP client of one MRN network module: its module name and the interceptors that its
 * requests pass through, in the order given. {@link ClientFactory} builds one per bundle and module.
 */
public final class NetworkClient {

    public final Context context;
    public final String moduleName;
    public final List<Interceptor> interceptors;

    private NetworkClient(Context context, String moduleName, List<Interceptor> interceptors) {
        this.context = context;
        this.moduleName = moduleName;
        this.interceptors = Collections.unmodifiableList(interceptors);
    }

    public static NetworkClient create(Context context, String moduleName, List<Interceptor> interceptors) {
        return new NetworkClient(context.getApplicationContext(), moduleName, interceptors);
    }
}
