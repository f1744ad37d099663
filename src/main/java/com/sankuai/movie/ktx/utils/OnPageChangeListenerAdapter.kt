package com.sankuai.movie.ktx.utils

import androidx.viewpager.widget.ViewPager

interface OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    override fun onPageSelected(position: Int)

}
