package com.squareup.picasso.progressive;

/**
 * The write lock object of a progressive disk cache. DiskLruCacheWrapper synchronizes its reads
 * and writes on itself, so nothing takes this lock yet.
 */
final class DiskCacheWriteLocker {
}
