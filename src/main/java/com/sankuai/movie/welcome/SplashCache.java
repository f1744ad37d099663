package com.sankuai.movie.welcome;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The splash ad materials downloaded for the launch screen, kept in the image disk cache folder
 * that FullScreenAdManager.getCachedFile reads.
 */
public class SplashCache {
    public final Context context;

    public SplashCache(Context context) {
        this.context = context;
    }

    public final void clear() {
        File dir = Glide.getPhotoCacheDir(this.context);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
