/*
 * Shows a user's wish list or seen list as a tabbed pager with one child list per category, and
 * passes tab, edit and delete actions to the host activity and to analytics. onCreate reads the
 * arguments that newInstance stored. onViewCreated then fills the position maps, wires the pager
 * and tab listeners, and builds the pages. Child pages call back through CountListener: showCount
 * writes item counts into tab titles, and onDelete updates the activity's delete bar and arms its
 * button to delete the selected ids through the view model.
 */
package com.sankuai.movie.wishmovie.fragment

import com.sankuai.movie.ktx.utils.sendEvent
import android.os.Bundle
import android.text.Html
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.drarevel.android.common.view.PagerSlidingTabStrip
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.utils.CollectionUtils2
import com.sankuai.common.utils.PagerItem
import com.sankuai.common.utils.ToastUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentMovieWishLookBinding
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.mine.KeyMaps
import com.sankuai.movie.wishmovie.activity.WishLookMovieActivity
import com.sankuai.movie.wishmovie.activity.WishTabListener
import com.sankuai.movie.wishmovie.adpter.MovieFragmentPagerWishedAdapter
import com.sankuai.movie.wishmovie.viewmodel.MovieWishVM

class MovieWishLookFragment : BaseFragmentKt(), CountListener {
    /**
     * A value of 0 selects the wish list: "like" status in events and an extra show tab. Any other
     * value is treated as the seen list.
     */
    private var movieActionType : Int = 0
    /**
     * Stays -1 only when there are no arguments. Bundle.getLong returns 0 if the key is missing
     * from an existing bundle.
     */
    private var userId : Long = -1

    private var adapter : MovieFragmentPagerWishedAdapter? = null

    /**
     * Maps a pager position to the category string sent with current-tab click events.
     */
    private var pointMap : SparseArray<String> = SparseArray<String>()
    /**
     * Maps a pager position to the type passed to WishTabListener.onTabSelect. Both maps are
     * filled by initMap with keys 0 to 3.
     */
    private var typeMap : SparseIntArray = SparseIntArray()
    private var pagerItems = ArrayList<PagerItem>()

    override val viewModel: MovieWishVM by viewModels()
    /**
     * Format pattern that wraps an integer in a font tag. The delete count is rendered through
     * Html.fromHtml, so the number shows in that colour.
     */
    private var FONT_COLOR_RED = "<font color=\"#F03D37\">%d</font>"

