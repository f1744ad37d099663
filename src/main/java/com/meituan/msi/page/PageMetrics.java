/*
 * Reports a page's size as an int width and height.
 */
package com.meituan.msi.page;

public interface PageMetrics {
    int getWidth();

    int getHeight();
}
