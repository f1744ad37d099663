package com.meituan.android.barcodecashier.barcode.dialog;

import android.content.Context;

/**
 * The QR code enlarged over the whole screen, upright; a tap closes it.
 */
public class Barcode2dDialog extends Barcode1dDialog {

    public Barcode2dDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void startLayout() {
        codeView.setRotation(0f);
    }
}
