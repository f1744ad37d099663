package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.rest.model.mine.MineUserExp
import com.sankuai.movie.databinding.ViewMineMemberCenterBinding

class MineMemberCenterView : ConstraintLayout {

  lateinit var binding: ViewMineMemberCenterBinding

  /**
   * The default no-op lets setData invoke the action without a null check.
   */
  private var onShowAction: () -> Unit = NoOpShowAction

  constructor(
    context: Context
  ) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = ViewMineMemberCenterBinding.inflate(LayoutInflater.from(context), this, true)
    clipChildren = false
  }

  fun setData(exp: MineUserExp?) {
    // This fires on every non-null exp while isLogin is not true. An exp whose nextLevelExp is 0
    // leaves isLogin false, so the next call fires again.
    if (binding.isLogin != true && exp != null) {
      onShowAction.invoke()
    }
    binding.isLogin = exp != null && exp.nextLevelExp != 0
    exp?.let {
      binding.viewValue.setData(it)
    }
  }

  fun setOnShowListener(action: () -> Unit) {
    onShowAction = action
  }

  private object NoOpShowAction : () -> Unit {
    override fun invoke() {
      // no op
    }
  }

}
