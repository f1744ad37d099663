/*
 * Avoids leaving a lone Han character at the start of the last line of laid-out text by inserting
 * a '\n' earlier in the second-to-last line, so that one or more characters move down with it.
 * addLineBreak reads line bounds from the Layout and uses classifyLine to accept only a last line
 * made of one Han character, optionally followed by one punctuation mark. It then looks at up to
 * four non-thin-space characters at the end of the previous line and lets insertBreakAt pick the
 * exact insertion point. The character predicates decide which runs stay together, such as a digit
 * with a following percent sign, a currency sign with a digit, or an opening bracket with what
 * follows it. Every method first asks PatchProxy whether a replacement is registered for its id
 * and, if so, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责修复 CJK 或标点相关的一些断行问题（处理标点禁则）。
 */
@SuppressWarnings({"unused"})
public final class CjkLineBreaker {
    // Returned by classifyLine for a line holding exactly one Han character, ignoring thin spaces;
    // it defaults to 0.
    public static int cjkOnlyLine;
    // Returned by classifyLine for one Han character followed by one punctuation mark.
    // addLineBreak only compares the result with -1, so both line types get the same handling.
    public static int mixedLine = 1;

    // Treated as absent both when reading characters around the line end and when classifying the
    // last line.
    public static char thinSpace = '\u2006';
    // Read at the start of every method; when PatchProxy reports support for that method's id, the
    // dispatched result replaces the method body.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static char asciiSpace = ' ';
    public static char ideographicSpace = '\u3000';

    /**
     * 向指定位置插入断行
     *
     * @param spannable         可编辑的 String 文本
     * @param layout            文本当前的 Layout
     * @param enableCjkLineFeed 是否开启 CJK 特殊断行
     * @return CJK Spannable（插入 '\n' 后）
     */
    public static Spannable addLineBreak(Spannable spannable,
                                         Layout layout, boolean enableCjkLineFeed) {
        // The boolean goes into the argument array as a byte, 1 or 0.
        Object[] args = {spannable, layout, enableCjkLineFeed ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10159782)) {
            return (Spannable) PatchProxy.accessDispatch(args, null, redirect, 10159782);
        }
        if (!enableCjkLineFeed) {
            return spannable;
        }

        int lineCount = layout.getLineCount();
        // A single line, or no line at all, has no previous line to take characters from.
        if (lineCount <= 1) return spannable;

        // 判断最后一行的字符构成类型
        int currentLineIndex = lineCount - 1;
        int currentLineStart = layout.getLineStart(currentLineIndex);
        // Any result other than -1 means the last line is one Han character, possibly followed by
        // one punctuation mark, as in "好。". Any longer last line is left alone.
        int lineType = classifyLine(spannable, currentLineStart, layout.getLineEnd(currentLineIndex));

        int prevLineIndex = lineCount - 2;
        int prevLineStart = layout.getLineStart(prevLineIndex);
        // getLineEnd is exclusive, so subtracting one gives the index of the last character of the
        // second-to-last line.
        int lineEnd = layout.getLineEnd(prevLineIndex) - 1;

