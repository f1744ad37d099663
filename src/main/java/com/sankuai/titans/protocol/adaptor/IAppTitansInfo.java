package com.sankuai.titans.protocol.adaptor;

import java.util.Set;

/**
 * What the app tells the web container about itself.
 */
public interface IAppTitansInfo {
    String appName();

    String titansAppId();

    String appUa();

    boolean isDebugMode();

    IFileAccess getFileAccess();

    boolean geolocationEnable();

    Set<String> getSchemeWhiteSet();

    Set<String> CDNDomain();

    boolean usingSlowDraw();
}
