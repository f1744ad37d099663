// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp;

import android.content.Context;

import com.sankuai.mtmp.token.TokenStore;

public final class MtmpClient {

    public MtmpClient(Context context) {
        TokenStore.init(context);
    }

    public String getToken() {
        return TokenStore.getToken();
    }

    public static void release() {
    }

    @Override
    public String toString() {
        return "disconnected";
    }
}
