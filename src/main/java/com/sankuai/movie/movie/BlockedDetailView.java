package com.sankuai.movie.movie;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * The host side of a blocked detail page: the header block's data, a returned result, and the header
 * background loaded or failed.
 */
public interface BlockedDetailView<D> {
    void loadInfoSuccess(D d);

    void returnActivitySuccess(int requestCode, Intent data);

    void loadBgErr();

    void loadBg(Bitmap bitmap);
}
