/*
 * Carries a single public url string and has no methods.
 */
package com.drarevel.rest.model.shareword;

public class ShareWordResponse {
    public String url;
}
