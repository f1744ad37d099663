/*
 * Banner view, built in code from the movie_order_detail_top_push layout, with a close icon and a
 * text that opens push settings. Every construction goes through the three-argument constructor,
 * which inflates the layout, looks up both children and registers the view itself as their click
 * listener. A static dismissed flag, shared by all instances, is cleared on each construction and
 * set when the user closes the banner.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ActivityNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopPushView extends RelativeLayout implements View.OnClickListener {
    /**
     * Static, so it reflects the most recent close or construction across all instances rather
     * than this view alone.
     */
    public static boolean dismissed;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView closeButton;
    public TextView choseText;

    /**
     * The PatchProxy check runs after the delegated constructor, so initViews has already happened
     * by then.
     */
    public TopPushView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7911660)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7911660);
        }
    }

    private TopPushView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 10045989)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 10045989);
        }
    }

    private TopPushView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 9958118)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 9958118);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15219309)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15219309);
            return;
        }
        // Reset on every new banner, so a close from an earlier instance does not carry over.
        dismissed = false;
        // Inflates with this as parent and attaches, so both children are found on this view.
        inflate(getContext(), R.layout.movie_order_detail_top_push, this);
        this.closeButton = (ImageView) findViewById(R.id.movie_order_detail_push_close);
        this.choseText = (TextView) findViewById(R.id.movie_order_detail_push_chose);
        this.closeButton.setOnClickListener(this);
        this.choseText.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7448173)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7448173);
        } else if (R.id.movie_order_detail_push_close == view.getId()) {
            // Records the close and hides the view with GONE, so it takes no layout space.
            dismissed = true;
            setVisibility(View.GONE);
            MovieStatistics.logClick(getContext(), "b_movie_d8rytdnf_mc", getContext().getString(R.string.movie_order_detail_cid));
        } else if (R.id.movie_order_detail_push_chose == view.getId()) {
            // Casts the context to Activity, so this view must be created with an Activity context
            // or a ClassCastException follows.
            ActivityNavigator.openPushSettings((Activity) getContext(), 10002);
            MovieStatistics.logClick(getContext(), "b_movie_emjqjv2b_mc", getContext().getString(R.string.movie_order_detail_cid));
        }
    }
}
