/*
 * Shows a user's wish or seen list as a ViewPager of three or four tabs and passes events from the
 * child lists to the hosting activity. newInstance puts the action type and user id into
 * arguments, and onCreate reads them back. onViewCreated then fills the tab maps, attaches
 * listeners and builds the pager, in that order. Child fragments report back through WishListener:
 * updatePosition refreshes the tab badges, and updateItems wires the activity's delete bar to the
 * current selection. Most methods first offer the call to PatchProxy and skip their own body when
 * a redirect is reported.
 */
package com.sankuai.movie.wishmovie.tabs

import android.os.Bundle
import android.text.Html
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.drarevel.android.common.view.PagerSlidingTabStrip
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.utils.CollectionUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.common.utils.TabItem
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentMovieWishLookBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.mine.KeyMaps
import com.sankuai.movie.wishmovie.activity.EditVisibilityListener
import com.sankuai.movie.wishmovie.activity.WishLookMovieActivity
import com.sankuai.movie.wishmovie.adapter.WishPagerAdapter
import com.sankuai.movie.wishmovie.viewmodel.MovieWishVM

class WishMoviePagerFragment : BaseFragment(), WishListener {
    /**
     * 0 selects the "like" list and adds the fourth tab. Any other value is reported as "seen" in
     * events.
     */
    var actionType = 0
    /**
     * HTML wrapper for the selected count, so Html.fromHtml colours the number. updateItems
     * inserts it into the mine_ugc_delete_count string.
     */
    private var countFormat: String? = "<font color=\"#F03D37\">%d</font>"
    private var pagerAdapter: WishPagerAdapter? = null
    /**
     * Title and fragment pairs built by initPager. Its size limits valid tab clicks and
     * getCurrentTabTitle.
     */
    private var pagerItems: ArrayList<TabItem>? = null
    /**
     * Maps a pager position to the value passed to setEditButtonVisibility. initTabs fills it as
     * identity for 0..3.
     */
    private var tabIndexes: SparseIntArray? = null
    /**
     * Maps a pager position to the type string sent with tab-click events.
     */
    private var tabNames: SparseArray<String>? = null
    /**
     * Stays -1 only when the fragment has no arguments. With arguments but no "userId" key,
     * Bundle.getLong yields 0.
     */
    var userId: Long = -1
    private val viewModelLazy = viewModels<MovieWishVM>()
    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, FragmentMovieWishLookBinding::class.java)

    val binding: FragmentMovieWishLookBinding
        get() {
            // When PatchProxy supports this method id, the dispatched result is returned instead
            // of the lazy binding. The same guard opens most methods below.
            if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 15786881)) {
                return PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 15786881) as FragmentMovieWishLookBinding
            }
            return bindingLazy.value
        }

    /**
     * Gives the base class the same MovieWishVM instance that getWishViewModel returns.
     */
    override fun getViewModel(): BaseViewModel = getWishViewModel()

    fun getWishViewModel(): MovieWishVM {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 10213804)) {
            return PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 10213804) as MovieWishVM
        }
        return viewModelLazy.value
    }

    init {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 14707579)) {
            PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 14707579)
        }
        // The collections are created at construction, so the later !! dereferences hold even
        // before onViewCreated runs.
        pagerItems = ArrayList()
        tabNames = SparseArray()
        tabIndexes = SparseIntArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 7059687)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 7059687)
            return
        }
        super.onCreate(savedInstanceState)
        // Without arguments, actionType keeps 0 and userId keeps -1.
        val bundle = arguments ?: return
        actionType = bundle.getInt("movie_action_type", 0)
        userId = bundle.getLong("userId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, 8964536)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, 8964536)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // initTabs runs first so the maps that the listeners read are filled. initPager then
        // builds the pages the listeners react to.
        initTabs()
        initListeners()
        initPager()
    }

    private fun initTabs() {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 9773293)) {
            PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 9773293)
            return
        }
        // The keys are pager positions. Key 3 ("show") is present even when only three tabs are
        // built.
        tabNames?.put(0, "movie")
        tabNames?.put(1, "tv")
        tabNames?.put(2, "variety")
        tabNames?.put(3, "show")
        tabIndexes?.put(0, 0)
        tabIndexes?.put(1, 1)
        tabIndexes?.put(2, 2)
        tabIndexes?.put(3, 3)
    }

    private fun initListeners() {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 1817017)) {
            PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 1817017)
            return
        }
        // The activity is captured once. A non-null host that does not implement
        // EditVisibilityListener makes this cast throw.
        val activity = activity as EditVisibilityListener?
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                // SparseIntArray.get returns 0 for an unmapped position. Positions 0..3 map to
                // themselves.
                activity?.setEditButtonVisibility(tabIndexes!!.get(i))
            }
        })
        binding.tab.setOnCurrentTabClickListener(object : PagerSlidingTabStrip.TabClickListener {
            // Reselecting the current tab sends no event.
            override fun onTabReselected(i: Int) {}

            override fun onTabClicked(i: Int) {
                // With actionType != 0 there are only three tabs, so a click at index 3 or higher
                // is ignored.
                if (i >= pagerItems!!.size) {
                    return
                }
                trackTabClick(tabNames!![i] as String)
            }
        })
    }

    private fun trackTabClick(type: String) {
        if (PatchProxy.isSupport(arrayOf<Any?>(type), this, changeQuickRedirect, 9042876)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(type), this, changeQuickRedirect, 9042876)
            return
        }
        val values = HashMap<String, Any?>()
        values["type"] = type
        // actionType 0 reports "like"; any other value reports "seen".
        values["status"] = if (actionType == 0) "like" else "seen"
        values["ownerId"] = userId
        sendEvent("b_do7i1g6u", "click", null, false, values)
    }

    private fun initPager() {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 8032256)) {
            PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 8032256)
            return
        }
        // Clearing first keeps a repeated call from appending duplicate tabs.
        pagerItems!!.clear()
        // Each list fragment receives its pager position as its movie type, plus actionType,
        // userId and the "all" filter, and reports back to this fragment through listener.
        var fragment: WishMovieFragment = WishMovieFragment.newInstance(0, actionType, userId, "all")
        fragment.listener = this
        pagerItems!!.add(TabItem("电影", fragment))
        fragment = WishMovieFragment.newInstance(1, actionType, userId, "all")
        fragment.listener = this
        pagerItems!!.add(TabItem("电视剧", fragment))
        fragment = WishMovieFragment.newInstance(2, actionType, userId, "all")
        fragment.listener = this
        pagerItems!!.add(TabItem("综艺", fragment))
        // The fourth tab exists only for actionType 0, giving 4 tabs; otherwise there are 3.
        if (actionType == 0) {
            val collectListFragment: CollectListFragment = CollectListFragment()
            collectListFragment.setCountListener(this)
            pagerItems!!.add(TabItem("演出", collectListFragment))
        }
        pagerAdapter = WishPagerAdapter(childFragmentManager, pagerItems!!)
        binding.viewpager.adapter = pagerAdapter
        // The limit equals the tab count, for example 4, so every tab's fragment stays alive while
        // paging and can keep reporting badge counts.
        binding.viewpager.offscreenPageLimit = pagerItems!!.size
        // The tab strip is attached only after the pager has its adapter.
        binding.tab.setViewPager(binding.viewpager)
        binding.viewpager.currentItem = 0
    }

    override fun getViewBinding(): ViewBinding = binding


    /**
     * Jumps to position 0 and resets that tab's filter to type 0 with "all". It then gives the
     * activity the edit-button value for tab 0. The cast relies on initPager always placing a
     * WishMovieFragment at position 0.
     */
    fun reloadFirstTab() {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 9216985)) {
            PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 9216985)
            return
        }
        binding.viewpager.currentItem = 0
        if (pagerAdapter != null) {
            (pagerAdapter!!.getItem(0) as WishMovieFragment).resetFilter(0, actionType, "all", userId)
            if (activity is EditVisibilityListener) {
                val editVisibilityListener: EditVisibilityListener? = activity as EditVisibilityListener?
                editVisibilityListener?.setEditButtonVisibility(tabIndexes!!.get(0))
            }
        }
    }

    fun getCurrentTabTitle(): String {
        if (PatchProxy.isSupport(emptyArray<Any?>(), this, changeQuickRedirect, 7673884)) {
            return PatchProxy.accessDispatch(emptyArray<Any?>(), this, changeQuickRedirect, 7673884) as String
        }
        val index: Int = binding.viewpager.currentItem
        // An index beyond the built tabs yields "" instead of throwing.
        return if (index >= pagerItems!!.size) "" else pagerItems!![index].title!!
    }

    fun setEditMode(z: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any?>((if (z) 1 else 0).toByte()), this, changeQuickRedirect, 16139464)) {
            PatchProxy.accessDispatch(arrayOf<Any?>((if (z) 1 else 0).toByte()), this, changeQuickRedirect, 16139464)
            return
        }
        val index: Int = binding.viewpager.currentItem
        // 8 and 0 are View.GONE and View.VISIBLE, so entering edit mode hides the tab strip and
        // leaving it shows it again.
        binding.tab.visibility = if (z) 8 else 0
        if (pagerAdapter != null) {
            val fragment: WishMovieFragment = pagerAdapter!!.getItem(index) as WishMovieFragment
            fragment.setLoadingState(z)
            // A click event is sent only when leaving edit mode, tagged with the current
            // fragment's movieType mapped through KeyMaps.getCategoryName.
            if (!z) {
                val type: Int = fragment.movieType
                val hashMap: HashMap<String, Any> = HashMap<String, Any>()
                hashMap.put("status", if (actionType == 0) "like" else "seen")
                hashMap.put("type", KeyMaps.getCategoryName(type))
                sendEvent("b_movie_6govjrkv_mc", "click", null, false, hashMap)
            }
        }
    }

    /**
     * Invoked by a child list with its tab position i and a count i2. For i in 0..3 the badge at
     * the same index is set to i2. Any other i changes no badge, but the strip is still rebuilt.
     */
    override fun updatePosition(i: Int, i2: Int) {
        if (PatchProxy.isSupport(arrayOf<Any?>(Integer.valueOf(i), Integer.valueOf(i2)), this, changeQuickRedirect, 7482071)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(Integer.valueOf(i), Integer.valueOf(i2)), this, changeQuickRedirect, 7482071)
            return
        }
        if (pagerAdapter == null) {
            return
        }
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        pagerAdapter!!.updateBadge(3, i2)
                    }
                } else {
                    pagerAdapter!!.updateBadge(2, i2)
                }
            } else {
                pagerAdapter!!.updateBadge(1, i2)
            }
        } else {
            pagerAdapter!!.updateBadge(0, i2)
        }
        // Rebuilding the tabs makes the changed badge visible in the strip.
        binding.tab.buildTabs()
    }

    /**
     * Invoked with the selected ids in list and the matching comment ids in list2. It rewires the
     * activity's delete button each time the selection changes.
     */
    override fun updateItems(i: Int, i2: Int, list: List<Long>, list2: List<Long>?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(Integer.valueOf(i), Integer.valueOf(i2), list, list2), this, changeQuickRedirect, 1639834)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(Integer.valueOf(i), Integer.valueOf(i2), list, list2), this, changeQuickRedirect, 1639834)
            return
        }
        if (activity == null) {
            return
        }
        activity?.let {
            (activity as WishLookMovieActivity).binding.deleteLayout.setOnClickListener(null)
            // Empty selection: shows a count of 0, makes the button unclickable with the
            // unselected background, and returns before a new click listener is attached.
            if (CollectionUtils2.isEmpty(list)) {
                (activity as WishLookMovieActivity).binding.deleteCount.text = Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), String.format(countFormat!!, 0)))
                (activity as WishLookMovieActivity).binding.buttonDelete.isClickable = false
                (activity as WishLookMovieActivity).binding.buttonDelete.setBackgroundResource(R.drawable.user_action_delete_unselect)
                return
            }
            // The movie type comes from the current page's fragment; it falls back to 0 when there
            // is no adapter.
            val currentItem: Int = binding.viewpager.currentItem
            val wishMovieFragment: WishMovieFragment? = if (pagerAdapter == null) null else pagerAdapter!!.getItem(currentItem) as WishMovieFragment?
            val movieType = if (wishMovieFragment == null) 0 else wishMovieFragment.movieType
            // The ids are joined now and captured by the click listener, so a later change in
            // selection takes effect only through another updateItems call.
            val movieIds = joinIds(list)
            val commentIds = joinIds(list2)
            (activity as WishLookMovieActivity).binding.deleteCount.text = Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), String.format(countFormat!!, list.size)))
            (activity as WishLookMovieActivity).binding.buttonDelete.isClickable = true
            (activity as WishLookMovieActivity).binding.buttonDelete.setBackgroundResource(R.drawable.user_action_delete_selected)
            (activity as WishLookMovieActivity).binding.buttonDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val values: HashMap<String, Any> = HashMap<String, Any>()
                    values.put("status", if (actionType == 0) "like" else "seen")
                    values.put("type", KeyMaps.getCategoryName(movieType))
                    values.put("movie_id", movieIds)
                    values.put("commentId", commentIds)
                    sendEvent("b_movie_8j6r57gn_mc", "click", null, false, values)
                    // Deletes using the captured type, count and id strings. On completion, the
                    // callback refreshes the fragment's count, shows a snackbar on the returned
                    // value and treats that value as the activity to handle back press.
                    getWishViewModel().deleteUserAction(userId, movieType, i2, movieIds, commentIds) {
                        wishMovieFragment?.updateCount()
                        SnackbarUtils.show(it, "已删除")
                        (it as WishLookMovieActivity).handleBackPress()
                    }
                }
            })
        }
    }


    // Formats the ids as a bracketed, comma separated list, e.g. [1,2]
    private fun joinIds(list: List<Long>?): String {
        if (PatchProxy.isSupport(arrayOf<Any?>(list), this, changeQuickRedirect, 4988138)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(list), this, changeQuickRedirect, 4988138) as String
        }
        // A null or empty list gives "[]", and a single id such as 7 gives "[7]".
        if (CollectionUtils2.isEmpty(list)) {
            return "[]"
        }
        val sb: StringBuilder = java.lang.StringBuilder("[")
        if (list != null) {
            var i = 0
            while (true) {
                if (i >= list.size) {
                    break
                }
                // Only the first id is written without a leading comma. For [5,9] the builder
                // holds "[5", then "[5,9", then "]" is appended.
                sb.append(if (i == 0) "" + list[i] else "," + list[i])
                i++
            }
        }
        sb.append("]")
        return sb.toString()
    }

    companion object {
        /**
         * Static field that every PatchProxy guard in this class passes along with the method id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null


        /**
         * i becomes actionType through the "movie_action_type" argument. Both values are read back
         * in onCreate.
         */
        fun newInstance(i: Int, userId: Long): WishMoviePagerFragment {
            if (PatchProxy.isSupport(arrayOf<Any?>(i, userId), this, changeQuickRedirect, 10175529)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(i, userId), this, changeQuickRedirect, 10175529) as WishMoviePagerFragment
            }
            val bundle: Bundle = Bundle()
            bundle.putInt("movie_action_type", i)
            bundle.putLong("userId", userId)
            val wishMoviePagerFragment: WishMoviePagerFragment = WishMoviePagerFragment()
            wishMoviePagerFragment.setArguments(bundle)
            return wishMoviePagerFragment
        }
    }
}
