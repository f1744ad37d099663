/*
 * ExpandableListView that draws a pinned header view over its top edge, bound to the first visible
 * row's group and child positions. The adapter must implement ExpandableTypeProvider, which
 * reports a type per group and per child and binds data into the header. onMeasure sizes the
 * header. On every layout and scroll, updateHeader reads the first visible row's child type to
 * hide the header, pin it at the top, or slide it up and fade it out, and dispatchDraw paints it
 * last. Taps on the header or on group rows flip the group's type between 0 and 1 alongside
 * expanding or collapsing it.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.b.ExpandableTypeProvider;

public final class StickyHeaderExpandableListView extends ExpandableListView implements android.widget.AbsListView.OnScrollListener, android.widget.ExpandableListView.OnGroupClickListener {
    /**
     * Robust patch redirect; each method first lets PatchProxy divert the call to an installed
     * patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This class never adds the header as a child, so it measures and lays it out by hand in
     * onMeasure, onLayout and updateHeader.
     */
    public View headerView;
    /**
     * Set by updateHeader; it gates both drawing the header and the header hit-test in
     * onTouchEvent.
     */
    public boolean headerVisible;
    /**
     * Measured header size, also used as the hit rectangle anchored at the list's top-left corner.
     */
    public int headerWidth;
    public int headerHeight;
    /**
     * Holds the last child type seen in onLayout, not a group position; starting at -1 makes the
     * first layout always position the header.
     */
    public int headerGroupPosition;
    public ExpandableTypeProvider headerUpdater;
    /**
     * True while a gesture that began inside the header is in progress; an ACTION_UP toggles the
     * group only when it is set.
     */
    private boolean headerTouchDown;

    public StickyHeaderExpandableListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9502360)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9502360);
            return;
        } else {
            headerGroupPosition = -1;
            initView();
            return;
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8190608)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8190608);
            return;
        }
        // The list registers itself as its own scroll and group-click listener; setting another
        // listener later would stop header updates or the type flipping.
        setSmoothScrollbarEnabled(true);
        setOnScrollListener(this);
        setOnGroupClickListener(this);
        setGroupIndicator(null);
    }

    public final void setHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15652657)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15652657);
            return;
        }
        headerView = view;
        if (headerView != null) {
            android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            // Wrap-content height lets onMeasure size the header to its content; requestLayout
            // runs even for a null view, so clearing the header also triggers a new pass.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public final void setAdapter(ExpandableListAdapter expandablelistadapter) {
        if (PatchProxy.isSupport(new Object[]{expandablelistadapter}, this, changeQuickRedirect, 5543242)) {
            PatchProxy.accessDispatch(new Object[]{expandablelistadapter}, this, changeQuickRedirect, 5543242);
            return;
        }
        super.setAdapter(expandablelistadapter);
        // Requiring ExpandableTypeProvider is what lets updateHeader cast headerUpdater back to
        // ExpandableListAdapter to call getGroupCount.
        if (!(expandablelistadapter instanceof ExpandableTypeProvider)) {
            throw new IllegalArgumentException("The adapter must instanceof ITreeViewHeaderUpdater.");
        } else {
            headerUpdater = (ExpandableTypeProvider)expandablelistadapter;
            return;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 11988056)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 11988056)).booleanValue();
        }
        if (headerVisible) {
            switch (event.getAction()) {
                // A press inside the header rectangle is consumed, so the row underneath never
                // sees it; headerTouchDown remembers this for the matching ACTION_UP.
                case MotionEvent.ACTION_DOWN: 
                    float x = event.getX();
                    float y = event.getY();
                    headerTouchDown = false;
                    if (x <= headerWidth && y <= headerHeight) {
                        headerTouchDown = true;
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP: 
                    float x2 = event.getX();
                    float y2 = event.getY();
                    float xDelta = Math.abs(x2 - 0.0F);
                    float yDelta = Math.abs(y2 - 0.0F);
                    boolean startedOnHeader = headerTouchDown;
                    headerTouchDown = false;
                    if (startedOnHeader && x2 <= headerWidth && y2 <= headerHeight && xDelta <= headerWidth && yDelta <= headerHeight) {
                        if (headerView != null) {
                            toggleGroup();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, v, Integer.valueOf(groupPosition), Long.valueOf(id)}, this, changeQuickRedirect, 2902277)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{parent, v, Integer.valueOf(groupPosition), Long.valueOf(id)}, this, changeQuickRedirect, 2902277)).booleanValue();
        }
        // Flips type 0 to 1 and 1 to 0 and leaves other types alone; returning false lets
        // ExpandableListView still expand or collapse the group itself.
        switch (headerUpdater.getGroupType(groupPosition)) {
            case 0: 
                headerUpdater.setGroupType(groupPosition, 1);
                break;

            case 1: 
                headerUpdater.setGroupType(groupPosition, 0);
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, 9340738)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, 9340738);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs after the list, so headerWidth and
            // headerHeight are ready for layout and for the touch hit-test.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte)1 : (byte)0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, 3037869)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte)1 : (byte)0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, 3037869);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // The flat first-visible index is converted to a packed group/child position; for a group
        // row, the child part is -1.
        long position = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = ExpandableListView.getPackedPositionGroup(position);
        int childPos = ExpandableListView.getPackedPositionChild(position);
        if (headerUpdater != null) {
            int _type = headerUpdater.getChildType(groupPos, childPos);
            // The header is put back at the top only when the first row's type differs from the
            // last one seen; updateHeader then adjusts it for the current type.
            if (headerView != null && _type != headerGroupPosition) {
                headerGroupPosition = _type;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        updateHeader(groupPos, childPos);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 11703198)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 11703198);
            return;
        }
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the children so that it covers the top rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, changeQuickRedirect, 1862694)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, changeQuickRedirect, 1862694);
            return;
        }
        // The header is recomputed on every scroll callback from the first visible row, so it
        // tracks the list without waiting for a layout.
        long pos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        updateHeader(groupPosition, childPosition);
    }

    private void updateHeader(int groupPosition, int childPosition) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition)}, this, changeQuickRedirect, 13369396)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition)}, this, changeQuickRedirect, 13369396);
            return;
        }
        // Skipped when no header or adapter is set, or when the adapter has no groups;
        // headerVisible then keeps its previous value.
        if (headerView != null && headerUpdater != null && ((ExpandableListAdapter) headerUpdater).getGroupCount() != 0) {
            int _groupType = headerUpdater.getChildType(groupPosition, childPosition);
            switch (_groupType) {
                // Type 2 pushes the header up as the first visible row's bottom rises: with a
                // header height of 100 and that bottom at 40, y = -60 and alpha = 255*40/100 = 102
                // by integer division; a bottom of 100 or more leaves y at 0 and alpha at 255.
                case 2:
                    int nextGroupTop = 0;
                    View lastChild = getChildAt(0);
                    int bottom;
                    if (lastChild != null) {
                        bottom = lastChild.getBottom();
                    } else {
                        bottom = 0;
                    }
                    // Uses the laid-out height, while the layout calls below use the measured
                    // headerHeight.
                    int height = headerView.getHeight();
                    int y = 0;
                    int alpha = 255;
                    // 下一组顶部推入时，头部随之上移并渐隐
                    if (bottom < height) {
                        y = bottom - height;
                        alpha = (255 * (height + y)) / height;
                    }

                    headerUpdater.bindChildView(headerView, groupPosition, childPosition, alpha);
                    // The header is laid out again only when its offset changed, not on every
                    // scroll step.
                    if (headerView.getTop() != y) {
                        headerView.layout(nextGroupTop, y, headerWidth, headerHeight + y);
                    }
                    headerVisible = true;
                    break;

                // Type 1 pins the header fully opaque at the top, undoing any earlier upward
                // shift.
                case 1:
                    headerUpdater.bindChildView(headerView, groupPosition, childPosition, 255);
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;

                // Type 0 hides the header, which also turns off its hit-test in onTouchEvent.
                case 0:
                    headerVisible = false;
                    break;

                // Any other type leaves headerVisible and the header's position unchanged.
                default:
                    break;
            }
        }
    }

    private void toggleGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6454481)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6454481);
            return;
        }
        // Acts on the group of the first visible row, the same row the header is bound to.
        int pos = getFirstVisiblePosition();
        long id = getExpandableListPosition(pos);
        int groupPosition = ExpandableListView.getPackedPositionGroup(id);
        // Here type 1 is paired with expanded and type 0 with collapsed; any other type is treated
        // as collapsed and becomes 1 after expanding.
        if (1 == headerUpdater.getGroupType(groupPosition)) {
            collapseGroup(groupPosition);
            headerUpdater.setGroupType(groupPosition, 0);
        } else {
            expandGroup(groupPosition);
            headerUpdater.setGroupType(groupPosition, 1);
        }
        // Moves the toggled group's row to the top of the list.
        setSelectedGroup(groupPosition);
    }
}
