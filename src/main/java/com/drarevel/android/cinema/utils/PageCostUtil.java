package com.drarevel.android.cinema.utils;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

/**
 * Measures how long a page takes to show its first screen of images. The clock starts when the
 * util is made; each image the page registers is struck off when it loads or fails, and the cost
 * is fixed once the expected number of images has been registered and none is pending.
 */
public final class PageCostUtil {
    public final long startTime = SystemClock.elapsedRealtime();
    public final Set<String> pendingImages = new HashSet<>();
    public int imageCount;
    public int registeredCount;
    public boolean allLoaded = true;
    public long costMillis = -1;

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void addImage(String url) {
        pendingImages.add(url);
        registeredCount++;
    }

    public void onImageLoaded(String url, boolean success) {
        if (!pendingImages.remove(url)) {
            return;
        }
        if (!success) {
            allLoaded = false;
        }
        if (costMillis < 0 && registeredCount >= imageCount && pendingImages.isEmpty()) {
            costMillis = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
