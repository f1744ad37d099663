/*
 * Adds a header row to a diff-based list adapter by keeping all header views as children of one
 * LinearLayout, which is shown as a single extra row at position 0. Adding or removing headers
 * only changes the container's children. The RecyclerView is told about an inserted or removed row
 * only when the header count moves between zero and one. The RecyclerView stored when the adapter
 * is attached is read when the header holder is created, so the container's size and orientation
 * follow the layout manager.
 */
package com.drarevel.ktx.scenes.header

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil

import com.drarevel.ktx.scenes.adapter.data.DiffAdapter
import com.drarevel.ktx.scenes.viewholder.BaseViewHolder

abstract class HeaderAdapter<T, VH : RecyclerView.ViewHolder>(list: List<T>?, diffCallback: DiffUtil.ItemCallback<T>?) :
    DiffAdapter<T, VH>(list, diffCallback),
    HeaderHost {

    /**
     * Set only while the adapter is attached; configureContainer does nothing when this is null.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Created lazily by addHeaderView or by header holder creation, and bound as one row holding
     * every header view.
     */
    var headerContainer: LinearLayout? = null

    private fun getHeaderViewCount() = headerContainer?.childCount ?: 0

    /**
     * Any number of headers counts as one row: three header views give 1, an empty or missing
     * container gives 0.
     */
    final override fun getHeaderCount() = if (getHeaderViewCount() > 0) 1 else 0

    private fun isHeaderViewType(viewType: Int) = viewType == HeaderHost.HEADER_STICKY

    fun isHeaderPosition(position: Int): Boolean {
        // Position 0 reports HEADER_STICKY only while the container has children.
        return isHeaderViewType(getItemViewType(position))
    }

    override fun addHeaderView(header: View, insertIndex: Int?): View {

        ensureHeaderContainer(header.context)

        // Null becomes -1, which LinearLayout.addView treats as appending after the existing
        // children.
        val index = insertIndex ?: -1
        headerContainer?.addView(header, index)
        // The first header makes the container row appear at position 0
        if (getHeaderViewCount() == 1) {
            notifyItemInserted(0)
        }
        return header
    }

    private fun ensureHeaderContainer(context: Context) {
        if (headerContainer == null) {
            headerContainer = LinearLayout(context)
        }
    }

    override fun getItemCount(): Int {
        // The data count plus one container row, e.g. 5 items with any headers give 6.
        return super.getItemCount() + (if (getHeaderViewCount() > 0) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header row only while the container holds a view; otherwise the parent
        // adapter decides the type.
        if (position == 0 && getHeaderViewCount() > 0) {
            return HeaderHost.HEADER_STICKY
        }
        return super.getItemViewType(position)
    }

    fun removeHeaderView(header: View): Boolean {
        headerContainer?.also { container ->
            if (header.parent == container) {
                container.removeView(header)
                // Removing one of two headers keeps the row; only emptying the container removes
                // it.
                if (getHeaderViewCount() == 0) {
                    notifyItemRemoved(0)
                }
                return true
            }
        }
        return false
    }

    fun removeFirstHeader(position: Int): Boolean {
        // Returns false when there is no container or it has no children.
        return headerContainer?.getChildAt(0)?.let {
            removeHeaderView(it)
        } ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header type gets the shared container wrapped in a holder; every other type goes to
        // the parent adapter.
        if (isHeaderViewType(viewType)) {
            return createHeaderViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (isHeaderPosition(position)) {
            bindHeaderViewHolder(holder, position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before calling the parent so configureContainer can reach the layout manager when
        // the header holder is created.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ensureHeaderContainer(parent.context)
        // Reapplied on each header holder creation so the params match the current layout manager.
        configureContainer(headerContainer!!)
        return BaseViewHolder(headerContainer!!)
    }

    fun configureContainer(container: LinearLayout) {

        // Without a RecyclerView or layout manager, the container keeps its existing layout params
        // and orientation.
        val recyclerView = recyclerView ?: return

        val layoutManager = recyclerView.layoutManager ?: return

        val isHorizontal = isHorizontal(layoutManager)

        container.layoutParams = createHeaderLayoutParams(layoutManager, isHorizontal, true)
        container.orientation =
            if (isHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    private fun createHeaderLayoutParams(layoutManager: RecyclerView.LayoutManager, isHorizontal: Boolean, fullSpan: Boolean): RecyclerView.LayoutParams {

        // Vertical lists get a full-width, wrap-height header; horizontal lists get a wrap-width,
        // full-height one.
        val width = if (isHorizontal) RecyclerView.LayoutParams.WRAP_CONTENT else RecyclerView.LayoutParams.MATCH_PARENT

        val height = if (isHorizontal) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT

        // The params class matches the layout manager; only the staggered variant can carry
        // isFullSpan, so the header spans all columns there.
        return when (layoutManager) {

            is StaggeredGridLayoutManager -> {
                val params = StaggeredGridLayoutManager.LayoutParams(width, height)
                params.isFullSpan = fullSpan
                params
            }

            is GridLayoutManager -> {
                GridLayoutManager.LayoutParams(width, height)
            }
            else -> {
                RecyclerView.LayoutParams(width, height)
            }
        }
    }

    private fun isHorizontal(layoutManager: RecyclerView.LayoutManager): Boolean {
        // Layout managers that are neither LinearLayoutManager (including GridLayoutManager) nor
        // StaggeredGridLayoutManager count as vertical.
        var orientation = RecyclerView.VERTICAL
        if (layoutManager is LinearLayoutManager) {
            orientation = layoutManager.orientation
        } else if (layoutManager is StaggeredGridLayoutManager) {
            orientation = layoutManager.orientation
        }
        return orientation == RecyclerView.HORIZONTAL
    }

    private fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

    }
}
