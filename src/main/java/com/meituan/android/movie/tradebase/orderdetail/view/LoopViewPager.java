/*
 * Wraps a caller's PagerAdapter in LoopPagerAdapter so the pager can page forward without end and
 * advance itself on a timer. setAdapter installs the wrapper and its observers. When infinite is
 * set and the real adapter holds more than one page, the wrapper reports Integer.MAX_VALUE pages
 * and maps each position back to a real one by modulo. scheduleNext is the single place that
 * queues the auto-advance message; LoopHandler moves one page on and then calls scheduleNext
 * again, so each tick queues the next. Data changes, attach, setAdapter and setAutoPlay all
 * reschedule, and detach cancels.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class LoopViewPager extends ViewPager {

    /**
     * Told when a tick fires and the cached itemCount is not above 1; it gets index 0 because no
     * paging happens.
     */
    public interface LoopListener {
        void onLoop(int index);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posts the delayed what-0 message that drives auto-advance; it is created once in the
     * constructor.
     */
    public LoopHandler handler;
    /**
     * Cached by scheduleNext together with itemCount and read by LoopHandler when a tick fires, so
     * both stay as they were until the next scheduleNext.
     */
    public PagerAdapter delegateAdapter;
    public LoopListener loopListener;
    public LoopPagerAdapter loopAdapter;
    public int itemCount = 0;
    /**
     * When true and the real adapter has more than one page, LoopPagerAdapter reports
     * Integer.MAX_VALUE pages; initDefaults sets it to true.
     */
    public boolean infinite;
    public boolean autoPlay;
    /**
     * Milliseconds between ticks; initDefaults sets it to 3000.
     */
    public long autoPlayDelay;

    /**
     * Holds the pager only through a WeakReference so a queued message does not keep a discarded
     * pager alive; once the pager is gone the message does nothing and no further tick is queued.
     */
    static final class LoopHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<LoopViewPager> outerRef;

        public LoopHandler(final LoopViewPager outer) {
            super();
            Object[] args = {outer};
            // When PatchProxy.isSupport reports support, the call is handed to accessDispatch and
            // the normal body is skipped; the same guard opens most methods below.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2060838)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2060838);
                return;
            }
            outerRef = new WeakReference<LoopViewPager>(outer);
        }

        @Override
        public final void handleMessage(Message msg) {
            Object[] args = {msg};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 742657)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 742657);
                return;
            }
            LoopViewPager outer = this.outerRef.get();
            if (outer != null) {
                // With two or more real pages, step one page forward. Example: with 3 real pages
                // at item 5 the pager moves to item 6, which shows real page 6 % 3 = 0.
                if (outer.itemCount > 1) {
                    outer.setCurrentItem(outer.getCurrentItem() + 1);
                } else if (outer.loopListener != null && outer.delegateAdapter != null) {
                    outer.loopListener.onLoop(0);
                }

                // Queuing the next tick from inside the handler is what keeps auto-play running.
                outer.scheduleNext();
                return;
            }

        }

    }

    /**
     * Registered on the wrapper, so any data change, including changes relayed from the real
     * adapter, refreshes the cached count and restarts the timer.
     */
    public DataSetObserver adapterObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            scheduleNext();
            return;
        }

    };

    public LoopViewPager(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6807119)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6807119);
            return;
        }
        // The handler must exist before any scheduleNext call, because scheduleNext removes
        // messages from it first.
        this.handler = new LoopHandler(this);
        this.initDefaults();
        return;
    }

    private void initDefaults() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5866448)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5866448);
            return;
        }
        this.infinite = true;
        this.autoPlay = true;
        this.autoPlayDelay = 3000L;
        return;
    }

    public final void setAutoPlay(boolean autoPlay) {
        Object[] args = {autoPlay ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4912984)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4912984);
            return;
        }
        // Rescheduling right away starts ticks when auto-play is enabled and, because scheduleNext
        // clears pending messages first, stops them when it is disabled.
        this.autoPlay = autoPlay;
        this.scheduleNext();
        return;
    }

    public final void setLoopListener(LoopListener listener) {
        this.loopListener = listener;
        return;
    }

    public final void setInfinitely(boolean infinitely) {
        Object[] args = {infinitely ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 450355)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 450355);
            return;
        }
        this.infinite = infinitely;
        // Notifying the wrapper makes the pager re-read getCount, which switches between the real
        // count and Integer.MAX_VALUE; the wrapper's observer chain also reaches scheduleNext.
        if (this.loopAdapter != null) {
            this.loopAdapter.notifyDataSetChanged();
        }

        return;
    }

    @Override
    public final void setAdapter(PagerAdapter adapter) {
        Object[] args = {adapter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5855251)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5855251);
            return;
        }
        // Detach both observers from the old wrapper and its real adapter so changes in the old
        // adapter stop reaching this pager.
        if (this.loopAdapter != null) {
            this.loopAdapter.unregisterDataSetObserver(this.adapterObserver);
            if (this.loopAdapter.delegate != null && this.loopAdapter.delegateObserver != null) {
                this.loopAdapter.delegate.unregisterDataSetObserver(this.loopAdapter.delegateObserver);
            }
            this.loopAdapter = null;
        }

        // A new wrapper is built on every call, even for a null adapter, in which case getCount
        // reports 0.
        this.loopAdapter = new LoopPagerAdapter(adapter);
        this.loopAdapter.registerDataSetObserver(this.adapterObserver);
        // ViewPager pages through the wrapper, not through the caller's adapter.
        super.setAdapter(this.loopAdapter);
        this.scheduleNext();
        return;
    }

    /**
     * Returns the caller's real adapter rather than the wrapper, so outside code gets back the
     * adapter it passed in.
     */
    @Override
    public final PagerAdapter getAdapter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11281370)) {
            return (PagerAdapter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11281370);
        }
        return this.loopAdapter != null ? this.loopAdapter.getDelegate() : null;
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13392241)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13392241);
            return;
        }
        // Stop ticks before detaching so no page change is posted to a pager that is off screen.
        this.cancelScheduled();
        super.onDetachedFromWindow();
        return;
    }

    @Override
    public final void onAttachedToWindow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6612259)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6612259);
            return;
        }
        // Restart ticks on reattach, since detaching removed the pending message.
        this.scheduleNext();
        super.onAttachedToWindow();
        return;
    }

    public final void scheduleNext() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10332442)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10332442);
            return;
        }
        // Clear any pending tick first, so at most one is queued; turning off auto-play or
        // removing the adapter then stops the loop.
        this.handler.removeMessages(0);
        if (this.autoPlay && this.loopAdapter != null && this.loopAdapter.getDelegate() != null) {
            this.delegateAdapter = this.loopAdapter.getDelegate();
            this.itemCount = this.delegateAdapter.getCount();
            // An empty real adapter queues nothing, and ticks resume only when a later data change
            // or call reaches scheduleNext.
            if (this.itemCount > 0) {
                this.handler.sendEmptyMessageDelayed(0, this.autoPlayDelay);
            }
        }

        return;
    }

    private void cancelScheduled() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13354640)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13354640);
            return;
        }
        this.handler.removeMessages(0);
        return;
    }

    /**
     * Sits between ViewPager and the caller's adapter: it inflates the count in infinite mode and
     * maps each position back to a real one before passing it on.
     */
    final class LoopPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public PagerAdapter delegate;
        public DataSetObserver delegateObserver;

        public LoopPagerAdapter(PagerAdapter adapter) {
            Object[] args = {LoopViewPager.this, adapter};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6855079)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6855079);
                return;
            }
            if (adapter != null) {
                this.delegate = adapter;
                // Relays changes in the real adapter as changes of the wrapper, which reach
                // ViewPager and adapterObserver; invalidation is ignored.
                this.delegate.registerDataSetObserver(this.delegateObserver = new DataSetObserver() {

                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                        return;
                    }

                    @Override
                    public void onInvalidated() {
                        return;
                    }

                });
            }

            return;
        }

        @Override
        public final void registerDataSetObserver(DataSetObserver observer) {
            Object[] args = {observer};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7769066)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7769066);
                return;
            }
            super.registerDataSetObserver(observer);
            return;
        }

        // In infinite mode a huge count lets the pager keep scrolling forward.
        @Override
        public final int getCount() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13583418)) {
                return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13583418);
            }
            if (this.delegate == null) {
                return 0;
            }
            // Example: a real count of 4 in infinite mode reports Integer.MAX_VALUE, while a real
            // count of 1, or infinite off, reports the real count unchanged.
            return infinite && this.delegate.getCount() > 1 ? Integer.MAX_VALUE : this.delegate.getCount();
        }

        @Override
        public final boolean isViewFromObject(View view, Object item) {
            Object[] args = {view, item};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5857776)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5857776);
            }
            return this.delegate.isViewFromObject(view, item);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object[] args = {container, position};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15309136)) {
                return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15309136);
            }
            // The position is mapped before delegating, so in infinite mode the real adapter only
            // sees indexes within its own count.
            return this.delegate.instantiateItem(container, this.toRealPosition(position));
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            Object[] args = {container, position, object};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16186152)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16186152);
                return;
            }
            // Destroy uses the same mapping as instantiateItem, so the real adapter gets back the
            // index it built the page for.
            this.delegate.destroyItem(container, this.toRealPosition(position), object);

            return;
        }

        public final PagerAdapter getDelegate() {
            return this.delegate;
        }

        private int toRealPosition(int position) {
            Object[] args = {position};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5182016)) {
                return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5182016);
            }
            // Example with 3 real pages in infinite mode: 2 stays 2 and 7 becomes 7 % 3 = 1, and
            // positions below the count skip the modulo with the same result. When not infinite,
            // or with one page, positions pass through unchanged.
            return infinite && this.delegate.getCount() > 1 ? (position < this.delegate.getCount() ? position : position % this.delegate.getCount()) : position;
        }

    }

}
