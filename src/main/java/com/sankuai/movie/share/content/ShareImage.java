package com.sankuai.movie.share.content;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sankuai.movie.share.type.ShareImageType;

/**
 * A picture sent to the apps that the system chooser offers.
 */
public class ShareImage extends ShareContent {
    private Bitmap image;

    public ShareImage() {
        super(0);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public void share(Activity activity) {
        saveImage(activity, image);
        shareThrough(new ShareImageType(), activity);
    }
}
