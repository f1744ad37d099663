/*
 * Shows a list of ticket views as swipeable pages in a full-screen-width dialog with a dot
 * indicator, and records order keys in a ReminderStore. The constructor only stores its arguments,
 * and onCreate builds the pager, adapter and indicator and registers this dialog as each ticket's
 * listener. Tickets report removals through the TicketPageListener methods, which all funnel into
 * removeTicketAt. That method shrinks the shared list, re-tags the views, moves the pager and
 * records the removed order's key, or dismisses when the last ticket goes. Cancelling reaches
 * reportSelectedSeats through TicketDialogCancelListener, and show only displays over a live,
 * visible Activity.
 */
package com.sankuai.movie.order.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MovieTicketDialog extends Dialog implements TicketPageListener {
    /**
     * When a patch registered here claims a method, each method hands its arguments to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TicketPagerAdapter adapter;
    /**
     * Index of the page the pager has selected, kept in step by onPageSelected and by
     * removeTicketAt.
     */
    public int currentPosition;
    public Context ownerContext;
    public int dialogWidth;
    public ReminderStore mReminderCallback;
    public MovieTicketPagerIndicator pageIndicator;
    /**
     * List passed in by the caller and handed to the adapter; it is set to null once the last
     * ticket is removed.
     */
    public List<MovieTicketView> tickets;
    public ViewPager viewPager;

    /**
     * Sets each view's tag to its index in the list; must rerun after a removal because every
     * later view's index drops by one.
     */
    private void refreshTicketTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13764308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13764308);
        } else if (this.tickets != null && this.tickets.size() > 0) {
            for (int i = 0; i < this.tickets.size(); i++) {
                this.tickets.get(i).setTag(Integer.valueOf(i));
            }
        }
    }

    public final int getTicketCount() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5929269)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5929269)).intValue();
        }
        // The list is null after the last ticket was removed, so this reports 0 then.
        if (this.tickets == null) {
            return 0;
        }
        return this.tickets.size();
    }

    public MovieTicketDialog(Context context, List<MovieTicketView> list, ReminderStore reminderStore) {
        super(context);
        Object[] objArr = {context, list, reminderStore};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 374001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 374001);
            return;
        }
        this.currentPosition = 0;
        this.ownerContext = context;
        // Stores the caller's list by reference, so later removals also change the caller's list.
        this.tickets = list;
        this.mReminderCallback = reminderStore;
    }

    @Override // com.sankuai.movie.order.ticket.TicketPageListener
    public final void removeTicketOnClose(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7873000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7873000);
        } else {
            // Passes false, so the removed ticket's order key is recorded.
            removeTicketAt(i, false);
        }
    }

    @Override // com.sankuai.movie.order.ticket.TicketPageListener
    public final void removeTicketQuietly(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11084510)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11084510);
        } else {
            // The only entry point that passes true, which removes the page without recording its
            // order key.
            removeTicketAt(i, true);
        }
    }

    @Override // com.sankuai.movie.order.ticket.TicketPageListener
    public final void removeTicket(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6545063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6545063);
        } else {
            removeTicketAt(i, false);
        }
    }

    @Override // com.sankuai.movie.order.ticket.TicketPageListener
    public final void removeTicketByUser(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14127362)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14127362);
        } else {
            removeTicketAt(i, false);
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15959425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15959425);
            return;
        }
        super.onCreate(bundle);
        // Full display width in pixels, used below as the window width.
        this.dialogWidth = getScreenWidth();
        // Clears the window background so only the laid-out content is visible.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.movie_ticket_dialog_main);
        setCanceledOnTouchOutside(true);
        // Widens the window to the screen width while keeping the height the window already has.
        getWindow().setLayout(this.dialogWidth, getWindow().getAttributes().height);
        // Touching outside also cancels, so both back and outside taps lead to
        // reportSelectedSeats.
        setOnCancelListener(new TicketDialogCancelListener(this));
        this.viewPager = (ViewPager) findViewById(R.id.order_ticket_remind_viewpager);
        this.viewPager.setPageMargin(TradeViewUtils.dpToPx(getContext(), 10.0f));
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // while swiping.
        this.viewPager.setOffscreenPageLimit(5);
        this.pageIndicator = (MovieTicketPagerIndicator) findViewById(R.id.order_ticket_remind_viewpagerindicator);
        this.adapter = new TicketPagerAdapter(this.tickets);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                MovieTicketDialog.this.currentPosition = i;
                // Moves the highlighted dot, using the current list size as the dot count.
                MovieTicketDialog.this.pageIndicator.selectDot(MovieTicketDialog.this.currentPosition, MovieTicketDialog.this.tickets.size());
            }
        });
        // A null list becomes empty so the loop and addDots below still work.
        if (this.tickets == null) {
            this.tickets = new ArrayList();
        }
        for (MovieTicketView movieTicketView : this.tickets) {
            // Each ticket reports its removal requests back to this dialog.
            movieTicketView.setOnItemClickListener(this);
        }
        this.currentPosition = 0;
        this.pageIndicator.addDots(this.currentPosition, this.tickets.size());
        refreshTicketTags();
    }

    private void removeTicketAt(int i, boolean z) {
        // The flag travels to the patch as a byte, 1 for true and 0 for false.
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1171973)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1171973);
        } else if (this.tickets.size() != 0) {
            MovieTicketView movieTicketView = this.tickets.get(i);
            // The bean is read before the list changes, because the entry at index i is about to
            // be removed or the list dropped.
            MovieSeatOrderBean seatOrderBean = movieTicketView.getSeatOrderBean();
            // Removing the only ticket closes the dialog instead of leaving an empty pager; an
            // IllegalArgumentException from dismiss is swallowed.
            if (this.tickets.size() == 1) {
                this.tickets = null;
                this.adapter = null;
                try {
                    dismiss();
                } catch (IllegalArgumentException unused) {
                }
            } else {
                this.tickets.remove(i);
                refreshTicketTags();
                this.adapter.notifyDataSetChanged();
                // The pager then moves to the page before the removed one. For example, removing
                // index 3 of 5 leaves 4 pages with position 2, and removing index 0 keeps position
                // 0.
                if (i == 0) {
                    this.currentPosition = 0;
                } else if (i > 0) {
                    this.currentPosition = i - 1;
                }
                this.pageIndicator.resetDots(this.currentPosition, this.tickets.size());
                this.viewPager.setCurrentItem(this.currentPosition);
            }
            // A ticket without an order bean has no key, so nothing is recorded.
            if (seatOrderBean == null) {
                return;
            }
            if (!z) {
                // Records the removed order's key in the reminder store through addOrderId.
                this.mReminderCallback.addOrderId(buildSeatKey(seatOrderBean));
            }
        }
    }

    private int getScreenWidth() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5786273)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5786273)).intValue();
        }
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override // android.app.Dialog
    public final void show() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 2915485)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 2915485);
            return;
        }
        // Dismisses instead of showing when the owner is not an Activity, when that Activity is
        // destroyed or finishing, or when ActivityLifecycleTracker reports the app as not visible.
        Context context = this.ownerContext;
        if (!(context instanceof Activity)) {
            dismiss();
        } else if (!((Activity) context).isDestroyed() && !((Activity) this.ownerContext).isFinishing() && ActivityLifecycleTracker.isAppVisible()) {
            super.show();
        } else {
            dismiss();
        }
    }

    private String buildSeatKey(MovieSeatOrderBean movieSeatOrderBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect2, 11255363)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect2, 11255363);
        }
        // The key joins the order id and the show's start time with an underscore. For example, id
        // 42 with start time 900 gives "42_900".
        return movieSeatOrderBean.id + "_" + movieSeatOrderBean.getShow().startTime;
    }

    /**
     * Collects keys of the tickets still in the list and passes them to saveOrderIds. A null or
     * empty list skips the save entirely, and tickets without a bean add no key.
     */
    private void reportSelectedSeats(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9749694)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9749694);
        } else if (this.tickets != null && this.tickets.size() > 0) {
            // A set, so tickets that build the same key are saved once.
            HashSet<String> hashSet = new HashSet<>();
            for (MovieTicketView movieTicketView : this.tickets) {
                if (movieTicketView.getSeatOrderBean() != null) {
                    hashSet.add(buildSeatKey(movieTicketView.getSeatOrderBean()));
                }
            }
            this.mReminderCallback.saveOrderIds(hashSet);
        }
    }

    // Entry point for the cancel listener, which cannot reach the private method.
    public static void dispatchCancel(MovieTicketDialog dialog, DialogInterface dialogInterface) {
        dialog.reportSelectedSeats(dialogInterface);
    }
}
