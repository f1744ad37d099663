package com.belvevex.live.base.manager.web;

import android.webkit.WebViewClient;

/**
 * The live web pages' client: a web view client that carries the page's command handler.
 */
public class CmdWebViewClient extends WebViewClient {

    private WebCmdHandler webCmdHandler;

    public void setWebCmdHandler(WebCmdHandler webCmdHandler) {
        this.webCmdHandler = webCmdHandler;
    }

    /** Hands the listener the parser of this client's command handler. */
    public void setWebCmdParserListener(WebCmdParserListener listener) {
        listener.setWebCmdParser(new WebCmdParser(webCmdHandler));
    }
}
