// Plain stand-in for the ad decoder, which the first commit lacks: its keys are hidden in the
// code, so it is not written. It decodes nothing; its callers then show no ad text.
package com.sankuai.movie.spread;

public class AdCrypto {

    /** Decodes nothing: there is no key. */
    public static byte[] decodeBytes(String first, String second, String data) {
        return null;
    }

    /** Decodes nothing: there is no ad text. */
    public static byte[] decrypt(String key, String salt, String data) {
        return null;
    }
}
