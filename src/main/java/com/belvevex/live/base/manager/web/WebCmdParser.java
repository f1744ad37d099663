package com.belvevex.live.base.manager.web;

/**
 * Reads the commands in a live web page's links for the page's command handler. Which commands the
 * pages send can't be told from the module (see {@link WebCmdHandler}), so it reads none.
 */
public class WebCmdParser {

    private final WebCmdHandler handler;

    public WebCmdParser(WebCmdHandler handler) {
        this.handler = handler;
    }

    public WebCmdHandler getHandler() {
        return handler;
    }
}
