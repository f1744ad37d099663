/*
 * Wraps a header list so headers can be removed by name. create copies a map's entries into a new
 * list that may be changed. from wraps the caller's list without copying and blocks removal.
 * mutable copies the headers into a list that may be changed. build returns the builder itself.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds a list of headers, from a map or another list, and removes headers by name (ignoring
 * case).
 */
public final class HeaderBuilder {
    private final List<Header> headers;
    private final boolean mutable;

    private HeaderBuilder(List<Header> headers, boolean mutable) {
        this.headers = headers;
        this.mutable = mutable;
    }

    public static HeaderBuilder create(Map<String, String> map) {
        List<Header> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                list.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
        return new HeaderBuilder(list, true);
    }

    public static HeaderBuilder from(List<Header> list) {
        // The caller's list is kept as is; a null list becomes an empty one.
        return new HeaderBuilder(list == null ? Collections.<Header>emptyList() : list, false);
    }

    /** A builder over a copy of these headers that may be changed. */
    public HeaderBuilder mutable() {
        return new HeaderBuilder(new ArrayList<>(headers), true);
    }

    public HeaderBuilder remove(String name) {
        if (!mutable) {
            // Builders made by from stay read-only until mutable() gives a copy.
            throw new UnsupportedOperationException("call mutable() first");
        }
        // The loop walks backwards so that removing an entry does not shift the entries still to
        // be visited. Every match goes, so "Content-Type" and "content-type" are both removed.
        for (int i = headers.size() - 1; i >= 0; i--) {
            Header header = headers.get(i);
            // Null headers and headers with no name are skipped, not removed.
            if (header != null && header.getName() != null && header.getName().equalsIgnoreCase(name)) {
                headers.remove(i);
            }
        }
        return this;
    }

    public HeaderBuilder build() {
        return this;
    }

    public List<Header> headers() {
        return headers;
    }
}
