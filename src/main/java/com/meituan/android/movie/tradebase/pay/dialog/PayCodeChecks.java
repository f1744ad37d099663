/*
 * Sorts integer result codes into three fixed groups by plain equality checks: isRetryableCode
 * holds 10 codes, isPendingCode 4 and isTerminalCode 22. The groups share no code, so at most one
 * predicate is true for any input. A code outside all three, such as 0, makes every predicate
 * return false, so callers need a branch for unlisted codes. A new code must go into exactly one
 * list to keep the groups disjoint.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayCodeChecks {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isRetryableCode(int code) {
    Object[]objArr = new Object[]{code};
    ChangeQuickRedirect changeQuickRedirect = PayCodeChecks.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8690831)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8690831);
    }
    // Six six-digit and four three-digit codes are mixed here. Order does not matter, since each
    // test is an exact match.
    return code == 109909
      || code == 109911
      || code == 109905
      || code == 109907
      || code == 109908
      || code == 109904
      || code == 633
      || code == 636
      || code == 637
      || code == 632;
  }

  public static boolean isPendingCode(int code) {
    Object[]objArr = new Object[]{code};
    ChangeQuickRedirect changeQuickRedirect = PayCodeChecks.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13869593)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13869593);
    }
    // Only these four codes return true; every code listed in the other two predicates returns
    // false here.
    return code == 109902
      || code == 109903
      || code == 634
      || code == 635;
  }

  public static boolean isTerminalCode(int code) {
    Object[]objArr = new Object[]{code};
    ChangeQuickRedirect changeQuickRedirect = PayCodeChecks.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15085253)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15085253);
    }
    return code == 109901
      || code == 107300
      || code == 109910
      || code == 109906
      || code == 302
      || code == 504
      || code == 506
      || code == 642
      || code == 503
      || code == 602
      || code == 628
      || code == 609
      || code == 610
      || code == 105682
      || code == 622
      || code == 105681
      || code == 641
      || code == 640
      || code == 100001
      || code == 639
      || code == 505
      || code == 638;
  }
}
