package com.sankuai.movie.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.movie.R;

/**
 * The code button's countdown: message 0 counts a second down and shows what is left, message 1
 * ends the countdown, message 2 stops it early; both give the button back.
 */
final class CountdownHandler extends Handler {
    private final PhoneBinder binder;

    CountdownHandler(PhoneBinder binder) {
        super(Looper.getMainLooper());
        this.binder = binder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (PhoneBinder.sCountdown > 0) {
                    binder.mGetCodeButton.setText(PhoneBinder.sCountdown + "秒后重新获取");
                    PhoneBinder.sCountdown--;
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    sendEmptyMessage(1);
                }
                break;
            case 2:
                removeMessages(0);
                PhoneBinder.sCountdown = 0;
                // falls through: the button comes back as when the countdown ends
            case 1:
                binder.mGetCodeButton.setEnabled(true);
                binder.mGetCodeButton.setText(R.string.bind_mobile_phone_code_button_text);
                break;
            default:
                break;
        }
    }
}
