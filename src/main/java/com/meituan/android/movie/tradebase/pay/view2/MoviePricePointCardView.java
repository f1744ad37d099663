/*
 * Point card row that shows a label and a description coloured by type, and turns taps into a
 * stream of the card's non-empty name through fetchToken. The constructor stores readOnly,
 * inflates the views, then binds the bean; setData is private, so the bean is fixed once the view
 * is built. Clicks pass through a 400 ms throttle, PointCardFilter, PointCardNameMapper and
 * NonEmptyStringFilter. Those classes reach the private helpers through the static accessors at
 * the end of the class.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.TokenSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePricePointCardBean;
import com.meituan.android.movie.tradebase.pay.view.ArrowDrawableHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MoviePricePointCardView extends RelativeLayout implements TokenSource<String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView labelView;
    public TextView contentView;
    /**
     * Set only by setData for a non-null bean, so it stays null when the card is built without
     * data; the click filter relies on that.
     */
    public MoviePricePointCardBean bean;
    public boolean readOnly;
    public TextView exchangeView;

    public MoviePricePointCardView(Context context, MoviePricePointCardBean bean, boolean readOnly) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context,bean,new Byte(readOnly?(byte)1:(byte)0)}, this, changeQuickRedirect, 1778152)) {
            PatchProxy.accessDispatch(new Object[]{context,bean,new Byte(readOnly?(byte)1:(byte)0)}, this, changeQuickRedirect, 1778152);
            return;
        }
        this.readOnly = readOnly;
        initViews();
        setData(bean);
    }

    private void setData(MoviePricePointCardBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 5557168)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 5557168);
            return;
        }
        // A null bean hides the row and leaves the bean field null.
        if (bean == null) {
            setVisibility(GONE);
        } else {
            this.bean = bean;
            labelView.setText(bean.display);
            contentView.setText(bean.desc);
            // Types 0, 1 and 2 colour desc grey, darker grey and red; any other type keeps the
            // layout's colour.
            if (bean.type == 0) {
                contentView.setTextColor(Color.parseColor("#999999"));
            } else if (bean.type == 1) {
                contentView.setTextColor(Color.parseColor("#666666"));
            } else if (bean.type == 2) {
                contentView.setTextColor(Color.parseColor("#F03D37"));
            }
            // The arrow flag is true only when the row accepts taps.
            ArrowDrawableHelper.setArrowDrawable(getContext(), contentView, !readOnly);
        }

    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11876091)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11876091);
            return;
        }
        inflate(getContext(), R.layout.movie_view_point_card, this);
        contentView = (TextView) super.findViewById(R.id.point_card_content);
        labelView = (TextView) super.findViewById(R.id.point_card_label);
        exchangeView = (TextView) findViewById(R.id.point_card_exchange);
    }

    @Override
    public Observable<String> fetchToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4535592)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4535592);
        }
        // A read-only row returns an Observable that completes without emitting.
        if (readOnly) {
            return Observable.empty();
        }
        // The filter placed before the map keeps getName from reading bean.name on a null bean.
        // The last filter drops null or empty names, so a tap on a card with an empty name emits
        // nothing.
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .filter(new PointCardFilter(this))
                .map(new PointCardNameMapper(this))
                .filter(NonEmptyStringFilter.INSTANCE);
    }

    private Boolean hasData(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 16368743)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 16368743);
        }
        return bean != null;
    }

    private String getName(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 16317904)) {
            return (String) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 16317904);
        }
        // Callers must check hasData first, since bean is dereferenced here without a null check.
        return bean.name;
    }

    /**
     * Static, so its guard passes null as the target.
     */
    private static Boolean isNonEmpty(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, null, changeQuickRedirect, 13425909)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{string}, null, changeQuickRedirect, 13425909);
        }
        return !TextUtils.isEmpty(string);
    }

    public String getCellTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12716700)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12716700);
        }
        // Returns the label as currently shown, which setData sets from bean.display; before any
        // bean it is whatever the inflated layout holds.
        return labelView.getText().toString();
    }

    // accessors used by the filter and mapper classes of the click stream
    public static Boolean hasDataOf(MoviePricePointCardView view, Void aVoid) {
        return view.hasData(aVoid);
    }

    public static Boolean checkNonEmpty(String string) {
        return isNonEmpty(string);
    }

    public static String nameOf(MoviePricePointCardView view, Void aVoid) {
        return view.getName(aVoid);
    }
}
