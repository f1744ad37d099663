package com.sankuai.titans.protocol.lifecycle;

import java.util.HashSet;
import java.util.Set;

/**
 * What the container is about to load; a plugin may change the url before the load.
 */
public class WebUrlLoadParam {
    private String url;
    private String referer;
    private final Set<String> additionalUA = new HashSet<>();

    public WebUrlLoadParam(String url) {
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
