/*
 * Shows a bottom-sheet notice built from a seat order, with a title and a notice text. The
 * constructor only stores the order. onCreate then sets the layout, looks up the views and wires
 * the close button in initView, and finally fills the texts in setData. Each method first asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect; if it is, the call is
 * dispatched there and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviefilmfestNoticeDialog extends BottomSheetDialog {

    /**
     * Shared by every instance; when PatchProxy.isSupport matches against it, the method body
     * below the check is replaced by accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView filmfestTitle;
    public TextView noticeContent;
    public MovieSeatOrder movieSeatOrder;

    public MoviefilmfestNoticeDialog(Context context, MovieSeatOrder movieSeatOrder) {
        // Java requires the super call first, so the bottom-sheet style is applied even when the
        // rest of the constructor is dispatched away.
        super(context, R.style.movie_bottom_sheet_dialog);
        Object[] objArr = {context, movieSeatOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e6bc8011ad1ea8bb94beecc8f88cff03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e6bc8011ad1ea8bb94beecc8f88cff03");
            return;
        }
        // Read only once, by setData during onCreate; replacing it after the dialog is created
        // does not change the shown text.
        this.movieSeatOrder = movieSeatOrder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bc4889b54550b16e9bea2166583148b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bc4889b54550b16e9bea2166583148b3");
            return;
        }
        // The order matters: setContentView must come before initView so findViewById can find the
        // views. initView must come before setData, because setData writes to the fields that
        // initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_filmfest_notice_dialog);
        initView();
        setData();
    }

    private void setData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "de878dcdc9e4e9b926d93a15424eda97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "de878dcdc9e4e9b926d93a15424eda97");
        } else if (this.movieSeatOrder != null && !TextUtils.isEmpty(this.movieSeatOrder.getBizNotice())) {
            this.filmfestTitle.setText(this.movieSeatOrder.getBizIcon());
            this.noticeContent.setText(this.movieSeatOrder.getBizNotice());
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "15153f40a424ae183de4821793c75c4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "15153f40a424ae183de4821793c75c4f");
            return;
        }
        View closeButton = findViewById(R.id.order_close);
        this.filmfestTitle = (TextView) findViewById(R.id.movie_filmfest_dialog_title);
        this.noticeContent = (TextView) findViewById(R.id.filmfest_notice);
        // The layout may lack the close view, so the listener is attached only when it exists.
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> _lambda$initView$797(this, view));
        }
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width and content height are written into the window's attribute object.
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Static click handler for the close button; it only dismisses the dialog passed in.
     */
    public static void _lambda$initView$797(MoviefilmfestNoticeDialog dialog, View view) {
        Object[] objArr = {dialog, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "82b85322869605bb3c0449e26c658ffb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "82b85322869605bb3c0449e26c658ffb");
            return;
        }
        dialog.dismiss();
    }
}
