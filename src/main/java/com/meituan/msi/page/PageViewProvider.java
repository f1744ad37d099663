/*
 * Creates a View from two int arguments, x then y.
 */
package com.meituan.msi.page;

import android.view.View;

public interface PageViewProvider {
    View createView(int x, int y);
}
