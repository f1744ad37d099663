package com.sankuai.titans.protocol.services;

import java.util.Set;

/**
 * The cookies that the container writes for web pages: their names, the domains they go to and
 * their values.
 */
public interface ICookieService {
    Set<String> getSupportKeys();

    Set<String> getSupportDomains(String url);

    String getCookieValue(String key);
}
