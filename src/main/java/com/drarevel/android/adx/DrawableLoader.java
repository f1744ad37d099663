/*
 * Declares loading an image URL at a given width and height, either as a File or as a startable,
 * stoppable drawable holder.
 */
package com.drarevel.android.adx;

import android.graphics.drawable.Drawable;

import java.io.File;

import rx.Observable;

public interface DrawableLoader {

    public interface DrawableHolder {
        Drawable getDrawable();

        void start();

        void stop();
    }

    Observable<File> loadFile(String url, int width, int height);

    Observable<DrawableHolder> loadDrawable(String url, int width, int height);
}
