/*
 * Cookie attributes read by the formatter and synchronizer; domains are replaceable so a sync can
 * narrow them.
 */
package com.meituan.android.cookie.model;

import java.util.Date;
import java.util.List;

public interface CookieInfo {

    List<String> getDomains();

    void setDomains(List<String> domains);

    String getName();

    String getValue();

    Date getExpires();

    boolean isSecure();

    boolean isHttpOnly();
}
