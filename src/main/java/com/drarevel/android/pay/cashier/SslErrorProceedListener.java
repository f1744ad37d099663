/*
 * Handles a button in an SSL error dialog by passing the web view client, the captured SSL error,
 * the dialog and the button id to PayWebViewClient.reportSslCertError.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.net.http.SslError;

public final class SslErrorProceedListener implements DialogInterface.OnClickListener {
    public final SslError sslError;
    public final WebPayActivity.PayWebViewClient client;

    /**
     * The client comes first in the parameters but is assigned second; both are stored as given
     * and never changed.
     */
    private SslErrorProceedListener(WebPayActivity.PayWebViewClient webViewClient, SslError sslError) {
        this.sslError = sslError;
        this.client = webViewClient;
    }

    public static DialogInterface.OnClickListener create(WebPayActivity.PayWebViewClient webViewClient, SslError sslError) {
        return new SslErrorProceedListener(webViewClient, sslError);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The helper is static, so the client is passed to it explicitly along with the error
        // captured when the dialog was built.
        WebPayActivity.PayWebViewClient.reportSslCertError(this.client, this.sslError, dialogInterface, i);
    }
}
