/*
 * Stores the bitmap in the device media library and sends the returned content uri as an image
 * stream through the system chooser.
 */
package com.sankuai.movie.share.sharer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Shares a picture through the system share sheet.
 */
public class ImageSharer {
    private final Activity activity;
    private final Bitmap bitmap;

    public ImageSharer(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public void share() {
        String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        // insertImage returns null when storing fails. The chooser is then never opened and
        // nothing tells the user.
        if (image == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
