/*
 * Shows a bottom-anchored dialog that lists seat notices, with one SeatNoticeItemView for each
 * notice in the list given to the constructor. The constructor only stores the list. The views are
 * built in onCreate: it inflates the layout, then looks up the content container and close button
 * and sizes the window, and only then fills the container. Every method first asks PatchProxy
 * whether a replacement is registered for its key; if one is, the arguments are handed to it and
 * the method returns without running the body below.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieSeatNoticeDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout contentLayout;
    /**
     * Held as given. A null or empty list produces a dialog with no notice rows.
     */
    public List<MovieSeatInfo.ReminderBean.NoticeBean> noticeList;

    public MovieSeatNoticeDialog(Context context, List<MovieSeatInfo.ReminderBean.NoticeBean> noticeList) {
        super(context);
        Object[] objArr = {context, noticeList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e0430bc98d4a23d76af394a4aefc8e82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e0430bc98d4a23d76af394a4aefc8e82");
            return;
        }
        this.noticeList = noticeList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d09076d520d30ccd7c1e9d9d963bf424", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d09076d520d30ccd7c1e9d9d963bf424");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_seat_notice_dialog);
        // initView must run before initPreferentialData, because initView assigns contentLayout
        // and initPreferentialData dereferences it.
        initView();
        initPreferentialData();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2fba44b505bed2c88a41255a9d64280d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2fba44b505bed2c88a41255a9d64280d");
            return;
        }
        this.contentLayout = (LinearLayout) findViewById(R.id.movie_seat_notice_dialog_content);
        TextView closeView = (TextView) findViewById(R.id.preferential_close_tv);
        // The close view is optional in the layout. Without it, the dialog can still be dismissed
        // by the usual dialog means, but not by this button.
        if (closeView != null) {
            // Tapping the close text only dismisses the dialog. Nothing is passed back to the
            // caller.
            closeView.setOnClickListener(v -> MovieSeatNoticeDialog.this.dismiss());
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Transparent background, full width, wrap height, anchored to the bottom
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initPreferentialData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7d9f1fcbb5a28022117509da63f121f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7d9f1fcbb5a28022117509da63f121f3");
            return;
        }
        // Clearing first means rows never double up if this runs again on the same layout.
        this.contentLayout.removeAllViews();
        if (!CollectionUtils2.isEmpty(this.noticeList)) {
            for (MovieSeatInfo.ReminderBean.NoticeBean noticeBean : this.noticeList) {
                this.contentLayout.addView(new SeatNoticeItemView(getContext(), noticeBean));
            }
        }
    }
}
