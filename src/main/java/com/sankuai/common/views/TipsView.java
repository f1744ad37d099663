/*
 * Shows a block of tips as a bulleted list. setContent splits its text at each "\r\n", wraps each
 * piece to the width left on screen, and joins the lines with a bullet before each piece and a
 * three-space indent before its continuation lines. Measuring uses the text size set in the
 * constructor, so the wrapped lines fit what the view draws.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.TextSplitUtils;

import java.util.ArrayList;

public class TipsView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TipsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the call goes to
        // PatchProxy.accessDispatch and the styling below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2814683556df6cefb5de045fb38a8457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2814683556df6cefb5de045fb38a8457");
            return;
        }
        setTextSize(13.5f);
        setTextColor(-10066330);
        setLineSpacing(3.0f, 1.2f);
    }

    /**
     * Replaces any previous text, and a null str throws at the split. Example: "a\r\nb", where
     * each piece fits on one line, gives "•  a\n•  b".
     */
    public void setContent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf792f25aa48686421b6317fbc27cc0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf792f25aa48686421b6317fbc27cc0f");
            return;
        }
        String[] split = str.split("\r\n");
        float f = DeviceInfo2.screenWidth;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // The cast needs margin-type layout params to be set already, so call this only once the
        // view has them.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Width left for the text: screen width minus paddings, margins and 40 density units
        float density = (f - ((float) paddingLeft)) - ((float) paddingRight);
        float f2 = ((float) (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin)) + (DeviceInfo2.density * 40.0f);
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        StringBuilder sb = new StringBuilder();
        int length = split.length;
        for (int i = 0; i < length; i++) {
            // Example: a 1080 px screen at density 3, with no padding and no margins, gives 1080 -
            // 120 = 960 px per line.
            ArrayList<String> a2 = TextSplitUtils.splitToLines(paint, density - f2, split[i]);
            int size = a2.size();
            for (int i2 = 0; i2 < size; i2++) {
                if (i2 == 0) {
                    sb.append("•  ").append(a2.get(i2));
                } else {
                    sb.append("   ").append(a2.get(i2));
                }
                // Every line ends in a newline except the last line of the last piece, so there is
                // no trailing empty line.
                if (i != split.length - 1 || i2 != a2.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        setText(sb.toString());
    }
}
