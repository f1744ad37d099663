/*
 * Base for payment-success dialogs without a picture. It supplies a fixed layout and a full-size
 * window, and leaves the content and click handling to subclasses. Its two constructors mirror the
 * base dialog's, with or without an order id and a cinema id.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MoviePaySuccessNoPictureBaseDialog extends MoviePaySuccessBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the order and cinema ids on to the base dialog; the patch check runs after that super
     * call, because Java requires the super call first.
     */
    public MoviePaySuccessNoPictureBaseDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, long orderId, long cinemaId) {
        super(context, themeResId, movieOrderDialogData, orderId, cinemaId);
        Object[] objArr = {context, Integer.valueOf(themeResId), movieOrderDialogData, new Long(orderId), new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab3cc6b4e6618004bfdc5794c30ee152", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab3cc6b4e6618004bfdc5794c30ee152");
        }
    }

    public MoviePaySuccessNoPictureBaseDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        super(context, themeResId, movieOrderDialogData);
        Object[] objArr = {context, Integer.valueOf(themeResId), movieOrderDialogData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a354d0d70d02b5fbd8485b0a469057a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a354d0d70d02b5fbd8485b0a469057a");
        }
    }

    @Override
    public void onCreateView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57eec49264ab084d8d5c9d01f75fc1bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57eec49264ab084d8d5c9d01f75fc1bc");
            return;
        }
        // Sets the shared no-picture layout; the single-button subclass does not override
        // onCreateView, so it uses this layout too.
        setContentView(R.layout.movie_pay_success_no_picture_base_dialog);
        // -1 is MATCH_PARENT for both width and height, so the window covers the full screen.
        getWindow().setLayout(-1, -1);
    }
}
