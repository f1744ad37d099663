package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChineseFormatTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String text;
    public float lineWidth;
    public float lineSpacingMultiplier;

    public float fontSize;
    public int maxLines;
    public int textColor;

    public float paddingLeft;
    public float paddingRight;
    public float indentLeft;
    public float indentRight;

    public Paint paint;

    public String androidNamespace;

    public ChineseFormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        this.androidNamespace = "http://schemas.android.com/apk/res/android";
        this.lineSpacingMultiplier = 1.3f;
        this.paint = new Paint();
        this.text = attrs.getAttributeValue(androidNamespace, "text");
        this.maxLines = attrs.getAttributeIntValue(androidNamespace, "lines", 2);
        this.fontSize = this.getTextSize();
        this.textColor = this.getTextColors().getDefaultColor();
        this.paddingLeft = this.getTotalPaddingLeft();
        this.paddingRight = this.getTotalPaddingRight();
        this.indentLeft = 0;
        this.indentRight = 0;

        this.paint.setTextSize(this.fontSize);
        this.paint.setColor(this.textColor);
        this.paint.setAntiAlias(true);

        this.setHeight((int) (maxLines * (int) fontSize
                * lineSpacingMultiplier + 10));
    }

    // Draws the text broken into lines that fit the width, at most maxLines of them
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "");
            return;
        }
        int cnt;
        int line = 1;

        this.text = this.getText().toString();

        this.lineWidth = this.getWidth() - paddingLeft - paddingRight
                - indentLeft - indentRight;

        cnt = this.paint
                .breakText(text, 0, text.length(), true, lineWidth, null);

        while (cnt != text.length()) {
            canvas.drawText(text, 0, cnt, paddingLeft, line * fontSize
                    * lineSpacingMultiplier, paint);
            line++;
            text = text.substring(cnt);
            cnt = this.paint.breakText(text, 0, text.length(), true, lineWidth,
                    null);

            if (line > maxLines)
                return;
        }
        canvas.drawText(text, 0, cnt, paddingLeft, line * fontSize
                * lineSpacingMultiplier, paint);

    }

    public float getMYmLineSpacing() {
        return lineSpacingMultiplier;
    }

    public void setMYmLineSpacing(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public float getMYTextSize() {
        return this.fontSize;
    }

    public void setMYTextSize(float fontSize) {
        if (PatchProxy.isSupport(new Object[]{fontSize}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fontSize}, this, changeQuickRedirect, false, "");
            return;
        }
        this.fontSize = fontSize;
        this.paint.setTextSize(fontSize);
    }

}
