package com.sankuai.movie.community.task;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.drarevel.android.common.model.CommunityImage;
import com.meituan.movie.model.datarequest.community.UploadImageService;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;

/**
 * Prepares a picked image for upload: decodes it and compresses it to a JPEG of at most 128 KB.
 * An instance uploads one picked image, the index-th of its batch, as an image of targetType.
 */
public class ImageUploadTask {
    private final ContentResolver contentResolver;
    private final Uri uri;
    private final int index;
    private final int targetType;

    public ImageUploadTask(ContentResolver contentResolver, Uri uri, int index, int targetType) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.index = index;
        this.targetType = targetType;
    }

    /** Compresses and uploads the image; the images the server made of it. */
    public Observable<List<CommunityImage>> upload(Context context) {
        return Observable.fromCallable(() -> compressImage(contentResolver, uri))
                .flatMap(bytes -> new UploadImageService(context).uploadImage(targetType, bytes));
    }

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
