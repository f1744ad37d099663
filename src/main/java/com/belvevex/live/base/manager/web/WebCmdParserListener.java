package com.belvevex.live.base.manager.web;

/**
 * A page that wants the command parser of its web view's client: the client hands it over when the
 * page becomes its listener.
 */
public interface WebCmdParserListener {

    void setWebCmdParser(WebCmdParser parser);
}
