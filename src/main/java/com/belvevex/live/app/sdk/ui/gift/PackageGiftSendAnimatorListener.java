package com.belvevex.live.app.sdk.ui.gift;

import android.view.View;

/**
 * The backpack's combo view: once it is shown the send button gives way to it and the combo
 * countdown runs; once it has hidden again the send button is back and the combo ends.
 */
class PackageGiftSendAnimatorListener implements GiftSendView.GiftSendListener {

    private final PackageGiftPanel panel;

    PackageGiftSendAnimatorListener(PackageGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendStart() {
        panel.sendButton.setVisibility(View.INVISIBLE);
        panel.sendTimer.start();
        panel.sending = true;
    }

    @Override
    public void onSendEnd() {
    }

    @Override
    public void onCountdownEnd() {
        panel.sending = false;
        panel.giftSendView.playHideAnimation();
    }

    @Override
    public void onHideAll() {
        panel.comboCount = 0;
        panel.sendButton.setVisibility(View.VISIBLE);
        panel.giftSendView.setVisibility(View.GONE);
    }
}
