// Stand-in for the maker's request SDK (com.sankuai.model): a RequestBase that keeps nothing locally.
package com.sankuai.model;

import android.net.Uri;

import java.io.IOException;

public abstract class RequestBaseAdapter<T> extends RequestBase<T> {
    @Override
    protected T local() throws IOException {
        return null;
    }

    @Override
    protected void store(T data) {
    }

    @Override
    protected boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
