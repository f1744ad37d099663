/*
 * Binds a list of MediaBean rows into one of two layouts, chosen by actionType: value 2 uses the
 * rated-item layout with the user's score and short comment, and any other value uses the action
 * layout with a trailer frame and a wish button. In edit mode, a row click toggles a selection.
 * The selection is kept in three lists (data positions, object ids, comment ids), and the listener
 * gets them after every change. Outside edit mode, a row click reports an event and opens the
 * detail screen. After the caller deletes the picked items, updateData drops those rows, reports
 * the new count and clears the selection.
 */
package com.sankuai.movie.wishmovie.adpter

import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.router
import com.sankuai.movie.ktx.utils.sendEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.drarevel.android.component.MovieActionSellWishView
import com.drarevel.android.component.MovieItemDetailView
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.community.bean.MediaBean
import com.sankuai.common.utils.MovieUtils
import com.sankuai.movie.ImageConfig
import com.sankuai.movie.R
import com.sankuai.movie.databinding.UserActionListNewBinding
import com.sankuai.movie.databinding.UserRateMovieItemNewBinding
import com.sankuai.movie.main.WishScoreTypefaceSpan
import com.sankuai.movie.mine.KeyMaps

/**
 * objType is passed back to the listener and decides the short-comment editor extras. actionType
 * picks the layout, the event status and the category name.
 */
