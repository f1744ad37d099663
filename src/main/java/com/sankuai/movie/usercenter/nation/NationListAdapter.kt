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
import com.sankuai.movie.usercenter.model.NationItem

class NationListAdapter(
    private val fragment: RealNameCertFragment,
    private val rows: List<NationRow>,
    private val headerType: Int,
    private val itemType: Int,
    private val density: Float,
    private val dialog: BottomSheetDialog,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (rows[position].item == null) headerType else itemType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == headerType) {
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    density.times(28f).toInt(),
                )
                textSize = 13f
                setTypeface(null, Typeface.BOLD)
                setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.hex_999999,
                    ),
                )
                setPadding(density.times(15f).toInt(), 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.hex_ffffff,
                    ),
                )
            }
            HeaderHolder(textView)
        } else {
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    density.times(48f).toInt(),
                )
                textSize = 15f
                setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.hex_333333,
                    ),
                )
                setTypeface(null, Typeface.BOLD)
                setPadding(density.times(15f).toInt(), 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            NationHolder(textView)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val row = rows[position]
        if (holder is HeaderHolder) {
            holder.textView.text = row.letterName
            val topMargin = if (position == 0) {
                5f
            } else {
                15f
            }
            ((holder.textView.layoutParams) as RecyclerView.LayoutParams).topMargin =
                (topMargin * density).toInt()
            return
        }
        if (holder is NationHolder) {
            val item = row.item ?: return
            holder.textView.text = item.name
            val isSelected = item == fragment.nation
            holder.textView.setTextColor(
                if (isSelected) {
                    ContextCompat.getColor(fragment.requireContext(), R.color.hex_f03d37)
                } else {
                    ContextCompat.getColor(fragment.requireContext(), R.color.hex_333333)
                },
            )
            holder.textView.setOnClickListener(NationClickListener(item))
        }
    }

    override fun getItemCount(): Int = rows.size

    inner class HeaderHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    inner class NationHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    inner class NationClickListener(private val item: NationItem) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.nation = item
            fragment.binding.tvNation.text = item.name
            fragment.updateSubmitState()
            dialog.dismiss()
        }
    }
}
