// Stand-in for the live media library's link settings (not served): the link mode (2 a PK) and the id of the link.
package com.belvevex.live.media.config;

public class LinkConfig {

    public final int mode;
    public final String linkId;

    public LinkConfig(int mode, String linkId) {
        this.mode = mode;
        this.linkId = linkId;
    }
}
