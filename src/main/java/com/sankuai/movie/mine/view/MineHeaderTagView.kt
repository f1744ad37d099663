/*
 * Shows a small header badge: it inflates its own binding, draws a fixed background with side
 * padding, and fills an icon and title from a TagState. setData picks the bind path by subtype,
 * and each path sets the icon, the text and the view's own visibility, so one call fully redraws
 * the badge.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ViewMineHeaderTagBinding
import kotlin.math.ceil

class MineHeaderTagView : ConstraintLayout {

  lateinit var binding: ViewMineHeaderTagBinding

  /**
   * setData handles each subtype separately and hides the view when given null.
   */
  sealed class TagState {
    class LevelTagState(val level: Int, val title: String) : TagState()
    class VerifiedTagState(val verified: Boolean) : TagState()
  }

  constructor(
    context: Context
  ) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = ViewMineHeaderTagBinding.inflate(LayoutInflater.from(context), this, true)
    setBackgroundResource(R.drawable.ic_mine_member_level_bg)
    // 5dp is converted with the system display metrics and rounded up, so a density of 2.75 gives
    // 13.75, which becomes 14 px.
    val paddingH = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)).toInt()
    setPadding(paddingH, 0, paddingH, 0)
  }

  fun setData(state: TagState?) {
    if (state == null) {
      visibility = View.GONE
    }
    when (state) {
      is TagState.LevelTagState -> {
        bindLevel(state)
      }
      is TagState.VerifiedTagState -> {
        bindVerified(state)
      }
      else -> {}
    }
  }

  private fun bindLevel(levelState: TagState.LevelTagState) {
    // A level of 0 or below hides the icon and shows the fixed fallback title instead of the given
    // one.
    if (levelState.level > 0) {
      binding.ivIcon.setImageResource(
        when (levelState.level) {
          1 -> R.drawable.ic_user_level_mine_tab_1
          2 -> R.drawable.ic_user_level_mine_tab_2
          3 -> R.drawable.ic_user_level_mine_tab_3
          4 -> R.drawable.ic_user_level_mine_tab_4
          5 -> R.drawable.ic_user_level_mine_tab_5
          else -> R.drawable.ic_user_level_mine_tab_6
        }
      )
      binding.ivIcon.visibility = View.VISIBLE
    } else {
      binding.ivIcon.visibility = View.GONE
    }
    if (levelState.level <= 0) {
      binding.tvTitle.text = "普通用户"
    } else {
      binding.tvTitle.text = levelState.title
    }
    visibility = View.VISIBLE
  }

  private fun bindVerified(verifiedState: TagState.VerifiedTagState) {
    binding.ivIcon.setImageResource(R.drawable.daren_icon)
    binding.ivIcon.visibility = View.VISIBLE
    binding.tvTitle.text = "已认证"
    // The icon and text are set either way, and only the verified flag decides whether the badge
    // shows.
    visibility = if (verifiedState.verified) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }
}
