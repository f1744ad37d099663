/*
 * Builds two fixed page addresses, an unlock-success page and a bind-phone page, and adjusts the
 * host and scheme on each call from the environment type read from PassportConfig2. Both methods
 * first hand the call to PatchProxy when it reports support, and return its result instead of
 * running the body.
 */
package com.meituan.passport.api.urls;

import com.meituan.passport.config.PassportConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnlockResultUrl {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getUnlockSuccessUrl() {
    if (PatchProxy.isSupport(
      new Object[0], null, changeQuickRedirect, 6061013)) {
      return (String) PatchProxy.accessDispatch(
          new Object[0], null, changeQuickRedirect, 6061013);
    } else {
      String url = "https://passport.example/useraccount/new/unlock/success";
      int envType = PassportConfig2.getInstance().getEnvConfig().getEnvType();
      switch (envType) {
        // Only environment type 3 changes the address: the host gains the fe.test subdomain and
        // https becomes http. Every other type returns the address unchanged.
        case 3:
          url = url.replace("passport.example",
              "passport.fe.test.example").replace("https://", "http://");
          break;
      }
      return url;
    }
  }

  public static String getBindPhoneUrl() {
    if (PatchProxy.isSupport(
      new Object[0], null, changeQuickRedirect, 8615762)) {
      return (String) PatchProxy.accessDispatch(
          new Object[0], null, changeQuickRedirect, 8615762);
    } else {
      String url = "https://account.example/user/bind-phone";
      int envType = PassportConfig2.getInstance().getEnvConfig().getEnvType();
      switch (envType) {
        case 3:
          url = url.replace("account.example",
              "account.fe.test.example").replace("https://", "http://");
          break;
      }
      return url;
    }
  }


}
