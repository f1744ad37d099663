/*
 * Draws a header view pinned over the top rows of an expandable list and refreshes it from the
 * adapter's child type for the first visible row. Both onScroll and onLayout map the first visible
 * flat position to a group and child and call updateHeader. updateHeader binds the header through
 * the adapter, positions it and sets headerVisible, and dispatchDraw then paints it on top of the
 * rows. onMeasure has to run first, so that headerWidth and headerHeight hold the header's
 * measured size for layout and touch hit-testing. Expansion is mirrored in the adapter's group
 * type (1 expanded, otherwise collapsed), updated by both group clicks and header taps.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.b.ExpandableTypeProvider;

/**
 * Expandable list that draws a header view pinned over its top rows and updates that header from
 * the adapter as the list scrolls. The adapter must implement ExpandableTypeProvider. Tapping the
 * pinned header expands or collapses the first visible group.
 */
public class PinnedHeaderWithExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
    /**
     * Most methods first ask PatchProxy.isSupport with this field; when it returns true,
     * accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The header is never added as a child, so this class measures it in onMeasure, positions it
     * in updateHeader and onLayout, and paints it in dispatchDraw.
     */
    public View headerView;
    /**
     * This is set only by setAdapter, after the ExpandableTypeProvider check. updateHeader and
     * onLayout skip their work while it is null, but onGroupClick and toggleGroup use it without a
     * check.
     */
    public ExpandableTypeProvider adapter;
    /**
     * 头部View的宽高
     */
    public int headerWidth;
    /**
     * Both values come from the header's measured size in onMeasure and stay 0 until a header has
     * been measured.
     */
    public int headerHeight;

    /**
     * updateHeader sets this flag, and it gates both drawing in dispatchDraw and the header
     * hit-test in onTouchEvent.
     */
    public boolean headerVisible;
    /**
     * This holds the last child type seen by onLayout. The constructors start it at -1, so the
     * first layout with an adapter normally counts as a change and snaps the header to the top.
     */
    public int headerState;
    /**
     * This records whether the current gesture's ACTION_DOWN landed in the header rectangle.
     * ACTION_UP reads it and clears it, so a toggle needs both down and up inside the header.
     */
    private boolean headerTouchDown;

    /**
     * Scroll state is ignored, because the header is refreshed from onScroll and onLayout instead.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public PinnedHeaderWithExpandableListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f7fc38195162ebcc6702a0035a1cbc79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f7fc38195162ebcc6702a0035a1cbc79");
            return;
        }
        this.headerState = -1;
        initView();
    }

    /**
     * Registers this view as its own scroll listener and group-click listener, which is what
     * drives onScroll into updateHeader and keeps group types in step. The list holds one scroll
     * listener, so replacing it later stops header updates while scrolling.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80b05d63dbfe46ebfc4acda01fd44866", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80b05d63dbfe46ebfc4acda01fd44866");
            return;
        }
        setSmoothScrollbarEnabled(true);
        setOnScrollListener(this);
        setOnGroupClickListener(this);
        setGroupIndicator(null);
    }

    public PinnedHeaderWithExpandableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c2e3a3a4430ec72780c9d0dce5af30c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c2e3a3a4430ec72780c9d0dce5af30c");
            return;
        }
        this.headerState = -1;
        initView();
    }

    public PinnedHeaderWithExpandableListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "e5346da9eb04fc971ede95b8fe53b7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "e5346da9eb04fc971ede95b8fe53b7a9");
            return;
        }
        this.headerState = -1;
        initView();
    }

    public void setHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7a1eb7b5e03a66fd94c986731a122681", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7a1eb7b5e03a66fd94c986731a122681");
            return;
        }
        this.headerView = view;
        // The header gets MATCH_PARENT by WRAP_CONTENT params, so that measureChild in onMeasure
        // can size it. requestLayout then triggers that measure and a layout.
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (this.headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter expandableListAdapter) {
        if (PatchProxy.isSupport(new Object[]{expandableListAdapter}, this, changeQuickRedirect, false, "c5b051f04e5ecd2e91251b1e5350d689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{expandableListAdapter}, this, changeQuickRedirect, false, "c5b051f04e5ecd2e91251b1e5350d689");
            return;
        }
        super.setAdapter(expandableListAdapter);
        // An adapter that does not implement ExpandableTypeProvider is rejected with
        // IllegalArgumentException. this.adapter is assigned only for a valid one.
        if (!(expandableListAdapter instanceof ExpandableTypeProvider)) {
            throw new IllegalArgumentException("The adapter must instanceof ITreeViewHeaderUpdater.");
        }
        this.adapter = (ExpandableTypeProvider) expandableListAdapter;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "8fac9389d5d3706c93c0b53ae7bf50cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "8fac9389d5d3706c93c0b53ae7bf50cd");
            return;
        }
        long expandableListPosition = getExpandableListPosition(firstVisibleItem);
        updateHeader(getPackedPositionGroup(expandableListPosition), getPackedPositionChild(expandableListPosition));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "29071f82ea2b223d9feb4736333486a9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "29071f82ea2b223d9feb4736333486a9")).booleanValue();
        }
        // Hit-testing only happens while the header is visible. The rectangle runs from the list's
        // (0,0) to (headerWidth, headerHeight) and ignores the header's shifted top during a
        // push-up.
        if (this.headerVisible) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    headerTouchDown = false;
                    if (x <= ((float) this.headerWidth) && y <= ((float) this.headerHeight)) {
                        // The down is consumed, so the list does not start a press on the row
                        // under the header.
                        headerTouchDown = true;
                        return true;
                    }
                    break;
                // An up inside the same rectangle, after a down there, toggles the first visible
                // group and is consumed.
                case MotionEvent.ACTION_UP:
                    float x2 = motionEvent.getX();
                    float y2 = motionEvent.getY();
                    float abs = Math.abs(x2 - 0.0f);
                    float abs2 = Math.abs(y2 - 0.0f);
                    boolean startedOnHeader = headerTouchDown;
                    headerTouchDown = false;
                    // Every test must hold: the gesture began on the header and the up point lies
                    // inside the same rectangle. Otherwise the event falls through to the normal
                    // list handling.
                    if (startedOnHeader && x2 <= ((float) this.headerWidth) && y2 <= ((float) this.headerHeight) && abs <= ((float) this.headerWidth) && abs2 <= ((float) this.headerHeight)) {
                        if (this.headerView != null) {
                            toggleGroup();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Picks the header mode from the adapter's child type. Type 0 hides the header, type 1 pins it
     * opaque at the top, and type 2 lets the first visible row push it up.
     */
    private void updateHeader(int firstVisibleGroupPos, int childPos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(firstVisibleGroupPos), new Integer(childPos)}, this, changeQuickRedirect, false, "c508114b65e5b2a5090825bf0eaf3f6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(firstVisibleGroupPos), new Integer(childPos)}, this, changeQuickRedirect, false, "c508114b65e5b2a5090825bf0eaf3f6c");
        } else if (this.headerView != null && this.adapter != null && ((ExpandableListAdapter) this.adapter).getGroupCount() != 0) {
            int headerState = this.adapter.getChildType(firstVisibleGroupPos, childPos);
            int bottom = 0;
            int alpha = 255;
            switch (headerState) {
                case 0:
                    this.headerVisible = false;
                    return;
                case 1:
                    this.adapter.bindChildView(this.headerView, firstVisibleGroupPos, childPos, 255);
                    // The header is laid out again only if it is no longer at the top, for example
                    // after a type 2 push.
                    if (this.headerView.getTop() != 0) {
                        this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
                    }
                    this.headerVisible = true;
                    return;
                case 2:
                    // The next group pushes the pinned header up and fades it out
                    View childAt = getChildAt(0);
                    if (childAt != null) {
                        bottom = childAt.getBottom();
                    }
                    int height = this.headerView.getHeight();
                    int top = bottom < height ? bottom - height : 0;
                    if (bottom < height) {
                        alpha = ((top + height) * 255) / height;
                    }
                    this.adapter.bindChildView(this.headerView, firstVisibleGroupPos, childPos, alpha);
                    if (this.headerView.getTop() != top) {
                        this.headerView.layout(0, top, this.headerWidth, this.headerHeight + top);
                    }
                    this.headerVisible = true;
                    return;
                // Any other type leaves the header's visibility and position unchanged.
                default:
                    return;
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        if (PatchProxy.isSupport(new Object[]{expandableListView, view, new Integer(groupPosition), new Long(id)}, this, changeQuickRedirect, false, "6e29ba1ed68994684260bf5b37232d3d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{expandableListView, view, new Integer(groupPosition), new Long(id)}, this, changeQuickRedirect, false, "6e29ba1ed68994684260bf5b37232d3d")).booleanValue();
        }
        switch (this.adapter.getGroupType(groupPosition)) {
            case 0:
                this.adapter.setGroupType(groupPosition, 1);
                return false;
            case 1:
                this.adapter.setGroupType(groupPosition, 0);
                break;
        }
        return false;
    }

    /**
     * Acts on the group of the first visible row, which is the group the header shows. It expands
     * or collapses that group, records the new type, and setSelectedGroup brings the group to the
     * top.
     */
    private void toggleGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee832b19f27ab3e68cfffa2b331b1d23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee832b19f27ab3e68cfffa2b331b1d23");
            return;
        }
        int packedPositionGroup = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (1 == this.adapter.getGroupType(packedPositionGroup)) {
            collapseGroup(packedPositionGroup);
            this.adapter.setGroupType(packedPositionGroup, 0);
        } else {
            expandGroup(packedPositionGroup);
            this.adapter.setGroupType(packedPositionGroup, 1);
        }
        setSelectedGroup(packedPositionGroup);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "6d3ea143cd0e73f5e3b9e3a78792a45c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "6d3ea143cd0e73f5e3b9e3a78792a45c");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.headerView != null) {
            measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
            this.headerWidth = this.headerView.getMeasuredWidth();
            this.headerHeight = this.headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "3b14397402dd2365154e94ed3c83b8db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "3b14397402dd2365154e94ed3c83b8db");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        long expandableListPosition = getExpandableListPosition(getFirstVisiblePosition());
        int packedPositionGroup = getPackedPositionGroup(expandableListPosition);
        int packedPositionChild = getPackedPositionChild(expandableListPosition);
        if (this.headerView != null && this.adapter != null) {
            int newState = this.adapter.getChildType(packedPositionGroup, packedPositionChild);
            if (newState != this.headerState) {
                this.headerState = newState;
                this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
            }
        }
        updateHeader(packedPositionGroup, packedPositionChild);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "12ebf853c82b947ca07866c370c97ed0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "12ebf853c82b947ca07866c370c97ed0");
            return;
        }
        super.dispatchDraw(canvas);
        if (this.headerVisible) {
            drawChild(canvas, this.headerView, getDrawingTime());
        }
    }
}
