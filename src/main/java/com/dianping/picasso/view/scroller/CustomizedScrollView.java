/*
 * Provides a two-axis scroll container: a vertical NestedScrollView holds a HorizontalScrollView,
 * which holds a FrameLayout that callers fill through getChildFrame. Each axis stores its latest
 * offset in a shared field, mOldScrollY for the outer view and mOldScrollX for the inner one, so a
 * scroll on either axis can report both coordinates together. The listener given to
 * setScrollChangeListener receives raw pixels, while listeners given to addScrollChangeListener
 * receive values converted by PicassoUtils.px2dip. setContentOffset posts its scrolls so they run
 * on a later turn of the UI thread, after the current call returns.
 */
package com.dianping.picasso.view.scroller;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.dianping.picasso.PicassoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CustomizedScrollView extends NestedScrollView {
    /**
     * Static hook checked at the start of methods; when PatchProxy.isSupport accepts it, the call
     * goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single listener, replaced on each set, that receives offsets in pixels.
     */
    public NestedScrollView.OnScrollChangeListener mOnScrollChangeListener;
    /**
     * Created by the first addScrollChangeListener and null until then, which is why both scroll
     * callbacks check it before looping; its listeners receive dip values.
     */
    public List<NestedScrollView.OnScrollChangeListener> mOnScrollChangeListeners;

    public FrameLayout mFrameLayout;
    public HorizontalScrollView mHorizontalScrollView;

    /**
     * Last horizontal offset seen by the inner view; the vertical callback reports it as the old
     * x.
     */
    public int mOldScrollX = 0;
    /**
     * Last vertical offset seen by this view; the inner view's callback reports it as the old y.
     */
    public int mOldScrollY = 0;

    public CustomizedScrollView(final Context context) {
        super(context);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "138e75f30824b98dc3434355d8794519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "138e75f30824b98dc3434355d8794519");
            return;
        }
        // Stretches the single child to at least the viewport height, so the horizontal view fills
        // the visible area even when the content is short.
        setFillViewport(true);

        // Anonymous subclass so that horizontal scrolls reach the same listeners as vertical ones,
        // with the outer view named as the source.
        mHorizontalScrollView = new HorizontalScrollView(context){
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (PatchProxy.isSupport( new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, "9e11a1f96f633848baa23fedde163438", 4611686018427387904L)) {
                    PatchProxy.accessDispatch( new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, "9e11a1f96f633848baa23fedde163438");
                    return;
                }
                super.onScrollChanged(l, t, oldl, oldt);
                // Stored before notifying, so a later vertical scroll reports this value as its
                // old x.
                mOldScrollX = l;
                if (mOnScrollChangeListener != null) {
                    // Example: moving from x 0 to 120 with the page at y 300 calls the listener
                    // with (120, 300, 0, mOldScrollY), where the old y is the last vertical offset
                    // recorded, 300 if the page last stopped there.
                    mOnScrollChangeListener.onScrollChange(CustomizedScrollView.this, l, CustomizedScrollView.this.getScrollY(), oldl, mOldScrollY);
                }
                if (mOnScrollChangeListeners != null) {
                    for (NestedScrollView.OnScrollChangeListener mOnScrollChangeListener : mOnScrollChangeListeners) {
                        mOnScrollChangeListener.onScrollChange(CustomizedScrollView.this, PicassoUtils.px2dip(getContext(), l), PicassoUtils.px2dip(getContext(), CustomizedScrollView.this.getScrollY()), PicassoUtils.px2dip(getContext(), oldl), PicassoUtils.px2dip(getContext(), mOldScrollY));
                    }
                }

            }

        };
        // NestedScrollView takes one direct child, so the horizontal view is that child and the
        // content goes in the frame inside it.
        this.addView(mHorizontalScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFrameLayout = new FrameLayout(context);
        // WRAP_CONTENT lets the frame grow wider than the screen, which is what gives the
        // horizontal view room to scroll.
        mHorizontalScrollView.addView(mFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public void setScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    /**
     * Duplicates are kept, so adding the same listener twice makes it fire twice per scroll.
     */
    public void addScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        if (PatchProxy.isSupport( new Object[]{mOnScrollChangeListener}, this, changeQuickRedirect, false, "7546ea191fc1e24729318e500c2fd555", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{mOnScrollChangeListener}, this, changeQuickRedirect, false, "7546ea191fc1e24729318e500c2fd555");
            return;
        }
        if (this.mOnScrollChangeListeners == null) {
            this.mOnScrollChangeListeners = new ArrayList<>();
        }
        this.mOnScrollChangeListeners.add(mOnScrollChangeListener);
    }

    /**
     * List.remove drops one occurrence; removing a listener never added, or calling before any
     * add, does nothing.
     */
    public void removeScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        if (PatchProxy.isSupport( new Object[]{mOnScrollChangeListener}, this, changeQuickRedirect, false, "fbfc10b0d16c908a5232228ea9d67e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{mOnScrollChangeListener}, this, changeQuickRedirect, false, "fbfc10b0d16c908a5232228ea9d67e45");
            return;
        }
        if (this.mOnScrollChangeListeners != null) {
            this.mOnScrollChangeListeners.remove(mOnScrollChangeListener);
        }
    }

    /**
     * Toggles scroll bars on both the outer and the inner view so the two axes show them alike.
     */
    public void showIndicator(boolean showIndicator) {
        if (PatchProxy.isSupport( new Object[]{showIndicator ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7693fbb4ddfcafb72cfb778b1a6eb786", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{showIndicator ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7693fbb4ddfcafb72cfb778b1a6eb786");
            return;
        }
        setHorizontalScrollBarEnabled(showIndicator);
        setVerticalScrollBarEnabled(showIndicator);

        mHorizontalScrollView.setHorizontalScrollBarEnabled(showIndicator);
        mHorizontalScrollView.setVerticalScrollBarEnabled(showIndicator);
    }


    public FrameLayout getChildFrame() {
        return mFrameLayout;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport( new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, "b9727bd62f9bb5c41f275434748f9423", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, "b9727bd62f9bb5c41f275434748f9423");
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // Stored before notifying, so the inner view's next callback reports this as its old y.
        mOldScrollY = t;
        if (mOnScrollChangeListener != null) {
            // The x passed is the inner view's live offset, and the old x is mOldScrollX, which
            // after the last horizontal scroll holds that same offset.
            mOnScrollChangeListener.onScrollChange(this, mHorizontalScrollView.getScrollX(), t, mOldScrollX, oldt);
        }
        if (mOnScrollChangeListeners != null) {
            for (NestedScrollView.OnScrollChangeListener mOnScrollChangeListener : mOnScrollChangeListeners) {
                // Same four values as above, each converted through PicassoUtils.px2dip for the
                // listeners in the list.
                mOnScrollChangeListener.onScrollChange(this, PicassoUtils.px2dip(getContext(), mHorizontalScrollView.getScrollX()), PicassoUtils.px2dip(getContext(), t), PicassoUtils.px2dip(getContext(), mOldScrollX), PicassoUtils.px2dip(getContext(), oldt));
            }
        }
    }

    public void setContentOffset(final int contentOffsetX, final int contentOffsetY) {
        if (PatchProxy.isSupport( new Object[]{contentOffsetX, contentOffsetY}, this, changeQuickRedirect, false, "275c37297381b4a93dd4cec360ba3a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{contentOffsetX, contentOffsetY}, this, changeQuickRedirect, false, "275c37297381b4a93dd4cec360ba3a5e");
            return;
        }
        // Only positive offsets act; zero or negative leaves that axis where it is. Each axis gets
        // its own posted task, and the vertical one runs first because it is posted first.
        if(contentOffsetY > 0){
            post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, false, "d278b25f3bd1f12570246cb0f163283e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect, false, "d278b25f3bd1f12570246cb0f163283e");
                        return;
                    }
                    // The outer view scrolls only vertically, so x is 0 here; the horizontal
                    // offset lives in the inner view.
                    scrollTo(0,contentOffsetY);

                }
            });
        }

        if(contentOffsetX > 0){
            post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, false, "ac73e701c3c518afd8d83c6cc106679b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect, false, "ac73e701c3c518afd8d83c6cc106679b");
                        return;
                    }
                    // y is 0 because the inner view scrolls only horizontally.
                    mHorizontalScrollView.scrollTo(contentOffsetX, 0);
                }
            });
        }
    }
}
