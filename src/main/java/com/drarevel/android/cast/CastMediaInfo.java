/*
 * Describes what to play on a cast device: its URL, a media type code passed to startPlay, and an
 * optional extra object.
 */
package com.drarevel.android.cast;

public class CastMediaInfo {

    public String url;

    public int mediaType ;

    public Object extra;

    public CastMediaInfo(String url) {
        // 102: default media type
        this(url, 102);
    }

    public CastMediaInfo(String url, int mediaType) {
        this.url = url;
        this.mediaType = mediaType;
    }

}
