/*
 * An immutable header list. The constructor copies its input into an unmodifiable list, so later
 * changes to the source do not show. newBuilder copies the headers into a Builder that edits its
 * own list, and build copies that list again into a new Headers.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of headers, edited through its Builder.
 */
public final class Headers {
    private final List<Header> headers;

    private Headers(List<Header> headers) {
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    public static Headers of(List<Header> headers) {
        return new Headers(headers == null ? Collections.<Header>emptyList() : headers);
    }

    public List<Header> get() {
        return headers;
    }

    /**
     * Returns the first header of that name, compared ignoring case, or null if there is none.
     */
    public String get(String name) {
        return HttpHeaders.getValueFromHeaders(name, headers);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.headers.addAll(headers);
        return builder;
    }

    public static final class Builder {
        final List<Header> headers = new ArrayList<>();

        public Builder add(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        /**
         * Replaces every header of that name with one at the end: [A:1, b:2, a:3] after set("a",
         * "4") becomes [b:2, a:4].
         */
        public Builder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public Builder removeAll(String name) {
            // The loop walks backwards so that removals do not skip the entry that follows.
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public Headers build() {
            return new Headers(headers);
        }
    }
}