        // Only trailing thin spaces make the loop repeat. Every other path returns or reaches the
        // break at the bottom, so just the last visible character of the previous line is
        // examined.
        while (lineEnd >= prevLineStart) {
            char char1 = spannable.charAt(lineEnd);
            // A real space or a hard newline already gives a break point, so nothing is moved.
            if (char1 == asciiSpace || char1 == ideographicSpace || char1 == '\n') break;
            if (char1 == thinSpace) {
                lineEnd--;
                continue;
            }

            // char2, char3 and char4 are the next three characters going back, each found after
            // skipping thin spaces. An index below prevLineStart yields null, and once one is null
            // the later ones are too, because the cursor only moves lower.
            int endForSecond = skipThinSpacesBack(spannable, prevLineStart, lineEnd - 1);
            Character char2 = endForSecond >= prevLineStart ? spannable.charAt(endForSecond) : null;

            int endForThird = skipThinSpacesBack(spannable, prevLineStart, endForSecond - 1);
            Character char3 = endForThird >= prevLineStart ? spannable.charAt(endForThird) : null;

            int nextEnd = skipThinSpacesBack(spannable, prevLineStart, endForThird - 1);
            Character char4 = nextEnd >= prevLineStart ? spannable.charAt(nextEnd) : null;

            if (lineType != -1) {
                // A Han character at the line end is moved down to join the orphan. For example, a
                // previous line ending "天气很好" and a last line "啊。" give "天气很\n好啊。".
                if (isHan(char1)) {
                    if (char2 != null) {
                        return insertBreakAt(spannable, char3, char2, endForThird, endForSecond, lineEnd);
                    }
                } else if (isPunctuation(char1)) {
                    // A percent sign after a digit is moved down with that digit, so "价格5%"
                    // becomes "价格\n5%". Nothing changes when char3 is also a digit (a longer
                    // number) or is a no-break symbol.
                    if (char1 == '%' || char1 == '％') {
                        if (char3 != null && !Character.isDigit(char3) && char2 != null && Character.isDigit(char2)) {
                            if (!isNoBreakSymbol(char3)) {
                                return insertBreakAt(spannable, char4, char3, nextEnd, endForThird, endForSecond);
                            }
                        }
                    }
                } else if (isWordChar(spannable, lineEnd)) {
                    // A letter or digit at the line end. If char2 is a word character and char3 is
                    // not, those two move down together. If char2 is not a word character, char1
                    // moves down alone. If char2 and char3 are both word characters, nothing
                    // changes.
                    if (char2 == null || !isCurrencySymbol(char2) || !Character.isDigit(char1)) {
                        if (!isWordChar(spannable, endForThird) && isWordChar(spannable, endForSecond)) {
                            if (char3 != null && !isNoBreakSymbol(char3)) {
                                return insertBreakAt(spannable, char4, char3, nextEnd, endForThird, endForSecond);
                            }
                        } else if (!isWordChar(spannable, endForSecond) && char2 != null && !isNoBreakSymbol(char2)) {
                            return insertBreakAt(spannable, char3, char2, endForThird, endForSecond, lineEnd);
                        }
                    } else {
                        // Here char1 is a digit right after a currency sign, and the break goes
                        // before the sign: "售价¥5" becomes "售价\n¥5", unless char3 is a no-break
                        // symbol.
                        if (char3 != null && !isNoBreakSymbol(char3)) {
                            return insertBreakAt(spannable, char4, char3, nextEnd, endForThird, endForSecond);
                        }
                    }
                }
            }

            // Reached when no rule applied, and the text is returned as given.
            break;
        }

