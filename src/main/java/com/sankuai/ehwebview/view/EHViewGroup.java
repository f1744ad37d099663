/*
 * Keeps a stack of web pages as the pages of a parallax ViewPager, with one PageViewHolder per
 * history entry and the list index equal to the pager position. onWebContentChanging and
 * onWebContentChanged work as a pair for each navigation step: the first sets mWebContentChanging
 * and deactivates the page being left, and the second trims forward entries, appends a holder on a
 * forward step, moves the current item, activates the target and clears the flag. Title, progress
 * and title bar calls go to the holder at the current item. mScrollState, written by the
 * page-change listener and by onWebContentChanged, gates touch dispatch and title updates, and
 * user swipes stay off until setDragEnabled(true).
 */
package com.sankuai.ehwebview.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.view.parallaxviewpager.OverlayMode;
import com.sankuai.ehwebview.view.parallaxviewpager.ParallaxViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EHViewGroup extends ParallaxViewPager {
    /**
     * A value outside ViewPager's own scroll states (0 idle, 1 dragging, 2 settling).
     * onWebContentChanged stores it after an animated page change so that isIdle() reports false
     * until the listener next reports a state.
     */
    public static final int SCROLL_STATE_SETCURRENTITEM = 4;
    private static final String TAG = "EHViewGroup";
    public static ChangeQuickRedirect changeQuickRedirect;
    private PagerAdapter mAdapter;
    private boolean mDragEnabled;
    /**
     * Holders in pager order: element i is the page at position i, and the adapter's count is this
     * list's size, so every add or remove must be followed by notifyDataSetChanged.
     */
    private List<PageViewHolder> mViewHolderList;
    /**
     * Source of new holders, used once when the pager is built and again on each forward step.
     */
    private PageContract mViewHolderFactory;
    /**
     * Latest scroll state; 0 means idle, and isIdle(), dispatchTouchEvent and setTitle all depend
     * on it.
     */
    private int mScrollState;
    private String mTitle;
    /**
     * True between onWebContentChanging and onWebContentChanged, so setTitle does not write into a
     * page that is being switched.
     */
    private boolean mWebContentChanging;

    public EHViewGroup(Context context, PageContract pageContract) {
        super(context);
        // When PatchProxy reports a redirect for this call, accessDispatch runs in its place and
        // the body is skipped, which here leaves the list and flags unset; every method below
        // follows the same pattern.
        if (PatchProxy.isSupportConstructor(new Object[]{context, pageContract}, this, changeQuickRedirect, false, "50b11c01bacb60f8073ac8c365f5b4d4", new Class[]{Context.class, PageContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, pageContract}, this, changeQuickRedirect, false, "50b11c01bacb60f8073ac8c365f5b4d4", new Class[]{Context.class, PageContract.class}, Void.TYPE);
            return;
        }
        this.mViewHolderList = new ArrayList<>();
        this.mDragEnabled = false;
        this.mScrollState = 0;
        this.mWebContentChanging = false;
        this.mViewHolderFactory = pageContract;
        // Runs last because initialize builds the adapter from mViewHolderList and
        // mViewHolderFactory, which must be set first.
        initialize();
    }

    private void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a7a48f21728f0377dcb426057c3b727", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a7a48f21728f0377dcb426057c3b727", new Class[0], Void.TYPE);
            return;
        }
        initViewPager();
        // Keeps up to two pages on each side of the current one attached, so going back one or two
        // steps reuses live views instead of instantiating them again.
        setOffscreenPageLimit(2);
        // Cubic Bezier easing with control points (0.15, 0) and (0.08, 1): a fast start that eases
        // slowly into the target page.
        Interpolator interpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.15f, 0.0f, 0.08f, 1.0f);
        DurationScroller durationScroller = new DurationScroller(getContext(), interpolator);
        // Overrides the scroller's 500 ms default, so every page scroll, animated setCurrentItem
        // included, takes 400 ms.
        durationScroller.setDuration(400);
        durationScroller.injectScroller(this);
        setOutsetFraction(1.0f);
        setMode(OverlayMode.RIGHT_OVERLAY);
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "452f19e52f6e60a93d7fddd40116bd6b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "452f19e52f6e60a93d7fddd40116bd6b", new Class[0], Void.TYPE);
            return;
        }
        // Only scroll state changes are tracked; page selection needs no handling because
        // onWebContentChanged moves the pager itself.
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1b77df52e4a47bd41bfbeef5b09d175c", new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1b77df52e4a47bd41bfbeef5b09d175c", new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    // Overwrites any value stored by onWebContentChanged, including 4, so the
                    // pager counts as idle again once a later state 0 arrives.
                    EHViewGroup.this.mScrollState = i;
                }
            }
        });
        this.mAdapter = new PagerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                // Each page object is the holder's view itself, as returned by instantiateItem.
                return view == obj;
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "c00359f95de3ed2f22f679eb9389227f", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "c00359f95de3ed2f22f679eb9389227f", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                } else {
                    // Only detaches the view; the holder stays in mViewHolderList, so
                    // instantiateItem can attach the same view again later.
                    viewGroup.removeView((View) obj);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int i) {
                if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2802b03577f32e119c2afbd7c3b01713", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                    return PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2802b03577f32e119c2afbd7c3b01713", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
                }
                View view = EHViewGroup.this.mViewHolderList.get(i).getView();
                // Skips addView when the view is already a child of this container, so no view is
                // added twice; -1, -1 are MATCH_PARENT width and height.
                if (view.getParent() != viewGroup) {
                    viewGroup.addView(view, -1, -1);
                }
                return view;
            }

            @Override
            public int getCount() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d982492dc69e78ebd8da7ac66a9bec20", new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d982492dc69e78ebd8da7ac66a9bec20", new Class[0], Integer.TYPE)).intValue() : EHViewGroup.this.mViewHolderList.size();
            }

            @Override
            public int getItemPosition(Object obj) {
                // Pages after the current one, and views not found in the list, return
                // POSITION_NONE (-2) so notifyDataSetChanged drops them; pages at or before the
                // current one keep the default position. Example: with current item 1, the view of
                // holder 3 gives -2 and the view of holder 0 keeps its position.
                return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9e3f22b61577c88e4de90ffebff606be", new Class[]{Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9e3f22b61577c88e4de90ffebff606be", new Class[]{Object.class}, Integer.TYPE)).intValue() : indexOfHolder(obj) > EHViewGroup.this.getCurrentItem() ? -2 : super.getItemPosition(obj);
            }

            // Linear scan by view identity; a view not in the list gives Integer.MAX_VALUE, which
            // is always greater than the current item.
            private int indexOfHolder(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fb0b7506aa743743011c12b146352410", new Class[]{Object.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fb0b7506aa743743011c12b146352410", new Class[]{Object.class}, Integer.TYPE)).intValue();
                }
                for (int i = 0; i < EHViewGroup.this.mViewHolderList.size(); i++) {
                    if (EHViewGroup.this.mViewHolderList.get(i).getView() == obj) {
                        return i;
                    }
                }
                return Integer.MAX_VALUE;
            }
        };
        // The first holder is added before setAdapter so the adapter reports a count of 1 when it
        // is attached, and it is activated only after that.
        PageViewHolder viewHolder = this.mViewHolderFactory.createPageView();
        this.mViewHolderList.add(viewHolder);
        setAdapter(this.mAdapter);
        viewHolder.activate();
    }

    /**
     * Accepts a signed step: 1 for forward, negative for back. Steps rejected by verifyStep change
     * nothing, so the flag stays false.
     */
    public void onWebContentChanging(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a44a5b7352074b4f1353e2d0644227b9", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a44a5b7352074b4f1353e2d0644227b9", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (verifyStep(i)) {
            this.mWebContentChanging = true;
            // The page being left is always deactivated, and beforeDeactivate is called before
            // deactivate.
            PageViewHolder pageViewHolder = this.mViewHolderList.get(getCurrentItem());
            if (pageViewHolder != null) {
                pageViewHolder.beforeDeactivate();
                pageViewHolder.deactivate();
            }
            // On a back step of two or more, the page just after the target is deactivated too.
            // Example: current 3, step -2: currentItem is 1, so holder 2 is deactivated along with
            // holder 3.
            if (i < -1) {
                int currentItem = getCurrentItem() + i;
                PageViewHolder pageViewHolder2 = this.mViewHolderList.get(currentItem + 1);
                pageViewHolder2.beforeDeactivate();
                pageViewHolder2.deactivate();
            }
        }
    }

    /**
     * The second half of a step: z selects an animated scroll. The target index is computed before
     * any list change; for a forward step it is the old current index plus one, which is the
     * holder appended here.
     */
    public void onWebContentChanged(int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "031bb7d32a0b0e66e9dc962c18b58b37", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "031bb7d32a0b0e66e9dc962c18b58b37", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (verifyStep(i)) {
            int currentItem = getCurrentItem() + i;
            if (i > 0) {
                // A forward step first drops every entry after the current page, then appends the
                // new page. Example: current 1 of 4 pages, step 1: holders 3 and 2 are destroyed,
                // a new holder becomes index 2, and the pager moves to 2.
                cleanForwardViewEntryIfExist();
                PageViewHolder viewHolder = this.mViewHolderFactory.createPageView();
                this.mViewHolderList.add(viewHolder);
                this.mAdapter.notifyDataSetChanged();
            } else if (i < -1) {
                // For a multi-step back, the pager first jumps without animation to the page next
                // to the target, so the animated scroll below covers a single page. Example:
                // current 4, step -3: a jump to 2, then a scroll to 1.
                setCurrentItem(currentItem + 1, false);
            }
            // The target is activated before the pager moves to it.
            this.mViewHolderList.get(currentItem).activate();
            setCurrentItem(currentItem, z);
            if (z) {
                // Stored after setCurrentItem so it replaces whatever state the listener reported
                // during the call, keeping the group non-idle until a later state change arrives.
                this.mScrollState = 4;
            }
            this.mWebContentChanging = false;
        }
    }

    /**
     * Allows only step 1 or a negative step that stays at or above position 0. Example: current 2
     * allows -1 and -2 but not -3; 0 and 2 are always rejected.
     */
    private boolean verifyStep(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1d7fe88ef1856eb0caf1c99b80064f7a", new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1d7fe88ef1856eb0caf1c99b80064f7a", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (i == 0 || i > 1) {
            return false;
        }
        int currentItem = getCurrentItem();
        if (currentItem + i < 0) {
            new StringBuilder("verifyStep, cur = ").append(currentItem).append(" || step = ").append(i).append(", this goBack is illegal !");
            return false;
        }
        return true;
    }

    /**
     * Removes every holder after the current item, from the end of the list so each remaining
     * index stays valid, and destroys each one. The adapter is notified once, and only if
     * something was removed.
     */
    private void cleanForwardViewEntryIfExist() {
        boolean z;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09aa83a2e2c4ec948b2f8b513e20b1d3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09aa83a2e2c4ec948b2f8b513e20b1d3", new Class[0], Void.TYPE);
            return;
        }
        if (getCurrentItem() != this.mAdapter.getCount() - 1) {
            z = false;
            while (this.mAdapter.getCount() - 1 > getCurrentItem()) {
                this.mViewHolderList.remove(this.mAdapter.getCount() - 1).destroy();
                z = true;
            }
        } else {
            z = false;
        }
        if (z) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    public boolean canGoBack() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d1654307ccdefbe731be59dccaf3dc1", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d1654307ccdefbe731be59dccaf3dc1", new Class[0], Boolean.TYPE)).booleanValue() : getCurrentItem() > 0;
    }

    /**
     * Takes a negative step and checks only the lower bound. Example: current 2, step -2 gives
     * true and -3 gives false.
     */
    public boolean canGoBack(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "d379efa3d32a1361c2ab812f7f7c88a5", new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "d379efa3d32a1361c2ab812f7f7c88a5", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : getCurrentItem() + i >= 0;
    }

    /**
     * Defaults to false, so user swipes never move pages until this is enabled.
     */
    public void setDragEnabled(boolean z) {
        this.mDragEnabled = z;
    }

    public void setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "ce71d01635f17feb8ab334e0ab02180a", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "ce71d01635f17feb8ab334e0ab02180a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The value is always stored in mTitle, but the current holder's title changes only when
        // the pager is idle and no step is in progress.
        if (isIdle() && !this.mWebContentChanging) {
            this.mViewHolderList.get(getCurrentItem()).setTitle(str);
        }
        this.mTitle = str;
    }

    public String getTitle() {
        // Reads from the current holder, not from mTitle, so a title set during a scroll or a step
        // is not returned here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc22168169f7606429a04a4f0fa2fc2f", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc22168169f7606429a04a4f0fa2fc2f", new Class[0], String.class) : this.mViewHolderList.get(getCurrentItem()).getTitle();
    }

    public void showTitleBar(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3b689f5f13c88b87325bea22965e9a49", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3b689f5f13c88b87325bea22965e9a49", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // This and the setters below act only on the holder at the current item; other pages
            // keep their own title bar and progress state.
            this.mViewHolderList.get(getCurrentItem()).showTitleBar(z);
        }
    }

    public void setProgress(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3d326bf7ec1c436d379c52ac89a50e16", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3d326bf7ec1c436d379c52ac89a50e16", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mViewHolderList.get(getCurrentItem()).setProgress(i);
        }
    }

    public void showProgressBar(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6a80f724f4f0586d61cf70ee91ea8de1", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6a80f724f4f0586d61cf70ee91ea8de1", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.mViewHolderList.get(getCurrentItem()).showProgressBar(z);
        }
    }

    public void setTitleBarBackgroundColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e8e42c1c7b0cccb165ae01e5d2e558bc", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e8e42c1c7b0cccb165ae01e5d2e558bc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mViewHolderList.get(getCurrentItem()).setTitleBarBackgroundColor(i);
        }
    }

    public void setTitleBarTintColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "afa71f7ad0e6f623565a69b9e9399ad6", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "afa71f7ad0e6f623565a69b9e9399ad6", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mViewHolderList.get(getCurrentItem()).setTitleBarTintColor(i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With dragging disabled, touches are neither consumed nor intercepted by the pager, so
        // they stay with the child page's views.
        return PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "e988917e08a96a65e2d694d8140806fe", new Class[]{MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "e988917e08a96a65e2d694d8140806fe", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue() : this.mDragEnabled && super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c0f0d880ce626621b8337f98822e6e03", new Class[]{MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c0f0d880ce626621b8337f98822e6e03", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue() : this.mDragEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * True only in state 0, so dragging (1), settling (2) and the post-navigation state 4 all
     * count as busy.
     */
    public boolean isIdle() {
        return this.mScrollState == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // While the pager is not idle, every touch is dropped before it reaches the pager or its
        // child pages.
        return PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "317982fe4104823ccc9cb83ed002a9cc", new Class[]{MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "317982fe4104823ccc9cb83ed002a9cc", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue() : isIdle() && super.dispatchTouchEvent(motionEvent);
    }

    public void pauseCurrentViewHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "842db994ae42e861b553eb6871ceac7b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "842db994ae42e861b553eb6871ceac7b", new Class[0], Void.TYPE);
            return;
        }
        int currentItem = getCurrentItem();
        // Bounds-checked, so calling this with an empty list or an out-of-range current item does
        // nothing.
        if (currentItem >= 0 && currentItem < this.mViewHolderList.size()) {
            this.mViewHolderList.get(currentItem).pause();
        }
    }

    public void resumeCurrentViewHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a538ae9be0d483e0433de16f7b7de737", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a538ae9be0d483e0433de16f7b7de737", new Class[0], Void.TYPE);
            return;
        }
        int currentItem = getCurrentItem();
        if (currentItem >= 0 && currentItem < this.mViewHolderList.size()) {
            this.mViewHolderList.get(currentItem).resume();
        }
    }

    /**
     * Scroller whose startScroll overloads ignore any duration passed in and always use a fixed
     * one, by default 500 ms.
     */
    final class DurationScroller extends Scroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int duration;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
            if (PatchProxy.isSupportConstructor(new Object[]{EHViewGroup.this, context, interpolator}, this, changeQuickRedirect, false, "d488912a1478b56600db2311c53a60c8", new Class[]{EHViewGroup.class, Context.class, Interpolator.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{EHViewGroup.this, context, interpolator}, this, changeQuickRedirect, false, "d488912a1478b56600db2311c53a60c8", new Class[]{EHViewGroup.class, Context.class, Interpolator.class}, Void.TYPE);
                return;
            }
            this.duration = 500;
        }

        public final void setDuration(int i) {
            this.duration = i;
        }

        @Override
        public final void startScroll(int i, int i2, int i3, int i4, int i5) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5)}, this, changeQuickRedirect, false, "4e249da9dad66e422ff5057343d07ab2", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5)}, this, changeQuickRedirect, false, "4e249da9dad66e422ff5057343d07ab2", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            super.startScroll(i, i2, i3, i4, this.duration);
        }

        @Override
        public final void startScroll(int i, int i2, int i3, int i4) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "b7d5ef6424af6d4100c7ff3af7c0edf9", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "b7d5ef6424af6d4100c7ff3af7c0edf9", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            super.startScroll(i, i2, i3, i4, this.duration);
        }

        // Swaps this scroller into the pager's private scroller field via reflection.
        public final void injectScroller(ViewPager viewPager) {
            if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, "59eaf8e0f0473c3b32abe4563b8c6867", new Class[]{ViewPager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, "59eaf8e0f0473c3b32abe4563b8c6867", new Class[]{ViewPager.class}, Void.TYPE);
                return;
            }
            // On failure, such as no field named mScroller, the stack trace is printed and the
            // pager keeps its own scroller, so the 400 ms duration and the easing do not apply.
            try {
                Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                declaredField.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
