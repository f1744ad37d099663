/*
 * A bottom-sheet dialog that shows the enjoy-card discount layout for one pay order, with the list
 * handling left to an EnjoyCardDiscountDelegate. The constructor stores the order and sets the
 * layout. onCreate then builds the delegate, passing this dialog, the order and showMessage as its
 * message callback. updateData and the two Observable getters forward to that delegate, so they
 * must not run before onCreate, because mDelegate is null until then.
 */
package com.meituan.android.movie.tradebase.pay.enjoycard;

import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieEnjoyCardDiscountDialog extends BottomSheetDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate; every forwarding method dereferences it.
     */
    public EnjoyCardDiscountDelegate mDelegate;
    /**
     * Read by onCreate when it builds the delegate, and replaced by updateData.
     */
    public MoviePayOrder mPayOrder;

    public MovieEnjoyCardDiscountDialog(Context context, MoviePayOrder payOrder) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, payOrder}, this, changeQuickRedirect, false, "aaa160eccc1732aeceaf9b7f08c668f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, payOrder}, this, changeQuickRedirect, false, "aaa160eccc1732aeceaf9b7f08c668f6");
            return;
        }
        this.mPayOrder = payOrder;
        // Setting the layout in the constructor means the content exists before onCreate creates
        // the delegate.
        setContentView(R.layout.movie_layout_enjoy_card_discount_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "739f35bd354f17c5a8f10b4f8d4ea12b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "739f35bd354f17c5a8f10b4f8d4ea12b");
            return;
        }
        super.onCreate(savedInstanceState);

        // The method reference lets the delegate show a snackbar through this dialog without
        // holding its views.
        mDelegate = new EnjoyCardDiscountDelegate(this, mPayOrder, this::showMessage);
        mDelegate.onCreate(savedInstanceState);
    }

    public void updateData(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "dd5505fe44ef851fee40b9889967ceb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "dd5505fe44ef851fee40b9889967ceb5");
            return;
        }
        // The new order is stored before forwarding, so the field matches what the delegate was
        // last given.
        mPayOrder = moviePayOrder;
        mDelegate.updateData(moviePayOrder);
    }

    public void showMessage(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "f65728e858f7d05f3251bd09e3a17307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "f65728e858f7d05f3251bd09e3a17307");
            return;
        }
        // The snackbar attaches to the root of the view holding my_content. Nothing is shown for
        // an empty message or when the layout has no view with that id.
        View view = findViewById(R.id.my_content);
        if (!TextUtils.isEmpty(s) && view != null) {
            MovieSnackbarUtils.showViewSnackbar(view.getRootView(), s);
        }
    }

    public rx.Observable<List<MoviePostBalanceCard>> switchEnjoyCardDiscountIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "672181244ed572dc272e41d2107cabec", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "672181244ed572dc272e41d2107cabec");
        }
        // Depends on mDelegate from onCreate; calling this earlier throws a NullPointerException.
        return mDelegate.switchEnjoyCardDiscountIntent();
    }


    public rx.Observable<MoviePriceEnjoyCardDiscount> enjoyCardDiscountDialogBind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9b1f5dc412435966762f031e8f15d4a", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9b1f5dc412435966762f031e8f15d4a");
        }
        // Like switchEnjoyCardDiscountIntent, this needs onCreate to have created the delegate
        // first.
        return mDelegate.enjoyCardDiscountDialogBind();
    }
}
