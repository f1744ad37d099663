/*
 * Bottom-anchored, full-width dialog that lists PreInfo entries as PreInfoItemView rows and
 * reports their results through a Boolean subject. The constructor stores the list and creates
 * dismissSubject. onCreate sets the layout, then initViews finds contentLayout and styles the
 * window, and then renderItems fills it, so contentLayout exists before any rendering. Each row's
 * result stream is subscribed with PreferentialDismissAction, which routes its values through
 * dispatchDismiss and emitDismiss onto dismissSubject. The close control routes through
 * dispatchCloseClick to dismiss.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public final class PreferentialListDialog extends AppCompatDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout contentLayout;
    public List<PreInfo> preInfos;
    /**
     * Reassigned for every row rendered, so it holds the subscription made for the last row, and
     * releaseSubscription acts on that one.
     */
    public Subscription clickSubscription;
    /**
     * PublishSubject, so callers of getDismissSubject receive only the values emitted after they
     * subscribe.
     */
    public PublishSubject<Boolean> dismissSubject;

    public PreferentialListDialog(Context context, List<PreInfo> preInfos) {
        super(context);
        Object[] args = {context, preInfos};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2058762)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2058762);
            return;
        }
        dismissSubject = PublishSubject.create();
        this.preInfos = preInfos;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5551447)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5551447);
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.movie_preferential_list_dialog);
        this.initViews();
        this.renderItems();
    }

    private void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10424318)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10424318);
            return;
        }
        contentLayout = findViewById(R.id.movie_preferential_dialog_content);
        TextView closeTv = findViewById(R.id.preferential_close_tv);
        // The close control is looked up by id and wired only when the layout contains it.
        if (closeTv != null) {
            closeTv.setOnClickListener(new PreferentialCloseListener(this));
        }
        Window window = getWindow();
        if (window != null) {
            // A transparent background plus MATCH_PARENT width, WRAP_CONTENT height and BOTTOM
            // gravity give a full-width panel, as tall as its content, at the bottom of the
            // screen; setAttributes applies these changes.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    private void onCloseClicked(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5130412)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5130412);
            return;
        }
        dismiss();
    }

    private void renderItems() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13142858)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13142858);
            return;
        }
        // Clearing first makes renderItems repeatable, so when setPreferentials calls it again the
        // old rows are replaced rather than appended.
        contentLayout.removeAllViews();
        if (!ListUtils.isListEmpty(preInfos)) {
            for (int idx = 0; idx < preInfos.size(); idx++) {
                PreInfo info = preInfos.get(idx);
                // Entries with preType 1 or 2 log one view event that includes coupon fields from
                // the entry; any other type logs a different event with only the index and title.
                if (info.preType == 1 || info.preType == 2) {
                    Map<String, Object> val = new HashMap<>();
                    // The index is the entry's position in preInfos, so the third entry logs 2
                    // whichever branch it takes.
                    val.put("index", idx);
                    val.put("activity_name", info.title);
                    val.put("coupon_type", "99");
                    val.put("coupon_status", info.getPromoStatus());
                    val.put("tracking_info", info.getTrackingInfo());
                    MovieStatistics.logView(getContext(), "b_movie_gvfuq4hj_mv",
                            val, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
                } else {
                    Map<String, Object> val = new HashMap<>();
                    val.put("index", idx);
                    val.put("activity_name", info.title);
                    MovieStatistics.logView(getContext(), "b_movie_mw2jk7ur_mv",
                            val, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
                }

                // The row receives the same index that was logged for it.
                PreInfoItemView itemView = new PreInfoItemView(getContext(), info, idx);
                // Errors on the row's result stream go to Actions.empty() and are dropped, so only
                // next values reach dismissSubject.
                clickSubscription = itemView.getResultSubject().subscribe(new PreferentialDismissAction(this), Actions.empty());
                contentLayout.addView(itemView);
            }
        }
        // Logged once per render, even when no rows were added.
        MovieStatistics.logView(getContext(), "b_movie_47l7tgud_mv", getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    private void emitDismiss(Boolean success) {
        Object[] args = {success};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2596844)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2596844);
            return;
        }
        dismissSubject.onNext(success);
    }

    public final void setPreferentials(List<PreInfo> data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5522703)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5522703);
            return;
        }
        // Call this only after onCreate, because renderItems uses contentLayout, which initViews
        // sets.
        this.preInfos = data;
        this.renderItems();
    }

    public final PublishSubject<Boolean> getDismissSubject() {
        return dismissSubject;
    }

    public final void releaseSubscription() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5450419)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5450419);
            return;
        }
        // The isUnsubscribed check avoids unsubscribing twice, and a null field means no row has
        // been rendered yet.
        if (clickSubscription != null && !clickSubscription.isUnsubscribed()) {
            clickSubscription.unsubscribe();
        }
    }

    // Entry points used by PreferentialCloseListener and PreferentialDismissAction.
    public static void dispatchCloseClick(PreferentialListDialog dialog, View view) {
        // These static bridges let the listener and action classes reach the dialog's private
        // methods.
        dialog.onCloseClicked(view);
    }

    public static void dispatchDismiss(PreferentialListDialog dialog, Boolean success) {
        dialog.emitDismiss(success);
    }
}
