/*
 * Text helpers for display: length truncation, punctuation stripping, and fuzzy keyword matching
 * and highlighting. All keyword work goes through buildFuzzyMatcher, which turns each keyword into
 * a case-insensitive regex that allows punctuation and whitespace between its characters.
 * containsKeyword only tests for a find. highlightFrom and highlightSpans walk every match and
 * give each captured character a foreground span in the app's hex_ef4238 colour. highlightKeyword
 * and highlightKeywords both end in highlightFrom starting at index 0.
 */
package com.sankuai.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本格式化相关工具类
 */
public final class TextFormatUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 超过 120 个字符时截断并追加 replace，targetLength 不参与计算
   */
  public static String truncate(String target, int targetLength, String replace) {
    Object[] objArr = {target, 120, replace};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    // PatchProxy guard, repeated in every method here: when a patch is registered for this ID, it
    // handles the call and its result is returned instead.
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6555762)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6555762);
    }
    // Null is treated like empty, so a null target returns "" rather than throwing.
    if (TextUtils.isEmpty(target)) {
      target = "";
    }
    if (target.length() > 120) {
      // The result is always 119 characters long. With a 200-character target and replace "...",
      // 116 characters are kept and "..." is appended, giving 119. replace must be non-null here,
      // and a replace of 119 or more characters throws.
      int newLength = (120 - 1) - replace.length();
      if (newLength <= 0) {
        throw new StringIndexOutOfBoundsException("replace String is large than origin String");
      }
      return target.substring(0, newLength) + replace;
    }
    return target;
  }

  public static String removePunctuation(String target) {
    Object[] objArr = {target};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1987324)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1987324);
    } else if (TextUtils.isEmpty(target)) {
      return "";
    } else {
      // Removes Unicode punctuation (\p{P}) plus the listed ASCII and full-width symbols, while
      // letters and whitespace stay. For example, "Hello, world!" becomes "Hello world".
      return target.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "");
    }
  }

  /**
   * 每个关键字字符各成一组，字符之间允许夹杂标点和空白，忽略大小写
   */
  private static Matcher buildFuzzyMatcher(CharSequence input, String keyword) {
    Object[] objArr = {input, keyword};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3200728)) {
      return (Matcher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3200728);
    }
    // Example: keyword "ab" yields (a)sep*(b)sep*, so it finds "a, b" in "xa, bx", with group 1 at
    // 'a' and group 2 at 'b'. The bracketed separator class accepts punctuation, whitespace and
    // '*' characters, repeated zero or more times.
    StringBuilder fuzzyPattern = new StringBuilder(27);
    for (int i = 0; i < keyword.length(); i++) {
      // Keyword characters are quoted, so a regex metacharacter such as '.' matches literally.
      // Only the keyword characters are captured, so separators between them are never coloured.
      fuzzyPattern.append('(').append(Pattern.quote(String.valueOf(keyword.charAt(i)))).append(")[\\p{Punct}*\\p{Space}*]*");
    }
    // Flag 2 is Pattern.CASE_INSENSITIVE. Without UNICODE_CASE it folds only ASCII letters.
    return Pattern.compile(fuzzyPattern.toString(), 2).matcher(input);
  }

  public static boolean containsKeyword(String input, List<String> keywords) {
    Object[] objArr = {input, keywords};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12943896)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12943896)).booleanValue();
    }
    // Returns on the first keyword found anywhere in input. An empty keyword builds an empty
    // pattern, which always finds, so it counts as a match.
    for (String keyword : keywords) {
      if (buildFuzzyMatcher(input, keyword).find()) {
        return true;
      }
    }
    return false;
  }

  public static SpannableString highlightFrom(String input, int fromIndex, List<String> keywords) {
    Object[] objArr = {input, Integer.valueOf(fromIndex), keywords};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2295342)) {
      return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2295342);
    }
    SpannableString ss = new SpannableString(input);
    for (String keyword : keywords) {
      // Matching runs on the tail that starts at fromIndex, so group offsets are relative to that
      // tail. They are shifted back by fromIndex when spans are set on the full string. A
      // fromIndex outside 0 to length throws from substring.
      Matcher matcher = buildFuzzyMatcher(input.substring(fromIndex), keyword);
      while (matcher.find()) {
        // Adds one span per captured keyword character, not one span over the whole match. Spans
        // from different keywords, or from repeated matches, may overlap.
        for (int i = 1; i <= matcher.groupCount(); i++) {
          int start = matcher.start(i);
          int end = matcher.end(i);
          ss.setSpan(new ForegroundColorSpan(MovieApplication.getAppContext().getResources().getColor(R.color.hex_ef4238)), start + fromIndex, end + fromIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return ss;
  }

  public static SpannableString highlightSpans(SpannableString spannableString, List<String> keywords) {
    Object[] objArr = {spannableString, keywords};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10909420)) {
      return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10909420);
    }
    // Spans are set only on the new object ss, never on the argument. Matching runs over the whole
    // text, so offsets need no shift.
    SpannableString ss = new SpannableString(spannableString);
    for (String keyword : keywords) {
      Matcher matcher = buildFuzzyMatcher(spannableString, keyword);
      while (matcher.find()) {
        for (int n = 1; n <= matcher.groupCount(); n++) {
          int start = matcher.start(n);
          int end = matcher.end(n);
          ss.setSpan(new ForegroundColorSpan(MovieApplication.getAppContext().getResources().getColor(R.color.hex_ef4238)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return ss;
  }

  public static SpannableString highlightKeyword(String input, String keyword) {
    Object[] objArr = {input, keyword};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10066708)) {
      return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10066708);
    }
    return highlightSingleKeyword(input, 0, keyword);
  }

  public static SpannableString highlightKeywords(String input, List<String> keywords) {
    Object[] objArr = {input, keywords};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7351747)) {
      return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7351747);
    }
    return highlightFrom(input, 0, keywords);
  }

  private static SpannableString highlightSingleKeyword(String input, int fromIndex, String keyword) {
    Object[] objArr = {input, 0, keyword};
    ChangeQuickRedirect changeQuickRedirect = TextFormatUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3310324)) {
      return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3310324);
    }
    // Always passes 0 as the start, so matching covers the whole input.
    return highlightFrom(input, 0, Collections.singletonList(keyword));
  }
}
