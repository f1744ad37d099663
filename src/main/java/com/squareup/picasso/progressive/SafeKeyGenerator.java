package com.squareup.picasso.progressive;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SafeKeyGenerator {
    /**
     * Keeps at most 1000 computed hashes. Older entries are evicted.
     */
    private final LruCache<Key, String> loadIdToSafeHash =
            new LruCache<>(1000);

    /**
     * Returns the SHA-256 disk cache key for the given id.
     *
     * @param id The id object being loaded.
     */
    String getSafeKey(Key id) {
        // If the digest fails, null is cached and returned for this key.
        String safeKey;
        // The LruCache is not synchronized, so we can't unsafely check it from multiple threads. It's
        // possible to race here and recalculate the SHA for the same id twice, but a duplicate put is
        // not harmful.
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(id);
        }
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                // The key writes its own bytes into the digest, so equal keys give equal hex
                // strings.
                id.updateDiskCacheKey(messageDigest);
                // A 32-byte digest becomes 64 hex characters.
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (loadIdToSafeHash) {
                loadIdToSafeHash.put(id, safeKey);
            }
        }
        return safeKey;
    }
}
