package com.belvevex.live.app.sdk.ui.gift;

/**
 * The backpack's combo buttons: a quick-send button sends its count of the selected gift, the
 * count button one more.
 */
class PackageGiftClickListener implements GiftSendView.OnGiftClickListener {

    private final PackageGiftPanel panel;

    PackageGiftClickListener(PackageGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftClick(int count) {
        panel.giftCount = count;
        panel.comboCount++;
        panel.sendGift();
    }

    @Override
    public void onCountTextClick() {
        panel.comboCount++;
        panel.sendGift();
    }
}
