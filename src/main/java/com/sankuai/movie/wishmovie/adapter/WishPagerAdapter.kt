/*
 * Supplies a ViewPager with the fragments and titles held in a list of TabItem, and gives a
 * PagerSlidingTabStrip the badge text kept in each item's tag. The constructor list itself becomes
 * pagerItems, and every getter indexes it by position. updateBadge writes the tag that
 * getTabConstraintText later reads. The init block and each method first ask PatchProxy whether it
 * supports their method id, and if it does, they use its dispatched result instead of running
 * their own body.
 */
package com.sankuai.movie.wishmovie.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drarevel.android.common.view.PagerSlidingTabStrip
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.utils.TabItem

// Behavior 1: only the current fragment is moved to the resumed state
class WishPagerAdapter(fm: FragmentManager, pagerItemsList: List<TabItem>) : FragmentPagerAdapter(fm, 1),
        PagerSlidingTabStrip.TabConstraintTextProvider {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The pager count equals the size of this list, and each position maps straight to one entry.
     */
    lateinit var pagerItems: ArrayList<TabItem>

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(fm, pagerItemsList), this, changeQuickRedirect, 3943929)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(fm, pagerItemsList), this, changeQuickRedirect, 3943929)
        } else {
            // The cast throws ClassCastException unless the caller passed a real ArrayList. No
            // copy is made, so the adapter and the caller share one list object.
            pagerItems = pagerItemsList as ArrayList<TabItem>
        }
    }

    override fun getItem(position: Int) : Fragment {
        if (PatchProxy.isSupport(arrayOf<Any?>(position), this, changeQuickRedirect, 11043931)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(position), this, changeQuickRedirect, 11043931) as Fragment
        }
        val item = pagerItems[position]
        // Returns the fragment instance stored in the TabItem, so repeated calls for one position
        // yield the same object.
        return item.fragment
    }

    override fun getCount() : Int {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 14872105)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 14872105) as Int
        }
        return pagerItems.size
    }

    override fun getPageTitle(position: Int) : CharSequence? {
        if (PatchProxy.isSupport(arrayOf<Any?>(position), this, changeQuickRedirect, 8627503)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(position), this, changeQuickRedirect, 8627503) as CharSequence?
        }
        val item = pagerItems[position]
        return item.title
    }

    fun updateBadge(position: Int, newCount: Int) {
        if (PatchProxy.isSupport(arrayOf<Any?>(position, newCount), this, changeQuickRedirect, 6726131)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(position, newCount), this, changeQuickRedirect, 6726131)
        } else {
            // Positions out of range are ignored silently, whereas the getters below throw
            // IndexOutOfBoundsException for them.
            if (position < 0 || position >= pagerItems.size) return
            val item = pagerItems[position]
            // Counts map to badge text: 0 or a negative count gives an empty string, 42 gives
            // "42", 999 gives "999", and 1000 or more gives "999+".
            item.tag = if (newCount > 0) {
                if (newCount < 1000) "$newCount" else "999+"
            } else {
                ""
            }
            pagerItems[position] = item
        }
    }

    /**
     * The tab strip calls this for the badge text that updateBadge stored in the item's tag.
     */
    override fun getTabConstraintText(position: Int) : String? {
        if (PatchProxy.isSupport(arrayOf<Any?>(position), this, changeQuickRedirect, 15453217)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(position), this, changeQuickRedirect, 15453217) as String?
        }
        val item = pagerItems[position]
        return item.tag
    }

    // -2 is POSITION_NONE, so pages are rebuilt on every data change
    override fun getItemPosition(`object`: Any):Int {
        if (PatchProxy.isSupport(arrayOf<Any?>(`object`), this, changeQuickRedirect, 12791741)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(`object`), this, changeQuickRedirect, 12791741) as Int
        }
        return -2
    }

}
