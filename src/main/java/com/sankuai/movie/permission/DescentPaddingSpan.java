/*
 * Line-height span that, through PermissionTipsInstrumentation.applyLineHeight, adds 5dp of
 * descent to each text line it covers; the permission tip card applies it to its title.
 */
package com.sankuai.movie.permission;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class DescentPaddingSpan implements LineHeightSpan {

    public static final DescentPaddingSpan instance = new DescentPaddingSpan();

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv,
                                   int lineHeight, Paint.FontMetricsInt fm) {
        PermissionTipsInstrumentation.applyLineHeight(text, start, end, spanstartv, lineHeight, fm);
    }
}
