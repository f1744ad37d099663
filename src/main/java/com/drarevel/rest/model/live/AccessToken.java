/*
 * Bean pairing an access token string with an open id.
 */
package com.drarevel.rest.model.live;

public class AccessToken {
    public String accessToken;
    public String openId;
}
