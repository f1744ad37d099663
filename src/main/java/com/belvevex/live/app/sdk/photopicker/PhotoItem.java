package com.belvevex.live.app.sdk.photopicker;

import java.io.Serializable;

/**
 * A photo on the device, by its file path, as the photo picker hands it back.
 */
public class PhotoItem implements Serializable {

    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
