/*
 * Handles a dialog button for a web page's JavaScript alert by handing the captured result, the
 * dialog and the button id to PayWebChromeClient.confirmJsAlert.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultPositiveListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    private JsResultPositiveListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        return new JsResultPositiveListener(result);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The listener holds no state besides the result, so any number of clicks are all
        // forwarded to the same helper.
        WebPayActivity.PayWebChromeClient.confirmJsAlert(this.result, dialogInterface, i);
    }
}
