package com.meituan.android.mtnb.util;

import android.net.Uri;

import java.io.File;

/**
 * Local ids of pictures taken or picked for a page: the file's URI, with the query that tells how
 * the page wants the picture read.
 */
public class LocalIdUtils {

    public static class Builder {
        private final Uri.Builder builder;

        public Builder(File file) {
            this.builder = Uri.fromFile(file).buildUpon();
        }

        public Builder appendQuery(String key, String value) {
            this.builder.appendQueryParameter(key, value);
            return this;
        }

        public String build() {
            return this.builder.build().toString();
        }
    }
}
