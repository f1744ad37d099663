/*
 * Binds each row of one section: its content text, an optional spokesman line, and a divider
 * hidden under the last row. The first row also gets no top margin. A tap on a row opens a picker
 * with a single share option. Choosing it sends an event carrying the actor id and section name.
 * It then starts the share activity with the row's text, prefixed by the section name and wrapped
 * with the spokesman when there is one. The activity passed in is used both for strings and for
 * starting activities.
 */
package com.sankuai.movie.actorinfo.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.common.view.OptionPicker
import com.drarevel.android.presentation.sharecard.MovieActorRelatedShareActivity
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.DimensionUtils
import com.sankuai.movie.R
import com.sankuai.movie.actorinfo.model.ActorRelatedItem
import com.sankuai.movie.databinding.ActorRelatedItemQuotesEvaluationTriviaBinding
import com.sankuai.movie.ktx.utils.sendEvent

/**
 * Rows of one trivia/quotes/evaluation section; a tap offers to share the row's text.
 */
class RelatedAdapter(
    val activity: Activity,
    val actorId: Long,
    items: List<ActorRelatedItem>?,
    val sectionName: String
) : DataBindingAdapter<ActorRelatedItem, ActorRelatedItemQuotesEvaluationTriviaBinding>(items) {

    /**
     * Gives the same row layout whatever viewType is asked for.
     */
    override fun isHeaderViewType(viewType: Int): Int = R.layout.actor_related_item_quotes_evaluation_trivia

    override fun bindItem(
        holder: BindingViewHolder<ActorRelatedItemQuotesEvaluationTriviaBinding>,
        binding: ActorRelatedItemQuotesEvaluationTriviaBinding,
        position: Int,
        item: ActorRelatedItem?,
        payloads: List<Any>
    ) {
        item ?: return
        if (!TextUtils.isEmpty(item.content)) {
            binding.content.text = item.content
        } else {
            binding.content.text = ""
        }
        if (TextUtils.isEmpty(item.spokesman)) {
            binding.spokesmanContainer.visibility = View.GONE
        } else {
            binding.spokesmanContainer.visibility = View.VISIBLE
            binding.spokesman.text = item.spokesman
        }
        // This list never shows the provider part of the row layout.
        binding.providerContainer.visibility = View.GONE
        // With 3 items, position 2 gets an INVISIBLE divider and positions 0 and 1 a visible one.
        binding.divider.visibility = if (position == getDataCount() - 1) View.INVISIBLE else View.VISIBLE
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The first row sits flush and every later row gets a 20dp gap. It is rewritten on each
        // bind because a holder can move between first and later positions.
        params.topMargin = if (position == 0) 0 else DimensionUtils.dpToPx(20f)
        holder.itemView.layoutParams = params
        val shareContent = sectionName + "" + item.content
        // With a spokesman, the combined section-and-content text and the spokesman are formatted
        // into the share_actor_related_spokesman string.
        val shareText = if (TextUtils.isEmpty(item.spokesman)) shareContent
        else activity.getString(R.string.share_actor_related_spokesman, shareContent, item.spokesman)
        // The listener is replaced on each bind so it shares this row's text and item, not those
        // of a row bound earlier.
        holder.itemView.setOnClickListener { showShareDialog(shareText, item) }
    }

    /**
     * The picker's only option is the share text. Any pick dismisses the picker before the event
     * and the share activity start.
     */
    private fun showShareDialog(shareText: String, item: ActorRelatedItem) {
        val optionPicker = OptionPicker(activity, arrayOf(activity.getString(R.string.share_text)))
        optionPicker.setOnItemClickListener { _, _, _, _ ->
            optionPicker.dismiss()
            sendEvent("", "", "") {
                it["celebrity_id"] = actorId
                it["type"] = sectionName
            }
            val provider = item.provider
            // Passes the provider's user name when there is a provider. The flag passed after it
            // is true when the row has no provider or its provider is not multi-provider.
            activity.startActivity(
                MovieActorRelatedShareActivity.createIntent(
                    activity, actorId, shareText, provider?.userName,
                    provider == null || !provider.isMultiProvider, 13
                )
            )
        }
        optionPicker.show()
    }
}
