package com.sankuai.movie.share.type;

import android.graphics.Bitmap;

/**
 * A share channel that shares a bitmap handed to it before sharing; the dialog lays it out in its second row.
 */
public interface BitmapShareType {
    void setBitmap(Bitmap bitmap);
}
