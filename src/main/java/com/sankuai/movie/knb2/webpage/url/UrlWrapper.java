/*
 * Contract for a step that rewrites a web page URL given its page context.
 */
package com.sankuai.movie.knb2.webpage.url;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;

public interface UrlWrapper {
    String wrap(ITitansWebPageContext context, String url);
}
