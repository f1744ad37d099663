package com.sankuai.movie.movie.search.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RecyclerView网格布局间距装饰器
 *
 * <p>实现RecyclerView网格间距的统一装饰为网格项目添加上下左右的间距
 * 支持不同间距值的设置自动处理边缘项的间距
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    // 间距大小（像素）
    public int spacing;
    
    // 网格列数
    public int spanCount;
    
    /**
     * 构造函数 - 创建网格间距装饰器，列数固定为 3
     *
     * @param spacing 间距大小（像素）
     * @param spanCount 未使用
     */
    public GridSpacingDecoration(int spacing, int spanCount) {
        if (PatchProxy.isSupport(new Object[]{spacing, 3}, this, changeQuickRedirect, 5520852)) {
            PatchProxy.accessDispatch(new Object[]{spacing, 3}, this, changeQuickRedirect, 5520852);
            return;
        }
        this.spacing = spacing;
        this.spanCount = 3;
    }
    
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, 8877276)) {
            PatchProxy.accessDispatch(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, 8877276);
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int viewPosition = recyclerView.getChildAdapterPosition(view);
        int itemCount = adapter.getItemCount();
        int spacingPx = (this.spacing + 1) / 2;
        int rowIndex = viewPosition / this.spanCount;
        // 计算总行数
        int totalRows = (itemCount + this.spanCount - 1) / this.spanCount;
        rect.set(0, 0, 0, 0);
        
        // 垂直方向间距处理
        if (totalRows == 1) {
            // 只有一行时，不设置垂直间距
            rect.top = 0;
            rect.bottom = 0;
        } else if (rowIndex == 0) {
            // 第一行只设置底部间距
            rect.bottom = spacingPx;
        } else if (rowIndex == totalRows - 1) {
            // 最后一行只设置顶部间距
            rect.top = spacingPx;
        } else {
            // 中间行设置上下间距
            rect.top = spacingPx;
            rect.bottom = spacingPx;
        }
        
        // 水平方向间距处理
        int columnIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if (columnIndex == 0) {
            // 第一列只设置右侧间距
            rect.right = spacingPx;
        } else if (columnIndex == this.spanCount - 1) {
            // 最后一列只设置左侧间距
            rect.left = spacingPx;
        } else {
            // 中间列设置左右间距
            rect.left = spacingPx;
            rect.right = spacingPx;
        }
    }
}
