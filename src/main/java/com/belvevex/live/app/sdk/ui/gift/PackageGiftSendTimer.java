package com.belvevex.live.app.sdk.ui.gift;

import android.os.CountDownTimer;

/**
 * The backpack's combo countdown: the count button shows the ticks left, and at the end the combo
 * view hides.
 */
class PackageGiftSendTimer extends CountDownTimer {

    private final PackageGiftPanel panel;
    private final long interval;

    PackageGiftSendTimer(PackageGiftPanel panel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.panel = panel;
        this.interval = countDownInterval;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        panel.giftSendView.setCountDownText(String.valueOf(millisUntilFinished / interval));
    }

    @Override
    public void onFinish() {
        panel.giftSendView.sendListener.onCountdownEnd();
    }
}
