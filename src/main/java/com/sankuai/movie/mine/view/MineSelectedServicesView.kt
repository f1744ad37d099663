/*
 * Shows a list of ad material items as cards, each sized to half the screen width, and hides the
 * whole view when there is nothing to show. setData passes the list to the lazily built
 * ServiceAdapter. Its bindItem resets each recycled card and fills it from the item's code/value
 * materials. It then sends a view event, plus an ad exposure report for items without addFlag, and
 * sets the card's click handler. SpaceItemDecoration spaces even and odd positions as left and
 * right neighbours.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.adx.AdEventReporter
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO
import com.drarevel.android.image.service.option.RequestOptions
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.common.views.RoundedTransformationBuilder
import com.sankuai.movie.R
import com.sankuai.movie.databinding.MineCenterSelectedServicesBinding
import com.sankuai.movie.databinding.SelectedServicesItemBinding
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent

class MineSelectedServicesView : ConstraintLayout {

    /**
     * Assigned only in the three-argument constructor, which both shorter constructors delegate
     * to, so every construction path sets it.
     */
    private var binding: MineCenterSelectedServicesBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MineCenterSelectedServicesBinding.inflate(LayoutInflater.from(context), this, true)
        // Reading adapter here runs its lazy initializer, so the recycler, setData and callers of
        // setClickAction all share one ServiceAdapter instance.
        binding.recyclerSelected.adapter = adapter
        binding.recyclerSelected.addItemDecoration(SpaceItemDecoration())
    }

    /**
     * Null or empty input only hides the view and leaves the adapter's previous rows in place;
     * otherwise a new mutable copy of the list is handed to the adapter and the view is shown
     * again.
     */
    fun setData(data: List<CustomizeMaterialAdVO>?) {
        if (data == null || data.isEmpty()) {
            visibility = View.GONE
            return
        }
        adapter.setData(data.toMutableList())
        visibility = View.VISIBLE
    }

    /**
     * Public so the owner can reach setClickAction and supply the logged-out click behaviour.
     */
    val adapter: ServiceAdapter by lazy { ServiceAdapter() }

    class ServiceAdapter : DataBindingAdapter<CustomizeMaterialAdVO, SelectedServicesItemBinding>() {

        /**
         * Until setClickAction replaces it, a tap by a logged-out user on an item without addFlag
         * does nothing.
         */
        private var action: () -> Unit = {

        }

        fun setClickAction(action: () -> Unit) {
            this.action = action
        }

        /**
         * Makes one pass over the item's materials, setting views and collecting addFlag, type and
         * eventType as it goes. Only after the pass do those locals choose which view event to
         * send, and the click listener captures them too.
         */
        override fun bindItem(
            holder: BindingViewHolder<SelectedServicesItemBinding>,
            binding: SelectedServicesItemBinding,
            position: Int,
            item: CustomizeMaterialAdVO?,
            payloads: List<Any>,
        ) {
            // A null item returns before any reset, so the holder keeps the previous item's views
            // and click listener.
            item ?: return
            var addFlag = false
            var type = ""
            var eventType = 0
            // Integer arithmetic: on a 1080 px screen where dpToPx(35f) is 105, the card is (1080
            // - 105) / 2 = 487 px wide and the subtitle 487 - 270 = 217 px.
            holder.itemView.layoutParams.width =
                (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(35f)) / 2
            binding.subtitle.width = holder.itemView.layoutParams.width -
                    DimensionUtils.dpToPx(90f)
            // Holders are recycled, so every optional image starts hidden; without this a previous
            // item's poster or picture would stay visible.
            binding.poster.visibility = View.GONE
            binding.image.visibility = View.GONE
            binding.first.visibility = View.GONE
            binding.second.visibility = View.GONE
            // Texts and the bottom text style are reset too; an item without a type entry gets
            // the same style as any type other than "1".
            binding.title.text = ""
            binding.subtitle.text = ""
            binding.other.text = ""
            binding.other.textSize = 15f
            binding.other.setTextColor(Color.parseColor("#FFF03D37"))
            // Entries with a null code are skipped and unknown codes are ignored. Entries are
            // handled in list order, so a later entry with the same code overwrites an earlier
            // one.
            item.materialItems?.forEach {
                when (it.code ?: return@forEach) {
                    "posterUrl" -> {
                        binding.poster.visibility = View.VISIBLE
                        // A value of "a,b" yields two URLs and "a" yields one. A null value or
                        // three or more parts match no branch, leaving the poster area visible
                        // with both images hidden.
                        val list = it.value?.split(",")
                        when (list?.size) {
                            1 -> {
                                // An empty poster URL shows the default image pair
                                if (list[0].isEmpty()) {
                                    binding.first.setImageResource(R.drawable.mine_center_hot_bg_first)
                                    binding.second.setImageResource(R.drawable.mine_center_hot_bg_second)
                                    binding.first.visibility = View.VISIBLE
                                    binding.second.visibility = View.VISIBLE
                                    // Leaves only this entry; the loop goes on with the remaining
                                    // materials.
                                    return@forEach
                                }
                                // The first poster is requested at 43 by 60 and the second at 35
                                // by 52. Each shows its default drawable while loading or on
                                // error, and the disk cache is disabled.
                                imageLoader.advanceLoad(
                                    binding.first,
                                    ImageUrlUtils.getResizedUrl(list[0], 43, 60),
                                    RequestOptions.Builder()
                                        .errorResId(R.drawable.mine_center_hot_bg_first)
                                        .placeholderResId(R.drawable.mine_center_hot_bg_first)
                                        .disableDiskCache()
                                        .transformation(RoundedTransformationBuilder().cornerRadius(3f).scaleType(ImageView.ScaleType.CENTER_CROP).build())
                                        .build()
                                )
                                binding.first.visibility = View.VISIBLE
                            }
                            2 -> {
                                imageLoader.advanceLoad(
                                    binding.first,
                                    ImageUrlUtils.getResizedUrl(list[0], 43, 60),
                                    RequestOptions.Builder()
                                        .errorResId(R.drawable.mine_center_hot_bg_first)
                                        .placeholderResId(R.drawable.mine_center_hot_bg_first)
                                        .disableDiskCache()
                                        .transformation(RoundedTransformationBuilder().cornerRadius(3f).scaleType(ImageView.ScaleType.CENTER_CROP).build())
                                        .build()
                                )
                                imageLoader.advanceLoad(
                                    binding.second,
                                    ImageUrlUtils.getResizedUrl(list[1], 35, 52),
                                    RequestOptions.Builder()
                                        .errorResId(R.drawable.mine_center_hot_bg_second)
                                        .placeholderResId(R.drawable.mine_center_hot_bg_second)
                                        .disableDiskCache()
                                        .transformation(RoundedTransformationBuilder().cornerRadius(3f).scaleType(ImageView.ScaleType.CENTER_CROP).build())
                                        .build()
                                )
                                binding.first.visibility = View.VISIBLE
                                binding.second.visibility = View.VISIBLE
                            }
                        }
                    }
                    "title" -> {
                        binding.title.text = it.value
                    }
                    "type" -> {
                        // Only the value "1" selects the 12 sp style; any other value, including
                        // null, gives the same 15 sp style as the reset. The style lands on the
                        // bottom text whether bottomDesc comes before or after this entry.
                        type = it.value ?: ""
                        binding.other.textSize = if (it.value == "1") 12f else 15f
                        binding.other.setTextColor(if (it.value == "1") Color.parseColor("#FF999999") else Color.parseColor(
                            "#FFF03D37"))
                    }
                    "bottomDesc" -> {
                        binding.other.text = it.value
                    }
                    "description" -> {
                        binding.subtitle.text = it.value
                    }
                    "picUrl" -> {
                        // Independent of posterUrl, so an item with both codes shows the poster
                        // pair and this 60 by 60 picture together.
                        binding.image.visibility = View.VISIBLE
                        imageLoader.advanceLoad(
                            binding.image,
                            ImageUrlUtils.getResizedUrl(it.value, 60, 60),
                            RequestOptions.Builder()
                                .errorResId(R.drawable.mine_center_hot_bg_first)
                                .placeholderResId(R.drawable.mine_center_hot_bg_first)
                                .disableDiskCache()
                                .transformation(RoundedTransformationBuilder().cornerRadius(4f).scaleType(ImageView.ScaleType.CENTER_CROP).build())
                                .build()
                        )
                    }
                    "addFlag" -> {
                        // Only the presence of the code matters; its value is never read.
                        addFlag = true
                    }
                    "eventTracking" -> {
                        // "hot" maps to 0 and any other value, including null, maps to 1. Only the
                        // addFlag events use it; the other events derive their type from the type
                        // material instead ("1" gives 0, else 1).
                        eventType = if (it.value == "hot") {
                            0
                        } else {
                            1
                        }
                    }
                }
            }

            // Runs on every bind, so a card that scrolls back into view and is rebound sends its
            // view event, and for ads its exposure report, again.
            if (addFlag) {
                sendEvent("b_movie_lj1nwytg_mv", "view", "c_movie_oexqynfo", true) { lab ->
                    lab.put("index", position)
                    lab.put("status", if (accountService.isLoggedIn()) 1 else 0)
                    lab.put("type", eventType)
                }
            } else {
                sendEvent("b_movie_bc8zyiiw_mv", "view", "c_movie_oexqynfo", true) { lab ->
                    lab.put("ad_id", item.adId)
                    lab.put("index", position)
                    lab.put("positionId", 1429)
                    lab.put("status", if (accountService.isLoggedIn()) 1 else 0)
                    lab.put("type", if (type == "1") 0 else 1)
                }
                AdEventReporter.reportAdExposure(holder.itemView.context, 1429.toLong(), item)
            }

            // Each bind replaces the listener. The position and flags come from this bind, but
            // login state is read again at tap time.
            holder.itemView.setOnClickListener {
                // Items with addFlag open their link even when logged out. For other items a
                // logged-out tap runs the owner's action instead of navigating.
                if (accountService.isLoggedIn() || addFlag) {
                    // A null or empty link shows an error snackbar instead of opening a URI.
                    if (!TextUtils.isEmpty(item.link)) {
                        MovieIntents.openUri(holder.itemView.context, item.link)
                    } else {
                        SnackbarUtils.show(holder.itemView.context, "系统异常，请稍后再试")
                    }
                } else {
                    action()
                }
                // The click event is sent after navigation or the action in both cases. Only items
                // without addFlag also report an ad click.
                if (addFlag) {
                    sendEvent("b_movie_lj1nwytg_mc", "click", "c_movie_oexqynfo", true) { lab ->
                        lab.put("index", position)
                        lab.put("status", if (accountService.isLoggedIn()) 1 else 0)
                        lab.put("type", eventType)
                    }
                } else {
                    sendEvent("b_movie_bc8zyiiw_mc", "click", "c_movie_oexqynfo", true) { lab ->
                        lab.put("ad_id", item.adId)
                        lab.put("index", position)
                        lab.put("positionId", 1429)
                        lab.put("status", if (accountService.isLoggedIn()) 1 else 0)
                        lab.put("type", if (type == "1") 0 else 1)
                    }
                    AdEventReporter.reportAdClickSimple(it.context, 1429.toLong(), item)
                }
            }
        }

        /**
         * Returns the same item layout resource for every viewType it is given.
         */
        override fun isHeaderViewType(viewType: Int): Int = R.layout.mine_selected_services_item

    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Even positions get a 5.5 dp right gap and odd ones a 5.5 dp left gap, so neighbours
            // sit 11 dp apart. A view without an adapter position (NO_POSITION, -1) gives -1 % 2
            // == -1 and takes the odd branch.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0
                outRect.right = DimensionUtils.dpToPx(5.5f)
            } else {
                outRect.left = DimensionUtils.dpToPx(5.5f)
                outRect.right = 0
            }
            outRect.top = 0
            outRect.bottom = DimensionUtils.dpToPx(12f)
        }
    }
}
