package com.belvevex.live.common.util;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads remote images into the live module's drawee views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
