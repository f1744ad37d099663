package com.sankuai.movie.payseat;

import android.os.Message;

import com.sankuai.movie.base.WeakHandler;

/**
 * Runs the fetches that PaySeatResultActivity.scheduleFetch schedules: message 1 is a fetch the
 * user asked for, any other one a poll.
 */
final class PayResultHandler extends WeakHandler<PaySeatResultActivity> {

    PayResultHandler(PaySeatResultActivity activity) {
        super(activity);
    }

    @Override
    public final void handleWeakMessage(Message message) {
        this.target.fetchOrder(message.what == 1);
    }
}
