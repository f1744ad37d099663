/*
 * Shows a list of service entries, built from ad material items, in a RecyclerView, and hides the
 * whole view when the list is null or empty. setData clears the tag text on every tagged entry
 * after the third, then hands the list to the nested ServicesAdapter. The adapter fills the icon,
 * title and tag of each row by matching material codes. On every bind it reports an exposure and
 * sends a view event, and it sets a row click handler that reports the click, sends a click event
 * and passes the item's link to a callback. The adapter is attached to the RecyclerView in init
 * only outside layout edit mode.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.android.adx.AdEventReporter
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.ItemClickListener
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ViewMineServicesBinding
import com.sankuai.movie.databinding.ViewMineServicesItemBinding
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent

class MineServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewMineServicesBinding =
        ViewMineServicesBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapterHolder by lazy { ServicesAdapter() }

    val adapter: ServicesAdapter
        get() = adapterHolder


    /**
     * The items in the list are changed in place: tag values past the third tagged entry are
     * overwritten before the adapter sees them.
     */
    fun setData(data: List<CustomizeMaterialAdVO>?) {
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Only the first three services that carry a tag keep its text
        var tagNumber = 0
        // With five tagged entries, the first three raise tagNumber to 3, and the fourth and fifth
        // each find tagNumber > 2, so their tag value becomes "".
        data.forEach { it ->
            it.materialItems?.let { materialItems ->
                var tagModel = materialItems.find {
                    // An entry whose tag value is null or empty does not count toward the three.
                    return@find it.code == "tagTitle" && it.value.isNotNullOrEmpty()
                }
                tagModel?.let {
                    if (tagNumber > 2) {
                        it.value = ""
                    } else {
                        tagNumber += 1
                    }
                }

            }


        }
        adapter.setData(data)
        visibility = View.VISIBLE
    }

    fun setItemClickListener(action: (CustomizeMaterialAdVO) -> Unit) {
        adapter.setClickListener(object :
            ItemClickListener<CustomizeMaterialAdVO, BindingViewHolder<ViewMineServicesItemBinding>> {
            override fun onItemClick(
                position: Int,
                item: CustomizeMaterialAdVO,
                holder: BindingViewHolder<ViewMineServicesItemBinding>
            ) {
                action(item)
            }
        })
    }

    init {
        // In a layout preview no adapter is set, so the RecyclerView stays empty there.
        if (!isInEditMode) {
            binding.recyclerServices.adapter = adapter
        }
    }

    class ServicesAdapter :
        DataBindingAdapter<CustomizeMaterialAdVO, ViewMineServicesItemBinding>() {
        /**
         * The default does nothing, so clicks only reach outside code after setItemClickAction has
         * been called.
         */
        private var itemClickAction: (String) -> Unit = {}

        fun setItemClickAction(action: (String) -> Unit) {
            itemClickAction = action
        }

        override fun bindItem(
            holder: BindingViewHolder<ViewMineServicesItemBinding>,
            binding: ViewMineServicesItemBinding,
            position: Int,
            item: CustomizeMaterialAdVO?,
            payloads: List<Any>
        ) {
            item ?: return
            // Starts at 1 and drops to 0 once a non-empty tag is shown; the events send it as
            // "message".
            var showRedPoint = 1
            item.materialItems?.forEach {
                // A material item with a null code is skipped.
                when (it.code ?: return@forEach) {
                    "icon" -> {
                        if (it.value.isNotNullOrEmpty()) {
                            imageLoader.load(
                                binding.ivIcon,
                                ImageUrlUtils.getResizedUrl(it.value, 34, 34)
                            )
                        } else {
                            // Clearing the drawable keeps a recycled row from showing the previous
                            // item's icon.
                            binding.ivIcon.setImageDrawable(null)
                        }
                    }
                    "mainTitle" -> {
                        // Titles are cut to six characters, and a null value shows as empty text.
                        binding.tvTitle.text = it.value?.take(6) ?: ""
                    }
                    "tagTitle" -> {
                        if (it.value.isNotNullOrEmpty()) {
                            showRedPoint = 0
                            binding.tvTag.visibility = View.VISIBLE
                            // Tags are cut to two characters.
                            binding.tvTag.text = it.value.take(2)
                        } else {
                            binding.tvTag.visibility = View.GONE
                        }
                    }
                }
            }
            holder.itemView.context.let {
                // This runs on each bind, so scrolling a row back into view reports its exposure
                // again.
                AdEventReporter.reportAdExposure(
                    it,
                    1433L, item
                )
            }
            sendEvent("b_movie_12f3fclq_mv", "view", "c_movie_oexqynfo",true) { lab ->
                lab["ad_id"] = item.adId
                lab["index"] = position
                lab["message"] = showRedPoint
                lab["status"] = if (accountService.isLoggedIn) 1 else 0
                lab["positionId"] = 1433
            }

            // The click handler captures the position and showRedPoint from this bind, and it
            // replaces any earlier listener on the recycled view.
            holder.itemView.setOnClickListener {
                it.context.let {
                    AdEventReporter.reportAdClickSimple(
                        it,
                        1433L, item
                    )
                }
                sendEvent("b_movie_12f3fclq_mc", "click", "c_movie_oexqynfo",true) { lab ->
                    lab["ad_id"] = item.adId
                    lab["index"] = position
                    lab["message"] = showRedPoint
                    lab["status"] = if (accountService.isLoggedIn) 1 else 0
                    lab["positionId"] = 1433
                }

                itemClickAction.invoke(item.link)
            }

        }

        /**
         * Returns the item layout for every view type passed in.
         */
        override fun isHeaderViewType(viewType: Int): Int {
            return R.layout.view_mine_services_item
        }

    }

}
