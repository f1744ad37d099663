package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.c.d_2;
import com.sankuai.meituan.retrofit2.y;

import java.io.IOException;

/**
 * Adapts {@link Interceptor2} to the retrofit interceptor {@link y}.
 */
public final class InterceptorAdapter implements y {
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

  /**
   * A new RealChain is made per call, so state left by proceed never carries over between
   * requests. The interceptor's result is merged onto the response its proceed call recorded.
   */
  @Override
  public d_2 intercept(y.a_2 chain) throws IOException {
    Object[] args = {chain};
    ChangeQuickRedirect changeQuickRedirect = InterceptorAdapter.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1059914)) {
      return (d_2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1059914);
    }
    final Request request = chain.Y_();
    final RealChain realChain = new RealChain(request, chain);
    final StarshipResponse response = interceptor.intercept(realChain);
    return realChain.toRetrofitResponse(response);
  }
}
