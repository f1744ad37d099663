/*
 * Snaps a horizontally scrolled RecyclerView so that one item's left edge comes to rest at a fixed
 * x offset (15dp by default). The constructors set that offset and register scrollListener. The
 * listener adds up the horizontal scroll distance while the list moves. When scrolling goes idle,
 * it asks findSnapOffset for the current x of either the first visible item or the next one,
 * chosen by drag direction and distance. It then smooth-scrolls by that x minus the offset. The
 * fling override returns false without calling super, so RecyclerView's own fling never starts and
 * only the snap scroll moves the list after release. When PatchProxy reports support, each guarded
 * method dispatches through it and skips its own body.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoAlignTopNestRecyclerView extends NestRecyclerView {


    public static ChangeQuickRedirect changeQuickRedirect;
    public float offset;

    public AutoAlignTopNestRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3954352)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3954352);
            return;
        }
        // The default target x is 15dp converted to pixels; setOffset can replace it at any time,
        // and the next snap uses the new value.
        offset = DimensionUtils.dpToPx(15.0F);
        initListeners();
    }

    public AutoAlignTopNestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5772377)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5772377);
            return;
        }
        offset = DimensionUtils.dpToPx(15.0F);
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15286091)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15286091);
            return;
        }
        addScrollListener();
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        // This holds the sum of dx since the last idle state. A positive value means the content
        // moved toward later items. It is reset to 0 before each snap, so the next gesture starts
        // fresh.
        private int scrollDelta=0;
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The snap scroll itself produces onScrolled calls and another idle state. That second
            // pass finds an item already at offset and gets -1 back, so it does not scroll again.
            if (newState== RecyclerView.SCROLL_STATE_IDLE && scrollDelta!=0){

                float offset=findSnapOffset(scrollDelta);
                scrollDelta=0;
                // -1 is the "nothing to snap" value returned by findSnapOffset.
                if(offset!=-1){
                    // Example: the chosen item is at x=300 and offset is 45, so the list scrolls
                    // 255px and the item ends at x=45. The float difference is truncated toward
                    // zero when converted to int.
                    smoothScrollBy(Float.valueOf(offset - AutoAlignTopNestRecyclerView.this.offset).intValue(),0);
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDelta+=dx;
        }

    };

    private void addScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8781664)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8781664);
            return;
        }
        addOnScrollListener(scrollListener);
    }

    private float findSnapOffset(int deltaX) {
        if (PatchProxy.isSupport(new Object[]{deltaX}, this, changeQuickRedirect, 7240757)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{deltaX}, this, changeQuickRedirect, 7240757);
        }
        int child=-1;
        final RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return -1;
        }

        if(lm instanceof LinearLayoutManager){
            // Only a LinearLayoutManager gives a position. With any other layout manager, child
            // stays -1, no holder exists for position -1, and the method returns -1.
            child=((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        RecyclerView.ViewHolder holder1 = findViewHolderForAdapterPosition(child);
        RecyclerView.ViewHolder holder2 = findViewHolderForAdapterPosition(child + 1);
        // Both the first visible item and its successor must be laid out. If either already sits
        // exactly at offset, no snap is needed.
        if( holder1 !=null&&holder2!=null&&holder1.itemView.getX()!=offset&&holder2.itemView.getX()!=offset){
            // 根据滑动方向和距离(阈值143px)决定对齐到当前项还是下一项
            float v1 = holder1.itemView.getX();
            float v2 = holder2.itemView.getX();
            // Forward drag example: deltaX=200 is past 143, so the list advances to the next item
            // (v2). deltaX=100 returns to the current one (v1).
            if(deltaX>0){
                if(Math.abs(deltaX)>143){
                    return v2;
                }else {
                    return v1;
                }

            }
            // Backward drag example: deltaX=-100 is short, so the list falls back to v2, the item
            // being left. deltaX=-200 moves to v1, the item coming into view.
            if(Math.abs(deltaX)<143){
                return v2;
            }else {
                return v1;
            }
        }

        return -1;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

}
