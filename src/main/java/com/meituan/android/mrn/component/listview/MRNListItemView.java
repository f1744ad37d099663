/*
 * A React view group for one list row that sizes itself from its children, reports taps to a
 * listener and tells JavaScript which position it was selected for. The constructor takes the
 * event dispatcher from the UIManagerModule of its React context. selectItem records an index,
 * queues an onUpdateItemPosition event carrying it through that dispatcher and hides the view.
 * Each later ACTION_UP touch hands the view and its recorded index to the registered
 * OnSelectIndexListener. A view type integer is stored and read back unchanged.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNListItemView extends ReactViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventDispatcher eventDispatcher;
    /**
     * Index from the last selectItem call with selected true; it is -1 until then, and that -1 is
     * what the listener receives on a tap before any selection.
     */
    public int selectedIndex;
    public int viewType;
    public OnSelectIndexListener onSelectIndexListener;

    public MRNListItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object [] {context},this,changeQuickRedirect,false,"9ddfff319bff3a4c09073a122de16b94", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object [] {context},this,changeQuickRedirect,false,"9ddfff319bff3a4c09073a122de16b94");
            return ;
        }
        // Only reached without a patch redirect; the cast requires the context to be a
        // ReactContext, otherwise it throws ClassCastException.
        selectedIndex = -1;
        eventDispatcher = ((ReactContext) getContext())
                .getNativeModule(UIManagerModule.class)
                .getEventDispatcher();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec,heightMeasureSpec},this,changeQuickRedirect,false,"9a9b457f52d19092b398edde043010e5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec,heightMeasureSpec},this,changeQuickRedirect,false,"9a9b457f52d19092b398edde043010e5");
            return;
        }
        // The incoming specs are ignored, and the size is the furthest right and bottom edge of
        // any child: its current left or top, plus its measured size, plus the child's own
        // padding. Example: a child at left 10 with measured width 100 and padding 4 and 4 gives a
        // width of 118, and no children give 0×0.
        int cwidth = 0, cheight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            cwidth = Math.max(cwidth, child.getLeft() + child.getMeasuredWidth()
                    + child.getPaddingLeft() + child.getPaddingRight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            cheight = Math.max(cheight, child.getTop() + child.getMeasuredHeight()
                    + child.getPaddingTop() + child.getPaddingBottom());
        }
        setMeasuredDimension(cwidth, cheight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "ce7eaff1ec26d2afa9b9c2757f127368", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "ce7eaff1ec26d2afa9b9c2757f127368");
            }
            final boolean retVal = super.dispatchTouchEvent(ev);
            // The listener is told after the normal dispatch, whatever that returned. getAction is
            // compared unmasked, so only a plain ACTION_UP counts, and ACTION_CANCEL does not
            // notify.
            if (MotionEvent.ACTION_UP == ev.getAction()) {
                final OnSelectIndexListener listener = this.onSelectIndexListener;
                if (listener != null) {
                    listener.onSelect(this, this.selectedIndex);
                }
            }
            return retVal;
    }

    public void setOnSelectIndex(final OnSelectIndexListener listener) {
        this.onSelectIndexListener = listener;
    }

    public final void selectItem(int index, boolean selected) {
        if (PatchProxy.isSupport(new  Object[]{index, selected ? (byte) 1 : (byte) 0}, this,changeQuickRedirect, false, "2379c5fb115246eba0826902e5654ec8", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{index, selected ? (byte) 1 : (byte) 0}, this,changeQuickRedirect, false, "2379c5fb115246eba0826902e5654ec8");
            return;
        }
        // selected false does nothing, so the index, the event and the visibility all stay as they
        // are; INVISIBLE hides the row but keeps its space in layout.
        if (selected) {
            selectedIndex = index;
            // The event is tagged with this view's id, so JavaScript receives it on the matching
            // component.
            eventDispatcher.dispatchEvent(new UpdateItemPositionEvent(getId(), index));
            setVisibility(INVISIBLE);
        }
    }

    public interface OnSelectIndexListener {
        void onSelect(final MRNListItemView selectedView, final int selectedIndex);
    }

    /**
     * Carries one position to JavaScript; dispatch sends a map {position: n} under the name
     * onUpdateItemPosition for the view tag given at construction.
     */
    static final class UpdateItemPositionEvent extends Event<UpdateItemPositionEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int position;

        private UpdateItemPositionEvent(int viewTag, int position) {
            super(viewTag);
            if (PatchProxy.isSupport(new Object[]{viewTag, position}, this, changeQuickRedirect,  false, "a304b14250df05a2166e6b065abc0fbf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewTag, position}, this, changeQuickRedirect,  false, "a304b14250df05a2166e6b065abc0fbf");
                return;
            }
            this.position = position;
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter},this,changeQuickRedirect,false,"59e66e2f83f5a34bfea466db6103edc0", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter},this,changeQuickRedirect,false,"59e66e2f83f5a34bfea466db6103edc0");
                return;
            }
            final WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("position", position);
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), writableMap);
        }

        @Override
        public final  String getEventName() {
            if (PatchProxy.isSupport(new Object[]{},this, changeQuickRedirect,false,"794d9f361eb07a2eb375b5a74b29c78f", 4611686018427387904L)){
                return (String) PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect ,false,"794d9f361eb07a2eb375b5a74b29c78f");
            }
            return "onUpdateItemPosition";
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return this.viewType;
    }
}
