/*
 * Puts one header row at adapter position 0, whose view is a lazily created LinearLayout holding
 * every header view added. While that container has children, the data start shifts to 1, the
 * count grows by one and position 0 reports a reserved view type, so DataAdapter's offset logic
 * and its diff callback move data rows past it. The attached RecyclerView is kept so the container
 * can take layout params and an orientation that match the layout manager when its holder is
 * created. Adding the first header or removing the last one notifies a single insert or removal at
 * 0.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter.header

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drarevel.ktx.scenes.recyclerview.adapter.data.DataAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseViewHolder

/**
 * 头布局的Adapter，依赖于[DataAdapter]
 */
abstract class HeaderAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
        data: List<T>? = null,
        diffItemCallback: DiffUtil.ItemCallback<T>? = null,
) : DataAdapter<T, VH>(data, diffItemCallback), HeaderSupport {

    /**
     * 用于存放HeaderView的容器
     */
    private var headerContainer: LinearLayout? = null

    /**
     * 保存RecyclerView实例
     */
    protected var recyclerView: RecyclerView? = null

    /**
     * Stored before super so layout params can be read from this RecyclerView. On detach it is
     * cleared after super, which leaves setLayoutParams doing nothing until the adapter is
     * attached again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * 当头部数量大于0时，数据起始位不是0，而是1
     */
    override fun getDataItemStartPosition() = if (getHeaderCount() > 0) 1 else 0

    /**
     * Headers never add more than one row however many there are: 3 headers and 4 items give 5
     * rows.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (getHeaderCount() > 0) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // With no header, position 0 falls through to the data view type.
        return if (position == 0 && getHeaderCount() > 0) {
            -10000
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * 获取头部数量
     */
    open fun getHeaderCount(): Int {
        return headerContainer?.childCount ?: 0
    }

    /**
     * 添加头部
     */
    override fun addHeader(headerView: View, index: Int?): View {
        createHeaderContainer(headerView.context)
        headerContainer?.addView(headerView, index ?: -1)
        // Only the first header inserts row 0; later ones grow the container, which the existing
        // row already shows.
        if (getHeaderCount() == 1) {
            notifyItemInserted(0)
        }
        return headerView
    }

    private fun createHeaderContainer(context: Context) {
        if (headerContainer == null) {
            headerContainer = LinearLayout(context)
        }
    }

    /**
     * 判断position是否为头部View
     */
    open fun isHeaderByPosition(position: Int): Boolean {
        return isHeaderByViewType(getItemViewType(position))
    }

    /**
     * 移除头部
     */
    open fun removeHeader(headerView: View): Boolean {
        // Returns false when the view is not a direct child of this container.
        if (headerContainer == null || headerView.parent !== headerContainer) {
            return false
        }
        headerContainer?.removeView(headerView)
        if (getHeaderCount() == 0) {
            // Once the container is empty the header row disappears, and data starts again at
            // position 0.
            notifyItemRemoved(0)
        }
        return true
    }

    /**
     * 移除index的头部
     */
    open fun removeHeaderAt(index: Int): Boolean {
        // getChildAt yields null for an index out of range, which makes this return false.
        val headerView = headerContainer?.getChildAt(index) ?: return false
        return removeHeader(headerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isHeaderByViewType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * payloads的ViewHolder绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The header is checked first; other positions fall to DataAdapter, which subtracts the
        // start offset.
        if (isHeaderByPosition(position)) {
            onBindHeaderViewHolder(holder, position, payloads)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * 创建头部ViewHolder
     */
    open fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Creates the container here if no header has been added yet; the holder wraps that same
        // container every time.
        createHeaderContainer(parent.context)
        setLayoutParams(headerContainer!!)
        return BaseViewHolder(headerContainer!!)
    }

    /**
     * 设置headerContainer的LayoutParams
     */
    protected open fun setLayoutParams(container: LinearLayout) {
        // Without an attached RecyclerView or a layout manager, the container keeps its current
        // layout params and orientation.
        if (recyclerView != null) {
            val layoutManager = recyclerView!!.layoutManager
            if (layoutManager != null) {
                val isHorizontal = isHorizontalLayout(layoutManager)
                // Full span is read through isFullSpanHeader with position 0.
                val layoutParams = generateLayoutParams(layoutManager, isHorizontal, isFullSpanHeader(0))
                //LinearLayout的方向与RecyclerView的方向保持一致
                container.layoutParams = layoutParams
                container.orientation = if (isHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            }
        }
    }

    /**
     * 生成RecyclerView的LayoutParams
     */
    protected open fun generateLayoutParams(layoutManager: RecyclerView.LayoutManager, isHorizontal: Boolean, isFullSpan: Boolean): RecyclerView.LayoutParams {
        // Vertical lists stretch the row across the width and wrap its height, and horizontal
        // lists do the opposite. Only the staggered case sets full span, so the row can cover
        // every column.
        if (layoutManager is StaggeredGridLayoutManager) {
            val layoutParams = StaggeredGridLayoutManager.LayoutParams(if (isHorizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT, if (isHorizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.isFullSpan = isFullSpan
            return layoutParams
        }
        // The grid span is not set here; it comes from the layout manager's span size lookup.
        if (layoutManager is GridLayoutManager) {
            return GridLayoutManager.LayoutParams(if (isHorizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT, if (isHorizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RecyclerView.LayoutParams(if (isHorizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT, if (isHorizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 判断layoutManager是水平还是垂直类型
     */
    protected open fun isHorizontalLayout(layoutManager: RecyclerView.LayoutManager): Boolean {
        val orientation: Int
        // GridLayoutManager is a LinearLayoutManager, so the first branch covers it; any other
        // manager is treated as vertical.
        orientation = if (layoutManager is LinearLayoutManager) {
            layoutManager.orientation
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.orientation
        } else {
            LinearLayoutManager.VERTICAL
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            return true
        }
        return false
    }

    /**
     * 判断针对类型为StaggeredGridLayoutManager，头部项是否为定死合并（而非占满一半）
     */
    open fun isFullSpanHeader(positionInAdapter: Int): Boolean = true

    /**
     * 根据viewType判断是否为头部
     */
    open fun isHeaderByViewType(viewType: Int): Boolean = viewType == -10000

    /**
     * 复写该函数实现头布局的定制
     */
    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}

}
