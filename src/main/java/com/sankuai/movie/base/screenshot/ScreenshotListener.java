/*
 * Callback that receives the path or content URI of each detected screenshot.
 */
package com.sankuai.movie.base.screenshot;

public interface ScreenshotListener {
    void onScreenshotTaken(String str);
}
