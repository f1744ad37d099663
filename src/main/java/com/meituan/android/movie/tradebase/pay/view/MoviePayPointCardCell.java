/*
 * Shows a point-card row with a label and a description and turns taps on the row into a stream of
 * the card's name. The constructor stores the compact flag first, then calls setData, which fills
 * labelView and contentView, the two views initViews inflates and looks up. In compact mode the
 * description loses its compound drawables and padding, and getDataObservable emits nothing.
 * Otherwise clicks are throttled, dropped while no card is held, and mapped to the card name
 * through the static helpers hasPointCard, getPointCardName and isNotEmpty. The pointCard field is
 * the state shared by setData and that click chain.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.DeferredDataCell;
import com.meituan.android.movie.tradebase.pay.model.MoviePricePointCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePayPointCardCell extends MoviePayCellBase implements DeferredDataCell<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentView;
    /**
     * Set in the constructor before setData, because setData and getDataObservable both branch on
     * it.
     */
    public boolean isCompact;
    public TextView labelView;
    /**
     * Stays null when the card passed in is null; hasPointCard reads this, so clicks on such a
     * cell never reach getPointCardName.
     */
    public MoviePricePointCard pointCard;

    public MoviePayPointCardCell(Context context, MoviePricePointCard moviePricePointCard, boolean z) {
        super(context);
        Object[] objArr = {context, moviePricePointCard, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12cdcadece9d1866c113ddd49f050c9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12cdcadece9d1866c113ddd49f050c9d");
            return;
        }
        // The flag must be stored before setData runs, since setData reads it to strip the
        // drawables; setData also writes to labelView and contentView, so initViews must have
        // assigned them by this point.
        this.isCompact = z;
        setData(moviePricePointCard);
    }

    private void setData(MoviePricePointCard moviePricePointCard) {
        Object[] objArr = {moviePricePointCard};
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c425ce2d5281e41d5d93f9c3537857d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c425ce2d5281e41d5d93f9c3537857d9");
            return;
        }
        // A null card hides the cell and leaves pointCard and both texts untouched.
        if (moviePricePointCard == null) {
            setVisibility(View.GONE);
            return;
        }
        this.pointCard = moviePricePointCard;
        this.labelView.setText(moviePricePointCard.display);
        this.contentView.setText(moviePricePointCard.getDesc());
        // A non-empty color must be a string Color.parseColor accepts, such as "#FF6600", or it
        // throws IllegalArgumentException; an empty color keeps the color from the layout.
        if (!TextUtils.isEmpty(moviePricePointCard.getColor())) {
            this.contentView.setTextColor(Color.parseColor(moviePricePointCard.getColor()));
        }
        // Compact mode removes every compound drawable from the description and sets its drawable
        // padding to zero.
        if (this.isCompact) {
            this.contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            this.contentView.setCompoundDrawablePadding(0);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pay.view.MoviePayCellBase
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99867bfc8bea47e073c9b4fe8d718224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99867bfc8bea47e073c9b4fe8d718224");
            return;
        }
        super.initViews();
        // Inflates with this as root after the base initViews, then caches the two text views that
        // setData writes to.
        inflate(getContext(), R.layout.movie_view_point_card, this);
        this.contentView = (TextView) super.findViewById(R.id.point_card_content);
        this.labelView = (TextView) super.findViewById(R.id.point_card_label);
    }

    @Override // com.meituan.android.movie.tradebase.pay.callback.DeferredDataCell
    public final Observable<String> getDataObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb3980c1140d9a8f75824135e2cba15d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb3980c1140d9a8f75824135e2cba15d");
        }
        // Compact cells return a stream that completes at once with no items; otherwise
        // throttleFirst passes the first click in each 400 ms window, so taps at 0, 150 and 450 ms
        // let through only the first and the third.
        if (this.isCompact) {
            return Observable.empty();
        }
        // Clicks anywhere on the cell start the stream. A click passes only while the cell holds a
        // point card, and emits the card's name when that name is not empty.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).filter(v -> hasPointCard(this, v)).map(v -> getPointCardName(this, v)).filter(MoviePayPointCardCell::isNotEmpty);
    }

    /**
     * The Void argument is the click event and is ignored; the result depends only on whether
     * setData stored a card.
     */
    public static Boolean hasPointCard(MoviePayPointCardCell moviePayPointCardCell, Void r3) {
        Object[] objArr = {moviePayPointCardCell, r3};
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba7a19fc23c966b485838985e4a31050", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba7a19fc23c966b485838985e4a31050") : Boolean.valueOf(moviePayPointCardCell.pointCard != null);
    }

    /**
     * Runs only after hasPointCard has passed, so pointCard is non-null here; the name may still
     * be null or empty, and isNotEmpty filters that out next.
     */
    public static String getPointCardName(MoviePayPointCardCell moviePayPointCardCell, Void r3) {
        Object[] objArr = {moviePayPointCardCell, r3};
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1f815c70041156ec58a6fa25e9329b8d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1f815c70041156ec58a6fa25e9329b8d") : moviePayPointCardCell.pointCard.name;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both are dropped from the stream.
     */
    public static Boolean isNotEmpty(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MoviePayPointCardCell.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "150b9918e30f58f247daf8e08fc9fe00", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "150b9918e30f58f247daf8e08fc9fe00") : Boolean.valueOf(!TextUtils.isEmpty(str));
    }
}
