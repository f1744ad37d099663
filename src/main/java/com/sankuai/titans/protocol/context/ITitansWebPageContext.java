package com.sankuai.titans.protocol.context;

/**
 * The page loaded in a web container: the url it was opened with and the one it shows now.
 */
public interface ITitansWebPageContext {
    ITitansContainerContext getContainerContext();

    String getUrl();

    String getOriginalUrl();
}
