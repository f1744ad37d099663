/*
 * Attaches MSI API metadata to the current request context, then passes the request down the chain
 * unchanged. The constructor stores the ApiRequest and key. Each intercept call builds a fresh map
 * from them and stores it under the attribute key msi_extra, replacing any earlier value.
 */
package com.sankuai.meituan.kernel.net.msi.interceptor;

import com.meituan.msi.api.ApiRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.ext.RequestContext;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MsiExtraInterceptor implements Interceptor {

  public static ChangeQuickRedirect changeQuickRedirect;
  public ApiRequest request;
  public String apiKey;

  public MsiExtraInterceptor(ApiRequest request, String apiKey) {
    Object[] args = new Object[]{request, apiKey};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 16125914)) {
      PatchProxy.accessDispatch(args, this, redirect, 16125914);
      return;
    }
    this.request = request;
    this.apiKey = apiKey;
  }

  @Override
  public final RawResponse intercept(Chain chain) throws IOException {
    Object[] args = new Object[]{chain};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 124084)) {
      return (RawResponse) PatchProxy.accessDispatch(args, this, redirect, 124084);
    }
    // The metadata is written before proceed, so it is already in the context when later
    // interceptors and the call itself run.
    this.addMsiExtra(RequestContext.current(), this.request, this.apiKey);
    return chain.proceed(chain.request());
  }

  private void addMsiExtra(RequestContext context, ApiRequest request, String apiKey) {
    Object[] args = new Object[]{context, request, apiKey};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 10036959)) {
      PatchProxy.accessDispatch(args, this, redirect, 10036959);
      return;
    }
    // Without a current context or an attribute map, nothing is recorded and the request still
    // proceeds.
    if (context != null) {
      Map attributes = context.getAttributes();
      if (attributes != null) {
        // LinkedHashMap keeps the five entries in insertion order; request must be non-null here
        // because its getters are called directly.
        Map msiMap = new LinkedHashMap(8);
        msiMap.put("api_key", apiKey);
        msiMap.put("api_name", request.getName());
        msiMap.put("bundle_name", request.getReferrer());
        msiMap.put("env", request.getSource());
        msiMap.put("scope", request.getScope());
        attributes.put("msi_extra", msiMap);
      }
    }

  }
}
