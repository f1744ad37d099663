package com.belvevex.live.app.sdk.view;

/** A tap on a sticker put back from its label starts editing its text. */
class RestoreOperationListener extends EditOperationListener {

    RestoreOperationListener(StickerLayout layout) {
        super(layout);
    }
}
