/*
 * Adds gaps around the items of a RecyclerView that uses a LinearLayoutManager, doubling the gap
 * at the two outer ends of the list. getItemOffsets reads the orientation and the item's layout
 * position and sets only the two edges along that axis. For any other layout manager it sets no
 * offsets.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap in pixels as given to the constructor; the outer ends of the list get twice this.
     */
    public int space;

    public MovieSpacesItemDecoration(int space) {
        if (PatchProxy.isSupport(new Object[]{space}, this, changeQuickRedirect, false, "ad1c6bb5612920fb2ab163054cedc3fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{space}, this, changeQuickRedirect, false, "ad1c6bb5612920fb2ab163054cedc3fd");
            return;
        }
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "6ee35217089e55b52fefdfb12be73d71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "6ee35217089e55b52fefdfb12be73d71");
            return;
        }
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            int currentPosition = parent.getChildLayoutPosition(view);
            // With a horizontal list, space 8 and three items, the left/right offsets are 16/0,
            // 8/0 and 8/16. A single item counts as both first and last, so it gets 16 on each
            // side.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //第一个左侧留双倍间距
                if (currentPosition == 0) {
                    outRect.left = space * 2;
                } else {
                    outRect.left = space;
                }
                //最后一个右侧留双倍间距
                if (currentPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = space * 2;
                } else {
                    outRect.right = 0;
                }
            } else {
                //第一个顶部留双倍间距
                if (currentPosition == 0) {
                    outRect.top = space * 2;
                } else {
                    outRect.top = space;
                }
                if (currentPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = space * 2;
                } else {
                    outRect.bottom = 0;
                }
            }
        }
    }
}
