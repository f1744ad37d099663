/*
 * Closure that ActivityCreateAspect runs around onCreate: run ignores its arguments and calls
 * OrderDetailActivity.onCreateBody with the activity, Bundle and JoinPoint held in state, in that
 * order.
 */
package com.sankuai.movie.order;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDetailCreateClosure extends AroundClosure {
   public static ChangeQuickRedirect changeQuickRedirect;

   public OrderDetailCreateClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      OrderDetailActivity.onCreateBody((OrderDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
      return null;
   }
}
