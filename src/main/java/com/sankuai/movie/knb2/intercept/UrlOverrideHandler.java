/*
 * Common interface of the URL interceptors: handleUrl returns true once it has consumed the
 * navigation in param.
 */
package com.sankuai.movie.knb2.intercept;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

public interface UrlOverrideHandler {
    boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param);
}
