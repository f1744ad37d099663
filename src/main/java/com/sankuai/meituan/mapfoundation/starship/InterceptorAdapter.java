/*
 * Lets an Interceptor2, which sees only Starship request and response views, run inside a retrofit
 * interceptor chain. Each intercept call wraps the retrofit chain in a RealChain and hands it to
 * the wrapped interceptor. The StarshipResponse that comes back is then turned into a RawResponse
 * through that same RealChain.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

/**
 * Adapts {@link Interceptor2} to the retrofit interceptor {@link Interceptor}.
 */
public final class InterceptorAdapter implements Interceptor {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Interceptor2 interceptor;

  public InterceptorAdapter(Interceptor2 interceptor) {
    Object[] args = {interceptor};
    ChangeQuickRedirect changeQuickRedirect = InterceptorAdapter.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3165554)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3165554);
      return;
    }
    this.interceptor = interceptor;
  }

  @Override
  public RawResponse intercept(Interceptor.Chain chain) throws IOException {
    Object[] args = {chain};
    ChangeQuickRedirect changeQuickRedirect = InterceptorAdapter.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1059914)) {
      return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1059914);
    }
    final Request request = chain.request();
    // The interceptor must proceed on this RealChain, because toRetrofitResponse builds on the
    // RawResponse that RealChain recorded during proceed.
    final RealChain realChain = new RealChain(request, chain);
    final StarshipResponse response = interceptor.intercept(realChain);
    return realChain.toRetrofitResponse(response);
  }
}
