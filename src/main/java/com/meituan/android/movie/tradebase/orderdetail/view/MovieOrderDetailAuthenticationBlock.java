/*
 * Shows an order-detail notice made of a title line and an optional enter button that opens a web
 * page. The three-argument constructor inflates the layout and wires the button's click to this
 * view. setData then fills the texts, chooses the button's visibility and logs an exposure event.
 * onClick starts a web-page activity for the notice's jumpLink stored by setData, and logs a click
 * event only when it does.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.OrderDetailNotify;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each constructor and method first checks PatchProxy.isSupport; when a redirect is registered,
 * accessDispatch takes the call and the body is skipped.
 */
public class MovieOrderDetailAuthenticationBlock extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isInitialized;
    public TextView enterButton;
    public OrderDetailNotify notifyInfo;
    public TextView pushInfoText;

    /**
     * Chains to the two-argument form with a null AttributeSet, which chains to the three-argument
     * form with style 0. The inflation there finishes before this constructor's own redirect check
     * runs.
     */
    public MovieOrderDetailAuthenticationBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0c3a7fb65154814ca14f6cd59601f1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0c3a7fb65154814ca14f6cd59601f1a");
        }
    }

    public MovieOrderDetailAuthenticationBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62439b6f3ab01bc7ce449c4b6db2907d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62439b6f3ab01bc7ce449c4b6db2907d");
        }
    }

    /**
     * Only this constructor builds the view hierarchy; when a redirect handles it, initView is
     * skipped.
     */
    public MovieOrderDetailAuthenticationBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa8cf910f42c1fba7a04939c9986995f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa8cf910f42c1fba7a04939c9986995f");
            return;
        }
        initView();
    }

    /**
     * Inflates movie_order_detail_authentication into this layout and registers this view as the
     * button's listener, so clicks reach onClick even before setData. isInitialized is static, so
     * clearing it here affects every instance.
     */
    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55abdf039506d4a447de660b35efe6ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55abdf039506d4a447de660b35efe6ec");
            return;
        }
        isInitialized = false;
        inflate(getContext(), R.layout.movie_order_detail_authentication, this);
        this.enterButton = (TextView) findViewById(R.id.movie_order_detail_enter);
        this.pushInfoText = (TextView) findViewById(R.id.movie_order_detail_push_info);
        this.enterButton.setOnClickListener(this);
    }

    /**
     * Expects a non-null notice, since its fields are read directly; each call makes the block
     * visible again.
     */
    public void setData(OrderDetailNotify orderDetailNotify) {
        Object[] objArr = {orderDetailNotify};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b2a37b767ab82d4238372b2fa1741be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b2a37b767ab82d4238372b2fa1741be");
            return;
        }
        setVisibility(View.VISIBLE);
        this.notifyInfo = orderDetailNotify;
        this.pushInfoText.setText(orderDetailNotify.titleTip);
        // The button shows only with a non-empty guideTip, which also becomes its label; titleTip
        // is set as given.
        if (TextUtils.isEmpty(orderDetailNotify.guideTip)) {
            this.enterButton.setVisibility(View.GONE);
        } else {
            this.enterButton.setVisibility(View.VISIBLE);
            this.enterButton.setText(orderDetailNotify.guideTip);
        }
        // The exposure event fires once per setData call, not once per view.
        EventTracker.track(getContext(), "view", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid), "b_movie_w9q8ve4g_mv");
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3781518afa6cc7592860a7ce31a3752c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3781518afa6cc7592860a7ce31a3752c");
        } else if (!TextUtils.isEmpty(this.notifyInfo.jumpLink)) {
            // The intent is built with the application context but started from this view's
            // context.
            getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), this.notifyInfo.jumpLink));
            // Tracking runs after startActivity, so it is logged only when starting does not
            // throw.
            trackClick();
        }
    }

    /**
     * Logs under the same page label as the exposure event in setData.
     */
    private void trackClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "828af79cefc292becf2a9dfe7d27081f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "828af79cefc292becf2a9dfe7d27081f");
        } else {
            EventTracker.track(getContext(), "click", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid), "b_movie_w9q8ve4g_mc");
        }
    }
}