        return spannable;
    }

    /**
     * 向指定位置插入断行符 '\n'
     *
     * @param s       原始字符串
     * @param before2 左左字符
     * @param before  左字符
     * @param index   左左字符的位置索引
     * @return 修复后的 CjkSpannable
     */
    @SuppressWarnings("SameParameterValue")
    private static Spannable insertBreakAt(Spannable s, Character before2, Character before, int index,
                                           int beforeIndex, int after) {
        // Each call from addLineBreak checks before for null first. This matters because before is
        // unboxed to char for the quote and bracket tests, while before2 may still be null.
        Object[] args = {s, before2, before, index, beforeIndex, after};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13016057)) {
            return (Spannable) PatchProxy.accessDispatch(args, null, redirect, 13016057);
        }
        // 左字符为引号时不插入断行
        if (isQuoteChar(before)) {
            return s;
        }

        // after is the index of the first character to move down. If before, the character in
        // front of it, is not an opening bracket, the break goes at after. A single opening
        // bracket is pulled down too, with the break at beforeIndex. Two opening brackets in a row
        // are both pulled down, with the break at index, so "说（中" moves "（中" down.
        if (!isOpeningBracket(before)) {
            // Inserting at after puts '\n' in front of that character, so any thin spaces between
            // before and it stay on the upper line.
            return new SpannableStringBuilder(s).insert(after, "\n");
        } else if (before2 != null && isOpeningBracket(before2)) {
            return new SpannableStringBuilder(s).insert(index, "\n");
        } else {
            return new SpannableStringBuilder(s).insert(beforeIndex, "\n");
        }
    }

    /**
     * 判断指定位置的字符是否为换行、字母或数字（带 ReplacementSpan 的 '0' 除外）
     */
    private static boolean isWordChar(Spannable text, int lineEnd) {
        Object[] args = {text, lineEnd};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2463198)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 2463198);
        }
        // Indices outside the whole text count as non-word characters.
        if (lineEnd < 0 || lineEnd >= text.length()) return false;

        char c = text.charAt(lineEnd);
        // A '0' covered by a ReplacementSpan is drawn by that span instead of as a digit, so it is
        // not treated as a word character.
        if (c == '0') {
            ReplacementSpan[] spans = text.getSpans(lineEnd, lineEnd + 1, ReplacementSpan.class);
            if (spans != null && spans.length > 0) return false;
        }

        // '\n' counts as a word character. The ranges are ASCII and full-width digits and letters,
        // plus U+00C0–U+00FF.
        return c == '\n'
                || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= '０' && c <= '９') || (c >= 'Ａ' && c <= 'Ｚ') || (c >= 'ａ' && c <= 'ｚ')
                || (c >= 0x00C0 && c <= 0x00FF);
    }

    /**
     * 判断某个字符是否是汉字（兼容不同 Android 版本）
     */
    public static boolean isHan(char c) {
        Object[] args = {c};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15115487)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 15115487);
        }
        // From API 24 the Unicode script property is used, which also accepts Han characters
        // outside the basic block. Earlier versions accept only U+4E00–U+9FFF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        } else {
            // CJK 基本区标准范围
            if (c >= 0x4E00 && c <= 0x9FFF) return true;
        }

        return false;
    }

    /**
     * 快速判断字符是否为引号
     *
     * @param c 单个字符
     * @return 是否为引号
     */
    private static boolean isQuoteChar(char c) {
        Object[] args = {c};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12398419)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 12398419);
        }
        // 半角/全角的单引号和双引号
        return c == '\'' || c == '"' || c == '＇' || c == '＂';
    }

    /**
     * 快速判断字符是否为标点
     *
     * @param c 单个字符
     * @return 字符是否为标点
     */
    private static boolean isPunctuation(char c) {
        Object[] args = {c};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 52575)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 52575);
        }
        // 半角标点
        if ((c >= 0x21 && c <= 0x2F) || (c >= 0x3A && c <= 0x40) ||
                (c >= 0x5B && c <= 0x60) || (c >= 0x7B && c <= 0x7E)) {
            return true;
        }

        // 全角标点
        if ((c >= 0xFF01 && c <= 0xFF0F) || (c >= 0xFF1A && c <= 0xFF20) ||
                (c >= 0xFF3B && c <= 0xFF40) || (c >= 0xFF5B && c <= 0xFF65)) {
            return true;
        }

        // 广义标点
        // 「General Punctuation」「Cjk Symbols Punctuation」「Small Form Variants」
        if ((c >= 0x200B && c <= 0x206F) ||
                (c >= 0x3001 && c <= 0x303F) ||
                (c >= 0xFE50 && c <= 0xFE6F)
        ) {
            return true;
        }

        // 数学符号相关
        // 「Mathematical Operators」「Arrows」
        if ((c >= 0x2200 && c <= 0x22FF) ||
                (c >= 0x2190 && c <= 0x21FF)
        ) {
            return true;
        }

        // 「货币符号」
        if (c >= 0x20A0 && c <= 0x20CF) {
            return true;
        }

        // Full-width signs U+FFE0–U+FFE6, which include ￥.
        return c >= 0xFFE0 && c <= 0xFFE6;
    }

    /**
     * 数学符号、标记符号等不应该和其它字符在中间断行的
     */
    private static boolean isNoBreakSymbol(char char3) {
        Object[] args = {char3};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3403137)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 3403137);
        }
        // Applied to the character that would be left just before the break. '%' and '"' are also
        // listed in isMarkSymbol, so a break is refused after them as well.
        return isMarkSymbol(char3) || isMathOperator(char3) || isCurrencySymbol(char3);
    }

    /**
     * 标记符号和分隔符
     */
    private static boolean isMarkSymbol(char char3) {
        Object[] args = {char3};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12714836)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 12714836);
        }
        if (char3 == ':' || char3 == '"' || char3 == '@' || char3 == '*' || char3 == '_' || char3 == '~' || char3 == '%' || char3 == '&') {
            return true;
        }

        return char3 == '·' || char3 == '′' || char3 == '″' || char3 == '°' || char3 == '\\';
    }

    /**
     * 数学运算符
     */
    private static boolean isMathOperator(char char3) {
        Object[] args = {char3};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5777538)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 5777538);
        }
        if (char3 == '+' || char3 == '＋' || char3 == '±' || char3 == '-' || char3 == '－' || char3 == '∓' || char3 == '−' || char3 == '×' || char3 == '⋅' || char3 == '÷') {
            return true;
        }

        if (char3 == '=' || char3 == '＝' || char3 == '≈' || char3 == '≠') {
            return true;
        }

        return char3 == '>' || char3 == '<' || char3 == '≥' || char3 == '≤' || char3 == '≮' || char3 == '≯'
                || char3 == '→' || char3 == '∽' || char3 == '≌' || char3 == '∥' || char3 == '⊥' || char3 == '∝'
                || char3 == '∈' || char3 == '⊆' || char3 == '⊇';
    }

    /**
     * 货币符号
     */
    private static boolean isCurrencySymbol(char char3) {
        Object[] args = {char3};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2395823)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 2395823);
        }
        return char3 == '¥' || char3 == '￥' || char3 == '$' || char3 == '＄' || char3 == '€' || char3 == '￠' || char3 == '£' || char3 == '￦' || char3 == '₹' || char3 == '₽';
    }

    /**
     * 判断是否是左括号
     */
    private static boolean isOpeningBracket(char char2) {
        Object[] args = {char2};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4397711)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 4397711);
        }
        // Also includes the left curly quotes “ and ‘, so insertBreakAt pulls them down together
        // with the text they open.
        return char2 == '（' || char2 == '(' || char2 == '［' || char2 == '[' || char2 == '｛' || char2 == '{'
                || char2 == '＜' || char2 == '<' || char2 == '《' || char2 == '〈' || char2 == '「' || char2 == '【'
                || char2 == '“' || char2 == '‘';
    }

    /**
     * 找到该行的字符构成类型
     *
     * @param spannable 原始文本
     * @param start     该行的起始 index
     * @param end       该行的结束 index
     */
    private static int classifyLine(Spannable spannable, int start, int end) {
        Object[] args = {spannable, start, end};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        Character han = null;
        if (PatchProxy.isSupport(args, null, redirect, 15663421)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, 15663421);
        }
        Character punc = null;

        // Thin spaces are skipped, and any other character that is neither Han nor punctuation
        // gives -1 at once.
        for (int i = start; i < end; i++) {
            char cursor = spannable.charAt(i);
            if (cursor == thinSpace) {
                continue;
            }

            if (isHan(cursor)) {
                // 汉字前已出现汉字或标点，不支持，返回 -1
                if (han != null || punc != null) {
                    return -1;
                }
                han = cursor;
            } else if (isPunctuation(cursor)) {
                // 多个标点同理
                if (punc != null) {
                    return -1;
                }
                punc = cursor;
            } else {
                return -1;
            }
        }

        // An empty line or a punctuation-only line gives -1. Worked cases: "好。" gives mixedLine,
        // "好" gives cjkOnlyLine, while "好的" and "。好" both give -1.
        if (han != null && punc != null) {
            return mixedLine;
        } else if (han != null) {
            return cjkOnlyLine;
        }

        return -1;
    }

    /**
     * 向前跳过所有的薄空格
     *
     * @param spannable 原始 Spannable
     * @param bound     向前最远跳到的位置
     * @param cursor    向前跳跃前的 cursor 位置
     * @return 向前跳跃后的 cursor 位置
     */
    private static int skipThinSpacesBack(Spannable spannable, int bound, int cursor) {
        Object[] args = {spannable, bound, cursor};
        ChangeQuickRedirect redirect = CjkLineBreaker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10183193)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, 10183193);
        }
        // Returns the first non-thin-space index at or below cursor, or a value below bound when
        // none is left. A cursor that already starts below bound comes back unchanged, which
        // callers read as no character.
        while (cursor >= bound && spannable.charAt(cursor) == thinSpace) {
            cursor--;
        }

        return cursor;
    }
}
