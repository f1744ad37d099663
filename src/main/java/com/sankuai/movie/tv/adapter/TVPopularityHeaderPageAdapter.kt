/*
 * Supplies a two-page pager in which each page is a vertical RecyclerView showing a popularity
 * list. Construction creates two TvPopularityListVM instances, configured with setArguments(0, 5)
 * and setArguments(1, 5). It also reads two page titles from string resources. Each page's
 * RecyclerView takes its adapter from the view model at the same index. adapter and get give
 * callers index access to those same view models, and the page view itself serves as the key
 * object that isViewFromObject matches by identity.
 */
package com.sankuai.movie.tv.adapter

import com.drarevel.ktx.scenes.ApplicationProvider
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.tv.viewmodel.TvPopularityListVM

class TVPopularityHeaderPageAdapter(context: Context?) : PagerAdapter() {

    companion object {
        /**
         * Robust hot-patch hook; when set, patched methods are dispatched through it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both arrays are filled only when no patch handles construction; reading them before then
     * throws UninitializedPropertyAccessException. Indices 0 and 1 match the page positions and
     * the two pages that getCount reports.
     */
    lateinit var headerListAdapterVM: Array<TvPopularityListVM>
    lateinit var titles: Array<String?>

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(context),
                        this, changeQuickRedirect, false, "ab88dc992a566bd84811ae04835efbbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, false, "ab88dc992a566bd84811ae04835efbbf")
        } else {
            // The view models are built on the application object, not on the passed context.
            headerListAdapterVM = arrayOf(
                    TvPopularityListVM(ApplicationProvider.getApplication()).apply { setArguments(0, 5) },
                    TvPopularityListVM(ApplicationProvider.getApplication()).apply { setArguments(1, 5) }
            )
            // A null context gives null titles, which getPageTitle returns unchanged.
            titles = arrayOf(context?.getString(R.string.tv_tab_drama_popularity), context?.getString(R.string.tv_tab_variety_popularity))
        }
    }

    fun adapter(position: Int): TVPopularityListAdapter {
        if (PatchProxy.isSupport(arrayOf<Any>(position),
                        this, changeQuickRedirect, false, "2d1c9bf6110cf0c4b43b258b589f3157", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, "2d1c9bf6110cf0c4b43b258b589f3157") as TVPopularityListAdapter
        }
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
        return headerListAdapterVM[position].adapter
    }

    /**
     * Unlike the other members, get has no patch check. It indexes the array directly, which lets
     * callers write adapter[position].
     */
    operator fun get(position: Int): TvPopularityListVM {
        return headerListAdapterVM[position]
    }

    /**
     * Each call builds a new RecyclerView that fills the container, attaches the adapter taken
     * from the view model for that position, adds the view to the container and returns it as the
     * page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): RecyclerView {
        if (PatchProxy.isSupport(arrayOf<Any>(container, position),
                        this, changeQuickRedirect, false, "e7dc4ca2540883795387fd42597306e8", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(container, position), this, changeQuickRedirect, false, "e7dc4ca2540883795387fd42597306e8") as RecyclerView
        }
        val view = RecyclerView(container.context)
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        view.layoutManager = LinearLayoutManager(container.context)
        view.itemAnimator = object : DefaultItemAnimator() {
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                if (PatchProxy.isSupport(arrayOf<Any>(viewHolder),
                                this, changeQuickRedirect, false, "e942fe787089b8c25b4133839ab79800", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(arrayOf<Any>(viewHolder), this, changeQuickRedirect, false, "e942fe787089b8c25b4133839ab79800") as Boolean
                }
                // Returning true lets change animations reuse the same ViewHolder instead of
                // cross-fading between an old holder and a new one.
                return true
            }
        }
        view.adapter = adapter(position)
        view.setBackgroundResource(R.drawable.tv_popularity_item_list_bg)
        container.addView(view)
        return view
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int {
        // The count is fixed at two, matching the two view models and the two titles.
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(view, `object`),
                        this, changeQuickRedirect, false, "c90f8b61049c072289590013fb3005f0", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(view, `object`), this, changeQuickRedirect, false, "c90f8b61049c072289590013fb3005f0") as Boolean
        }
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough here.
        return view === `object`
    }
}
