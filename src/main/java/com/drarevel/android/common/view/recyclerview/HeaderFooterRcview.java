/*
 * Keeps its own ordered lists of header and footer views. Each add or remove is also applied to
 * the current adapter when that adapter is a HeaderFooterAdapter or a RecyclerAdapter; any other
 * adapter gets nothing. setAdapter replays both lists into the new adapter, and setWrapAdapter
 * does the same for a WrapAdapter held elsewhere. Pinned header callbacks, when set, are measured
 * after the list and drawn after its children.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.sankuai.movie.recyclerviewlib.adapter.WrapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可挂头部、尾部 View 的列表。头尾交给所设的 HeaderFooterAdapter / RecyclerAdapter，
 * 先于适配器加入的在 setAdapter 时补交。
 */
public class HeaderFooterRcview extends ExposureRecyclerView {

    /**
     * These lists are what setAdapter and setWrapAdapter replay. A view already in the list is not
     * added to it again.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private PinnedHeaderCallbacks pinnedHeaderCallbacks;

    public HeaderFooterRcview(Context context) {
        super(context);
    }

    public HeaderFooterRcview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFooterRcview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeader(View view) {
        // The adapter call runs even when the view was already in the list, so whether a repeated
        // add duplicates the row depends on the adapter.
        if (!headers.contains(view)) {
            headers.add(view);
        }
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter<?>) adapter).addHeader(view);
        } else if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).addHeader(view);
        }
    }

    /**
     * Hands the header and footer rows added so far to an adapter that lays them out itself.
     */
    public void setWrapAdapter(WrapAdapter adapter) {
        // Only hands over the views held now; views added later go to getAdapter(), not to this
        // adapter.
        for (View view : headers) {
            adapter.addHeader(view);
        }
        for (View view : footers) {
            adapter.addFooter(view);
        }
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
        }
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter<?>) adapter).addFooter(view);
        } else if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).addFooter(view);
        }
    }

    public void removeFooter(View view) {
        // Removing a view that is not in the list leaves it unchanged, but the adapter is still
        // asked to remove the view.
        footers.remove(view);
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter<?>) adapter).removeFooter(view);
        } else if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).removeFooter(view);
        }
    }

    public void removeHeader(View view) {
        headers.remove(view);
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter<?>) adapter).removeHeader(view);
        } else if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).removeHeader(view);
        }
    }

    /**
     * Checks only the local list, not the adapter.
     */
    public boolean containsFoot(View view) {
        return footers.contains(view);
    }

    /**
     * Counts only the views added through this class.
     */
    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * 吸顶头随列表一起测量，并画在列表内容之上
     */
    public void setPinnedHeaderListeners(PinnedHeaderCallbacks callbacks) {
        this.pinnedHeaderCallbacks = callbacks;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (pinnedHeaderCallbacks != null) {
            // The callbacks get the same measure specs the list used, after the list has measured
            // itself.
            pinnedHeaderCallbacks.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the pinned header sits on top of the list content.
        super.dispatchDraw(canvas);
        if (pinnedHeaderCallbacks != null) {
            pinnedHeaderCallbacks.draw(canvas);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The stored views are replayed through addHeader and addFooter. Their contains checks
        // keep the lists from growing while they are being iterated, which would otherwise throw
        // ConcurrentModificationException.
        for (View view : headers) {
            addHeader(view);
        }
        for (View view : footers) {
            addFooter(view);
        }
    }
}
