/*
 * Binds movie-list entries to recommendation cards and handles taps on them. Construction
 * registers one click listener, which reports a click event with the list id and then opens the
 * entry's url. Each bind reports a view event, sets the card's gravity from its position, and
 * fills in the title, the count and up to three covers. onCreateView returns the one layout used
 * for every view type. Each method and lambda first asks PatchProxy whether a patch takes over,
 * and returns early if one does.
 */
package com.sankuai.movie.tv.adapter

import com.sankuai.movie.ktx.utils.sendEvent
import android.view.Gravity
import android.widget.RelativeLayout
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.AdapterRecommendListItemBinding
import com.sankuai.movie.tv.model.MassMovieWithVideoList

class RecommendAdapter : BaseBindingAdapter<MassMovieWithVideoList, AdapterRecommendListItemBinding>() {

    companion object {
        /**
         * Robust hot-patch hook; when set, patched methods are dispatched through it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (PatchProxy.isSupport(arrayOf<Any>(),
                        this, changeQuickRedirect, false, "8617f1252a155d2d6166db66c24fa37e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, "8617f1252a155d2d6166db66c24fa37e")
        } else {
            // The listener is set once for the whole adapter, not on every bind. It receives the
            // tapped position, item and holder, and the holder's itemView context is used to open
            // the url.
            setOnDataItemClickListener { position, item, holder ->
                if (PatchProxy.isSupport(arrayOf<Any>(position, item, holder),
                                this, changeQuickRedirect, false, "cba3971827c9fd12133a1c8f9df60aee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any>(position, item, holder), this, changeQuickRedirect, false, "cba3971827c9fd12133a1c8f9df60aee")
                    return@setOnDataItemClickListener
                }
                // The click event is sent before navigation starts. Its lambda stores the list id
                // under the key "id" in the event's parameters.
                sendEvent("b_movie_terdiah5_mc") {
                    if (PatchProxy.isSupport(arrayOf<Any>(it),
                                    this, changeQuickRedirect, false, "174e73672a3565cf1e9c272f9965d459", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(it), this, changeQuickRedirect, false, "174e73672a3565cf1e9c272f9965d459")
                        return@sendEvent
                    }
                    it["id"] = item.movieListId
                }
                MovieIntents.openUri(holder.itemView.context, item.url)
            }
        }
    }

    override fun onBindDataViewHolder(holder: BaseBindingViewHolder<AdapterRecommendListItemBinding>, binding: AdapterRecommendListItemBinding, dataPosition: Int, item: MassMovieWithVideoList, payloads: List<Any>) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, binding, dataPosition, item, payloads),
                        this, changeQuickRedirect, false, "6cc75f9f8950616258345a0217e3c3dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(holder, binding, dataPosition, item, payloads), this, changeQuickRedirect, false, "6cc75f9f8950616258345a0217e3c3dd")
            return
        }
        // A view event is sent on every bind, so an item is reported again each time it is
        // rebound, for example after scrolling back to it or after a payload update.
        sendEvent("b_movie_km2gm019_mv", "view") {
            if (PatchProxy.isSupport(arrayOf<Any>(it),
                            this, changeQuickRedirect, false, "8232afe2caed26662092bfae5481a39b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOf<Any>(it), this, changeQuickRedirect, false, "8232afe2caed26662092bfae5481a39b")
                return@sendEvent
            }
            it["id"] = item.movieListId
        }
        // The cast requires the root of adapter_recommend_list_item to be a RelativeLayout. Any
        // other root type throws ClassCastException.
        val itemView = holder.itemView as RelativeLayout
        // Items are laid out three per row: start, center, end
        val index = (dataPosition + 1) % 3
        itemView.gravity = when (index) {
            1 -> Gravity.START
            2 -> Gravity.CENTER
            else -> Gravity.END
        }
        // movieCount is shown as its decimal string, so a count of 0 displays "0".
        binding.totalCount = item.movieCount.toString()
        binding.title = item.title
        // At most three cards are used. The covers are cleared first, so a null list or a shorter
        // list leaves the rest empty.
        binding.image1 = null
        binding.image2 = null
        binding.image3 = null
        // Both the binding fields and the ImageView drawables are reset, because a recycled
        // holder's views may still hold images from the item bound before.
        listOf(binding.ivCover1, binding.ivCover2, binding.ivCover3).forEach { it.setImageDrawable(null) }
        // Cards are assigned by index: 0 goes to image1, 1 to image2 and 2 to image3, each taking
        // the card's img value.
        item.movieSimpleCardList?.take(3)?.forEachIndexed { i, card ->
            when (i) {
                0 -> {
                    binding.image1 = card.img
                }
                1 -> {
                    binding.image2 = card.img
                }
                2 -> {
                    binding.image3 = card.img
                }
            }
        }
    }

    /**
     * Every view type returns the same layout resource, so dataViewType has no effect unless a
     * patch handles the call.
     */
    override fun onCreateView(dataViewType: Int): Int {
        if (PatchProxy.isSupport(arrayOf<Any>(dataViewType),
                        this, changeQuickRedirect, false, "e7aaac2d94c2e7bea2167f7669519f31", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(dataViewType), this, changeQuickRedirect, false, "e7aaac2d94c2e7bea2167f7669519f31") as Int
        }
        return R.layout.adapter_recommend_list_item
    }
}
