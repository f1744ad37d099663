/*
 * RecyclerView that lays out the share panel's target items as a horizontal row or a grid.
 * setupAdapter configures it in one pass: edge spacing, layout manager, scroll behaviour for short
 * lists, then an adapter built from the data, with share parameters taken from the host when it is
 * a ShareActivity.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.bean.ShareTargetItem;

import java.util.HashMap;
import java.util.List;

public class ShareUnifyRecyclerView extends RecyclerView {

    public ShareUnifyRecyclerView(Context context) {
        super(context);
    }

    public ShareUnifyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareUnifyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 负责 RecyclerView 的布局、item decoration 和 adapter 初始化。
     */
    public final void setupAdapter(Activity activity,
                             List<ShareTargetItem> data,
                             boolean isGrid,
                             int fixedSpanCount,
                             SharePanelAdapter.OnListReadyListener listener,
                             SharePanelAdapter.OnItemSelectListener selectListener) {
        // Each call adds another decoration, so calling setupAdapter twice doubles the edge
        // padding.
        addItemDecoration(new SpaceItemDecoration());
        if (!isGrid) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            // fixedSpanCount is used only in grid mode, where it sets the column count.
            setLayoutManager(new GridLayoutManager(getContext(), fixedSpanCount));
        }
        // 列表项不超过 5 个时停止滚动并关闭越界效果
        if (data.size() <= 5) {
            stopScroll();
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Stays null when the host is not a ShareActivity, and the adapter receives that null.
        HashMap mShareParams = null;
        if (activity instanceof ShareActivity) {
            mShareParams = ((ShareActivity) activity).getShareParams();
        }
        SharePanelAdapter adapter = new SharePanelAdapter(activity, data, mShareParams, isGrid);
        adapter.setListReadyListener(listener);
        adapter.setItemSelectListener(selectListener);
        // Both listeners are set before setAdapter so they are in place when the adapter starts
        // binding items.
        setAdapter(adapter);
    }
}
