/*
 * Builds the interceptor list for a network client from two caller flags, gated by the enabled
 * flag of the shared NetConfig. When the config is enabled, isAccurate adds one lazily created
 * DelegatingInterceptor shared across calls, and useMsiBuiltin adds a freshly created MSI
 * interceptor, in that order. When the config is disabled, the list is empty.
 * DelegatingInterceptor picks its inner interceptor once, at construction, from storage and tunnel
 * settings, and forwards every intercept call to it.
 */
package com.sankuai.meituan.kernel.net.msi.interceptor;

import android.content.Context;

import com.meituan.msi.util.InterceptorUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.msi.config.NetConfigHolder;
import com.sankuai.meituan.kernel.net.utils.NetStorageUtils;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InterceptorFactory {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static DelegatingInterceptor sharedInterceptor;

  /**
   * The method is synchronized so concurrent callers get one instance; the context from the first
   * call builds it, and contexts passed in later calls are ignored.
   */
  private static synchronized DelegatingInterceptor getInterceptor(Context context) {
    Object[] args = new Object[]{context};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, 11457180)) {
      return (DelegatingInterceptor) PatchProxy.accessDispatch(args, null, redirect, 11457180);
    }
    if (sharedInterceptor == null) {
      sharedInterceptor = new DelegatingInterceptor(context);
    }

    return sharedInterceptor;
  }

  // 按配置构建拦截器列表
  public static List<Interceptor> buildInterceptors(Context context, boolean isAccurate,
      boolean useMsiBuiltin) {
    // The booleans are packed as bytes 1 or 0 for the PatchProxy argument array.
    Object[] args = new Object[]{context, isAccurate ? (byte) 1 : (byte) 0,
        useMsiBuiltin ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, 1772607)) {
      return (List) PatchProxy.accessDispatch(args, null, redirect, 1772607);
    }
    // A new list is made on each call; with the config disabled or both flags false, it comes back
    // empty.
    ArrayList interceptors = new ArrayList();
    // 配置开启时才添加 MSI 提供的拦截器
    if (NetConfigHolder.getInstance().getConfig().getEnabled()) {
      if (isAccurate) {
        interceptors.add(getInterceptor(context));
      }

      if (useMsiBuiltin) {
        interceptors.add(InterceptorUtil.Provider.createMsiInterceptor());
      }
    }

    return interceptors;
  }

  public static final class DelegatingInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Interceptor delegate;

    public DelegatingInterceptor(Context context) {
      Object[] args = new Object[]{context};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 12620978)) {
        PatchProxy.accessDispatch(args, this, redirect, 12620978);
        return;
      }
      this.delegate = null;
      // 存储可用且开启注入时使用注入版拦截器，否则使用默认拦截器
      if (NetStorageUtils.isEnabled(context) && TunnelConfig.isRiskInjectorEnabled()) {
        this.delegate = InterceptorUtil.Provider.createInjectorInterceptor(context);
      } else {
        this.delegate = InterceptorUtil.Provider.createDefaultInterceptor(context);
      }
    }

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
      Object[] args = new Object[]{chain};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 8881125)) {
        return (RawResponse) PatchProxy.accessDispatch(args, this, redirect, 8881125);
      }
      // The delegate is read into a local once; if it is null, the request goes straight down the
      // chain unchanged.
      Interceptor current = this.delegate;
      if (current != null) {
        return current.intercept(chain);
      }
      return chain.proceed(chain.request());
    }
  }
}
