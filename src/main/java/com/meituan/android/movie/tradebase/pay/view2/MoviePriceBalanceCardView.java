/*
 * Balance card row that shows a title and a discount description coloured by the bean's type, and
 * turns taps into a stream of the bean through fetchRisk. The constructor stores readOnly and the
 * bean, inflates the layout in initViews, then fills it with setData. That order matters because
 * setData writes to the text views that initViews looks up. Clicks flow through RxViews, a 400 ms
 * throttle and BalanceCardMapper, which calls back into getBeanOf to read the stored bean.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.RiskSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.pay.view.ArrowDrawableHelper;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MoviePriceBalanceCardView extends RelativeLayout implements RiskSource<MoviePriceBalanceCardBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView displayView;
    public TextView totalDiscountView;
    public TextView usefulDiscountView;
    public boolean readOnly;
    /**
     * This is the bean emitted on clicks. It is set only in the constructor, so a later setData
     * call changes what is shown but not what fetchRisk emits.
     */
    public MoviePriceBalanceCardBean bean;

    public MoviePriceBalanceCardView(Context context, MoviePriceBalanceCardBean bean, boolean readOnly) {
        super(context);
        // If a PatchProxy redirect replaces this body, the fields stay unset and setData is never
        // called.
        if (PatchProxy.isSupport(new Object[]{context,bean,new Byte(readOnly?(byte)1:(byte)0)}, this, changeQuickRedirect, 15255958)) {
            PatchProxy.accessDispatch(new Object[]{context,bean,new Byte(readOnly?(byte)1:(byte)0)}, this, changeQuickRedirect, 15255958);
            return;
        }
        this.readOnly = readOnly;
        this.bean = bean;
        initViews();
        setData(bean);
    }


    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6895103)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6895103);
            return;
        }
        // The row is full width with a fixed 43 dp height converted to pixels for the device, and
        // gets 15 dp horizontal padding with no vertical padding.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, WindowInsetsUtils.dp2px(getContext(), 43.0F));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int padding = WindowInsetsUtils.dp2px(getContext(), 15.0F);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(params);
        inflate(getContext(), R.layout.movie_view_pay_enjoy_card_discount, this);
        displayView = (TextView) findViewById(R.id.enjoy_card_display);
        totalDiscountView = (TextView) findViewById(R.id.enjoy_card_total_discount);
        usefulDiscountView = (TextView) findViewById(R.id.enjoy_card_useful_discount);

    }

    public void setData(MoviePriceBalanceCardBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 14439714)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 14439714);
            return;
        }
        // The row is hidden unless the bean is non-null with non-empty display and desc; a later
        // valid call makes it visible again.
        if (bean == null || TextUtils.isEmpty(bean.display) || TextUtils.isEmpty(bean.desc)) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        displayView.setText(bean.display);
        totalDiscountView.setText(bean.desc);
        // Types 0 to 2 only recolour desc (grey, darker grey, red) and hide the highlighted view;
        // a type outside 0 to 3 leaves the colours and that view's visibility as they were.
        if (bean.type == 0) {
            totalDiscountView.setTextColor(Color.parseColor("#999999"));
            usefulDiscountView.setVisibility(GONE);
        } else if (bean.type == 1) {
            totalDiscountView.setTextColor(Color.parseColor("#666666"));
            usefulDiscountView.setVisibility(GONE);
        } else if (bean.type == 2) {
            totalDiscountView.setTextColor(Color.parseColor("#F03D37"));
            usefulDiscountView.setVisibility(GONE);
        } else if (bean.type == 3) {
            // Type 3 moves desc out of the plain text view, which it clears, and into the
            // highlighted view.
            totalDiscountView.setText("");
            usefulDiscountView.setVisibility(VISIBLE);
            usefulDiscountView.setText(bean.desc);
            // This needs the layout to give usefulDiscountView a GradientDrawable background,
            // otherwise the cast throws; setColor then tints that drawable red.
            GradientDrawable bgDrawable = (GradientDrawable) usefulDiscountView.getBackground();
            bgDrawable.setColor(Color.parseColor("#F03D37"));
        }

        // This runs for every visible type; the arrow flag is true only when the row is
        // interactive.
        ArrowDrawableHelper.setArrowDrawable(getContext(), totalDiscountView, !readOnly);
    }

    @Override
    public Observable<MoviePriceBalanceCardBean> fetchRisk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15944990)) {
            return (Observable<MoviePriceBalanceCardBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15944990);
        }
        // A read-only row returns an Observable that completes at once without emitting, so
        // subscribers get no clicks.
        if (readOnly) {
            return Observable.empty();
        }
        // throttleFirst keeps the first tap in each 400 ms window: taps at 0, 150 and 500 ms yield
        // events at 0 and 500 ms, and each event is mapped to the stored bean.
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new BalanceCardMapper(this));
    }

    private MoviePriceBalanceCardBean getBean(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 748382)) {
            return (MoviePriceBalanceCardBean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 748382);
        }
        // Ignores the click value and returns the bean stored by the constructor, which may be
        // null.
        return bean;
    }

    // lets BalanceCardMapper reach the private getter
    public static MoviePriceBalanceCardBean getBeanOf(MoviePriceBalanceCardView view, Void aVoid) {
        return view.getBean(aVoid);
    }
}
