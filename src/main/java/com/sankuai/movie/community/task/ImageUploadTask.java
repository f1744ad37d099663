package com.sankuai.movie.community.task;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sankuai.movie.community.images.pickimages.PickImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Prepares a picked image for upload: decodes it and compresses it to a JPEG of at most 128 KB.
 */
public class ImageUploadTask {

    public static byte[] compressImage(ContentResolver contentResolver, Uri uri) throws IOException {
        InputStream in = contentResolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return PickImageUtils.compressBitmapToBytes(bitmap, false, 131072);
    }
}
