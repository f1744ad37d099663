package com.drarevel.android.adx;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own beyond ViewPager.e_2.
 */
public interface AdPageChangeListener extends ViewPager.e_2 {
}
