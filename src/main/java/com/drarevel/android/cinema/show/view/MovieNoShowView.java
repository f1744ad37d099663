/*
 * Shows a no-showtimes notice with a tip line and an optional link to another date. Construction
 * inflates the layout into this view and wires the date link to onOtherDateClick, which forwards
 * taps to itemClickListener with the value 1. Callers set the tip with setTipStatus or
 * setShowTipDesc and the link with setOtherDate. setShowDateAction must come before setOtherDate
 * for dateClickAction to fire. setOnDateClickListener replaces the constructor's wiring, after
 * which itemClickListener no longer receives date taps.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.ClickListener;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public class MovieNoShowView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView tipView;
    public TextView dateView;
    /**
     * Receives date-link taps tagged with 1. While it is null, taps do nothing.
     */
    public ClickListener<Integer> itemClickListener;
    // 展示其他日期时触发的回调
    public Action0 dateClickAction;

    /**
     * The redirect check runs only after the two-argument constructor has already inflated and
     * wired the views.
     */
    public MovieNoShowView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "94969e2ea611ca9f8cd9382f5df9f67e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "94969e2ea611ca9f8cd9382f5df9f67e");
            return;
        }
    }

    public MovieNoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "14328b15aa03795d0f6c83ea61a0391d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "14328b15aa03795d0f6c83ea61a0391d");
            return;
        }
        initViews();
        bindListeners();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d677972dc703c5a90ae69ef61d126db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d677972dc703c5a90ae69ef61d126db");
            return;
        }
        // Inflated with this as root, so the returned view is this layout and the lookups search
        // the attached children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_not_show, this);
        tipView = (TextView) view.findViewById(R.id.movie_not_show_tip);
        dateView = (TextView) view.findViewById(R.id.movie_show_other_date);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef02132dab56ad34b29ae6803a93e352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef02132dab56ad34b29ae6803a93e352");
            return;
        }
        // Default handler. setOnDateClickListener overwrites it.
        dateView.setOnClickListener(view -> onOtherDateClick(this, view));
    }

    /**
     * Static, so the redirect check passes null as the instance and true for the static flag. The
     * listener is read at tap time, so setting it after construction still works.
     */
    public static void onOtherDateClick(MovieNoShowView movieNoShowView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieNoShowView, view}, null, changeQuickRedirect, true, "95907579803d6c2e5c6c95413d5208d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieNoShowView, view}, null, changeQuickRedirect, true, "95907579803d6c2e5c6c95413d5208d2");
        } else if (movieNoShowView.itemClickListener != null) {
            movieNoShowView.itemClickListener.onClick(view, 1);
        }
    }

    /**
     * Sets the tip to the kind-3 text and then the date link, and returns this so calls can be
     * chained.
     */
    public final MovieNoShowView showCompleteWithDate(int kind, String otherDate) {
        if (PatchProxy.isSupport(new Object[]{3, otherDate}, this, changeQuickRedirect, false, "cf1231f508ed4c2417aa83748a84c80c", 4611686018427387904L)) {
            return (MovieNoShowView) PatchProxy.accessDispatch(new Object[]{3, otherDate}, this, changeQuickRedirect, false, "cf1231f508ed4c2417aa83748a84c80c");
        }
        setTipStatus(3);
        setOtherDate(otherDate);
        return this;
    }

    public final void setOtherDate(String otherDate) {
        if (PatchProxy.isSupport(new Object[]{otherDate}, this, changeQuickRedirect, false, "6662cc8ea13e5efcf78f93626e0e6264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{otherDate}, this, changeQuickRedirect, false, "6662cc8ea13e5efcf78f93626e0e6264");
            return;
        }
        // Null hides the link. Any other value, even an empty string, is formatted into the
        // movie_show_other_date text, shown, and reported through dateClickAction.
        if (otherDate != null) {
            final String dateShow = CopywriterProvider.getInstance(getContext())
                    .format(R.string.movie_show_other_date, new Object[]{otherDate});
            ViewUtils.setVisible(dateView, true);
            ViewUtils.setText(dateView, dateShow);
            // Fires each time a date is shown, not when the date is tapped.
            if (dateClickAction != null) {
                dateClickAction.call();
            }
        } else {
            dateView.setVisibility(GONE);
        }
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ad9bc169f8951148bbde09eef7ab909d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ad9bc169f8951148bbde09eef7ab909d");
            return;
        }
        dateView.setOnClickListener(listener);
    }

    /**
     * Kinds 1, 2 and 3 select the movie_not_release_today, movie_no_show_today and
     * movie_show_complete_today texts. Any other value leaves the tip unchanged.
     */
    public final void setTipStatus(int kind) {
        if (PatchProxy.isSupport(new Object[]{new Integer(kind)}, this, changeQuickRedirect, false, "52b1f23a40d14dcb9dacf1536797ed12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(kind)}, this, changeQuickRedirect, false, "52b1f23a40d14dcb9dacf1536797ed12");
            return;
        }
        switch (kind) {
            case 1: {
                tipView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_not_release_today));
                break;
            }
            case 2: {
                tipView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_no_show_today));
                break;
            }
            case 3: {
                tipView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_show_complete_today));
                break;
            }
            default:
        }
    }

    public void setShowTipDesc(String showTip) {
        if (PatchProxy.isSupport(new Object[]{showTip}, this, changeQuickRedirect, false, "ed44527a224d6fbd37d18efa21cf654c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showTip}, this, changeQuickRedirect, false, "ed44527a224d6fbd37d18efa21cf654c");
            return;
        }
        // Null keeps the current tip, so this can follow setTipStatus and override its text.
        if (showTip != null) {
            tipView.setText(showTip);
        }
    }

    /**
     * Stored without a redirect check. It affects only later setOtherDate calls.
     */
    public void setShowDateAction(Action0 dateClickAction) {
        this.dateClickAction = dateClickAction;
    }
}
