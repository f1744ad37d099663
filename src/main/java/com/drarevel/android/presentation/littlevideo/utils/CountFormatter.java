/*
 * Turns counts into short display labels. An int becomes "0", its plain digits, a one-decimal
 * figure in units of ten thousand with a "w" suffix, or a capped label. A long shows its digits
 * below 1000 and "999+" from there up. Each method first lets PatchProxy take the call and returns
 * its result when it claims support.
 */
package com.drarevel.android.presentation.littlevideo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class CountFormatter {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static String formatCount(int count) {
    if (PatchProxy.isSupport(
        new Object[] {count}, null, changeQuickRedirect, 5757229)) {
      return (String)
          PatchProxy.accessDispatch(
              new Object[] {count},
              null,
              changeQuickRedirect,
              5757229);
    }
    String format;

    if (count <= 0) {
      format = "0";
    } else if (count <= 99999) {
      format = String.valueOf(count);
    } else if (count <= 9999499) {
      // 123456 / 10000 gives 12.3456, printed as "12.3w", while 120000 prints "12.0w" and is
      // trimmed to "12w"; Locale.US keeps the decimal separator a dot.
      format = String.format(Locale.US, "%.1f", count / 10000F) + "w";
      // 如果出现xxx.0w展示xxxw
      if (format.endsWith(".0w")) {
        format = format.substring(0, format.length() - 3) + "w";
      }
    } else if (count <= 9999999) {
      format = "999.9w";
    } else {
      format = "999w+";
    }
    return format;
  }

  public static String formatCount(long count) {
    if (PatchProxy.isSupport(new Object[] {count}, null, changeQuickRedirect, 11155247)) {
      return (String)
          PatchProxy.accessDispatch(
              new Object[] {count},
              null,
              changeQuickRedirect,
              11155247);
    }
    return count < 1000 ? String.valueOf(count) : "999+";
  }
}
