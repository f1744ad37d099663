/*
 * Answers a web page's JavaScript prompt from a dialog's confirm button by handing the captured
 * prompt result, the input field, the dialog and the button id to
 * PayWebChromeClient.confirmJsPrompt.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final JsPromptResult promptResult;

    /**
     * The constructor takes the result first and the field second, while create keeps that same
     * order.
     */
    private JsPromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.editText = editText;
        this.promptResult = jsPromptResult;
    }

    public static DialogInterface.OnClickListener create(JsPromptResult jsPromptResult, EditText editText) {
        return new JsPromptConfirmListener(jsPromptResult, editText);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The EditText itself is passed rather than its text, so the helper has the field's
        // contents as they stand when the button is clicked.
        WebPayActivity.PayWebChromeClient.confirmJsPrompt(this.promptResult, this.editText, dialogInterface, i);
    }
}
