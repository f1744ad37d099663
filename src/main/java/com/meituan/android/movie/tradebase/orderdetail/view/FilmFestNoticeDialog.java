/*
 * Shows an order's business notice in a bottom sheet. The constructor only stores the order.
 * onCreate inflates the layout, then initViews finds the views and wires the close button, and
 * bindData fills the text, so bindData depends on initViews having run first. Each method first
 * asks PatchProxy.isSupport; when that reports a redirect, the call goes to accessDispatch and the
 * method's own body is skipped. Closing goes from DialogCloseListener through dispatchCloseClick
 * to closeClicked, which dismisses the dialog.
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

public final class FilmFestNoticeDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView dialogTitle;
    public TextView noticeText;
    /**
     * May be null; bindData then leaves the title and notice views as the layout inflated them.
     */
    public MovieSeatOrder seatOrder;

    public FilmFestNoticeDialog(Context context, MovieSeatOrder seatOrder) {
        super(context, R.style.movie_bottom_sheet_dialog);
        Object[] objArr = {context, seatOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is taken, this constructor does not store the order.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7471724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7471724);
            return;
        }
        this.seatOrder = seatOrder;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = FilmFestNoticeDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2597544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2597544);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_filmfest_notice_dialog);
        initViews();
        bindData();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FilmFestNoticeDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2683325)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2683325);
            return;
        }
        View orderClose = findViewById(R.id.order_close);
        this.dialogTitle = (TextView) findViewById(R.id.movie_filmfest_dialog_title);
        this.noticeText = (TextView) findViewById(R.id.filmfest_notice);
        // The null check lets a layout without the close view still open; no click handler is set
        // in that case.
        if (orderClose != null) {
            orderClose.setOnClickListener(new DialogCloseListener(this));
        }
        Window window = getWindow();
        if (window != null) {
            // Replaces the window's default background with a transparent one, so only what the
            // layout itself draws is shown.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attr = window.getAttributes();
            // Asks for a sheet that spans the full screen width and is as tall as its content.
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void closeClicked(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = FilmFestNoticeDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5362343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5362343);
        } else {
            // dismiss closes the dialog without going through the cancel path.
            dismiss();
        }
    }

    private void bindData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FilmFestNoticeDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16277175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16277175);
            return;
        }
        // Text is set only when an order is present and its notice is non-empty; otherwise both
        // views keep the text from the layout.
        if (!(this.seatOrder == null || TextUtils.isEmpty(this.seatOrder.getBizNotice()))) {
            this.dialogTitle.setText(this.seatOrder.getBizIcon());
            this.noticeText.setText(this.seatOrder.getBizNotice());
        }
    }

    // Entry point for DialogCloseListener.
    public static void dispatchCloseClick(FilmFestNoticeDialog dialog, View view) {
        // Static bridge that lets the listener class reach the private closeClicked.
        dialog.closeClicked(view);
    }
}
