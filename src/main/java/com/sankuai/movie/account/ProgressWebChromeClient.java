/*
 * Drives a WebView's progress bar and replaces the page's JavaScript alert, confirm and prompt
 * popups with native dialogs. The bar is passed in at construction and kept in a public field;
 * onProgressChanged shows and advances it while a page loads and hides it at 100. Each JavaScript
 * handler builds its dialog from the WebView's own context, returns true so the WebView waits for
 * that dialog, and settles the page's pending result from the button callbacks. Every method first
 * offers its arguments to PatchProxy, and when a patch claims the call, accessDispatch runs in
 * place of the body.
 */
package com.sankuai.movie.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.R;

public final class ProgressWebChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; both branches of onProgressChanged check it, so a client built without a bar
     * simply ignores progress.
     */
    public ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        Object[] objArr = {progressBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7648811)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7648811);
            return;
        }
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        Object[] objArr = {webView, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3789953)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3789953);
            return;
        }
        // Hide the bar once loading is complete, otherwise show the current progress
        if (i == 100) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
        } else if (this.progressBar != null) {
            // Any value below 100 makes the bar visible again, so a new page load after one that
            // finished brings it back; for example 40 shows the bar filled to 40.
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(i);
        }
    }

    @Override
    public final boolean onJsAlert(final WebView webView, String str, String str2, final JsResult jsResult) {
        Object[] objArr = {webView, str, str2, jsResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13499616)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13499616);
        }
        // The message is the script's text in str2, and the page URL in str is not shown. The only
        // button confirms jsResult, and touch-outside dismissal is off, so a tap beside the dialog
        // does not close it without an answer.
        new CommonDialogBuilder(webView.getContext()).setTitle(R.string.text_dialog_title).setMessage(str2).setPositiveButton(R.string.button_accept, new Runnable() {
            @Override
            public final void run() {
                jsResult.confirm();
            }
        }).setCanceledOnTouchOutside(false).show();
        // Returning true tells the WebView that the client handles the alert, so the script stays
        // blocked until jsResult is confirmed.
        return true;
    }

    @Override
    public final boolean onJsConfirm(final WebView webView, String str, String str2, final JsResult jsResult) {
        Object[] objArr = {webView, str, str2, jsResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12089807)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12089807);
        }
        new CommonDialogBuilder(webView.getContext()).setTitle(R.string.text_dialog_title).setMessage(str2).setPositiveButton(R.string.button_cancel, new Runnable() {
            @Override
            public final void run() {
                jsResult.cancel();
            }
        }).setPositiveButton(R.string.button_accept, new Runnable() {
            @Override
            public final void run() {
                jsResult.confirm();
            }
        }).setCanceledOnTouchOutside(false).show();
        // As with the alert, returning true hands the confirm to this dialog, and the script
        // resumes only after a button settles jsResult.
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, final JsPromptResult jsPromptResult) {
        Object[] objArr = {webView, str, str2, str3, jsPromptResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9611055)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9611055);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("提示");
        builder.setMessage(str2);
        final EditText editText = new EditText(webView.getContext());
        // The prompt's default value in str3 pre-fills the field, so pressing OK without editing
        // returns that default to the script.
        editText.setText(str3);
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The text is read when OK is pressed, not when the dialog is built, so it
                // includes whatever the user typed.
                jsPromptResult.confirm(editText.getText().toString());
            }
        });
        builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                jsPromptResult.cancel();
            }
        });
        // With cancelling disabled, the back key and outside taps do not dismiss the dialog, which
        // leaves OK or Cancel as the ways to settle jsPromptResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
