/*
 * Shows which of three refund policies applies to a deal order by making one of three inflated
 * TextViews visible. The block appears only when setData receives a non-null RefundTag and
 * dealFlag has been set to true through setDealFalg; otherwise it is hidden. setData reads
 * dealFlag when it is called, so setDealFalg must come first, and changing the flag afterwards
 * does not re-render the block. refundType picks the visible text: 0 shows the no-refund view, 1
 * the anytime view, and any other value the expiry view.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseDataLinearLayout;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayRefundBlock extends BaseDataLinearLayout<MovieDealPreOrder.RefundTag> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView expireView;
    private TextView anytimeView;
    private TextView noRefundView;
    /**
     * Gate for showing the block. It is false by default and set to false again in the
     * two-argument constructor.
     */
    private boolean dealFlag;


    /**
     * Only stores the flag, which takes effect on the next setData call.
     */
    public void setDealFalg(boolean dealFlag){
        this.dealFlag = dealFlag;
    }

    /**
     * Delegates to the two-argument constructor with no attributes, so dealFlag starts false on
     * this path too.
     */
    public MovieDealPayRefundBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a0cdefa63d0120d5bdb9745c318bf775", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a0cdefa63d0120d5bdb9745c318bf775", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealPayRefundBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, patchRedirect, false, "268132ca1387939b8c35c0ab6ccc8e9c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, patchRedirect, false, "268132ca1387939b8c35c0ab6ccc8e9c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        dealFlag = false;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "77d8e6cf14feae607750a4a4a7100901", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "77d8e6cf14feae607750a4a4a7100901", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_view_deal_order_refund_anyway, this);
        // Hidden until setData passes both of its checks.
        setVisibility(View.GONE);
        expireView = (TextView) findViewById(R.id.refund_expreid);
        anytimeView = (TextView) findViewById(R.id.refund_anytime);
        noRefundView = (TextView) findViewById(R.id.refund_no);
    }

    @Override
    public void setData(MovieDealPreOrder.RefundTag data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "724bc4437c789dd72de88e2e03e8dbc7", 4611686018427387904L, new Class[]{MovieDealPreOrder.RefundTag.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "724bc4437c789dd72de88e2e03e8dbc7", new Class[]{MovieDealPreOrder.RefundTag.class}, Void.TYPE);
            return;
        }
        // A null tag hides the block even when dealFlag is true. While the block is hidden, the
        // three text views keep their earlier visibilities.
        if (data == null||dealFlag == false) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Example: refundType 1 shows anytimeView and hides noRefundView and expireView.
            // Values such as 2 or -1 fall through to the expiry view.
            if (data.refundType == 0) {
                showFirstHideRest(noRefundView, anytimeView, expireView);
            } else if (data.refundType == 1) {
                showFirstHideRest(anytimeView, noRefundView, expireView);
            } else {
                showFirstHideRest(expireView, noRefundView, anytimeView);
            }
        }
    }

    /**
     * The order of the arguments decides the result: only text1 is made visible and the other two
     * are hidden, so exactly one refund text shows.
     */
    private void showFirstHideRest(TextView text1, TextView text2, TextView text3) {
        if (PatchProxy.isSupport(new Object[]{text1, text2, text3}, this, patchRedirect, false, "554837c5594c29949e6ebcc3b2bb7788", 4611686018427387904L, new Class[]{TextView.class, TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text1, text2, text3}, this, patchRedirect, false, "554837c5594c29949e6ebcc3b2bb7788", new Class[]{TextView.class, TextView.class, TextView.class}, Void.TYPE);
            return;
        }
        text1.setVisibility(View.VISIBLE);
        text2.setVisibility(View.GONE);
        text3.setVisibility(View.GONE);
    }
}
