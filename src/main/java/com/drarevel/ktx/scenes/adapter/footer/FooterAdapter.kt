/*
 * Extends HeaderAdapter with one footer row: every footer view sits inside a single LinearLayout,
 * and that row exists only while the layout has children. The footer is always the last position
 * and has its own view type. onCreateViewHolder and onBindViewHolder intercept that view type and
 * pass every other row to the superclass. Each footer holder wraps the same footerLayout instance.
 */
package com.drarevel.ktx.scenes.adapter.footer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.header.HeaderAdapter
import com.drarevel.ktx.scenes.viewholder.BaseViewHolder

/**
 * 支持页脚的{@code Adapter}
 * <p>
 * 所有页脚视图都放在同一个{@code LinearLayout}中，
 * 只要其中有子视图，它就作为列表的最后一项显示。
 */
abstract class FooterAdapter<T, VH : RecyclerView.ViewHolder>(
    list: List<T>?,
    diffCallback: DiffUtil.ItemCallback<T>?
) : HeaderAdapter<T, VH>(list, diffCallback) {

    /**
     * The footer row is counted only while this field is non-null and has at least one child.
     */
    @JvmField
    var footerLayout: LinearLayout? = null

    /**
     * Example: 5 rows from the superclass plus a layout with 2 children gives 6, with the footer
     * at position 5.
     */
    override fun getItemCount(): Int = super.getItemCount() + (if (getHeaderViewCount() > 0) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1 && getHeaderViewCount() > 0) {
            return FOOTER_DEFAULT_VIEW_TYPE
        }
        return super.getItemViewType(position)
    }

    private fun getHeaderViewCount(): Int {
        return footerLayout?.childCount ?: 0
    }

    private fun ensureHeaderContainer(context: Context) {
        if (footerLayout == null) {
            footerLayout = LinearLayout(context)
        }
    }

    fun isFooterPosition(position: Int): Boolean {
        return isHeaderViewType(getItemViewType(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isHeaderViewType(viewType)) {
            return createHeaderViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The footer row is recognised by its view type, so binding for that row never reaches the
        // superclass.
        if (isFooterPosition(position)) {
            bindHeaderViewHolder(holder, position, payloads)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        ensureHeaderContainer(context)

        // Every footer holder gets the same footerLayout instance rather than a fresh view.
        return BaseViewHolder(footerLayout!!.apply {
            configureContainer(this)
        })
    }

    private fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

    }

    private fun isHeaderViewType(viewType: Int): Boolean = viewType == FOOTER_DEFAULT_VIEW_TYPE

    companion object {
        /**
         * isHeaderViewType routes rows by this value, so it must differ from every view type the
         * superclass returns.
         */
        private const val FOOTER_DEFAULT_VIEW_TYPE = -20000
    }

}
