package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHomePoiPromotionCellView extends LinearLayout implements DataView<MovieCinema> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView platformTag;
    public TextView merchantTag;
    public TextView couponTag;
    public TextView cardTag;
    public TextView starTag;

    public MovieHomePoiPromotionCellView(Context context, MovieCinema cinema) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, cinema}, this, changeQuickRedirect, false, "");
            return;
        }
        initViews();
        setData(cinema);
    }

    public MovieHomePoiPromotionCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        setOrientation(VERTICAL);

        platformTag = createTagView(R.drawable.movie_cinema_ic_discount);
        addView(platformTag);

        merchantTag = createTagView(R.drawable.movie_cinema_ic_promotion);
        addView(merchantTag);

        couponTag = createTagView(R.drawable.movie_ic_coupon);
        addView(couponTag);

        cardTag = createTagView(R.drawable.movie_cinema_ic_card_prom);
        addView(cardTag);

        starTag = createTagView(R.drawable.movie_cinema_ic_star);
        addView(starTag);
    }

    @Override
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "");
            return;
        }

        //平台活动
        if (cinema.hasPlatformActivity()) {
            platformTag.setVisibility(VISIBLE);
            platformTag.setText(cinema.getPlatFormActivityTag());
        } else {
            platformTag.setVisibility(GONE);
        }

        //商家活动
        if (cinema.hasMerchantActivity()) {
            merchantTag.setVisibility(VISIBLE);
            merchantTag.setText(cinema.getMerchantActivityTag());
        } else {
            merchantTag.setVisibility(GONE);
        }

        //影院代金券
        if (cinema.hasCouponPromotion()) {
            couponTag.setVisibility(VISIBLE);
            couponTag.setText(cinema.getCouponPromotionTag());
        } else {
            couponTag.setVisibility(GONE);
        }

        //会员卡
        if (cinema.hasCardPromotion()) {
            cardTag.setVisibility(VISIBLE);
            cardTag.setText(cinema.getCardPromotionTag());
        } else {
            cardTag.setVisibility(GONE);
        }

        //明星活动
        if (cinema.hasStarActivity()) {
            starTag.setVisibility(VISIBLE);
            starTag.setText(cinema.getStarActivityTag());
        } else {
            starTag.setVisibility(GONE);
        }
    }

    private TextView createTagView(int res) {
        if (PatchProxy.isSupport(new Object[]{res}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{res}, this, changeQuickRedirect, false, "");
        }
        TextView view = new TextView(getContext());
        view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        view.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 6.0F));
        view.setTextColor(getResources().getColor(R.color.movie_color_999999));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewUtils.dpToPx(getContext(), 6.0F);
        view.setLayoutParams(params);

        return view;
    }
}
