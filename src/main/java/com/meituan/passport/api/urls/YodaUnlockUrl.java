/*
 * Returns the Yoda unlock page address, rewritten on each call from the environment type in
 * PassportConfig2, unless PatchProxy takes the call over first.
 */
package com.meituan.passport.api.urls;

import com.meituan.passport.config.PassportConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaUnlockUrl {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getYodaUnlockUrl() {
    if (PatchProxy.isSupport(
      new Object[0], null, changeQuickRedirect, 14915417)) {
      return (String) PatchProxy.accessDispatch(
          new Object[0], null, changeQuickRedirect, 14915417);
    } else {
      String url = "https://passport.example/useraccount/new/unlock/yoda";
      int envType = PassportConfig2.getInstance().getEnvConfig().getEnvType();
      switch (envType) {
        case 2:
          url = url.replace("passport.example",
              "passport.fe.st.example").replace("https://", "http://");
          break;
        case 3:
          url = url.replace("passport.example",
              "passport.fe.test.example").replace("https://", "http://");
          break;
      }
      return url;
    }
  }



}
