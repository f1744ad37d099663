// Stand-in for the maker's Shark long-link call factory (outside code): there is no Shark tunnel, so calls go out as plain HTTP.
package com.meituan.android.shark;

import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class SharkCallFactory {
    private SharkCallFactory() {
    }

    /** A call factory for the business of that key; every business shares the plain HTTP path. */
    public static RawCall.Factory create(String bizKey) {
        return UrlConnectionCallFactory.create();
    }
}
