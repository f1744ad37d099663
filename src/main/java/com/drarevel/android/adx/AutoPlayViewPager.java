/*
 * A ViewPager that moves to the next page on a timer and can wrap past its last page. setAdapter
 * wraps the caller's adapter in LoopAdapter, which reports Integer.MAX_VALUE pages when looping is
 * on and maps each position back with a modulo, while getAdapter returns the caller's adapter.
 * scheduleNext posts a single delayed message to PlayHandler. Each tick moves one page forward, or
 * calls LoopListener.onLoop when there is one page, and then calls scheduleNext again, so the
 * timer keeps itself going. Data changes, setAutoPlay and attaching to a window restart the timer,
 * and detaching or stopAutoPlay cancel it.
 */
package com.drarevel.android.adx;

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
     * When PatchProxy.isSupport reports a replacement for a method against this static field, the
     * methods below that check it forward their arguments to PatchProxy.accessDispatch and skip
     * their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds between ticks. initDefaults sets 4000, and setDelay replaces any value of zero
     * or below with 4000. A new value takes effect the next time scheduleNext posts a message.
     */
    public long delay;
    public boolean infinite;
    public boolean autoPlay;
    public LoopAdapter loopAdapter;
    public LoopListener loopListener;
    public PagerAdapter currentAdapter;
    /**
     * Page count of the wrapped adapter as read by the last scheduleNext. PlayHandler uses it to
     * choose between moving a page and calling the loop listener.
     */
    public int pageCount;
    /**
     * Gates the start in onAttachedToWindow and the stop in onDetachedFromWindow. The constructors
     * set it to true.
     */
    public boolean playOnAttach;
    public PlayHandler handler;
    public DataSetObserver dataSetObserver;

    static final class PlayHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the pager through a WeakReference, so a queued message does not keep a discarded
         * pager reachable. If the pager has been collected, the tick is dropped and nothing is
         * rescheduled.
         */
        public WeakReference<AutoPlayViewPager> pagerRef;

        public PlayHandler(AutoPlayViewPager pager) {
            if (PatchProxy.isSupport(new Object[]{pager}, this, changeQuickRedirect, 14319061)) {
                PatchProxy.accessDispatch(new Object[]{pager}, this, changeQuickRedirect, 14319061);
            } else {
                pagerRef = new WeakReference<>(pager);
            }
        }

        @Override
        public final void handleMessage(final Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 14311316)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 14311316);
                return;
            }
            final AutoPlayViewPager pager = pagerRef.get();
            if (pager != null) {
                // With two or more pages the pager moves one item forward, and in looping mode the
                // count is Integer.MAX_VALUE, so this keeps going past the last real page. With
                // one page the listener is told that a loop happened, with the argument 0.
                if (pager.pageCount > 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else if (pager.loopListener != null && pager.currentAdapter != null) {
                    pager.loopListener.onLoop(0);
                }
                // Re-arms the timer after each tick, which is what makes playback continue rather
                // than fire once.
                pager.scheduleNext();
            }
        }
    }

    public interface LoopListener {
        void onLoop(int time);
    }

    public AutoPlayViewPager(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3831964)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3831964);
            return;
        }
        pageCount = 0;
        playOnAttach = true;
        handler = new PlayHandler(this);
        // Any change reported by the LoopAdapter, including changes forwarded from the wrapped
        // adapter, re-reads the page count and restarts the delay.
        dataSetObserver = new DataSetObserver() {
            @Override
            public final void onChanged() {
                scheduleNext();
            }
        };
        initDefaults();
    }

    public AutoPlayViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15227885)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15227885);
            return;
        }
        pageCount = 0;
        playOnAttach = true;
        handler = new PlayHandler(this);
        dataSetObserver = new DataSetObserver() {
            @Override
            public final void onChanged() {
                scheduleNext();
            }
        };
        initDefaults();
    }

    private void initDefaults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8179774)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8179774);
            return;
        }
        infinite = true;
        autoPlay = true;
        delay = 4000;
    }

    public void setDelay(final long newDelay) {
        if (PatchProxy.isSupport(new Object[]{newDelay}, this, changeQuickRedirect, 13937686)) {
            PatchProxy.accessDispatch(new Object[]{newDelay}, this, changeQuickRedirect, 13937686);
            return;
        }
        // Example: setDelay(0) and setDelay(-5) both give 4000, and setDelay(2500) gives 2500.
        // Nothing is rescheduled here.
        delay = newDelay <= 0 ? 4000 : newDelay;
    }

    public void setAutoPlay(final boolean autoPlay) {
        // The boolean is boxed as a byte, 1 or 0, for the dispatch argument array.
        Object[] args = {autoPlay ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5201289)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5201289);
            return;
        }
        this.autoPlay = autoPlay;
        // Rescheduling both starts and stops playback: with autoPlay false, scheduleNext only
        // clears the pending tick and posts nothing.
        scheduleNext();
    }

    public void setLoopListener(final LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setInfinitely(final boolean infinite) {
        Object[] args = {infinite ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6081540)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6081540);
            return;
        }
        this.infinite = infinite;
        // Notifying the LoopAdapter makes ViewPager re-read getCount, which switches between
        // Integer.MAX_VALUE and the real count. It also fires dataSetObserver, which restarts the
        // timer.
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(final PagerAdapter newAdapter) {
        if (PatchProxy.isSupport(new Object[]{newAdapter}, this, changeQuickRedirect, 11207236)) {
            PatchProxy.accessDispatch(new Object[]{newAdapter}, this, changeQuickRedirect, 11207236);
            return;
        }
        // Detaching the observer from the previous LoopAdapter keeps that adapter's later changes
        // from rescheduling this pager.
        if (loopAdapter != null) {
            loopAdapter.unregisterDataSetObserver(dataSetObserver);
            loopAdapter = null;
        }
        // A null newAdapter still produces a LoopAdapter with no wrapped adapter; its getCount is
        // 0 and scheduleNext posts nothing for it.
        loopAdapter = new LoopAdapter(newAdapter);
        loopAdapter.registerDataSetObserver(dataSetObserver);
        super.setAdapter(loopAdapter);
        // Starts the delay for the new content and replaces any tick still pending for the old
        // adapter.
        scheduleNext();
    }

    @Override
    public PagerAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6301368)) {
            return (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6301368);
        }
        // Callers see the adapter they passed in, with its real count, not the looping wrapper.
        return null != loopAdapter ? loopAdapter.getWrappedAdapter() : null;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8969167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8969167);
            return;
        }
        // Cancelling the pending tick on detach stops a view that is off screen from paging;
        // onAttachedToWindow posts it again.
        if (playOnAttach) {
            stopAutoPlay();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3289402)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3289402);
            return;
        }
        if (playOnAttach) {
            scheduleNext();
        }
        super.onAttachedToWindow();
    }

    // Wraps the real adapter and, when looping, reports a near-endless count so pages wrap around.
    final class LoopAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PagerAdapter wrappedAdapter;

        public LoopAdapter(final PagerAdapter wrappedAdapter) {
            if (PatchProxy.isSupport(new Object[]{AutoPlayViewPager.this, wrappedAdapter}, this, changeQuickRedirect, 15769823)) {
                PatchProxy.accessDispatch(new Object[]{AutoPlayViewPager.this, wrappedAdapter}, this, changeQuickRedirect, 15769823);
                return;
            }
            // With a null adapter the constructor returns early and wrappedAdapter stays null.
            if (null == wrappedAdapter) {
                return;
            }
            this.wrappedAdapter = wrappedAdapter;
            // Forwards content changes of the wrapped adapter as changes of this wrapper, so both
            // ViewPager and the pager's own observer hear them. Invalidation is ignored.
            wrappedAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public final void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public final void onInvalidated() {
                }
            });
        }

        @Override
        public final void registerDataSetObserver(final DataSetObserver observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, 9338794)) {
                PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, 9338794);
                return;
            }
            super.registerDataSetObserver(observer);
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16117054)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16117054);
            }
            if (null == wrappedAdapter) {
                return 0;
            }
            // Example: looping with 3 real pages reports Integer.MAX_VALUE. With 1 page, or with
            // looping off, it reports the real count, so a single page is not made to scroll.
            return (infinite && wrappedAdapter.getCount() > 1) ? Integer.MAX_VALUE : wrappedAdapter.getCount();
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 4486284)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect,
                        4486284);
            }
            return wrappedAdapter.isViewFromObject(view, object);
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, 16000657)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect,
                        16000657);
            }
            // ViewPager positions are converted before they reach the wrapped adapter, so in
            // looping mode it receives indexes from 0 to its count minus 1.
            return wrappedAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect,
                    8322749)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect,
                        8322749);
                return;
            }
            // The same mapping is applied on destroy, so the wrapped adapter is asked to remove
            // the index it created.
            wrappedAdapter.destroyItem(container, toRealPosition(position), object);
        }

        public final PagerAdapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        // Maps a looping position back onto the wrapped adapter's range.
        private int toRealPosition(final int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 841685)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 841685);
            }
            // Example with 3 real pages: position 2 stays 2, and position 7 becomes 7 % 3 = 1.
            // When not looping, positions already match the real ones and pass through.
            if (infinite && wrappedAdapter.getCount() > 1) {
                return position < wrappedAdapter.getCount() ? position : position % wrappedAdapter.getCount();
            }
            return position;
        }
    }

    public final void scheduleNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10412094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10412094);
            return;
        }
        // Clearing first keeps at most one tick queued, however often this is called.
        handler.removeMessages(0);
        if (autoPlay && loopAdapter != null && loopAdapter.getWrappedAdapter() != null) {
            // The count is re-read on every call, so an adapter that has grown or shrunk is picked
            // up at the next schedule.
            currentAdapter = loopAdapter.getWrappedAdapter();
            pageCount = currentAdapter.getCount();
            // An empty adapter gets no tick. A single page does get one, and PlayHandler reports
            // it through LoopListener instead of moving.
            if (pageCount > 0) {
                handler.sendEmptyMessageDelayed(0, this.delay);
            }
        }
    }

    public final void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7020814)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7020814);
            return;
        }
        // Only cancels the queued tick. autoPlay stays set, so a later scheduleNext, data change
        // or reattach resumes playback.
        handler.removeMessages(0);
    }
}
