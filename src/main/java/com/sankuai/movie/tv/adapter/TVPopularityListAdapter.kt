package com.sankuai.movie.tv.adapter

import com.sankuai.movie.ktx.utils.sendEvent
import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.data.getDataItem
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.sankuai.movie.R
import com.sankuai.movie.databinding.AdapterPopularityAllListItemBinding
import com.sankuai.movie.databinding.AdapterPopularityListItemBinding
import com.sankuai.movie.tv.model.TVPopularity
import com.sankuai.movie.tv.viewmodel.TvPopularityItemVM
import kotlin.math.pow

class TVPopularityListAdapter(showType: Int, top5: Boolean) : BaseBindingAdapter<TVPopularity, ViewBinding>(null, object : DiffUtil.ItemCallback<TVPopularity>() {

    // Also records the popularity change the first time the same movie is compared.
    override fun areItemsTheSame(oldItem: TVPopularity, newItem: TVPopularity): Boolean {
        var same = false
        if (oldItem.movieId == newItem.movieId) {
            same = true
        }
        if (same && !newItem.hasCalculateDiff) {
            newItem.hasCalculateDiff = true
            newItem.isAnimated = oldItem.isAnimated
            newItem.hotDiff = newItem.hotValue - oldItem.hotValue
        }
        return same
    }

    override fun areContentsTheSame(oldItem: TVPopularity, newItem: TVPopularity): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: TVPopularity, newItem: TVPopularity): Any? {
        return newItem
    }

}) {
    var showType: Int = showType
    var top5: Boolean = top5

    init {
        setOnDataItemClickListener(ItemClickAction())
    }

    override fun onCreateView(dataViewType: Int): Int {

        return if (top5) {
            R.layout.adapter_popularity_list_item
        } else {
            R.layout.adapter_popularity_all_list_item
        }
    }

    override fun onBindDataViewHolder(holder: BaseBindingViewHolder<ViewBinding>, binding: ViewBinding, dataPosition: Int, item: TVPopularity, payloads: MutableList<Any>) {
        try {
            when(binding){
                is AdapterPopularityListItemBinding -> {
                    val progressBar = binding.progressBar
                    val tvPopularity = binding.tvPopularity
                    val tvPopularityDiff = binding.tvPopularityDiff

                    runAnimation(dataPosition, item, progressBar, tvPopularity, tvPopularityDiff)

                    if (binding.item == null) {
                        binding.item = TvPopularityItemVM(item)
                    } else {
                        if (binding.item is TvPopularityItemVM) {
                            (binding.item as TvPopularityItemVM).update(item)
                        }
                    }
                }
                is AdapterPopularityAllListItemBinding -> {
                    val progressBar = binding.progressBar
                    val tvPopularity = binding.tvPopularity
                    val tvPopularityDiff = binding.tvPopularityDiff

                    runAnimation(dataPosition, item, progressBar, tvPopularity, tvPopularityDiff)

                    if (binding.item == null) {
                        binding.item = TvPopularityItemVM(item)
                    } else {
                        if (binding.item is TvPopularityItemVM) {
                            (binding.item as TvPopularityItemVM).update(item)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {

        }

    }

    private fun runAnimation(dataPosition: Int, item: TVPopularity, progressBar: ProgressBar, tvPopularity: TextView, tvPopularityDiff: TextView) {

        val max = progressBar.max
        val progress = if (dataPosition == 0) {
            100.0
        } else {
            val firstData = getDataItem(0)

            calculateProgress(
                firstData.hotValue,
                item.hotValue,
                dataPosition,
                max.toDouble()
            )
        }

        if (!item.isAnimated) {
            item.isAnimated = true
            progressBar.clearAnimation()
            val progressAnimation = ProgressAnimation(
                progressBar,
                0f,
                progress.toFloat(),
                tvPopularity,
                item.hotValue
            )

            progressBar.startAnimation(progressAnimation)
        } else {
            progressBar.progress = progress.toInt()
            if (item.isAnimated) {
                tvPopularity.text = String.format("", item.hotValue)
            }
            if (item.hotDiff > 0) {
                tvPopularityDiff.text = String.format("", item.hotDiff)
            } else {
                tvPopularityDiff.text = ""
            }
        }
    }

    /**
     * 5 ^ (-1 * 0.05 * (rank - 1))
     */
    private fun calculateProgress(
        top: Double,
        hot: Double,
        rank: Int,
        base: Double
    ): Double {
        if (top == 0.0) {
            return 0.0
        }
        val factor = 5.0.pow(-0.05 * (rank - 1))

        return factor * hot / top * base
    }

    private inner class ItemClickAction : Function3<Int, TVPopularity, BaseBindingViewHolder<ViewBinding>, Unit> {

        override fun invoke(p1: Int, p2: TVPopularity, p3: BaseBindingViewHolder<ViewBinding>) {
            handleItemClick(p1, p2, p3)
        }

        private fun handleItemClick(
            pos: Int,
            item: TVPopularity,
            holder: BaseBindingViewHolder<ViewBinding>
        ) {
            sendEvent(if (showType == 0) "" else "")

            try{
                val intent = Intent()
                intent.data = Uri.parse(item.jumpUrl)
                holder.itemView.context.startActivity(intent)
            }catch (t: Throwable) {

            }
        }

    }
}
