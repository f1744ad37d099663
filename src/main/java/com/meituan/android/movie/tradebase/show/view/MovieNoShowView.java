/*
 * Shows a message that there are no showtimes, with an optional link to another date. The
 * two-argument constructor inflates movie_not_show and then installs a NoShowClickListener on the
 * other-date text, which setOnDateClickListener can later replace. setNoShowState picks the tip
 * for a numeric state, setShowTipDesc sets free text, and showOtherDate either reveals or hides
 * the date link and runs the optional dateAction. Most methods first let PatchProxy take the call
 * and skip their body when it does.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.TypedMarker;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public class MovieNoShowView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Runs each time showOtherDate is given a non-null date; when null, nothing runs.
     */
    public Action0 dateAction;
    public TypedMarker<Integer> dateCallback;
    public TextView otherDateView;
    public TextView tipView;

    /**
     * Delegates to the two-argument constructor, so the views and the click listener are set up
     * before the PatchProxy check here.
     */
    public MovieNoShowView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4830298)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4830298);
        }
    }

    public MovieNoShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11484119)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11484119);
            return;
        }
        // The views must exist before bindListeners runs, because it sets a listener on
        // otherDateView.
        initViews();
        bindListeners();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2230246)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2230246);
            return;
        }
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // lookups that follow search the new children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_not_show, this);
        this.tipView = (TextView) inflate.findViewById(R.id.movie_not_show_tip);
        this.otherDateView = (TextView) inflate.findViewById(R.id.movie_show_other_date);
    }

    private void bindListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11876425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11876425);
        } else {
            this.otherDateView.setOnClickListener(new NoShowClickListener(this));
        }
    }

    private void notifyDateCallback(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13422040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13422040);
        } else if (this.dateCallback != null) {
            Integer.valueOf(1);
        }
    }

    /**
     * A non-null date string becomes the single format argument of movie_show_other_date, and the
     * link is made visible before its text is set; dateAction then runs. A null date hides the
     * link without running dateAction.
     */
    public final void showOtherDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6518845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6518845);
        } else if (str != null) {
            String formattedString = CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_show_other_date, new Object[]{str});
            TradeViewUtils.setViewVisible(this.otherDateView, true);
            TradeViewUtils.setTextOrGone(this.otherDateView, formattedString);
            if (this.dateAction != null) {
                this.dateAction.call();
            }
        } else {
            this.otherDateView.setVisibility(View.GONE);
        }
    }

    /**
     * A View holds one click listener at a time, so this replaces the NoShowClickListener
     * installed during construction.
     */
    public void setOnDateClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 347304)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 347304);
        } else {
            this.otherDateView.setOnClickListener(onClickListener);
        }
    }

    /**
     * States 1, 2 and 3 select the not-released, no-show and shows-complete tips. Any other value
     * leaves the current tip text as it is.
     */
    public final void setNoShowState(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9682957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9682957);
            return;
        }
        switch (i) {
            case 1:
                this.tipView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_not_release_today));
                return;
            case 2:
                this.tipView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_no_show_today));
                return;
            case 3:
                this.tipView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_show_complete_today));
                return;
            default:
                return;
        }
    }

    public void setShowDateAction(Action0 action0) {
        this.dateAction = action0;
    }

    /**
     * A null string is ignored, and the previous tip stays.
     */
    public void setShowTipDesc(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13982352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13982352);
        } else if (str != null) {
            this.tipView.setText(str);
        }
    }

    /**
     * Static entry point that forwards a click on the given view to that instance's
     * notifyDateCallback.
     */
    public static void dispatchDateClick(MovieNoShowView noShowView, View clicked) {
        noShowView.notifyDateCallback(clicked);
    }
}
