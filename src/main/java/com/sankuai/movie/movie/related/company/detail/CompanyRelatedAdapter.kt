/*
 * Binds a mixed list of Movie and Actor items into one shared item layout. bindItem chooses
 * bindMovie or bindActor by the item's runtime type, and items of any other type are left unbound.
 * Each bind loads the avatar with a gray default, fills the name and relation text, sends a view
 * event, and installs a click listener. That listener sends a click event with the same parameters
 * and opens the movie or celebrity page. Only movie events carry the companyId passed to the
 * constructor.
 */
package com.sankuai.movie.movie.related.company.detail

import com.drarevel.android.common.model.Actor
import com.drarevel.android.common.model.Movie
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.image.ImageHelper
import com.sankuai.movie.R
import com.sankuai.movie.databinding.CompanyRelativeItemBinding
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.wishProvider
import com.sankuai.movie.ktx.utils.sendEvent

class CompanyRelatedAdapter(private val companyId: Long) : DataBindingAdapter<Any, CompanyRelativeItemBinding>() {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * This returns R.layout.company_relative_item whatever viewType is passed, so every row, movie
     * or actor, inflates the same layout.
     */
    override fun isHeaderViewType(viewType: Int): Int {
        return if (PatchProxy.isSupport(
                arrayOf<Any?>(viewType),
                this,
                changeQuickRedirect,
                7578780
            )
        ) PatchProxy.accessDispatch(
            arrayOf<Any?>(viewType),
            this,
            changeQuickRedirect,
            7578780
        ) as Int else R.layout.company_relative_item
    }

    override fun bindItem(
        holder: BindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(holder, binding, position, item, payloads),
                this,
                changeQuickRedirect,
                11837666
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(holder, binding, position, item, payloads),
                this,
                changeQuickRedirect,
                11837666
            )
        } else {
            // A recycled view bound to an item that is neither a Movie nor an Actor keeps whatever
            // its previous bind set.
            when (item) {
                is Movie -> bindMovie(holder, binding, position, item)
                is Actor -> bindActor(
                    holder,
                    binding,
                    position,
                    item
                )
            }
        }
    }

    private fun bindMovie(
        holder: BindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        i: Int,
        movie: Movie
    ) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(holder, binding, i, movie),
                this,
                changeQuickRedirect,
                7866525
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(holder, binding, i, movie),
                this,
                changeQuickRedirect,
                7866525
            )
        } else {
            // A null or empty image URL skips the loader and shows the default drawable directly.
            if (movie.img.isNullOrEmpty()){
                binding.avatar.setImageResource(R.drawable.bg_default_cat_gray)
            } else {
                ImageHelper.loadWithDefault(
                    imageLoader,
                    binding.avatar,
                    movie.img,
                    R.drawable.bg_default_cat_gray
                )
            }
            val map = mapOf(
                "id" to companyId,
                "movieId" to movie.id,
                "index" to i
            )
            // This is sent on every bind, so an item that scrolls back into view is reported
            // again.
            sendEvent("b_movie_vygb6y3k_mv", "view", "c_ev09c2t", false, map)
            binding.name.text = movie.nm
            binding.relation.setTextSize(11f)
            val context = binding.relation.context
            // The text depends on release status and score. A released movie with score 8.5 shows
            // "8.5分", and a released one with score 0 shows the no-rating string. An unreleased
            // movie with a positive score uses the dianyin_fen format, and one with no score shows
            // its wish count, for example 1200 formatted into text_wish_number.
            binding.relation.text = if (movie.globalReleased) {
                if (movie.score > 0)
                    "${movie.score}分"
                else
                    context.getString(R.string.text_movie_detail_norating)
            } else {
                if (movie.score > 0)
                    context.getString(R.string.dianyin_fen, movie.score.toString())
                else
                    context.getString(
                        R.string.text_wish_number, wishProvider.wishCount(movie.id).toString()
                    )
            }
            // The listener is set on every bind so that a recycled view's old listener, which
            // captured another movie, is replaced. The click event reuses the same map as the view
            // event.
            holder.itemView.setOnClickListener {
                sendEvent("b_movie_vygb6y3k_mc", "click", "c_ev09c2t", false, map)
                val intent = MovieIntents.openMovie(movie.id, movie.nm, movie.enm)
                MovieIntents.startIntent(context, intent)
            }
        }

    }

    private fun bindActor(
        holder: BindingViewHolder<CompanyRelativeItemBinding>,
        binding: CompanyRelativeItemBinding,
        i: Int,
        actor: Actor
    ) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(holder, binding, i, actor),
                this,
                changeQuickRedirect,
                3359793
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(holder, binding, i, actor),
                this,
                changeQuickRedirect,
                3359793
            )
        } else {
            // Actor events carry only the position and the celebrity id, not the company id.
            mapOf(
                "index" to i,
                "celebrity_id" to actor.id
            ).let {
                val context = binding.relation.context
                sendEvent("b_movie_pf4i5r61_mv", "view", "c_ev09c2t", false, it)
                if (actor.avatar.isNotNullOrEmpty()) {
                    ImageHelper.loadWithDefault(
                        imageLoader,
                        binding.avatar,
                        actor.avatar,
                        R.drawable.bg_default_cat_gray
                    )
                } else {
                    binding.avatar.setImageResource(R.drawable.bg_default_cat_gray)
                }
                // Here relation shows the actor's position, where a movie row shows a score or a
                // wish count.
                binding.name.text = actor.cnm
                binding.relation.text = actor.position
                // This replaces any listener from a previous bind and opens the celebrity page
                // with actor.id and actor.cnm.
                holder.itemView.setOnClickListener { view ->
                    sendEvent("b_movie_pf4i5r61_mc", "click", "c_ev09c2t", false, it)
                    val intent = MovieIntents.openCelebrityMrn(actor.id, actor.cnm)
                    MovieIntents.startIntent(context, intent)
                }
            }
        }

    }
}
