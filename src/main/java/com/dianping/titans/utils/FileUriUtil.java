package com.dianping.titans.utils;

import android.net.Uri;

/**
 * Helpers for the file uris that the bridge hands to pages.
 */
public final class FileUriUtil {

    private FileUriUtil() {
    }

    /**
     * A file uri as a page sees it.
     */
    public static final class UriWrapper {
        private final Uri uri;

        public UriWrapper(Uri uri) {
            this.uri = uri;
        }

        /**
         * The file's name: the uri's last path segment, or "" when it has none.
         */
        public String getFileName() {
            String name = uri == null ? null : uri.getLastPathSegment();
            return name == null ? "" : name;
        }
    }
}
