/*
 * Extends ViewPager so that it advances one page every few seconds by itself and, optionally, lets
 * the user swipe forward through a page list that seems endless. The caller's adapter is wrapped
 * in WrapperPagerAdapter, which reports a huge count in infinite mode and maps each pager position
 * back onto a real page by modulo. A LoopHandler message drives the timer: loop() clears any
 * pending message and posts a new one, and each handled message moves one page and calls loop()
 * again. Attaching, setting an adapter, data changes and toggling auto-play all restart the timer,
 * while detaching cancels it.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class AutoPlayViewPager extends ViewPager {
    /**
     * Each method below first asks PatchProxy whether a replacement is registered for it; if so
     * the call is dispatched there and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, loop() posts nothing, so the pager stays on its page until the user swipes.
     */
    public boolean mAutoPlay;
    /**
     * Read by the wrapper's getCount and adjustPosition; it only takes effect when the wrapped
     * adapter has more than one page.
     */
    public boolean mInfinitely;
    /**
     * Owns the single timer message with what = 0; removing messages with that code is how every
     * restart and stop cancels the pending step.
     */
    public LoopHandler mHandler;
    /**
     * Milliseconds between automatic steps; init sets 3000 and nothing in this class changes it
     * afterwards.
     */
    public long mDelay;
    /**
     * The adapter the superclass actually sees, while getAdapter hands back the inner one it
     * wraps.
     */
    public WrapperPagerAdapter mWrapperAdapter;
    public LoopListener loopListener;
    /**
     * Snapshots of the inner adapter and its page count, taken by loop(); the handler reads them
     * to choose between stepping a page and calling the listener.
     */
    public PagerAdapter adapter;
    public int count;
    /**
     * Registered on the wrapper so that any notifyDataSetChanged on it, including the one
     * setInfinitely sends, restarts the timer with a fresh count.
     */
    public DataSetObserver mStartLoopObserver;

    public AutoPlayViewPager(Context context) {
        super(context);

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a306f453755e2290c4d8bbf734b77e84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a306f453755e2290c4d8bbf734b77e84");
            return;
        }
        count = 0;
        // The handler must exist before init or any setter runs, because loop() calls
        // removeMessages on it without a null check.
        mHandler = new LoopHandler(this);
        mStartLoopObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {

                Object[] objArr = {};

                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "768e75dcf816af20b689d4c59b8493e3", 4611686018427387904L)) {

                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "768e75dcf816af20b689d4c59b8493e3");
                } else {
                    loop();
                }
            }
        };
        // init sets the defaults only after the handler and observer exist.
        init();
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38a219829ef3fa82aa5e53184a521e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38a219829ef3fa82aa5e53184a521e25");
            return;
        }
        count = 0;
        mHandler = new LoopHandler(this);
        mStartLoopObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {

                Object[] objArr = {};

                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "768e75dcf816af20b689d4c59b8493e3", 4611686018427387904L)) {

                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "768e75dcf816af20b689d4c59b8493e3");
                } else {
                    loop();
                }
            }
        };
        // Same setup as the single-argument constructor, so pagers inflated from layout XML also
        // auto-play and loop by default.
        init();
    }

    /**
     * Defaults: infinite scrolling and auto-play are both on, with a three-second step.
     */
    private void init() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9144e008a1b4894ec8c730093b869d47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9144e008a1b4894ec8c730093b869d47");
            return;
        }
        mInfinitely = true;
        mAutoPlay = true;
        mDelay = 3000;
    }

    /**
     * Calling loop() right away applies the change: with true a new step is scheduled if the view
     * is attached and has pages, with false the pending step is only removed.
     */
    public void setAutoPlay(boolean autoPlay) {
        Object[] objArr = {autoPlay ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63e213967e4bb4e129154b4373c5cd20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63e213967e4bb4e129154b4373c5cd20");
            return;
        }
        mAutoPlay = autoPlay;
        loop();
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    /**
     * Notifying the wrapper makes ViewPager re-read getCount, which switches between the real
     * count and Integer.MAX_VALUE; the same notification reaches mStartLoopObserver and restarts
     * the timer.
     */
    public void setInfinitely(boolean infinitely) {
        Object[] objArr = {infinitely ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bbd12793c49db967d6221eb6dc9c602", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bbd12793c49db967d6221eb6dc9c602");
            return;
        }
        mInfinitely = infinitely;
        if (mWrapperAdapter != null) {
            mWrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc6c00c71b917320e5341337bacd8829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc6c00c71b917320e5341337bacd8829");
            return;
        }
        // The old wrapper's observers are detached first, so a replaced adapter can no longer
        // restart this pager's timer or notify the discarded wrapper.
        if (mWrapperAdapter != null) {
            mWrapperAdapter.unregisterDataSetObserver(mStartLoopObserver);
            if (mWrapperAdapter.getWrapper() != null && mWrapperAdapter.mInnerObserver != null) {
                mWrapperAdapter.getWrapper().unregisterDataSetObserver(mWrapperAdapter.mInnerObserver);
            }
            mWrapperAdapter = null;
        }
        // A wrapper is built even for a null adapter; it then holds no inner adapter, reports a
        // count of zero, and loop() schedules nothing.
        mWrapperAdapter = new WrapperPagerAdapter(adapter);
        mWrapperAdapter.registerDataSetObserver(mStartLoopObserver);
        super.setAdapter(mWrapperAdapter);
        // Starts the timer for the new data; if the view is not yet attached, loop() posts nothing
        // and onAttachedToWindow starts it later.
        loop();
    }

    /**
     * Returns the caller's adapter, not the wrapper, so outside code sees real page counts and
     * positions; null when no adapter, or a null one, was set.
     */
    @Override
    public PagerAdapter getAdapter() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eb90a09006d6290c29ad052d8f5feb1", 4611686018427387904L)) {
            return (PagerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eb90a09006d6290c29ad052d8f5feb1");
        }
        return mWrapperAdapter != null ? mWrapperAdapter.getWrapper() : null;
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "84a657a0cf3b25a548ff2639bbd2007c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "84a657a0cf3b25a548ff2639bbd2007c");
            return;
        }
        // The pending step is cancelled before detaching, so the handler cannot move a pager that
        // is off screen; the timer resumes in onAttachedToWindow.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b31d55327d6b7130d7f876ae30a87ab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b31d55327d6b7130d7f876ae30a87ab1");
            return;
        }
        // Restarts the timer whenever the view returns to a window, pairing with the stopLoop in
        // onDetachedFromWindow.
        loop();
        super.onAttachedToWindow();
    }

    /**
     * Restarts the timer from scratch: removing message 0 first means repeated calls never stack
     * steps, so at most one is pending. A new step is posted after mDelay only when auto-play is
     * on, the view has a window token, and the inner adapter has at least one page.
     */
    public void loop() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d21113b8ab91da3a0880b31ce8148ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d21113b8ab91da3a0880b31ce8148ad");
            return;
        }
        mHandler.removeMessages(0);
        if (mAutoPlay && getWindowToken() != null && mWrapperAdapter != null && mWrapperAdapter.getWrapper() != null) {
            // adapter and count are refreshed on every call so the handler acts on the page count
            // current when the step was scheduled.
            adapter = mWrapperAdapter.getWrapper();
            count = adapter.getCount();
            // With zero pages nothing is posted, so an empty adapter leaves the timer idle until a
            // data change calls loop() again.
            if (count > 0) {
                mHandler.sendEmptyMessageDelayed(0, mDelay);
            }
        }
    }

    /**
     * Only cancels the pending step; mAutoPlay is left as it is, so any later loop() call, such as
     * from a data change or reattach, starts the timer again.
     */
    public void stopLoop() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe29a9c5eddb8fc635ef3920766cc289", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe29a9c5eddb8fc635ef3920766cc289");
        } else {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Called by the handler on each tick when there is only one page, with position 0, in place of
     * a page change.
     */
    public interface LoopListener {
        void onLoop(int position);
    }

    /**
     * Holds the pager through a WeakReference so a queued message does not keep a discarded view
     * alive; once the pager is collected, messages do nothing and the chain of re-posts ends.
     */
    static final class LoopHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<AutoPlayViewPager> pagerRef;

        public LoopHandler(AutoPlayViewPager pager) {
            Object[] objArr = {pager};

            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11f4248626af97cf0e8602ec7735fcde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11f4248626af97cf0e8602ec7735fcde");
                return;
            }
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public final void handleMessage(Message msg) {
            Object[] objArr = {msg};

            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea8dbe78989a362ee1d8bf216506e947", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea8dbe78989a362ee1d8bf216506e947");
                return;
            }
            AutoPlayViewPager pager = pagerRef.get();
            if (pager != null) {
                // With two or more pages the pager moves one item ahead; in infinite mode the
                // wrapper's huge count lets this continue, e.g. with 3 pages position 7 shows page
                // 7 % 3 = 1.
                if (pager.count > 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else if (pager.loopListener != null && pager.adapter != null) {
                    pager.loopListener.onLoop(0);
                }
                // Re-posting from here is what makes the timer repeat; loop() also re-checks that
                // auto-play is still on and the view is still attached.
                pager.loop();
            }
        }
    }

    /**
     * An inner class so it reads the pager's mInfinitely directly; it forwards view creation and
     * removal to the wrapped adapter after mapping positions.
     */
    class WrapperPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PagerAdapter mWrapper;

        private DataSetObserver mInnerObserver;

        public WrapperPagerAdapter(PagerAdapter wrapper) {
            Object[] objArr = {AutoPlayViewPager.this, wrapper};

            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "600c4443b07640b90895e371d49db33f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "600c4443b07640b90895e371d49db33f");
                return;
            }
            // With a null adapter nothing is wrapped or observed, leaving mWrapper null and
            // getCount at zero.
            if (wrapper == null) {
                return;
            }
            mWrapper = wrapper;
            mInnerObserver = new DataSetObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onChanged() {

                    Object[] objArr = {};

                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e1ac36c6a143e706c8aaa0b71ca6427", 4611686018427387904L)) {

                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e1ac36c6a143e706c8aaa0b71ca6427");
                    } else {
                        // Forwards the inner adapter's data changes as this wrapper's own, which
                        // makes ViewPager refresh and fires mStartLoopObserver to restart the
                        // timer.
                        WrapperPagerAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public final void onInvalidated() {
                }
            };
            // Registered once per wrapper; setAdapter unregisters it when this wrapper is
            // replaced.
            mWrapper.registerDataSetObserver(mInnerObserver);

        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            Object[] objArr = {observer};

            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02ea7aef08d1365a746190eac1401f7f", 4611686018427387904L)) {

                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02ea7aef08d1365a746190eac1401f7f");
            } else {
                super.registerDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            Object[] objArr = {};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a1436a705ed5b05a5500c398df1d60e", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a1436a705ed5b05a5500c398df1d60e");
            }
            // A single page is never multiplied: 3 pages report Integer.MAX_VALUE in infinite
            // mode, while 1 page reports 1 and cannot be swiped past itself.
            if (mWrapper == null) {
                return 0;
            }
            // In infinite mode a very large count lets the pager keep scrolling forward
            return mInfinitely && mWrapper.getCount() > 1 ? Integer.MAX_VALUE : mWrapper.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object[] objArr = {view, object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30c4e65166920c6869a51622b4e77cce", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30c4e65166920c6869a51622b4e77cce");
            }
            return mWrapper.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object[] objArr = {container, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f882716afc50ee2a111b211d5ff61293", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f882716afc50ee2a111b211d5ff61293");
            }
            // The pager's position is mapped onto a real page index first, so in infinite mode the
            // wrapped adapter only sees indices from 0 to its count minus one.
            return mWrapper.instantiateItem(container, adjustPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Object[] objArr = {container, Integer.valueOf(position), object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7003b959ae2b16e21fb13957913a89a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7003b959ae2b16e21fb13957913a89a");
                return;
            }
            // Uses the same mapping as instantiateItem so the wrapped adapter removes the page it
            // created for that position.
            mWrapper.destroyItem(container, adjustPosition(position), object);
        }

        public PagerAdapter getWrapper() {
            return mWrapper;
        }

        /**
         * In infinite mode with more than one page, positions below the real count pass through
         * and larger ones wrap by modulo: with 4 pages, 2 stays 2 and 9 becomes 9 % 4 = 1.
         * Otherwise the position is returned unchanged, since getCount then reports the real
         * count.
         */
        public int adjustPosition(int position) {
            Object[] objArr = {position};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38b5552657a4e93577a71566c54378dd", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38b5552657a4e93577a71566c54378dd");
            }
            if (mInfinitely && mWrapper.getCount() > 1) {
                return position < mWrapper.getCount() ? position : (position % mWrapper.getCount());
            } else {
                return position;
            }
        }

    }
}
