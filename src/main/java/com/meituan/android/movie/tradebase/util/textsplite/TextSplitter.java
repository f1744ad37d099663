/*
 * Splits a string at the point where its width, as measured by the given Paint, would pass a
 * limit, and returns the prefix that fits plus the rest as a SplitTextResult.
 */
package com.meituan.android.movie.tradebase.util.textsplite;

import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextSplitter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SplitTextResult splitText(String str, float f, Paint paint) {
        Object[] objArr = {str, new Float(f), paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13863001)) {
            return (SplitTextResult) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13863001);
        } else if (paint.measureText(str) <= f) {
            return new SplitTextResult(str, "");
        } else {
            // Binary search for the longest prefix whose measured width fits.
            int length = str.length();
            int i = 0;
            int i2 = 0;
            // Relies on prefix width growing with length. With every char 10 wide, "abcdef" and
            // limit 35: mid 3 is 30 and fits, so low becomes 4; mid 5 is 50, so high becomes 4;
            // mid 4 is 40, so high becomes 3; the loop ends with best 3, giving "abc" and "def".
            // If not even one char fits, best stays 0 and the displayed part is empty.
            while (i <= length) {
                int i3 = (i + length) / 2;
                if (paint.measureText(str.substring(0, i3)) <= f) {
                    i2 = i3;
                    i = i3 + 1;
                } else {
                    length = i3 - 1;
                }
            }
            return new SplitTextResult(str.substring(0, i2), str.substring(i2));
        }
    }
}
