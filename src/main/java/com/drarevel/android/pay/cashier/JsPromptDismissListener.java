/*
 * Answers a web page's JavaScript prompt from a dialog button by handing the captured prompt
 * result, the dialog and the button id to PayWebChromeClient.cancelJsPrompt.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptDismissListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;

    private JsPromptDismissListener(JsPromptResult jsPromptResult) {
        this.promptResult = jsPromptResult;
    }

    public static DialogInterface.OnClickListener create(JsPromptResult jsPromptResult) {
        return new JsPromptDismissListener(jsPromptResult);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The captured result is the only handle this listener has on the page's prompt, so the
        // helper it calls is what answers the page.
        WebPayActivity.PayWebChromeClient.cancelJsPrompt(this.promptResult, dialogInterface, i);
    }
}
