/*
 * Compares dotted version strings segment by segment and returns 1, -1 or 0 like a comparator.
 * Each segment must match VERSION_PATTERN: a number with an optional tag made of a, b or p plus
 * digits. Numbers are compared first, then tags. When all shared segments are equal, the version
 * with more segments is greater.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 版本号比较工具类，各段可带 a/b/p 加数字的后缀
 */
public final class VersionComparator {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Group 1 is the numeric part and group 2 is the optional tag. After splitting on dots, group 1
   * holds only digits.
   */
  public static final Pattern VERSION_PATTERN = Pattern.compile("([\\d\\.]+)([abp]\\d+)?");

  public static int compareVersions(String version1, String version2) {
    Object[] objArr = {version1, version2};
    ChangeQuickRedirect changeQuickRedirect = VersionComparator.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11937769)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11937769)).intValue();
    }
    String[] version1Array = version1.split("\\.");
    String[] version2Array = version2.split("\\.");
    int minLen = Math.min(version1Array.length, version2Array.length);
    for (int i = 0; i < minLen; i++) {
      Matcher m1 = VERSION_PATTERN.matcher(version1Array[i]);
      Matcher m2 = VERSION_PATTERN.matcher(version2Array[i]);
      // version1 is checked first, so its malformed segment ranks lower even when version2's is
      // malformed too. An empty segment, as in "1..2", does not match.
      if (!m1.matches()) {
        return -1;
      }
      // Numbers compare as integers, so "2.10" ranks above "2.9". A part too large for int throws
      // NumberFormatException.
      int num1 = Integer.valueOf(m1.group(1)).intValue();
      String tag1 = m1.group(2);
      if (!m2.matches()) {
        return 1;
      }
      int num2 = Integer.valueOf(m2.group(1)).intValue();
      String tag2 = m2.group(2);
      if (num1 > num2) {
        return 1;
      }
      if (num1 < num2) {
        return -1;
      }
      if (!(tag1 == null || tag1.length() == 0)) {
        // A tagged segment ranks above an untagged one with the same number, so "1.2b1" > "1.2".
        if (tag2 == null || tag2.length() == 0) {
          return 1;
        }
        String tagChar1 = tag1.substring(0, 1);
        int tagNum1 = Integer.valueOf(tag1.substring(1)).intValue();
        String tagChar2 = tag2.substring(0, 1);
        int tagNum2 = Integer.valueOf(tag2.substring(1)).intValue();
        // Tag letters compare alphabetically (a < b < p) before tag numbers, so "1.0a2" < "1.0b1"
        // and "1.0b1" < "1.0b3".
        if (tagChar1.compareTo(tagChar2) > 0) {
          return 1;
        }
        if (tagChar1.compareTo(tagChar2) < 0) {
          return -1;
        }
        if (tagNum1 > tagNum2) {
          return 1;
        }
        if (tagNum1 < tagNum2) {
          return -1;
        }
      } else if (!(tag2 == null || tag2.length() == 0)) {
        return -1;
      }
    }
    // When all shared segments are equal, the version with more segments wins, so "1.2.0" > "1.2".
    if (minLen < version1Array.length) {
      return 1;
    }
    return (minLen == version1Array.length && minLen == version2Array.length) ? 0 : -1;
  }
}
