/*
 * Handles the confirm button of a web pay retry dialog by passing the activity, the captured URL,
 * the dialog and the button id to WebPayActivity.onRetryClick.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

public final class WebPayConfirmListener implements DialogInterface.OnClickListener {
    public final WebPayActivity activity;
    public final String url;

    private WebPayConfirmListener(WebPayActivity webPayActivity, String str) {
        this.activity = webPayActivity;
        // The URL is fixed when the listener is built, so a retry uses the URL that was current
        // when the dialog was shown.
        this.url = str;
    }

    public static DialogInterface.OnClickListener create(WebPayActivity webPayActivity, String str) {
        return new WebPayConfirmListener(webPayActivity, str);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The handler is static and receives the activity explicitly, which keeps the listener
        // itself free of logic.
        WebPayActivity.onRetryClick(this.activity, this.url, dialogInterface, i);
    }
}
