/*
 * Click listener that hands the clicked view, with the captured BarcodeOverlay,
 * ValueSelectedCallback and tag, to BarcodeOverlay.dispatchClick; it holds no logic of its own.
 */
package com.sankuai.movie.home.scan;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
    public final BarcodeOverlay handler;
    public final BarcodeOverlay.ValueSelectedCallback listener;
    public final String tag;

    public ScanClickListener(BarcodeOverlay handler, BarcodeOverlay.ValueSelectedCallback valueSelectedCallback, String tag) {
        this.handler = handler;
        this.listener = valueSelectedCallback;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        BarcodeOverlay.dispatchClick(this.handler, this.listener, this.tag, view);
    }
}
