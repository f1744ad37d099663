/*
 * Contract for loading an advert image as a Bitmap by URL, or loading one and placing it into an
 * ImageView.
 */
package com.meituan.adview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

public interface AdImageDownloader {

    Bitmap download(String url) throws IOException;

    void downloadAndAttach(ImageView view, String url);

}
