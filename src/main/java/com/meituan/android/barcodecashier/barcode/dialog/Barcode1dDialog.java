package com.meituan.android.barcodecashier.barcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The bar code enlarged over the whole screen, turned a quarter to run along its length; a tap
 * closes it.
 */
public class Barcode1dDialog extends Dialog {
    protected final ImageView codeView;
    private final FrameLayout root;

    public Barcode1dDialog(Context context, int theme) {
        super(context, theme);
        codeView = new ImageView(context);
        codeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root = new FrameLayout(context);
        root.addView(codeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    public void setBarcodeBitmap(Bitmap bitmap) {
        codeView.setImageBitmap(bitmap);
    }

    /** Lays the code out: turned a quarter. */
    public void startLayout() {
        codeView.setRotation(90f);
    }

    public void refreshLayout() {
        root.requestLayout();
    }
}
