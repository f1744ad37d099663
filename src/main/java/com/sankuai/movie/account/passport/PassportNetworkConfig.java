/*
 * Configures networking for the passport library: which call factory to use, which environment to
 * target and which interceptors to run. getEnvType turns the app's host mapping type into an
 * environment number. getInterceptors returns a fresh list holding a new MtRetrofitInterceptor
 * followed by the shared SmsTypeUrlInterceptor. That interceptor rewrites every outgoing request
 * so its query carries a smsTypeId, and keeps any nonempty value already there. Each method starts
 * with the PatchProxy check, which can replace its body.
 */
package com.sankuai.movie.account.passport;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.passport.j.NetworkProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.movie.mine.options.HostMappingStore;
import com.sankuai.movie.net.MockRetrofitProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PassportNetworkConfig extends NetworkProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no per-request state, so a single instance is shared by every list that
     * getInterceptors builds.
     */
    static final class SmsTypeUrlInterceptor implements Interceptor {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set lazily by createInstance and never reset.
         */
        public static SmsTypeUrlInterceptor instance;

        public SmsTypeUrlInterceptor() {
        }

        public static SmsTypeUrlInterceptor getInstance() {
            return createInstance();
        }

        /**
         * Synchronized on the class, so two threads calling getInstance at once still get one
         * instance, because the null check and the assignment both happen under that lock.
         */
        private static synchronized SmsTypeUrlInterceptor createInstance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1924164)) {
                return (SmsTypeUrlInterceptor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1924164);
            }
            if (instance == null) {
                instance = new SmsTypeUrlInterceptor();
            }
            return instance;
        }

        @Override
        public final com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
            Object[] objArr = {chain};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4676763)) {
                return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4676763);
            }
            Request request = chain.request();
            Request rewritten;
            try {
                // Turns the request URL into an ASCII string, adds the parameter, and builds a
                // request with the new URL from the original's builder.
                rewritten = request.newBuilder().url(addSmsTypeId(HttpUrl.parse(request.url()).uri().toASCIIString())).build();
            } catch (Exception unused) {
                // Fall back to the original request if the URL cannot be rewritten
                rewritten = request;
            }
            // Exactly one proceed call is made, with the rewritten request or, after any failure
            // in rewriting, the original.
            return chain.proceed(rewritten);
        }

        // Appends the default smsTypeId when the URL does not carry one
        private String addSmsTypeId(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15327323)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15327323);
            }
            Uri parse = Uri.parse(str);
            Uri.Builder buildUpon = parse.buildUpon();
            // A present but empty value counts as missing: ?smsTypeId= becomes
            // ?smsTypeId=&smsTypeId=155017, while ?smsTypeId=7 is kept as it is, and a URL with no
            // query gains ?smsTypeId=155017.
            if (TextUtils.isEmpty(parse.getQueryParameter("smsTypeId"))) {
                buildUpon.appendQueryParameter("smsTypeId", "155017");
            }
            return buildUpon.toString();
        }
    }

    @Override
    public final com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9477476)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9477476);
        }
        return MockRetrofitProvider.getRetrofitService();
    }

    @Override
    public final int getEnvType() {
        int c;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8064015)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8064015);
        }
        // Maps the configured host mapping type to the passport environment
        int hostMappingType = HostMappingStore.getHostMappingType();
        // For example, mapping type 1 gives 2, types 2 and 3 give 3, and 0 or any other value
        // gives 1.
        if (hostMappingType == 1) {
            c = 2;
        } else if (hostMappingType == 2 || hostMappingType == 3) {
            c = 3;
        } else {
            c = 1;
        }
        return c;
    }

    @Override
    public final List<Interceptor> getInterceptors() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16348219)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16348219);
        }
        // A new list is built on each call, so a caller can change it without affecting later
        // calls, though the SmsTypeUrlInterceptor in it is always the shared instance.
        ArrayList<Interceptor> arrayList = new ArrayList<>();
        arrayList.add(new MtRetrofitInterceptor());
        arrayList.add(SmsTypeUrlInterceptor.getInstance());
        return arrayList;
    }
}
