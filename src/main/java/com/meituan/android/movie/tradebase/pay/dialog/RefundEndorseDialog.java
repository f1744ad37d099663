/*
 * Shows a dialog that cannot be cancelled, asking the buyer to accept the refund and endorse terms
 * before checkout goes on, and handles its actions. showProtocolDialog logs a pv page event,
 * inflates the layout and wires an agree line, a continue button and a not-buy button through
 * AgreeClickListener, OrderClickListener and PayClickListener; ProtocolDismissListener handles
 * dismissal. AgreeClickListener and ProtocolDismissListener forward to onAgreeClick and
 * onDialogDismiss, and onConfirmClick and onNotBuyClick take the same values the other two
 * listeners are built with. The agree and continue listeners share one boolean array per dialog,
 * so the continue handler sees the current agree state. Accepting dismisses the dialog and emits
 * the protocol types; declining finishes the activity.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class RefundEndorseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity must not be null. The bean may be null, which gives an empty title, empty text
     * and an empty list on accept.
     */
    public static void showProtocolDialog(final Activity activity, final MoviePayOrderPresenter presenter, final PublishSubject<List<Integer>> publishSubject, final MoviePayOrderBean moviePayOrderBean) {
        Object[] args = {activity, presenter, publishSubject, moviePayOrderBean};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16067548)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16067548);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("protocolType", joinProtocolTypes(moviePayOrderBean));
        // This pv matches the pd logged on dismiss; both use the same page id and the joined
        // types.
        PageStatistics.instance(activity.getApplicationContext()).pv(activity, "c_movie_eadxsghm", map);

        final View view = LayoutInflater.from(activity).inflate(R.layout.movie_dialog_refund_endorse_notice, null);

        // setCancelable(false) means a back press or a tap outside does not close the dialog.
        final AlertDialog show = new AlertDialog.Builder(activity, R.style.movie_refund_endorse_protocol_alertDialog).setView(view).setCancelable(false).create();
        show.show();
        // The dismiss listener is set after show() and runs on any later dismissal, including the
        // one in handleConfirmClick.
        show.setOnDismissListener(new ProtocolDismissListener(moviePayOrderBean, activity));
        // The first drawable is passed to AgreeClickListener as its checked icon and the second as
        // its unchecked icon.
        final Drawable checkIcon = activity.getResources().getDrawable(R.drawable.movie_icon_check_normal);
        final Drawable unCheckIcon = activity.getResources().getDrawable(R.drawable.movie_icon_check_click);

        TextView protocolTitle = (TextView) view.findViewById(R.id.tv_protocol_title);
        TextView protocolClick = (TextView) view.findViewById(R.id.tv_agree_protocol);
        TextView tvContinueBuyTicket = (TextView) view.findViewById(R.id.tv_continue_buy_ticket);
        final GradientDrawable gradientDrawable = new GradientDrawable();
        // One shared background with 23dp rounded corners; updateAgreeState recolours it and puts
        // it on the continue button.
        gradientDrawable.setCornerRadius(WindowInsetsUtils.dp2px(activity, 23.0f));
        // Starts false, so continue is refused until the agree line has been tapped once.
        final boolean[] check = new boolean[]{false};
        protocolClick.setOnClickListener(new AgreeClickListener(check, protocolClick, checkIcon, gradientDrawable, tvContinueBuyTicket, unCheckIcon));
        // A second map with the same protocolType value, given to the continue and not-buy
        // listeners for their click events.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("protocolType", joinProtocolTypes(moviePayOrderBean));
        tvContinueBuyTicket.setOnClickListener(new OrderClickListener(check, activity, map1, show, moviePayOrderBean, publishSubject, view));
        TextView tvNotBuy = (TextView) view.findViewById(R.id.tv_not_buy);
        tvNotBuy.setOnClickListener(new PayClickListener(activity, map1, presenter));
        TextView tvProtocol = (TextView) view.findViewById(R.id.tv_protocol);
        // A null bean or a null protocol gives an empty title.
        protocolTitle.setText(moviePayOrderBean == null ? "" : moviePayOrderBean == null || moviePayOrderBean.protocol == null ? "" : moviePayOrderBean.protocol.title);
        // Protocol text is passed with { and } as delimiters, a link colour and size 13. The
        // callback logs a click with the string it receives as url.
        TradeViewUtils.setClickablePhoneText(activity, tvProtocol, moviePayOrderBean == null ? "" : moviePayOrderBean == null || moviePayOrderBean.protocol == null ? "" : moviePayOrderBean.protocol.content, "{", "}",
                ContextCompat.getColor(activity, R.color.movie_color_3B9FE6), 13, true, new Action1<String>() {
                    @Override
                    public final void call(String s) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("url", s);
                        MovieStatistics.logClick(activity.getApplicationContext(), "b_movie_quoatb0k_mc",
                                map, "c_movie_eadxsghm");
                    }
                });

    }

    /**
     * Runs on each dismissal through ProtocolDismissListener and logs pd with the same joined
     * types as the pv in showProtocolDialog.
     */
    private static void trackDialogDismiss(MoviePayOrderBean moviePayOrderBean, Activity activity, DialogInterface dialogInterface) {
        Object[] args = {moviePayOrderBean, activity, dialogInterface};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14981231)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14981231);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("protocolType", joinProtocolTypes(moviePayOrderBean));
        PageStatistics.instance(activity.getApplicationContext()).pd(activity, "c_movie_eadxsghm", map);
    }

    /**
     * Shows the icon for the state before the tap, then flips the flag. For example, if check[0]
     * is false, unCheckIcon is shown and the flag becomes true. The background is recoloured and
     * set on the continue button on every tap.
     */
    private static void updateAgreeState(boolean[] check, TextView protocolClick, Drawable checkIcon, GradientDrawable gradientDrawable, TextView tvContinueBuyTicket, Drawable unCheckIcon, View view) {
        Object[] args = {check, protocolClick, checkIcon, gradientDrawable, tvContinueBuyTicket, unCheckIcon, view};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 158769)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 158769);
            return;
        }
        if (check[0]) {
            protocolClick.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
            gradientDrawable.setColor(Color.parseColor("#F03D36"));
            tvContinueBuyTicket.setBackground(gradientDrawable);
        } else {
            protocolClick.setCompoundDrawablesWithIntrinsicBounds(unCheckIcon, null, null, null);
            gradientDrawable.setColor(Color.parseColor("#F03D36"));
            tvContinueBuyTicket.setBackground(gradientDrawable);
        }
        // The flip comes last, so the branch above reads the old state; because the array is
        // shared, the next continue click sees the new value.
        check[0] = !check[0];
    }

    private static void handleConfirmClick(boolean[] check, Activity activity, Map map1, AlertDialog show, MoviePayOrderBean moviePayOrderBean, PublishSubject publishSubject, View view, View view1) {
        Object[] args = {check, activity, map1, show, moviePayOrderBean, publishSubject, view, view1};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 904373)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 904373);
            return;
        }
        // Only after agreement: logs the click, dismisses the dialog and emits the types.
        if (check[0]) {
            MovieStatistics.logClick(activity.getApplicationContext(), "b_movie_mtshouquan_mc", map1, "c_movie_eadxsghm");
            if (show != null) {
                show.dismiss();
                // Emits only when the dialog is not null, and after dismiss. A missing protocol or
                // type list emits an empty list rather than null.
                publishSubject.onNext(moviePayOrderBean == null || moviePayOrderBean.protocol == null || moviePayOrderBean.protocol.types == null ? new ArrayList(0) : moviePayOrderBean.protocol.types);
            }
        } else {
            // Without agreement the snackbar is shown on view, and the dialog and the flag stay as
            // they are.
            MovieSnackbarUtils.showViewSnackbar(view, "请您先阅读并同意协议条款");
        }
    }

    /**
     * Logs the not-buy click. Then, unless the activity is already finishing, it logs pd with the
     * presenter's page params and finishes the activity.
     */
    private static void trackNotBuy(Activity activity, Map map1, MoviePayOrderPresenter presenter, View view) {
        Object[] args = {activity, map1, presenter, view};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10841214)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10841214);
            return;
        }
        MovieStatistics.logClick(activity.getApplicationContext(), "b_movie_mtshoujuanrj_mc", map1, "c_movie_eadxsghm");
        // The isFinishing check stops a repeated tap from logging pd or calling finish a second
        // time.
        if (!activity.isFinishing()) {
            PageStatistics.instance(activity.getApplicationContext()).pd(activity, "c_movie_eadxsghm", presenter.getPageParams());
            activity.finish();
        }
    }

    // Joins the protocol types into a comma-separated string.
    private static String joinProtocolTypes(MoviePayOrderBean moviePayOrderBean) {
        Object[] args = {moviePayOrderBean};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14088642)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14088642);
        }
        // For example, types [1, 3] give "1,3" and [5] gives "5", with no trailing comma. A null
        // bean, protocol or list gives an empty string.
        String protocolStr = "";
        if (moviePayOrderBean != null && moviePayOrderBean.protocol != null && moviePayOrderBean.protocol.types != null) {
            for (int i = 0; i < moviePayOrderBean.protocol.types.size(); i++) {
                if (i == moviePayOrderBean.protocol.types.size() - 1) {
                    protocolStr += String.valueOf(moviePayOrderBean.protocol.types.get(i));
                } else {
                    protocolStr += String.valueOf(moviePayOrderBean.protocol.types.get(i)) + ",";
                }
            }
        }
        return protocolStr;
    }

    /**
     * Forwards to trackNotBuy, which holds the patch check and the work.
     */
    public static void onNotBuyClick(Activity activity, Map map1, MoviePayOrderPresenter presenter, View view) {
        trackNotBuy(activity, map1, presenter, view);
    }

    /**
     * Forwards to trackDialogDismiss; ProtocolDismissListener calls this.
     */
    public static void onDialogDismiss(MoviePayOrderBean moviePayOrderBean, Activity activity, DialogInterface dialogInterface) {
        trackDialogDismiss(moviePayOrderBean, activity, dialogInterface);
    }

    /**
     * Forwards to handleConfirmClick with all arguments unchanged.
     */
    public static void onConfirmClick(boolean[] check, Activity activity, Map map1, AlertDialog show, MoviePayOrderBean moviePayOrderBean, PublishSubject publishSubject, View view, View view1) {
        handleConfirmClick(check, activity, map1, show, moviePayOrderBean, publishSubject, view, view1);
    }

    /**
     * Forwards to updateAgreeState; AgreeClickListener calls this on each click.
     */
    public static void onAgreeClick(boolean[] check, TextView protocolClick, Drawable checkIcon, GradientDrawable gradientDrawable, TextView tvContinueBuyTicket, Drawable unCheckIcon, View view) {
        updateAgreeState(check, protocolClick, checkIcon, gradientDrawable, tvContinueBuyTicket, unCheckIcon, view);
    }
}