class MovieWishItemActionAdapter(
    val context: Context,
    val objType: Int,
    val actionType: Int, //想看与看过区分
    private val isUser: Boolean, //是否是用户访问
    val iAdapterListener: AdapterListener
) : BaseBindingAdapter<MediaBean, ViewBinding>() {

    /**
     * Read on every bind, so a change only shows after the rows are rebound; enableEdit sets it
     * and rebinds in one step.
     */
    var isEdit = false
    /**
     * ids and indexs are added to and removed from together on each toggle. commentIds is filled
     * only by comment-layout rows whose bean has a comment, so it can be shorter than ids.
     */
    val ids: ArrayList<Long> //电影id
    val indexs: ArrayList<Int> //下标
    val commentIds: ArrayList<Long> //评论id

    init {
        ids = ArrayList()
        indexs = ArrayList()
        commentIds = ArrayList()
    }

    /**
     * indexs holds data positions, so the beans are collected first and then removed as objects;
     * removing by index one by one would shift the later positions. Example: 5 rows with indexs
     * [1, 3] leaves 3 rows. This must run before the list changes in any other way, or the stored
     * positions point at the wrong beans.
     */
    fun updateData(total: Int) {
        val mediaBeanList = ArrayList<MediaBean>()
        for (i in indexs) {
            mediaBeanList.add(dataList[i])
        }
        dataList.removeAll(mediaBeanList)
        notifyDataSetChanged()
        resetStatus(total)
    }

    /**
     * ids.size is read before clearData empties it. Example: total 20 with 2 picked ids reports
     * 18.
     */
    private fun resetStatus(total: Int) {
        iAdapterListener.showCount(objType, total - ids.size)
        clearData()
    }

    /**
     * The listener is handed the adapter's own list objects after they are emptied, so any pending
     * delete set it holds becomes empty too.
     */
    private fun clearData() {
        ids.clear()
        indexs.clear()
        commentIds.clear()
        iAdapterListener.updateDeleteData(objType, actionType, ids, commentIds)
    }

    /**
     * The selection is dropped on every mode switch, and all rows are rebound so the select marks
     * and action buttons change visibility.
     */
    fun enableEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        clearData()
        notifyDataSetChanged()
    }

    /**
     * Every click event goes out under the same cid; only the bid and the payload differ.
     */
    private fun reportMsg(action: HashMap<String, Any>, bid: String) {
        sendEvent(bid, "click", "c_movie_26vfqvfj", true, action)
    }

    override fun onBindDataViewHolder(
        holder: BaseBindingViewHolder<ViewBinding>,
        binding: ViewBinding,
        dataPosition: Int,
        item: MediaBean,
        payloads: MutableList<Any>
    ) {
        // This test must match onCreateView, or the binding cast fails; both read the same
        // actionType.
        if (actionType == 2) {
            bindCommentItem(binding as UserRateMovieItemNewBinding, item, dataPosition)
        } else {
            bindMediaItem(binding as UserActionListNewBinding, item, dataPosition)
        }
    }

    /**
     * Three cases are handled: a comment with a score, a comment with only text, and no usable
     * comment, which shows a prompt. The edit state and the click handler are applied after that
     * in every case.
     */
    private fun bindCommentItem(
        c: UserRateMovieItemNewBinding,
        b: MediaBean?,
        d: Int
    ) {
        if (b != null) {
            // An empty URL skips the network load and shows only the gray placeholder.
            if (!TextUtils.isEmpty(b.imgUrl)) {
                imageLoader.loadWithPlaceHoderAndError(
                    c.image, ImageUrlUtils.getResizedUrl(b.imgUrl, *ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail
                )
            } else {
                imageLoader.load(c.image, R.drawable.bg_default_cat_gray)
            }

            c.title.text = b.name
            // The 5dp value is converted to pixels for the current screen before it is passed on;
            // a null icon hides the view.
            val typeIcon = MovieUtils.getTypeIconOfMineWishLooPage(context, b.ver, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics))
            if (typeIcon != null) {
                c.typeIcon.visibility = View.VISIBLE
                c.typeIcon.setImageDrawable(typeIcon)
            } else {
                c.typeIcon.visibility = View.GONE
            }
            // This layout never shows the play icon, and any listener left from an earlier bind is
            // removed.
            c.ivTrailerPlay.visibility = View.GONE
            c.ivTrailerPlay.setOnClickListener(null)

            // Reset to visible on each bind, because a later branch may hide showings on this
            // recycled view.
            c.showings.visibility = View.VISIBLE
            c.divider.visibility = View.VISIBLE
            // A comment counts only if it has a positive score or non-empty text. A comment object
            // with score 0 and empty content falls to the no-comment branch and gets the write
            // button.
            if (b.comment != null && (b.comment.score > 0.0f || !TextUtils.isEmpty(b.comment.content))) {
                // A row that has a comment never shows the write-comment button.
                c.action.visibility = View.GONE
                c.comment.visibility = View.VISIBLE
                c.showings.setTextColor(ContextCompat.getColor(context, R.color.hex_666666))
                val userScore = b.comment.score
                if (userScore > 0.0f) {
                    c.score.rating = userScore
                    // The star rating takes the raw score, and the number shown is doubled.
                    // Example: 4.5 gives 9.0, which equals 9, so plain "9" is formatted in. 4.25
                    // gives 8.5, which is not whole, so the styled path is used.
                    val score2 = userScore * 2
                    val score3 = score2.toInt()
                    if (score2 == score3.toFloat()) {
                        c.scoreNum.text =
                            context.resources.getString(R.string.user_score, score3.toString())
                    } else {
                        val score = context.resources.getString(R.string.user_score, score2.toString())
                        val builder = SpannableStringBuilder(score)

                        val span1 = TextAppearanceSpan(
                            context,
                            R.style.main_wish_score_txt_yellow_12
                        )
                        // The split is by position: every character but the last gets the 12 style
                        // and the score typeface, and the final character alone gets the 11 style.
                        // This applies only to the fractional case.
                        builder.setSpan(span1, 0, score.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(
                            WishScoreTypefaceSpan.create(context),
                            0,
                            score.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        val span2 = TextAppearanceSpan(
                            context,
                            R.style.main_wish_score_txt_yellow_11
                        )
                        builder.setSpan(
                            span2,
                            score.length - 1,
                            score.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        c.scoreNum.text = builder
                    }
                    c.score.visibility = View.VISIBLE
                    c.scoreNum.visibility = View.VISIBLE

                    // The owner sees the "me" string and a visitor sees the "he" string in the
                    // comment label. A trailing space is appended to the formatted text.
                    var s: String
                    if (isUser) {
                        s = context.resources.getString(R.string.me)
                    } else {
                        s = context.resources.getString(R.string.he)
                    }
                    c.comment.text = "${String.format(
                        context.resources.getString(R.string.user_comment_text),
                        s
                    )} "

                    // With a score but no text, the showings line is hidden entirely.
                    if (!TextUtils.isEmpty(b.comment.content)) {
                        c.showings.text = b.comment.content
                    } else {
                        c.showings.visibility = View.GONE
                    }
                } else { // 没有分数为0
                    // No score, so the stars are reset to empty and the number and label are
                    // cleared. Rows are reused, so each of these must be set again.
                    c.score.visibility = View.VISIBLE
                    c.score.rating = 0f
                    c.scoreNum.visibility = View.GONE
                    c.comment.visibility = View.INVISIBLE
                    c.comment.text = ""

                    if (!TextUtils.isEmpty(b.comment.content)) {
                        c.showings.text = b.comment.content
                    } else {
                        if (isUser) {
                            c.showings.text =
                                context.resources.getString(R.string.come_white_comment)
                        } else {
                            c.showings.text =
                                context.resources.getString(R.string.no_white_comment)
                        }
                    }
                }
            } else {
                // Gray text marks the placeholder prompt. showAction then decides whether the
                // owner gets the write button.
                c.showings.setTextColor(ContextCompat.getColor(context, R.color.hex_cccccc))
                c.score.visibility = View.VISIBLE
                c.score.rating = 0f
                c.scoreNum.visibility = View.GONE
                c.comment.text = ""
                c.comment.visibility = View.INVISIBLE
                if (isUser) { //个人页处理
                    c.showings.text = context.resources.getString(R.string.come_white_comment)
                } else { //他人页处理
                    c.showings.text = context.resources.getString(R.string.no_white_comment)
                }
                showAction(c, b)
            }
            //编辑状态
            if (isEdit) {
                // Edit mode always hides the action button. The select mark is restored from
                // indexs by data position, so a recycled row shows the right state.
                c.tvSelect.visibility = View.VISIBLE
                c.action.visibility = View.GONE
                c.tvSelect.isSelected = indexs.contains(d)
            } else {
                c.tvSelect.visibility = View.GONE
                // Visitors never see the button. For the owner, the visibility set earlier in this
                // bind (hidden for a comment, or set by showAction) is kept.
                c.action.visibility = if (isUser) c.action.visibility else View.GONE
            }

            // b and d are captured at bind time; rebinding the row replaces this listener with one
            // for the new bean.
            c.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isEdit) {
                        if (c.tvSelect.isSelected) {
                            c.tvSelect.isSelected = false
                            indexs.remove(d)
                            ids.remove(b.objId)
                            // Only beans with a comment add a comment id, so deselecting removes
                            // it under the same test.
                            if (b.comment != null) {
                                commentIds.remove(b.comment.id)
                            }
                        } else {
                            c.tvSelect.isSelected = true
                            indexs.add(d)
                            ids.add(b.objId)
                            if (b.comment != null) {
                                commentIds.add(b.comment.id)
                            }
                        }
                        // The full lists are sent after every toggle, not just the changed entry.
                        iAdapterListener.updateDeleteData(objType, actionType, ids, commentIds)
                        return
                    }
                    val action = HashMap<String, Any>()
                    // actionType 0 reports "like"; any other value reports "seen".
                    action["status"] = if (actionType == 0) "like" else "seen"
                    action["type"] = KeyMaps.getCategoryName(actionType)
                    action["index"] = d
                    action["movie_id"] = b.objId
                    reportMsg(action, "b_movie_i75o6j9i_mc")
                    wentMediaActivity(b)
                }
            })
        }
    }

    /**
     * 我的想看页 评论区域是否显示点评按钮
     * 如果是当前登录用户显示，查看他人页不显示
     */
    private fun showAction(binding: UserRateMovieItemNewBinding, b: MediaBean) {
        if (isUser) {
            // The button is hidden while editing, even for the owner.
            binding.action.visibility = if (isEdit) View.GONE else View.VISIBLE
            binding.action.text = context.resources.getString(R.string.white_comment)
            binding.action.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var intent: Intent? = null
                    // Only objType 0, 1 and 2 build an intent; for other values the intent stays
                    // null and the click does nothing.
                    if (objType == 0 || objType == 1 || objType == 2) {
                        intent = handleSeen(objType, b)
                    }
                    intent?.let {
                        ActivityLauncher.startActivitySafely(context, it)
                    }
                }
            })
        } else {
            binding.action.visibility = View.GONE
        }
    }

    /**
     * The editor params always use type 1. objType 0 adds production_type 1, objType 1 or 2 adds
     * production_type 6, and any other value adds no extra.
     */
    private fun handleSeen(objType: Int, bean: MediaBean): Intent {
        val paramBuilder = MediumRouter.ShortCommentParams()
        paramBuilder.id = bean.objId
        paramBuilder.type = 1
        val intent = router.editMovieShortComment(paramBuilder)
        if (objType == 0) {
            intent.putExtra("production_type", 1)
        } else if (objType == 1 || objType == 2) {
            intent.putExtra("production_type", 6)
        }
        return intent
    }


    /**
     * Binds the action layout: poster, type icon, wish button, trailer frame, recommend text and
     * two description lines. Then it applies the same edit-mode toggle as the comment layout,
     * without tracking comment ids.
     */
    private fun bindMediaItem(
        c: UserActionListNewBinding,
        b: MediaBean?,
        d: Int
    ) {
        if (b != null) {
            if (!TextUtils.isEmpty(b.imgUrl)) {
                imageLoader.loadWithPlaceHoderAndError(
                    c.image,
                    ImageUrlUtils.getResizedUrl(b.imgUrl, *ImageConfig.POSTER_SIZE),
                    R.drawable.bg_default_cat_gray,
                    R.drawable.bg_default_load_fail
                )
            } else {
                // With no image URL, objType 0 to 2 get the no-movie placeholder; every other type
                // gets the gray one.
                if (b.objType == 0 || b.objType == 1 || b.objType == 2) {
                    imageLoader.load(c.image, R.drawable.bg_temp_no_movie)
                } else {
                    imageLoader.load(c.image, R.drawable.bg_default_cat_gray)
                }
            }
            c.title.text = b.name

            val ver = MovieUtils.getTypeIconOfMineWishLooPage(
                context,
                b.ver,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                )
            )
            if (ver != null) {
                c.typeIcon.visibility = View.VISIBLE
                c.typeIcon.setImageDrawable(ver)
            } else {
                c.typeIcon.visibility = View.GONE
            }

            DimensionUtils.setMargins(c.showings, -3, -3, -3, DimensionUtils.dpToPx(3f))
            // bindWishTrailer always makes actionView visible. The edit block below then hides it
            // again, so this call has to come before that block.
            bindWishTrailer(c, b, d)
            MovieUtils.setMediaRecommendTxt(c.recommend, b, true, false)
            // A missing desc2 is shown as an empty string, so a recycled row does not keep old
            // text.
            c.comment.text = if (TextUtils.isEmpty(b.desc2)) "" else b.desc2
            DimensionUtils.setMargins(c.showings, -3, -3, -3, DimensionUtils.dpToPx(3f))
            c.showings.text = b.desc3
            // Clears any compound drawables left on a reused view.
            c.showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // -0x99999a is the ARGB int 0xFF666666, an opaque gray.
            c.showings.setTextColor(-0x99999a)
            c.divider.visibility = View.VISIBLE
            //编辑状态
            if (isEdit) {
                c.tvSelect.visibility = View.VISIBLE
                c.actionView.visibility = View.GONE
                c.tvSelect.isSelected = indexs.contains(d)
            } else {
                c.tvSelect.visibility = View.GONE
            }

            // Same toggle as the comment layout, but commentIds is never changed here, so the
            // listener receives it unchanged from the last clear.
            c.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isEdit) {
                        if (c.tvSelect.isSelected) {
                            c.tvSelect.isSelected = false
                            indexs.remove(d)
                            ids.remove(b.objId)
                        } else {
                            c.tvSelect.isSelected = true
                            indexs.add(d)
                            ids.add(b.objId)
                        }
                        iAdapterListener.updateDeleteData(objType, actionType, ids, commentIds)
                        return
                    }
                    val action = HashMap<String, Any>()
                    action["status"] = if (actionType == 0) "like" else "seen"
                    action["type"] = KeyMaps.getCategoryName(actionType)
                    action["index"] = d
                    action["movie_id"] = b.objId
                    reportMsg(action, "b_movie_i75o6j9i_mc")
                    wentMediaActivity(b)
                }
            })
        }
    }

    /**
     * 想看的视频和收藏按钮
     */
    private fun bindWishTrailer(binding: UserActionListNewBinding, b: MediaBean, position: Int) {
        // The button is shown first and hidden later by the caller when in edit mode.
        binding.actionView.visibility = View.VISIBLE

        val info = MovieItemDetailView.MgeInfo()
        val mgeInfo = HashMap<String, String>()
        mgeInfo["movie_action_view"] = "b_movie_i75o6j9i_mv"
        mgeInfo["movie_action_click"] = "b_movie_wkrqctyi_mc"
        info.bidMap = mgeInfo
        info.labVal["status"] = "like"
        info.cid = "c_movie_26vfqvfj"
        // Two of the flags come from showSt equal to 3 and equal to 4. All other fixed arguments
        // are the same for every row; only the id, name, position and showStateButton vary.
        val wishParam = MovieActionSellWishView.WishActionParams(
            b.objId,
            b.showSt == 3,
            b.showSt == 4,
            false,
            b.name,
            position,
            false,
            "",
            info,
            b.showStateButton,
            false,
            true
        )
        binding.actionView.call(wishParam)

        // With no video, the play icon is hidden, but outside edit mode the frame still opens the
        // detail screen.
        if (TextUtils.isEmpty(b.videoUrl)) {
            binding.ivTrailerPlay.visibility = View.GONE
            if (isEdit) {
                // setOnClickListener makes a view clickable, so in edit mode clickable is forced
                // off. Any listener from an earlier bind stays attached but cannot fire.
                binding.flTrailerPlay.isClickable = false
            } else {
                binding.flTrailerPlay.isClickable = true
                binding.flTrailerPlay.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        wentMediaActivity(b)
                    }
                })
            }
        } else {
            binding.ivTrailerPlay.visibility = View.VISIBLE
            if (isEdit) {
                binding.flTrailerPlay.isClickable = false
            } else {
                binding.flTrailerPlay.isClickable = true
                // The bean is stored in the tag and read back on click, so the handler uses the
                // bean bound at that moment.
                binding.flTrailerPlay.tag = b
                binding.flTrailerPlay.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val data = v!!.tag as MediaBean
                        val intent =
                            MovieIntents.openMovieVideo(data.name, data.objId, 0L)
                        // The bean score is passed to the video screen as a double extra.
                        intent.putExtras(Bundle().apply { putDouble("score", data.score.toDouble()) })
                        val action = HashMap<String, Any>()
                        action["movie_id"] = data.objId
                        action["index"] = position
                        // Two events are sent for one tap, with different bids and payloads,
                        // before the video screen starts.
                        reportMsg(action, "b_5rrra3l7")

                        val action2 = HashMap<String, Any>()
                        action2["type"] = KeyMaps.getCategoryName(actionType)
                        action2["movie_id"] = b.objId
                        reportMsg(action2, "b_movie_hfpjqobb_mc")
                        MovieIntents.startIntentWithCallback(context, intent, null)
                    }
                })
            }
        }
    }

    /**
     * A null bean or a negative objType is ignored. Only objType 0 to 2 open the media screen;
     * larger values do nothing.
     */
    private fun wentMediaActivity(item: MediaBean?) {
        if (item == null) {
            return
        }
        if (item.objType < 0) {
            return
        }
        if (item.objType <= 2) {
            val intent = MovieIntents.createMediaIntent(
                item.objId.toString(), item.name
            )
            MovieIntents.startIntent(context, intent)
        }
    }

    /**
     * Uses the same actionType test as onBindDataViewHolder, so the inflated layout always matches
     * the binding cast there.
     */
    override fun onCreateView(dataViewType: Int): Int {
        if (actionType == 2) {
            return R.layout.user_rate_movie_item_new
        }
        return R.layout.user_action_list_new
    }

}
