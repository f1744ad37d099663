package com.belvevex.live.app.sdk.view;

/** A tap on the sticker just chosen starts editing its text. */
class EditOperationListener implements TextStickerView.OperationListener {

    private final StickerLayout layout;

    EditOperationListener(StickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEdit(TextStickerView view) {
        layout.setEditing(true);
    }
}
