/*
 * Shows in one TextView how long until a show starts, or how long since it started, and refreshes
 * once a second. The timer gets the time left until the show plus an extra hour. Each tick
 * subtracts that hour to get the time relative to the start and picks a text by range, hiding the
 * view beyond a day ahead. onFinish sets timeout, which makes any later tick hide the view, and
 * then calls the optional FinishListener.
 */
package com.sankuai.movie.order.ticket;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Counts down to the show start and keeps running until one hour after it.
 */
public final class TicketCountdownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FinishListener listener;
    /**
     * Chooses the single-line strings, fetched without a number argument, over the formatted
     * strings that carry hours or minutes.
     */
    public boolean singleLine;
    public TextView textView;
    /**
     * Set only in onFinish; once it is true, a tick only hides the view.
     */
    public boolean timeout;

    public interface FinishListener {
        void onFinished();
    }

    /**
     * j is the time in milliseconds until the show starts, and bool must be non-null because it is
     * unboxed. The view is made visible here, before start() is called.
     */
    public TicketCountdownTimer(long j, TextView textView2, Boolean bool) {
        // The duration is j plus one hour with a tick every second, e.g. j = 2 h runs the timer
        // for 3 h.
        super(3600000 + j, 1000);
        Object[] objArr = {new Long(j), textView2, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6107553)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6107553);
            return;
        }
        this.textView = textView2;
        this.textView.setVisibility(View.VISIBLE);
        this.timeout = false;
        this.singleLine = bool.booleanValue();
    }

    @Override
    public final void onTick(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16009618)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16009618);
        } else if (this.timeout) {
            this.textView.setVisibility(View.GONE);
        } else {
            // time left until the show starts; negative once it has started
            int i = (int) (j - 3600000);
            long j2 = (long) i;
            // A day or more ahead, e.g. j2 = 30 h, stops the timer for good and hides the text.
            if (j2 >= 86400000) {
                cancel();
                this.textView.setVisibility(View.GONE);
                return;
            }
            // Three hours or more ahead shows whole hours, truncated, so 5 h 40 min shows 5.
            if (j2 >= 10800000) {
                TextView textView2 = this.textView;
                textView2.setText(this.singleLine ? CopyWriterHelper.getInstance(textView2.getContext()).getLocalizedString(R.string.movie_order_countdown_first_singleLine) : CopyWriterHelper.getInstance(this.textView.getContext()).getFormattedString(R.string.movie_order_countdown_first, Long.valueOf(j2 / 3600000)));
            } else if (j2 < 10800000 && i >= 0) {
                // Under three hours ahead shows whole minutes, so 2 h 5 min 30 s shows 125.
                TextView textView3 = this.textView;
                textView3.setText(this.singleLine ? CopyWriterHelper.getInstance(textView3.getContext()).getLocalizedString(R.string.movie_order_countdown_second_singleLine) : CopyWriterHelper.getInstance(this.textView.getContext()).getFormattedString(R.string.movie_order_countdown_second, Long.valueOf(j2 / 60000)));
            } else if (i < 0 && j2 >= -3600000) {
                // Started up to an hour ago shows the minutes since the start, taken from -i, so i
                // = -600000 shows 10.
                TextView textView4 = this.textView;
                textView4.setText(this.singleLine ? CopyWriterHelper.getInstance(textView4.getContext()).getLocalizedString(R.string.movie_order_countdown_second_has_show_singleLine) : CopyWriterHelper.getInstance(this.textView.getContext()).getFormattedString(R.string.movie_order_countdown_second_has_show, Long.valueOf(((long) (-i)) / 60000)));
            } else {
                this.textView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 332524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 332524);
            return;
        }
        // timeout makes any tick that still runs hide the view instead of redrawing it.
        this.timeout = true;
        this.textView.setVisibility(View.GONE);
        cancel();
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    /**
     * The listener is optional, and onFinish skips it when it is null.
     */
    public final void setListener(FinishListener finishListener) {
        this.listener = finishListener;
    }
}
