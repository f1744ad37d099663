package com.drarevel.android.adx;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own beyond ViewPager.OnPageChangeListener.
 */
public interface AdPageChangeListener extends ViewPager.OnPageChangeListener {
}
