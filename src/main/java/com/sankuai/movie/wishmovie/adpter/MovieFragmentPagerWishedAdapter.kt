/*
 * Adapts a list of PagerItem entries to a fragment pager whose tab strip shows a count badge for
 * each tab. Pages, titles and badge text are all read from the single pagerItems list.
 * setPageTitle writes a formatted count into an item, and getUpdateTabNum reads it back for
 * PagerSlidingTabStrip. Every method first asks PatchProxy.isSupport and, if it reports support,
 * returns the result of PatchProxy.accessDispatch instead of running its own body.
 */
package com.sankuai.movie.wishmovie.adpter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drarevel.android.common.view.PagerSlidingTabStrip
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.utils.PagerItem

/**
 * The second superclass argument 1 is FragmentPagerAdapter's behaviour flag that resumes only the
 * current fragment.
 */
class MovieFragmentPagerWishedAdapter(fm: FragmentManager, pagerItemsList: List<PagerItem>) :
    FragmentPagerAdapter(fm, 1), PagerSlidingTabStrip.UpdateTabNumProvider {

    companion object {
        /**
         * Exposed as a static Java field so PatchProxy can read it; while it is null, every method
         * runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is the caller's list itself, not a copy, so changes from either side are visible to
     * both.
     */
    lateinit var pagerItems: ArrayList<PagerItem>
        private set

    init {
        val objArr = arrayOf<Any?>(fm, pagerItemsList)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f792d48ebbd2cf8ecbbf2def737c4641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f792d48ebbd2cf8ecbbf2def737c4641")
        } else {
            // The cast requires an ArrayList at runtime; any other List type throws
            // ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            pagerItems = pagerItemsList as ArrayList<PagerItem>
        }
    }

    override fun getItem(i: Int): Fragment {
        val objArr = arrayOf<Any?>(i)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be2f50b941768d9816ab0b35de7a1c3d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be2f50b941768d9816ab0b35de7a1c3d") as Fragment
        }
        // No bounds check; an index outside 0 until size throws IndexOutOfBoundsException.
        return pagerItems[i].fragment
    }

    override fun getCount(): Int {
        val objArr = arrayOf<Any?>()
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da3825062568cc5e38d60cfe394593e8", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da3825062568cc5e38d60cfe394593e8") as Int
        }
        return pagerItems.size
    }

    override fun getPageTitle(i: Int): CharSequence? {
        val objArr = arrayOf<Any?>(i)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ce82ab573cd0089bf4d05b0c34d9c26", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ce82ab573cd0089bf4d05b0c34d9c26") as CharSequence?
        }
        // Like getItem, this indexes the list directly, so the pager must only request positions
        // below getCount().
        return pagerItems[i].title as CharSequence?
    }

    fun setPageTitle(position: Int, commentNum: Int) {
        val objArr = arrayOf<Any?>(position, commentNum)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7838fd5da13d08a61e990e66ad07170b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7838fd5da13d08a61e990e66ad07170b")
        } else if (position >= 0 && position < pagerItems.size) {
            val pagerItem = pagerItems[position]
            // Tab badge: empty when there are no comments, capped at "999+"
            pagerItem.commentNum = if (commentNum > 0) if (commentNum < 1000) commentNum.toString() else "999+" else ""
            // The item is mutated in place, so this reassignment stores the same object back.
            pagerItems[position] = pagerItem
        }
    }

    override fun getUpdateTabNum(position: Int): String {
        val objArr = arrayOf<Any?>(position)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "142e596b5c44d954ffe278768a9de892", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "142e596b5c44d954ffe278768a9de892") as String
        }
        // Returns whatever setPageTitle last stored, or the item's initial commentNum if it was
        // never set.
        return pagerItems[position].commentNum
    }

    override fun getItemPosition(obj: Any): Int {
        val objArr = arrayOf<Any?>(obj)
        val changeQuickRedirect = MovieFragmentPagerWishedAdapter.changeQuickRedirect
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "170b858e17c41f00d42438da62598a6d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "170b858e17c41f00d42438da62598a6d") as Int
        }
        // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged makes the pager drop and
        // rebuild every page.
        return -2
    }
}
