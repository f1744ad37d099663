package com.sankuai.titans.protocol.lifecycle;

import java.util.HashSet;
import java.util.Set;

/**
 * A navigation the page asks for; a plugin may change the url or referer, or take it over.
 */
public class WebOverrideUrlLoadingParam {
    private String url;
    private String referer;
    private final Set<String> additionalUA = new HashSet<>();

    public WebOverrideUrlLoadingParam(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferer() {
        return this.referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * Parts that plugins add to the page's user agent.
     */
    public Set<String> getAdditionalUA() {
        return this.additionalUA;
    }
}
