/*
 * Fills a deal-detail block with a promotion tag, a discount-card tag, a sold-count line and two
 * refund rows. initView inflates the layout and caches five TextViews. setData writes into those
 * cached views, so it depends on initView having run first. Each refund row picks index 0
 * ("supported") or 1 ("not supported") into parallel arrays of text, icon and color resources. The
 * theme may override the icon and color at index 1.
 */
package com.meituan.android.movie.tradebase.deal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieDataBlock;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealInfoBlock extends MovieDataBlock<MovieDealDetail> {
    /**
     * Consulted by the PatchProxy guard at the top of each method; a supported method index
     * bypasses that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These five views stay null until initView looks them up; setData and setRefund dereference
     * them without checks.
     */
    private TextView discountCardView;
    private TextView promotionView;
    private TextView refundAnytimeView;
    private TextView refundExpireView;
    private TextView totalSoldView;

    public MovieDealInfoBlock(Context context) {
        super(context);
    }

    public MovieDealInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieDealInfoBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6268, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6268, new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the layout's children to this block, so the
        // findViewById calls below search those children.
        inflate(getContext(), R.layout.movie_block_deal_info, this);
        this.promotionView = (TextView) findViewById(R.id.promotion);
        this.discountCardView = (TextView) findViewById(R.id.discount_card);
        this.refundAnytimeView = (TextView) findViewById(R.id.refund_anytime);
        this.refundExpireView = (TextView) findViewById(R.id.refund_expreid);
        this.totalSoldView = (TextView) findViewById(R.id.total_sold);
    }

    @Override
    public void setData(MovieDealDetail data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6269, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6269, new Class[]{MovieDealDetail.class}, Void.TYPE);
        } else if (data != null && data.dealDetail != null) {
            ViewUtils.setText(this.promotionView, data.dealDetail.promotionTag);
            ViewUtils.setText(this.discountCardView, data.dealDetail.discountCardTag);
            setRefund(data.dealDetail);
            ViewUtils.setText(this.totalSoldView, data.dealDetail.curNumberDesc);
        }
    }

    // Index 0 of each array is the "supported" state, index 1 the "not supported" state.
    private void setRefund(MovieDeal deal) {
        // i becomes the icon index of the expire row. It starts at 1 and is set to 0 only when
        // expireIndex is 0, so in the end it always equals expireIndex.
        int i = 1;
        boolean notExpireRefund = false;
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, false, 6270, new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, false, 6270, new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        // The styled attributes come from the context's theme. They are read only for the
        // not-supported icon and color, and the defaults given apply when the theme leaves those
        // attributes unset.
        TypedArray a = getContext().obtainStyledAttributes(R.styleable.MovieAttrs);
        int[] tips = new int[]{R.string.movie_deal_time_refund, R.string.movie_deal_time_refund_not_support};
        int[] expireTips = new int[]{R.string.movie_deal_expire_refund, R.string.movie_deal_expire_refund_not_support};
        int[] icons = new int[]{R.drawable.movie_ic_sign_yes, a.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportIcon, R.drawable.movie_ic_sign_no)};
        int[] colors = new int[]{R.color.movie_color_6cbd03, a.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportColor, R.color.movie_color_ff9712)};
        // The TypedArray must be recycled only after both getResourceId reads; the arrays above
        // already hold plain resource ids.
        a.recycle();
        // isTimeRefund true gives 0, which selects movie_deal_time_refund, movie_ic_sign_yes and
        // movie_color_6cbd03.
        int anytimeIndex = deal.isTimeRefund() ? 0 : 1;
        if (!deal.isExpireRefund()) {
            notExpireRefund = true;
        }
        // isExpireRefund false sets notExpireRefund, giving 1, which selects the not-supported
        // text and the theme's icon and color.
        int expireIndex = notExpireRefund ? 1 : 0;
        this.refundAnytimeView.setText(tips[anytimeIndex]);
        this.refundExpireView.setText(expireTips[expireIndex]);
        // The icon goes on the left only; passing 0 for the other sides sets no drawable there.
        this.refundAnytimeView.setCompoundDrawablesWithIntrinsicBounds(icons[anytimeIndex], 0, 0, 0);
        // colors holds resource ids, so getColor resolves each id to the actual color before it is
        // applied.
        this.refundAnytimeView.setTextColor(getResources().getColor(colors[anytimeIndex]));
        TextView textView = this.refundExpireView;
        if (expireIndex == 0) {
            i = 0;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
        this.refundExpireView.setTextColor(getResources().getColor(colors[expireIndex]));
    }
}
