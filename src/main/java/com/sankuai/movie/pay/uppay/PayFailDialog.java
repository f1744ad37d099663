package com.sankuai.movie.pay.uppay;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The failure dialog that UPPayResultReceiver shows; title, message and button are set by the
 * receiver.
 */
final class PayFailDialog extends AlertDialog {
    final UPPayResultReceiver receiver;

    PayFailDialog(UPPayResultReceiver receiver, Context context) {
        super(context);
        this.receiver = receiver;
    }
}
