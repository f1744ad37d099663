/*
 * Adds a single footer row after the header and data rows. Every footer view lives in one lazily
 * created LinearLayout, and that container becomes the itemView of the last adapter position. The
 * row exists only while the container has children, and the item count, view type, holder creation
 * and binding each check for it before handing off to the header and data logic.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter.footer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.recyclerview.adapter.header.HeaderAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseViewHolder

/**
 * 添加尾部
 */
abstract class FooterAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
        data: List<T>? = null,
        diffItemCallback: DiffUtil.ItemCallback<T>? = null,
) : HeaderAdapter<T, VH>(data, diffItemCallback) {

    /**
     * 用于存放尾布局的容器
     */
    private var footerContainer: LinearLayout? = null

    /**
     * One row covers all footers: a header, 5 items and 2 footers give 7 rows, with the footer at
     * position 6.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (getFooterCount() > 0) 1 else 0


    override fun getItemViewType(position: Int): Int {
        // Checked before the header and data types so the last row is never offset into the data
        // list.
        return if (position == getItemCount() - 1 && getFooterCount() > 0) {
            -20000
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * 获取尾部数量
     */
    open fun getFooterCount(): Int {
        return footerContainer?.childCount ?: 0
    }

    /**
     * 添加尾部
     */
    open fun addFooter(footerView: View, index: Int?): View {
        createFooterContainer(footerView.context)
        footerContainer?.addView(footerView, index ?: -1)
        // Only the first footer adds a row; later footers grow the existing container without any
        // notify.
        if (getFooterCount() == 1) {
            notifyItemInserted(getItemCount() - 1)
        }
        return footerView
    }

    private fun createFooterContainer(context: Context) {
        if (footerContainer == null) {
            footerContainer = LinearLayout(context)
        }
    }

    /**
     * 判断position是否为尾部View
     */
    open fun isFooterByPosition(position: Int): Boolean {
        return isFooterByViewType(getItemViewType(position))
    }

    /**
     * 移除尾部
     */
    open fun removeFooter(footerView: View): Boolean {
        // Returns false when the view is not a direct child of this container.
        if (footerContainer == null || footerView.parent !== footerContainer) {
            return false
        }
        footerContainer?.removeView(footerView)
        if (getFooterCount() == 0) {
            // getItemCount now excludes the footer, so it equals the old last position: 7 rows
            // before, 6 after, and the removal is at 6.
            notifyItemRemoved(getItemCount())
        }
        return true
    }

    /**
     * 移除index的尾部
     */
    open fun removeFooterAt(index: Int): Boolean {
        // getChildAt yields null for an index out of range, which makes this return false.
        val footerView = footerContainer?.getChildAt(index) ?: return false
        return removeFooter(footerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isFooterByViewType(viewType)) {
            return onCreateFooterViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * PayloadsList的ViewHolder绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The footer is checked first; HeaderAdapter then handles the header and data positions.
        if (isFooterByPosition(position)) {
            onBindFooterViewHolder(holder, position, payloads)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * 创建尾部ViewHolder
     */
    open fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every footer holder wraps the same container, and its layout params follow the attached
        // RecyclerView's layout manager.
        createFooterContainer(parent.context)
        setLayoutParams(footerContainer!!)
        return BaseViewHolder(footerContainer!!)
    }

    /**
     * 根据viewType判断是否为尾部
     */
    open fun isFooterByViewType(viewType: Int): Boolean = viewType == -20000

    /**
     * 判断针对类型为StaggeredGridLayoutManager，尾部项是否为定死合并（而非占满一半）
     */
    open fun isFullSpanFooter(positionInAdapter: Int): Boolean = true

    /**
     * 复写该函数实现尾部的定制
     */
    open fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}

}
