package com.meituan.android.cipstorage;

import java.io.File;

/**
 * The LRU cleaning of a folder: its candidates for eviction.
 */
public final class DirCleaner {
    private DirCleaner() {
    }

    public static final class LruCleaner {
        private LruCleaner() {
        }

        /**
         * One file that may be evicted, with its last access time: ordered least recently accessed
         * first, the path breaking ties so that files accessed at the same time are all kept.
         */
        public static final class CacheEntry implements Comparable<CacheEntry> {
            public final long timestamp;
            public final File file;

            public CacheEntry(long timestamp, File file) {
                this.timestamp = timestamp;
                this.file = file;
            }

            @Override
            public int compareTo(CacheEntry o) {
                int ret = Long.compare(timestamp, o.timestamp);
                return ret != 0 ? ret : file.getPath().compareTo(o.file.getPath());
            }
        }
    }
}
