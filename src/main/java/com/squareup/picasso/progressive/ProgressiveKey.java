/*
 * Feeds a digest with the id and every option as fixed-width binary, and compares keys field by
 * field. Two keys that differ only in size, crop, alpha, policy or flags get different disk
 * entries, and they are unequal in memory too.
 */
package com.squareup.picasso.progressive;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Disk cache key of a progressively loaded image: the resource id and every option that changes
 * the decoded result.
 */
final class ProgressiveKey implements Key {
    private final String id;
    private final int imageWidth;
    private final int imageHeight;
    private final long modifyTime;
    private final int cropScaleType;
    private final int imageAlpha;
    private final boolean progressive;
    private final boolean cacheToDisk;
    private final int memoryPolicy;
    private final boolean needCacheToRam;

    ProgressiveKey(String id, int imageWidth, int imageHeight, long modifyTime, int cropScaleType, int imageAlpha, boolean progressive, boolean cacheToDisk, int memoryPolicy, boolean needCacheToRam) {
        this.id = id;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.modifyTime = modifyTime;
        this.cropScaleType = cropScaleType;
        this.imageAlpha = imageAlpha;
        this.progressive = progressive;
        this.cacheToDisk = cacheToDisk;
        this.memoryPolicy = memoryPolicy;
        this.needCacheToRam = needCacheToRam;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The id goes in as text in the Key interface's charset, ahead of the fixed-width fields.
        messageDigest.update(id.getBytes(STRING_CHARSET_NAME));
        // Five ints, one long and three flag bytes make 31 bytes. array() hands the whole 36-byte
        // buffer to the digest, and the last five bytes stay zero, so every key digests the same
        // length after its id.
        messageDigest.update(ByteBuffer.allocate(36)
                .putInt(imageWidth)
                .putInt(imageHeight)
                .putLong(modifyTime)
                .putInt(cropScaleType)
                .putInt(imageAlpha)
                .putInt(memoryPolicy)
                .put((byte) (progressive ? 1 : 0))
                .put((byte) (cacheToDisk ? 1 : 0))
                .put((byte) (needCacheToRam ? 1 : 0))
                .array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProgressiveKey)) {
            return false;
        }
        ProgressiveKey other = (ProgressiveKey) o;
        return id.equals(other.id) && imageWidth == other.imageWidth && imageHeight == other.imageHeight
                && modifyTime == other.modifyTime && cropScaleType == other.cropScaleType
                && imageAlpha == other.imageAlpha && progressive == other.progressive
                && cacheToDisk == other.cacheToDisk && memoryPolicy == other.memoryPolicy
                && needCacheToRam == other.needCacheToRam;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + imageWidth;
        result = 31 * result + imageHeight;
        // Folds the long into an int by xoring its upper and lower halves, so changes in either
        // half move the hash.
        result = 31 * result + (int) (modifyTime ^ (modifyTime >>> 32));
        result = 31 * result + cropScaleType;
        result = 31 * result + imageAlpha;
        result = 31 * result + (progressive ? 1 : 0);
        result = 31 * result + (cacheToDisk ? 1 : 0);
        result = 31 * result + memoryPolicy;
        result = 31 * result + (needCacheToRam ? 1 : 0);
        return result;
    }
}
