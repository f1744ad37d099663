/*
 * Bottom-anchored dialog that lists reminder notices, one SeatNoticeItemView for each NoticeBean.
 * The constructor only stores the list. onCreate inflates the layout and then calls setupViews,
 * which finds the container, wires the close button and makes the window full width, wrap-content
 * height and bottom gravity. populateNotices then fills the container, so it depends on setupViews
 * having set noticeContainer first. Each method first asks PatchProxy and, when it reports
 * support, dispatches there and skips its own body.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 选座提醒弹窗：从屏幕底部弹出，展示提醒列表（icon + 文案）。
 */
public final class SeatNoticeDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout noticeContainer;
    /**
     * Holds the caller's list reference; it is read only when onCreate runs, so the rows reflect
     * the list's contents at that point.
     */
    public List<MovieSeatInfo.ReminderBean.NoticeBean> notices;

    public SeatNoticeDialog(Context context, List<MovieSeatInfo.ReminderBean.NoticeBean> list) {
        super(context);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9089183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9089183);
        } else {
            // Skipped when PatchProxy takes the constructor call, in which case notices is never
            // assigned here.
            this.notices = list;
        }
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11308779)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11308779);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_seat_notice_dialog);
        setupViews();
        populateNotices();
    }

    private void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10877793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10877793);
            return;
        }
        // Must be set before populateNotices, which calls removeAllViews on it; a layout without
        // this id leaves it null and populateNotices then throws NullPointerException.
        noticeContainer = (LinearLayout) findViewById(R.id.movie_seat_notice_dialog_content);
        // 关闭按钮
        final TextView closeBtn = (TextView) findViewById(R.id.preferential_close_tv);
        // The null check lets a layout without a close view still build; only the listener wiring
        // is skipped.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new SeatNoticeCloseListener(this));
        }
        // 让 Dialog 内容紧贴屏幕底部
        Window window = getWindow();
        if (window != null) {
            // The transparent background replaces the window's default one, so only the inflated
            // layout draws.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            // The changed width, height and gravity apply to the window only once they are passed
            // back through setAttributes.
            window.setAttributes(attributes);
        }
    }

    private void dismissDialog(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11015624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11015624);
        } else {
            dismiss();
        }
    }

    private void populateNotices() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7137814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7137814);
            return;
        }
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        noticeContainer.removeAllViews();
        // An empty list leaves the container empty; null entries are still passed to
        // SeatNoticeItemView, which hides itself for them.
        if (!ListUtils.isListEmpty(this.notices)) {
            for (MovieSeatInfo.ReminderBean.NoticeBean noticeBean : this.notices) {
                noticeContainer.addView(new SeatNoticeItemView(getContext(), noticeBean));
            }
        }
    }

    /**
     * Static bridge that lets SeatNoticeCloseListener reach the private dismissDialog; the view is
     * only passed on to the PatchProxy check.
     */
    public static void onCloseClick(SeatNoticeDialog dialog, View view) {
        dialog.dismissDialog(view);
    }
}
