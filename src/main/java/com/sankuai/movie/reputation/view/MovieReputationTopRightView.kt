/*
 * Shows a small top-right block on a reputation header holding either a preview score line,
 * want-to-see and watched counts, or nothing at all, as chosen by the layoutCode of
 * ReputationHeaderData. setData picks the layout by setting the visibility of each child view,
 * while setRealtimeData and setWishCount later rewrite only the text of count views that are
 * already visible, so they only show anything after setData has chosen a layout with counts. Every
 * method first asks PatchProxy whether its numeric id is redirected through changeQuickRedirect
 * and, if so, hands over its arguments and skips its own body.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.rest.model.moviedetail.MovieRealtimeData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.DrarevelMovieReputationRightTopKtBinding
import com.sankuai.movie.reputation.model.ReputationHeaderData

class MovieReputationTopRightView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyle: Int = 0) : ConstraintLayout(
    context, attrs, defStyle) {

  lateinit var binding: DrarevelMovieReputationRightTopKtBinding
  companion object {

    /**
     * Shared by all instances and read by every PatchProxy check below; while it stays null those
     * checks are given no redirect object.
     */
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  }
  init {
    if (PatchProxy.isSupport(arrayOf(context, attrs, Integer.valueOf(defStyle)), this,
        changeQuickRedirect, 6696664)) {
      PatchProxy.accessDispatch(arrayOf(context, attrs, Integer.valueOf(defStyle)), this,
          changeQuickRedirect, 6696664)
    } else {
      binding = DrarevelMovieReputationRightTopKtBinding.inflate(LayoutInflater.from(context), this, true)
      // Converts 10dp to pixels with the system display metrics and rounds up to a whole pixel, so
      // at density 2.75 the 27.5 px becomes 28 px of right padding.
      val paddingRight =
          Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
              Resources.getSystem().displayMetrics).toDouble()).toInt().toFloat()
      setPadding(0, 0, paddingRight.toInt(), 0)
    }
  }

  fun setData(data: ReputationHeaderData?) {
    if (PatchProxy.isSupport(arrayOf(data), this, changeQuickRedirect, 8751521)) {
      PatchProxy.accessDispatch(arrayOf(data), this, changeQuickRedirect, 8751521)
      return
    }
    if (data == null) {
      hide()
      return
    }
    visibility = View.VISIBLE
    // Code 1 shows the score, code 2 shows both counts, code 3 shows the score only for a movie
    // type not yet on show with a positive score and hides otherwise, and any other code shows
    // just the want-to-see count.
    when (data.layoutCode) {
      1 -> showScore(data.dianyingScore)
      2 -> showCounts(data.wishNum,
          data.watchedNum,
          data.hasRefresh, data.isShareMode)
      3 -> if (data.isMovieType && !data.isOnShow
          && data.dianyingScore > 0) {
        showScore(data.dianyingScore)
      } else {
        hide()
      }
      else -> showWishCount(data.wishNum, data.hasRefresh)
    }
  }

  fun setRealtimeData(data: MovieRealtimeData) {
    if (PatchProxy.isSupport(arrayOf(data), this, changeQuickRedirect, 14365777)) {
      PatchProxy.accessDispatch(arrayOf(data), this, changeQuickRedirect, 14365777)
      return
    }
    setWishCount(data.wish)
    // The watched text is only written when setData left that view visible, so a count that was
    // hidden for being under 50 stays hidden even if the realtime number has since passed it.
    if (binding.dstvWatchedPeopleNum.visibility == View.VISIBLE) {
      binding.dstvWatchedPeopleNum.text = String.format("%s 人看过",
          MovieReputationView.formatNumber(data.watched.toString()))
    }
  }

  fun setWishCount(i: Int) {
    if (PatchProxy.isSupport(arrayOf(i), this, changeQuickRedirect, 3140617)) {
      PatchProxy.accessDispatch(arrayOf(i), this, changeQuickRedirect, 3140617)
      return
    }
    // Same visibility guard as the watched count: a hidden want-to-see view keeps its old text and
    // stays hidden.
    if (binding.dstvWishPeopleNum.visibility == View.VISIBLE) {
      binding.dstvWishPeopleNum.text = String.format("%s 人想看",
          MovieReputationView.formatNumber(i.toString()))
    }
  }

  private fun showScore(score: Float) {
    if (PatchProxy.isSupport(arrayOf(score), this, changeQuickRedirect, 603286)) {
      PatchProxy.accessDispatch(arrayOf(score), this, changeQuickRedirect, 603286)
      return
    }
    binding.tvDianyingScore.visibility = View.VISIBLE
    binding.dstvWishPeopleNum.visibility = View.GONE
    binding.dstvWatchedPeopleNum.visibility = View.GONE
    binding.imgArrow.visibility = View.GONE
    // The score goes through Float.toString, so a score of 8 appears as 8.0.
    binding.tvDianyingScore.text = String.format("点映评分 %s", score.toString())
  }

  private fun showWishCount(i: Int, z: Boolean) {
    if (PatchProxy.isSupport(arrayOf<Any>(i, if (z) 1.toByte() else 0.toByte()), this,
        changeQuickRedirect, 955673)) {
      PatchProxy.accessDispatch(arrayOf<Any>(i, if (z) 1.toByte() else 0.toByte()), this,
          changeQuickRedirect, 955673)
      return
    }
    binding.tvDianyingScore.visibility = View.GONE
    binding.imgArrow.visibility = View.GONE
    binding.dstvWatchedPeopleNum.visibility = View.GONE
    // Counts below 50 are hidden, so 49 hides the view and 50 shows it.
    binding.dstvWishPeopleNum.visibility = if (i >= 50) View.VISIBLE else View.GONE

    // When the refresh flag is set the text is written directly as a formatted number; otherwise
    // the raw number goes to setNumber with its suffix.
    if (z) {
      binding.dstvWishPeopleNum.text = String.format("%s 人想看",
          MovieReputationView.formatNumber(i.toString()))
      return
    }
    binding.dstvWishPeopleNum.setNumber(i.toString(), " 人想看", 1000, true)
  }

  private fun showCounts(i: Int, i1: Int, z: Boolean, z1: Boolean) {
    if (PatchProxy.isSupport(arrayOf<Any>(i, i1, if (z) 1.toByte() else 0.toByte(),
            if (z1) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 15648530)) {
      PatchProxy.accessDispatch(arrayOf<Any>(i, i1, if (z) 1.toByte() else 0.toByte(),
          if (z1) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 15648530)
      return
    }
    binding.tvDianyingScore.visibility = View.GONE
    // Share mode hides the arrow; otherwise it shows even when both counts are hidden.
    binding.imgArrow.visibility = if (z1) View.GONE else View.VISIBLE
    binding.dstvWishPeopleNum.visibility = if (i >= 50) View.VISIBLE else View.GONE
    binding.dstvWatchedPeopleNum.visibility = if (i1 >= 50) View.VISIBLE else View.GONE
    // Either refresh or share mode writes both texts directly, and only when both flags are false
    // do the counts go through setNumber.
    if (z || z1) {
      binding.dstvWishPeopleNum.text = String.format("%s 人想看",
          MovieReputationView.formatNumber(i.toString()))
      binding.dstvWatchedPeopleNum.text = String.format("%s 人看过",
          MovieReputationView.formatNumber(i1.toString()))
      return
    }
    binding.dstvWishPeopleNum.setNumber(i.toString(), " 人想看", 1000, true)
    binding.dstvWatchedPeopleNum.setNumber(i1.toString(), " 人看过", 1000, true)
  }

  private fun hide() {
    if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 13117183)) {
      PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 13117183)
      return
    }
    // Hides this whole view rather than toggling its children. setData sets it visible again
    // before choosing a layout.
    visibility = View.GONE
  }
}
