/*
 * RelativeLayout of overlay frames that follow the items of a horizontal RecyclerView as it
 * scrolls. Each frame either stays at its resting X or moves with its item, and its rl_visible
 * layout fades accordingly. onRecyclerScrolled must first be called with dx 0 to record every
 * child's window X; later calls compare each recorded X with the current window X of the adapter
 * item at the same position. Positions are stored in reverse child order, so adapter position i is
 * paired with child getChildCount()-1-i. location and lastX are scratch state reused across calls.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮滚动框
 */
public class FollowScrollFrameLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resting window X of each child in reverse child order: index 0 holds the last child, because
     * each value is inserted at the front.
     */
    public List<Integer> childPositions;
    /**
     * Reused buffer for getLocationInWindow, which writes X at index 0 and Y at index 1.
     */
    public int[] location;
    public int lastX;

    public FollowScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 12513690)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 12513690);
            return;
        }
        location = new int[2];
        childPositions = new ArrayList<>();
    }

    public FollowScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11734467)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11734467);
            return;
        }
        location = new int[2];
        childPositions = new ArrayList<>();
    }

    public FollowScrollFrameLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4446049)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4446049);
            return;
        }
        location = new int[2];
        childPositions = new ArrayList<>();
    }

    public final void onRecyclerScrolled(RecyclerView recyclerView, int dx) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, dx}, this, changeQuickRedirect, 3082658)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, dx}, this, changeQuickRedirect, 3082658);
            return;
        }
        // dx 0 is the snapshot pass: positions are recorded again, and then the transforms below
        // run with dx 0.
        if (dx == 0) {
            childPositions.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getLocationInWindow(location);
                // Inserting at the front reverses the order: children at X 10, 200 and 400 give
                // the list [400, 200, 10].
                childPositions.add(0, location[0]);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i < childPositions.size()) {
                // 记录下的子 View 的 X 坐标
                int x = childPositions.get(i);
                View itemView = null;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // findViewByPosition returns null for positions that are not laid out, which
                    // leaves lastX at 0.
                    itemView = layoutManager.findViewByPosition(i);
                }

                if (null != itemView) {
                    itemView.getLocationInWindow(location);
                    lastX = location[0];
                }
                applyChildTransform(i, x, lastX, dx);
                // Reset so that an item not found on the next iteration does not take this item's
                // X.
                lastX = 0;
            }
        }
    }

    /**
     * Adds to the layout's current alpha, so changes build up across scroll events: recorded x
     * 500, dx 30 and alpha 0.2 give 0.2 + 30/300 = 0.3.
     */
    private float calculateAlpha(View showLayout, int indexFlip, int x, int dx) {
        if (PatchProxy.isSupport(new Object[]{showLayout, indexFlip, x, dx}, this, changeQuickRedirect, 6620288)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{showLayout, indexFlip, x, dx}, this, changeQuickRedirect, 6620288);
        }
        float alpha = showLayout.getAlpha();
        // The top-most (last) child stays fully opaque.
        if (indexFlip == getChildCount() - 1) {
            alpha = 1;
        } else {
            // 根据item的偏移值，改变展示布局的透明度变化
            alpha = alpha + dx * 1f / (x - 200); // 200是透明度布局改变的Offset值
        }
        return alpha;
    }

    private void applyChildTransform(int i, int x, int lastX, int dx) {
        if (PatchProxy.isSupport(new Object[]{i, x, lastX, dx}, this, changeQuickRedirect, 8421653)) {
            PatchProxy.accessDispatch(new Object[]{i, x, lastX, dx}, this, changeQuickRedirect, 8421653);
            return;
        }
        // 对View层级index的翻转
        int indexFlip = getChildCount() - 1 - i;
        // 拿到每一个item的根布局
        View itemFrame = getChildAt(indexFlip);
        // 拿到展示布局，设置透明度
        View showLayout = itemFrame.findViewById(R.id.rl_visible);
        // The item has moved left of the frame's resting X, so the frame follows the item.
        if (lastX < x) {
            // 未取到 item 的位置时不处理
            if (lastX == 0) {
                return;
            }

            itemFrame.setX(lastX);

            if (showLayout == null) {
                return;
            }

            float alpha = calculateAlpha(showLayout, indexFlip, x, dx);

            showLayout.setAlpha(alpha);

        } else {
            // The item is at or right of the resting X: the frame is pinned there, and only the
            // top-most child's layout stays visible.
            itemFrame.setX(x);

            if (showLayout == null) {
                return;
            }

            float alpha = 0;
            if (indexFlip == getChildCount() - 1) {
                alpha = 1;
            } else {
                alpha = 0;
            }

            showLayout.setAlpha(alpha);
        }
    }

}
