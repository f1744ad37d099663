// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp;

public final class MtmpConstants {
    public static final String VERSION = "0.9.8.8";

    private MtmpConstants() {
    }
}
