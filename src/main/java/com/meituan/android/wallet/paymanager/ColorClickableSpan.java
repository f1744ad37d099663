package com.meituan.android.wallet.paymanager;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link in a text, drawn in its own colour without an underline; the subclass acts on the click.
 */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
