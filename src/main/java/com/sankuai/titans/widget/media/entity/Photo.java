package com.sankuai.titans.widget.media.entity;

import android.net.Uri;

/**
 * One picture or video of the device's media store that the picker lists.
 */
public class Photo {
    private final long id;
    private final Uri uri;

    public Photo(long id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }

    public long getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }
}
