/*
 * Binds media beans to list rows in one of two layouts chosen by viewType: 2 gives a rating and
 * comment row, any other value gives a default row with an action view and a trailer button. Both
 * bind paths share one select mode and three parallel selection lists. In select mode a row tap
 * toggles that row in the lists and reports them to the listener. Outside select mode a tap logs a
 * click event and opens the movie. removeSelectedItems and setSelectMode both end by clearing the
 * selection, because the stored positions index the current item list.
 */
package com.sankuai.movie.wishmovie.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.drarevel.android.component.MovieActionSellWishView
import com.drarevel.android.component.MovieItemDetailView
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.community.bean.MediaBean
import com.sankuai.common.utils.MovieUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.UserActionListNewBinding
import com.sankuai.movie.databinding.UserRateMovieItemNewBinding
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.router
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.main.WishScoreTypefaceSpan
import com.sankuai.movie.mine.KeyMaps

/**
 * pageType is passed back to the listener unchanged and limits the write-comment action to values
 * 0 to 2. viewType picks the layout and the event labels. isMine decides whether the owner-only
 * action button is shown and which wording is used.
 */
class WishMovieAdapter(val context: Context, val pageType: Int, val viewType: Int, private val isMine: Boolean, val listener: WishUpdateListener) :
    DataBindingAdapter<MediaBean, ViewDataBinding>() {
    /**
     * Read both at bind time and inside click listeners, so rows must be rebound after it changes;
     * setSelectMode does this with notifyDataSetChanged.
     */
    private var selectMode = false
    /**
     * Filled together with selectedPositions by row taps. selectedCommentIds below only grows in
     * rate rows whose bean has a comment, so it can be shorter than the other two lists.
     */
    val selectedObjIds = ArrayList<Long>()
    val selectedPositions = ArrayList<Int>()
    val selectedCommentIds = ArrayList<Long>()
    /**
     * Ignores position and returns the same layout id for every row, so a list never mixes the two
     * layouts.
     */
    override fun isHeaderViewType(position: Int): Int {
        return if(viewType==2) R.layout.user_rate_movie_item_new else R.layout.user_action_list_new
    }

    /**
     * The cast must match the layout returned by isHeaderViewType for the same viewType, otherwise
     * it throws ClassCastException.
     */
    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, binding: ViewDataBinding, position: Int, item: MediaBean?, payloads: List<Any>) {
       if(viewType==2){
           bindRateItem(binding as UserRateMovieItemNewBinding,item,position)
       }else{
           bindDefaultItem(binding as UserActionListNewBinding,item,position)
       }
    }

    /**
     * Beans are collected first and removed in one step, because removing by index inside the loop
     * would shift later indices: with positions [1, 3], deleting index 1 first would move old item
     * 3 to index 2.
     */
    fun removeSelectedItems(selectType: Int) {
        val list = ArrayList<MediaBean>()
        for (i in selectedPositions) {
            list.add(items[i])
        }
        items.removeAll(list)
        notifyDataSetChanged()
        notifySelectionChanged(selectType)
    }

    private fun notifySelectionChanged(selectType: Int) {
        // Reports selectType minus the number selected, e.g. 10 with 3 selected gives 7. This must
        // run before resetSelection, which empties selectedObjIds and would make the subtraction
        // zero.
        listener.updatePosition(pageType, selectType - selectedObjIds.size)
        resetSelection()
    }

    private fun resetSelection() {
        selectedObjIds.clear()
        selectedPositions.clear()
        selectedCommentIds.clear()
        // The lists are empty here, so the listener is told that nothing is selected.
        listener.updateItems(pageType, viewType, selectedObjIds, selectedCommentIds)
    }

    /**
     * Clears any selection both when entering and when leaving the mode, then rebinds every row so
     * checkboxes and action buttons match the new mode.
     */
    fun setSelectMode(mode: Boolean) {
        selectMode = mode
        resetSelection()
        notifyDataSetChanged()
    }

    /**
     * Every click event goes under the same category id; only the event key and the parameters
     * vary.
     */
    private fun trackEvent(map: HashMap<String, Any>,key:String) {
        sendEvent(key, "click", "c_movie_26vfqvfj", true, map)
    }

    /**
     * A null bean leaves the row's views as they were.
     */
    private fun bindRateItem(binding: UserRateMovieItemNewBinding, bean: MediaBean?, position: Int) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                imageLoader.loadWithPlaceHoderAndError(binding.image, ImageUrlUtils.getResizedUrl(bean.imgUrl, 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail)
            } else {
                imageLoader.load(binding.image, R.drawable.bg_default_cat_gray)
            }
            binding.title.text = bean.name
            val typeIcon =
                MovieUtils.getTypeIconWithLimit(context, 1, true, bean.ver, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).toInt(), Int.MAX_VALUE)
            if (typeIcon != null) {
                binding.typeIcon.visibility = View.VISIBLE
                binding.typeIcon.setImageDrawable(typeIcon)
            } else {
                binding.typeIcon.visibility = View.GONE
            }
            // Rate rows never show the trailer button. Clearing its listener stops a reused view
            // from keeping an older handler.
            binding.ivTrailerPlay.visibility = View.GONE
            binding.ivTrailerPlay.setOnClickListener(null)
            binding.showings.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            // A comment counts when it has a positive score or non-empty text. An empty comment
            // object falls into the inner else below, not into the no-comment branch.
            if (bean.comment != null && (bean.comment.score > 0 || !TextUtils.isEmpty(bean.comment.content))) {
                binding.action.visibility = View.GONE
                binding.comment.visibility = View.VISIBLE
                binding.showings.setTextColor(ContextCompat.getColor(context, R.color.hex_666666))
                if (bean.comment.score > 0) { //有评分
                    val score = bean.comment.score
                    binding.score.rating = score
                    // Doubles the score for display. For example, 3.5 becomes 7.0, which is whole
                    // and shown as "7"; 3.75 becomes 7.5 and goes to the styled branch.
                    val item = score * 2
                    val tmp = item.toInt()
                    // True only when the doubled score has no fractional part.
                    if (item == tmp.toFloat()) {
                        binding.scoreNum.text = context.resources.getString(R.string.user_score, tmp.toString())
                    } else {
                        val text = context.resources.getString(R.string.user_score, item.toString())
                        val builder = SpannableStringBuilder(text)
                        // Every character but the last gets the _12 style and the custom typeface;
                        // the last character gets the _11 style.
                        builder.setSpan(TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_12), 0, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_11), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.scoreNum.text = builder
                    }
                    binding.score.visibility = View.VISIBLE
                    binding.scoreNum.visibility = View.VISIBLE
                    val title: String
                    if (isMine) {
                        title = context.resources.getString(R.string.me)
                    } else {
                        title = context.resources.getString(R.string.he)
                    }
                    // The label is built from the "me" or "he" string depending on isMine, with a
                    // trailing space appended.
                    binding.comment.text = String.format(context.resources.getString(R.string.user_comment_text), title) + " "
                    if (!TextUtils.isEmpty(bean.comment.content)) {
                        binding.showings.text = bean.comment.content
                    } else {
                        // A score without text hides the text line entirely.
                        binding.showings.visibility = View.GONE
                    }
                } else if (!TextUtils.isEmpty(bean.comment.content)) { //没有评分，有评论
                    binding.score.visibility = View.VISIBLE
                    binding.score.rating = 0f
                    binding.scoreNum.visibility = View.GONE
                    binding.comment.visibility = View.INVISIBLE
                    binding.comment.text = ""
                    binding.showings.text = bean.comment.content
                } else { //都没有，展示评论和评分按钮
                    binding.score.visibility = View.VISIBLE
                    binding.score.rating = 0f
                    binding.scoreNum.visibility = View.GONE
                    binding.comment.visibility = View.INVISIBLE
                    binding.comment.text = ""
                    binding.showings.text = if (isMine) context.resources.getString(R.string.come_white_comment) else context.resources.getString(R.string.no_white_comment)
                }
            } else { //都没有,展示评论和评分按钮
                // No comment at all, so the text uses the lighter colour.
                binding.showings.setTextColor(ContextCompat.getColor(context, R.color.hex_cccccc))
                binding.score.visibility = View.VISIBLE
                binding.score.rating = 0f
                binding.scoreNum.visibility = View.GONE
                binding.comment.text = ""
                binding.comment.visibility = View.INVISIBLE
                binding.showings.text = if (isMine) context.resources.getString(R.string.come_white_comment) else context.resources.getString(R.string.no_white_comment)
                // The write-comment action is bound only when the bean has no comment at all. In
                // the other branches action stays GONE.
                bindCommentAction(binding, bean)
            }

            if (selectMode) {
                binding.tvSelect.visibility = View.VISIBLE
                binding.action.visibility = View.GONE
                // Checkbox state comes from selectedPositions rather than the view, so a reused
                // row shows the right state for its position.
                binding.tvSelect.isSelected = selectedPositions.contains(position)
            } else {
                binding.tvSelect.visibility = View.GONE
                // Outside select mode action keeps whatever the branches above set, but only
                // for the owner. Other users never see it.
                binding.action.visibility = if (isMine) binding.action.visibility else View.GONE
            }

            // position and bean are captured at bind time, and the toggle direction follows the
            // checkbox's current state.
            binding.root.setOnClickListener {
                if (selectMode) {
                    if (binding.tvSelect.isSelected) {
                        binding.tvSelect.isSelected = false
                        // Passes a boxed value, so the element equal to position is removed rather
                        // than the entry at that index.
                        selectedPositions.remove(Integer.valueOf(position))
                        selectedObjIds.remove(bean.objId)
                        if (bean.comment != null)
                            selectedCommentIds.remove(bean.comment.id)
                    } else {
                        binding.tvSelect.isSelected = true
                        selectedPositions.add(Integer.valueOf(position))
                        selectedObjIds.add(bean.objId)
                        if (bean.comment != null)
                            selectedCommentIds.add(bean.comment.id)
                    }
                    // The same list instances are passed each time, so a listener that keeps them
                    // sees later taps and the clearing in resetSelection.
                    listener.updateItems(pageType, viewType, selectedObjIds, selectedCommentIds)
                } else {
                    val eventMap = HashMap<String, Any>()
                    // viewType 0 is labelled "like" and every other value "seen".
                    val type = if (viewType == 0) "like" else "seen"
                    eventMap["status"] = type
                    eventMap["type"] = KeyMaps.getCategoryName(viewType)
                    eventMap["index"] = position
                    eventMap["movie_id"] = bean.objId
                    trackEvent(eventMap,"b_movie_i75o6j9i_mc")
                    openMovie(bean)
                }
            }
        }
    }

    /**
     * Only the owner gets a visible write-comment button, and it is hidden in select mode. For a
     * pageType outside 0 to 2 the intent stays null and the tap does nothing.
     */
    private fun bindCommentAction(binding: UserRateMovieItemNewBinding, bean: MediaBean) {
        if (isMine) {
            binding.action.visibility = if (selectMode) View.GONE else View.VISIBLE
            binding.action.text = context.resources.getString(R.string.white_comment)
            binding.action.setOnClickListener {
                var intent: Intent? = null
                pageType.let {
                    when (pageType) {
                        0, 1, 2 ->
                            intent = buildEditCommentIntent(bean)

                    }
                }
                intent?.let { ActivityLauncher.startActivitySafely(context, it) }
            }
        } else {
            binding.action.visibility = View.GONE
        }
    }

    /**
     * The score parameter is always set to 1, whatever the bean holds.
     */
    private fun buildEditCommentIntent(bean: MediaBean): Intent {
        val param = MediumRouter.EditMovieShortCommentParams()
        param.movieId = bean.objId
        param.score = 1
        val intent = router.editMovieShortComment(param)
        return intent
    }

    /**
     * A null bean leaves the row as it was. Without an image URL, objType 0 to 2 gets the no-movie
     * drawable and any other type gets the grey placeholder.
     */
    private fun bindDefaultItem(binding: UserActionListNewBinding, bean: MediaBean?, position: Int) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                imageLoader.loadWithPlaceHoderAndError(binding.image, ImageUrlUtils.getResizedUrl(bean.imgUrl, 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail)
            } else if (bean.objType == 0 || bean.objType == 1 || bean.objType == 2) {
                imageLoader.load(binding.image, R.drawable.bg_temp_no_movie)
            } else {
                imageLoader.load(binding.image, R.drawable.bg_default_cat_gray)
            }
            binding.title.text = bean.name
            val typeIcon = MovieUtils.getTypeIconWithLimit(context, 1, true, bean.ver, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).toInt(), Int.MAX_VALUE)
            if (typeIcon != null) {
                binding.typeIcon.visibility = View.VISIBLE
                binding.typeIcon.setImageDrawable(typeIcon)
            } else {
                binding.typeIcon.visibility = View.GONE
            }

            DimensionUtils.setMargins(binding.showings, -3, -3, -3, DimensionUtils.dpToPx(3f))
            // bindActionView makes actionView visible, and the select-mode block below hides it
            // again. That order lets select mode win without an else branch that restores
            // visibility.
            bindActionView(binding, bean,position)

            MovieUtils.setMediaRecommendTxt(binding.recommend, bean, true, false);
            binding.comment.text = if (TextUtils.isEmpty(bean.desc2)) "" else bean.desc2
            DimensionUtils.setMargins(binding.showings, -3, -3, -3, DimensionUtils.dpToPx(3f))
            binding.showings.text = bean.desc3
            binding.showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.showings.setTextColor(-0x99999a)
            binding.divider.visibility = View.VISIBLE

            if (selectMode) {
                binding.tvSelect.visibility = View.VISIBLE
                binding.actionView.visibility = View.GONE
                binding.tvSelect.isSelected = selectedPositions.contains(position)
            } else {
                binding.tvSelect.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                if (selectMode) {
                    if (binding.tvSelect.isSelected) {
                        binding.tvSelect.isSelected = false
                        selectedPositions.remove(Integer.valueOf(position))
                        selectedObjIds.remove(bean.objId)
                    } else {
                        binding.tvSelect.isSelected = true
                        selectedPositions.add(Integer.valueOf(position))
                        selectedObjIds.add(bean.objId)
                    }
                    // Default rows never add comment ids, so selectedCommentIds is reported as it
                    // stands, which is empty after any reset.
                    listener.updateItems(pageType, viewType, selectedObjIds, selectedCommentIds)
                } else {
                    val eventMap = HashMap<String, Any>()
                    val type = if (viewType == 0) "like" else "seen"
                    eventMap["status"] = type
                    eventMap["type"] = KeyMaps.getCategoryName(viewType)
                    eventMap["index"] = position
                    eventMap["movie_id"] = bean.objId
                    trackEvent(eventMap,"b_movie_i75o6j9i_mc")
                    openMovie(bean)
                }
            }
        }
    }


    /**
     * The event metadata always carries status "like", whatever the viewType. The container around
     * the trailer icon either opens the movie (no video URL) or plays the video, and is made
     * non-clickable in select mode so a row tap toggles selection instead.
     */
    private fun bindActionView(binding: UserActionListNewBinding, item: MediaBean,i:Int) {
        binding.actionView.visibility = View.VISIBLE

        val mgeInfo = MovieItemDetailView.MgeBean()
        val eventNames = HashMap<String, String>()
        eventNames["movie_action_view"] = "b_movie_i75o6j9i_mv"
        eventNames["movie_action_click"] = "b_movie_wkrqctyi_mc"
        mgeInfo.eventNames = eventNames
        mgeInfo.extraParams["status"] = "like"
        mgeInfo.categoryId = "c_movie_26vfqvfj"
        val data = MovieActionSellWishView.MovieActionData(item.objId, item.showSt == 3, item.showSt == 4, false, item.name, i, false, "", mgeInfo, item.showStateButton, false, true)
        binding.actionView.bind(data)

        if(TextUtils.isEmpty(item.videoUrl)){
            binding.ivTrailerPlay.visibility=View.GONE
            if(selectMode){
                binding.flTrailerPlay.isClickable=false
            }else{
                binding.flTrailerPlay.isClickable=true
                binding.flTrailerPlay.setOnClickListener {
                    openMovie(item)
                }
            }
        }else{
            binding.ivTrailerPlay.visibility=View.VISIBLE
            if(selectMode){
                binding.flTrailerPlay.isClickable=false
            }else{
                binding.flTrailerPlay.isClickable=true
                // The bean is stored as the view's tag and read back when tapped.
                binding.flTrailerPlay.tag=item
                binding.flTrailerPlay.setOnClickListener {
                    val bean = it.tag as MediaBean
                    val intent = MovieIntents.openMovieVideo(bean.name, bean.objId, 0L)
                    val scoreBundle = Bundle()
                    // The bean's score is passed to the video screen as a double under the key
                    // "score".
                    scoreBundle.putDouble("score", bean.score.toDouble())
                    intent.putExtras(scoreBundle)

                    val eventMap1 = HashMap<String, Any>()
                    eventMap1["movie_id"] = bean.objId
                    eventMap1["index"] = i
                    // One trailer tap logs two events: one with the row index and one with the
                    // category type.
                    trackEvent(eventMap1,"b_5rrra3l7")

                    val eventMap = HashMap<String, Any>()
                    eventMap["type"] = KeyMaps.getCategoryName(viewType)
                    eventMap["movie_id"] = item.objId
                    trackEvent(eventMap,"b_movie_hfpjqobb_mc")

                    MovieIntents.startIntentWithCallback(context, intent, null)
                }
            }
        }
    }

    /**
     * Only objType 0, 1 and 2 open a movie, using the id as a string plus the name. Negative types
     * return early, and any other type matches no branch and does nothing.
     */
    private fun openMovie(bean: MediaBean?) {
        if (bean == null || bean.objType < 0) return
        when (bean.objType) {
            0, 1, 2 ->
                MovieIntents.openMovieWithName(bean.objId.toString(), bean.name).let {
                    MovieIntents.startIntent(context, it)
                }
        }
    }
}
