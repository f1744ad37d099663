// Stand-in for the maker's HTTP header SDK (com.dianping.http.header): the plain header, a name and its value (the HTTP base SDK's Header).
package com.dianping.http.header.impl;

import com.dianping.net.http.Header;

public class BasicHeader extends Header {
    public BasicHeader(String name, String value) {
        super(name, value);
    }
}
