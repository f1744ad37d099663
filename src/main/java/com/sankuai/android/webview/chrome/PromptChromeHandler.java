/*
 * Returning true ends the handler chain in WebChromeClientBase, so this handler must claim only
 * the prompts it actually answers.
 */
package com.sankuai.android.webview.chrome;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.sankuai.android.webview.JsHandlerRegistry;

/**
 * Passes the page bridge's prompts to the handler registry and any other prompt to the listener.
 */
public final class PromptChromeHandler implements ChromeHandler {

    public interface OnPromptListener2 {
        boolean onPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
    }

    private final JsHandlerRegistry registry;
    private final OnPromptListener2 listener;

    public PromptChromeHandler(JsHandlerRegistry registry, OnPromptListener2 listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The default value marks bridge prompts; if the registry rejects the text as not JSON,
        // the prompt falls through to the listener. confirm() answers with no value, since replies
        // reach the page through script.
        if (registry != null && JsHandlerRegistry.PROMPT_TAG.equals(defaultValue) && registry.handleMessage(message)) {
            result.confirm();
            return true;
        }
        // With no listener, an unclaimed prompt returns false and the next handler in the chain
        // gets it.
        return listener != null && listener.onPrompt(view, url, message, defaultValue, result);
    }
}
