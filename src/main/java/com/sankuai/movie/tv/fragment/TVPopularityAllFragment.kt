package com.sankuai.movie.tv.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentTvPoplarityAllBinding
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.ktx.utils.OnPageChangeListenerAdapter
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.MovieFragmentPagerAdapter
import kotlin.math.ceil

class TVPopularityAllFragment : BaseFragmentKt(), OnPageChangeListenerAdapter {

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val bindingLazy = ViewBindingLazy(this, LayoutInflaterProvider(this), true,
            FragmentTvPoplarityAllBinding::class.java)
    private val viewModelLazy = createViewModelLazy(EmptyViewModel::class,
            ViewModelStoreProvider(FragmentProvider(this)), null)

    override val binding: FragmentTvPoplarityAllBinding
        get() {
            val os = arrayOfNulls<Any>(0)
            return if (PatchProxy.isSupport(os, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "") as FragmentTvPoplarityAllBinding
            } else bindingLazy.value
        }

    override val viewModel: EmptyViewModel
        get() {
            val os = arrayOfNulls<Any>(0)
            return if (PatchProxy.isSupport(os, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "") as EmptyViewModel
            } else viewModelLazy.value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val os = arrayOf<Any?>(view, savedInstanceState)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "")
            return
        }
        super.onViewCreated(view, savedInstanceState)
        setViewPager()
    }

    private fun setViewPager() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, "")
            return
        }
        binding.viewPager.adapter = MovieFragmentPagerAdapter(activity, childFragmentManager,
                listOf<MovieFragmentPagerAdapter.PageInfo>(
                        MovieFragmentPagerAdapter.PageInfo(TVPopularityAllPageFragment::class.java,
                                Intent().putExtra("type", 0).extras, getString(R.string.tv_tab_drama)),
                        MovieFragmentPagerAdapter.PageInfo(TVPopularityAllPageFragment::class.java,
                                Intent().putExtra("type", 1).extras, getString(R.string.tv_tab_variety))
                ))
        val pagerSlidingTabStrip = binding.pageTab
        val viewPager = binding.viewPager
        val arguments: Bundle? = arguments
        viewPager.currentItem = arguments?.getInt("selected_index", 0) ?: 0
        // 15dp page gap
        viewPager.pageMargin = ceil(TypedValue.applyDimension(1, 15.0f,
                Resources.getSystem().displayMetrics)).toInt()
        viewPager.addOnPageChangeListener(this)
        pagerSlidingTabStrip.setViewPager(viewPager)
        logMV()
    }

    private fun logMV() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, "")
        } else {
            sendEvent(if (binding.viewPager.currentItem == 0) "" else "", "")
        }
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, "")
            return
        }
        logMV()
        sendEvent(if (position == 0) "" else "")
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(state), this, changeQuickRedirect,
                        false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(state), this, changeQuickRedirect, false, "")
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect,
                        false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(position, positionOffset, positionOffsetPixels), this,
                    changeQuickRedirect, false, "")
        }
    }

}
