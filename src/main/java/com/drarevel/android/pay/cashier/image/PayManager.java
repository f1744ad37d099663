/*
 * Static holder for the one PayInject. setPayInject must run first, because getPayInject throws a
 * RuntimeException while none is set.
 */
package com.drarevel.android.pay.cashier.image;

public final class PayManager {
  public static PayInject payInject;

  public static void setPayInject(PayInject payInject) {
    PayManager.payInject = payInject;
  }

  public static PayInject getPayInject() {
    if (payInject == null) {
      throw new RuntimeException("\u8bf7\u5148\u521d\u59cb\u5316\uff0cPayManager.init(IPayInject iPayInject)");
    }
    return payInject;
  }
}