    override val binding: FragmentMovieWishLookBinding by ViewBindingLazy(this, { layoutInflater }, true, FragmentMovieWishLookBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults remain: action type 0 (wish list) and userId -1.
        val bundle = arguments ?: return

        movieActionType = bundle.getInt("movie_action_type", 0)
        userId = bundle.getLong("userId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initMap runs before the listeners are attached so that position lookups find entries,
        // and bindPage runs last so the tab strip binds to a pager that already has its adapter.
        initMap()
        initView()
        bindPage()
    }

    private fun initMap() {
        pointMap.put(0, "movie")
        pointMap.put(1, "tv")
        pointMap.put(2, "variety")
        pointMap.put(3, "show")

        typeMap.put(0, 0)
        typeMap.put(1, 1)
        typeMap.put(2, 2)
        typeMap.put(3, 3)
    }

    private fun initView() {
        // A null activity gives a null listener, so tab changes are then not reported.
        val iWishLookView = activity as WishTabListener?

        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // SparseIntArray.get returns 0 for a position with no entry.
                iWishLookView?.onTabSelect(typeMap[position])
            }
        })

        binding.tab.setOnCurrentTabClickListener(object : PagerSlidingTabStrip.OnCurrentTabClickListener {
            override fun onCurrentTabClicked(index: Int) {
                // The seen list has three pages while pointMap holds four keys, so indexes beyond
                // the built pages are ignored.
                if (index >= pagerItems.size) {
                    return
                }
                point(pointMap[index])
            }

            override fun onTabClicked(index: Int) {

            }

        })

    }

    private fun point(point : String) {
        val map = HashMap<String, Any>()
        map.put("type", point)
        // Event parameters: the tab's category, the list status and the list owner.
        map.put("status", if(movieActionType == 0) "like" else "seen")
        map.put("ownerId", userId)
        sendEvent("b_do7i1g6u", "click", null, false, map)
    }

    /**
     * Positions 0 to 2 get a MovieItemDetailListFragment whose type equals its position. The show
     * page, when present, is position 3. Each child reports its count back through showCount.
     */
    private fun bindPage(){
        pagerItems.clear()

        val movieFragment = MovieItemDetailListFragment.newInstance(0, movieActionType, userId, "all").apply {
            setICountListener(this@MovieWishLookFragment)
        }
        pagerItems.add(PagerItem("电影", movieFragment))

        val tv = MovieItemDetailListFragment.newInstance(1, movieActionType, userId, "all").apply {
            setICountListener(this@MovieWishLookFragment)
        }
        pagerItems.add(PagerItem("电视剧", tv))

        val variety = MovieItemDetailListFragment.newInstance(2, movieActionType, userId, "all").apply {
            setICountListener(this@MovieWishLookFragment)
        }
        pagerItems.add(PagerItem("综艺", variety))

        //只有想看列表有演出TAB
        if(movieActionType == 0) {
            val show = ShowDetailWebFragment.newInstance(true).apply {
                setICountListener(this@MovieWishLookFragment)
            }
            pagerItems.add(PagerItem("演出", show))
        }

        adapter = MovieFragmentPagerWishedAdapter(childFragmentManager, pagerItems)
        binding.viewpager.adapter = adapter
        // Keeping every page alive means all children are created at once, so each can report its
        // count before the user visits that tab.
        binding.viewpager.offscreenPageLimit = pagerItems.size
        binding.tab.setViewPager(binding.viewpager)
        binding.viewpager.currentItem = 0;
    }

    /**
     * Returns to the first tab, reloads its list with the current owner and status, and tells the
     * activity that type 0 is selected.
     */
    fun setDefaultItem() {
        binding.viewpager.currentItem = 0
        adapter?.let {
            val item = it.getItem(0) as MovieItemDetailListFragment
            item.executeRequest(0, movieActionType, "all", userId)
            if(activity is WishTabListener){
                val tabListener = activity as WishTabListener?
                tabListener?.onTabSelect(typeMap[0])
            }
        }

    }

    /**
     * Returns the visible tab's title, or an empty string if the position has no page.
     */
    fun getCurrentTab() : String {
        val position = binding.viewpager.currentItem
        if (position >= pagerItems.size) {
            return ""
        }
        return pagerItems[position].title
    }

    /**
     * Hides the tab strip while editing so the page cannot change under a selection. When editing
     * ends, it sends an event with the category of the current page's objType.
     */
    fun statusEdit(isEdit : Boolean) {
        val item = binding.viewpager.currentItem
        binding.tab.visibility = if (isEdit) View.GONE else View.VISIBLE
        adapter?.let {
            val fragment = it.getItem(item) as MovieItemDetailListFragment
            fragment.enableEdit(isEdit)

            if(!isEdit) {
                val type = fragment.objType
                val parms = HashMap<String, Any>()
                parms["status"] = if (movieActionType == 0) "like" else "seen"
                parms["type"] = KeyMaps.getCategoryName(type)
                sendEvent("b_movie_6govjrkv_mc", "click", null, false, parms)
            }
        }
    }

    /**
     * Types 0 to 3 match the page positions set up in bindPage. Any other type changes no title,
     * but the tab strip is still redrawn.
     */
    override fun showCount(type: Int, count: Int) {
        adapter?.let {
            when(type){
                0 ->  it.setPageTitle(0, count)
                1 ->  it.setPageTitle( 1, count)
                2 ->  it.setPageTitle(2, count)
                3 ->  it.setPageTitle(3, count)
            }
            binding.tab.notifyDataSetChanged()
        }
    }

    /**
     * Called by a child whenever its selection changes. An empty selection shows a count of 0 and
     * disables the delete button. Otherwise it shows the count and sets a click handler that
     * deletes the ids.
     */
    override fun onDelete(objType: Int, actionType: Int, objectIds: List<Long>, commentIds: List<Long>?) {
        if(activity == null) return

        val activity = activity as WishLookMovieActivity
        // The click listener on deleteLayout is cleared on every selection change.
        activity.binding.deleteLayout.setOnClickListener(null)
        if(CollectionUtils2.isEmpty(objectIds)){
            activity.binding.deleteCount.text = Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count),
                    java.lang.String.format(FONT_COLOR_RED, 0)))
            activity.binding.buttonDelete.isClickable = false
            activity.binding.buttonDelete.setBackgroundResource(R.drawable.user_action_delete_unselect)
        } else {
            var fragment : MovieItemDetailListFragment ?= null
            // The objType used below is read from the page currently shown, not from the
            // parameter. It stays 0 if the adapter returns no item.
            var objType = 0

            val currentItem : Int = binding.viewpager.currentItem
            adapter?.let{
                val item = it.getItem(currentItem)
                if(item != null) {
                    fragment = item as MovieItemDetailListFragment
                    objType = fragment!!.getObjType()
                }
            }

            // For example, ids 12 and 34 become "[12,34]". Empty or null comment ids become "[]".
            val arrayStr = getArrayStr(objectIds)
            val arrayStr2 = getArrayStr(commentIds)

            activity.binding.deleteCount.text = Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count),
                    java.lang.String.format(FONT_COLOR_RED, objectIds.size)))
            activity.binding.buttonDelete.isClickable = true
            activity.binding.buttonDelete.setBackgroundResource(R.drawable.user_action_delete_selected)
            activity.binding.buttonDelete.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val parms = java.util.HashMap<String, Any>()
                    parms["status"] = if (movieActionType == 0) "like" else "seen"
                    parms["type"] = KeyMaps.getCategoryName(objType)
                    parms["movie_id"] = arrayStr
                    parms["commentId"] = arrayStr2
                    sendEvent("b_movie_8j6r57gn_mc", "click", null, false, parms)

                    // On success, refreshes the page that made the selection, shows a toast and
                    // leaves edit mode through the activity's resetEdit.
                    viewModel.deleteUserActionList(userId, objType, actionType, arrayStr, arrayStr2, success = {
                        fragment?.updateData()
                        ToastUtils.show(activity, "已删除")
                        activity.resetEdit()
                    })
                }
            })

        }

    }

    /**
     * Builds a bracketed, comma-separated list: null or empty gives "[]", [5] gives "[5]", and [5,
     * 7] gives "[5,7]".
     */
    private fun getArrayStr(list : List<Long>?) : String {
        if(CollectionUtils2.isEmpty(list)){
            return "[]"
        }
        val sb = StringBuilder("[")
        if (list != null) {
            val size: Int = list.size
            for(i in 0 until size){
                sb.append(if(i == 0) list[0].toString() else "," + list[i])
            }
        }
        sb.append("]")
        return sb.toString()
    }

    companion object{
        /**
         * Stores the two keys that onCreate reads back. Going through arguments lets the values
         * survive when the fragment is recreated.
         */
        fun newInstance(movieActionType : Int, userId : Long) : MovieWishLookFragment {
            val args = Bundle()
            args.putInt("movie_action_type", movieActionType)
            args.putLong("userId", userId)
            val fragment = MovieWishLookFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
