/*
 * Binds a mixed list of Movie and Actor items into one item layout, tagging movie events with the
 * company id cmpId given at construction. onBindDataViewHolder picks a binder by the item's
 * runtime type. Each binder loads the avatar or a gray placeholder, fills the name and relation
 * text, and reports a view event with a map of position and ids. It then sets a click listener
 * that reuses the same map for its click event. Every method first lets PatchProxy redirect the
 * call to a patch.
 */
package com.sankuai.movie.movie.related.company.detail

import com.sankuai.movie.ktx.utils.wishProvider
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent
import com.drarevel.android.common.model.Actor
import com.drarevel.android.common.model.Movie
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.image.ImageHelper
import com.sankuai.movie.R
import com.sankuai.movie.databinding.CompanyRelativeItemBinding

class CompanyRelativeAdapter(cmpId: Long) :
    BaseBindingAdapter<Any, CompanyRelativeItemBinding>() {

    companion object {
        // Set by Robust when a hotfix patch is loaded; patched methods are dispatched to it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Copied from the constructor argument in init; it is sent as "id" in movie events only.
     */
    var cmpId: Long = 0

    init {
        val os = arrayOf<Any?>(cmpId)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "4f26614ec42465f605a22136bf5dad89",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4f26614ec42465f605a22136bf5dad89")
        } else {
            this.cmpId = cmpId
        }
    }

    /**
     * Returns the same layout for every dataViewType, so all rows share one binding class.
     */
    override fun onCreateView(dataViewType: Int): Int {
        val os = arrayOf<Any?>(dataViewType)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "10ae9fdc8c85d915630a03e4734a377d",
                4611686018427387904L
            )
        ) {
            return PatchProxy.accessDispatch(
                os,
                this,
                changeQuickRedirect,
                false,
                "10ae9fdc8c85d915630a03e4734a377d"
            ) as Int
        }

        return R.layout.company_relative_item
    }

    override fun onBindDataViewHolder(
        holder: BaseBindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        dataPosition: Int,
        item: Any,
        payloads: List<Any>
    ) {
        val os = arrayOf<Any?>(holder, binding, dataPosition, item, payloads)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "973a5723558f85e9239ab5f91cc346cf",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "973a5723558f85e9239ab5f91cc346cf")
            return
        }
        // The when has no else branch, so an item that is neither Movie nor Actor is not bound.
        when (item) {
            is Movie -> bindRelativeMovie(holder, binding, dataPosition, item)
            is Actor -> bindRelativeCelebrity(holder, binding, dataPosition, item)
        }
    }

    private fun bindRelativeMovie(
        holder: BaseBindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        dataPosition: Int,
        item: Movie
    ) {
        val os = arrayOf<Any?>(holder, binding, dataPosition, item)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "b2b9e625e6afd3ffcab17b24846644cd",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b2b9e625e6afd3ffcab17b24846644cd")
            return
        }

        val avatar = binding.avatar
        // A null or empty img sets the placeholder directly; otherwise the resized URL is loaded
        // with the placeholder as its fallback.
        if (item.img == null || item.img.isEmpty()) {
            avatar.setImageResource(R.drawable.bg_default_cat_gray)
        } else {
            ImageHelper.loadWithDefault(
                imageLoader,
                avatar,
                ImageUrlUtils.getResizedUrl(item.img),
                R.drawable.bg_default_cat_gray
            )
        }
        // With cmpId 12, movie id 34 at position 0, this gives id=12, movieId=34, index=0; it is
        // sent now as the view event and again on click.
        val map = mapOf(
            "id" to cmpId,
            "movieId" to item.id,
            "index" to dataPosition
        )
        // This fires on every bind, so a row that scrolls back into view reports again.
        sendEvent(
            "b_movie_vygb6y3k_mv",
            "view",
            "c_ev09c2t",
            false,
            map
        )

        val name = binding.name
        name.text = item.nm
        val relation = binding.relation
        // setTextSize with a float is in sp, so movie rows show the relation at 11sp.
        relation.textSize = 11f
        val context = relation.context
        // A released movie with score 8.5 shows "8.5分", and with score 0 the no-rating text. An
        // unreleased movie with a positive score uses the dianyin_fen string. With no score, it
        // uses the wish count that wishProvider reports for its id.
        val des = if (item.globalReleased) {
            if (item.score > 0) {
                "${item.score}分"
            } else {
                context.getString(R.string.text_movie_detail_norating)
            }
        } else {
            if (item.score > 0) {
                context.getString(R.string.dianyin_fen, item.score.toString())
            } else {
                context.getString(
                    R.string.text_wish_number,
                    wishProvider.wishCount(item.id).toString()
                )
            }
        }
        relation.text = des
        // Each bind sets a fresh listener bound to this item, its map and the relation view's
        // context.
        holder.itemView.setOnClickListener(
            MovieClickListener(
                map,
                item,
                context
            )
        )
    }

    private fun bindRelativeCelebrity(
        holder: BaseBindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        dataPosition: Int,
        item: Actor
    ) {
        val os = arrayOf<Any?>(holder, binding, dataPosition, item)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "05081d05f7d9a836364c2c10485aa1d3",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "05081d05f7d9a836364c2c10485aa1d3")
            return
        }
        // Unlike the movie map, this one has no company id, only the position and the celebrity's
        // id.
        val map = mapOf(
            "index" to dataPosition,
            "celebrity_id" to item.id
        )
        val relation = binding.relation
        val context = relation.context
        sendEvent(
            "b_movie_pf4i5r61_mv",
            "view",
            "c_ev09c2t",
            false,
            map
        )

        // The resized avatar URL is loaded only when avatar is neither null nor empty; otherwise
        // the placeholder is set directly.
        if (item.avatar.isNotNullOrEmpty()) {
            ImageHelper.loadWithDefault(
                imageLoader,
                binding.avatar,
                ImageUrlUtils.getResizedUrl(item.avatar),
                R.drawable.bg_default_cat_gray
            )
        } else {
            binding.avatar.setImageResource(R.drawable.bg_default_cat_gray)
        }
        val name = binding.name
        name.text = item.cnm
        // The relation line shows the actor's position text as is.
        relation.text = item.position
        holder.itemView.setOnClickListener(
            ActorClickListener(
                map,
                item,
                context
            )
        )
    }
}
