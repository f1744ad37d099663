package com.sankuai.movie.usercenter.nation

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sankuai.movie.R
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.usercenter.viewmodel.IdTypeOption

/**
 * 证件类型底部弹窗列表：选中项标红加粗，点击后回填证件类型并关闭弹窗。
 */
class IdTypeAdapter(
    private val fragment: RealNameCertFragment,
    private val options: List<IdTypeOption>,
    private val dialog: BottomSheetDialog,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val ctx = parent.context
        val textView = TextView(ctx).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.density * 44f).toInt(),
            )
            textSize = 14f
            gravity = Gravity.CENTER
        }
        return IdTypeHolder(textView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val holderItem = holder as IdTypeHolder
        val item = options[position]
        holderItem.textView.text = item.desc
        val code = item.code
        val idType = fragment.idType
        val isSelected = idType != null && code == idType.code
        holderItem.textView.setTextColor(
            if (isSelected) {
                ContextCompat.getColor(fragment.requireContext(), R.color.hex_f03d37)
            } else {
                ContextCompat.getColor(fragment.requireContext(), R.color.hex_222222)
            },
        )
        holderItem.textView.setTypeface(
            null,
            if (isSelected) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            },
        )
        holderItem.textView.setOnClickListener(IdTypeClickListener(item))
    }

    override fun getItemCount(): Int = options.size

    inner class IdTypeHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    inner class IdTypeClickListener(private val option: IdTypeOption) : View.OnClickListener {
        override fun onClick(view: View) {
            sendEvent("", label = "")
            val changed = fragment.idType == null || fragment.idType?.code != option.code
            fragment.idType = option
            fragment.binding.tvIdType.text = option.desc
            if (changed) {
                fragment.nation = null
                fragment.binding.tvNation.text = ""
            }
            val nationGroupVisible = option.requireNationCode && fragment.getNationGroups().isNotEmpty()
            fragment.binding.rowNation.visibility = if (nationGroupVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.binding.dividerNation.visibility = if (nationGroupVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.updateSubmitState()
            dialog.dismiss()
        }
    }
}
