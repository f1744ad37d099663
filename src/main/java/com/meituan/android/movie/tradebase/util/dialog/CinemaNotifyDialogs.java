/*
 * Builds and shows a notice dialog from a CinemaPointBean. The dialog has a title, rich-text
 * content, a close icon, and zero, one or two buttons, chosen by which of the bean's main and sub
 * buttons exist. show hands each clickable view to a small listener class in this package. Each
 * listener calls back into one of the public static methods here, which forward to a private
 * handler. A button handler opens the button's URL when it has one, logs a click with the button's
 * role and text, and then dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CinemaNotifyDialogs {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport reports a handler for the
     * method's number, accessDispatch runs in its place and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns without showing anything when either argument is null. Otherwise it inflates, fills
     * and wires the layout first and calls show last, so the view event is logged only for a
     * dialog that was actually displayed.
     */
    public static void show(final Activity activity, final CinemaPointBean bean) {
        if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, 16753011)) {
            PatchProxy.accessDispatch(new Object[]{activity, bean}, null, changeQuickRedirect, 16753011);
            return;
        }
        if (bean == null || activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.movie_custom_notify_dialog, null);

        // The dialog cannot be cancelled and taps outside it do nothing, so back press cannot
        // close it and only the close icon or a button can.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.movie_refund_endorse_protocol_alertDialog)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        ImageView ivClose = view.findViewById(R.id.dialog_close);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView singleButton = view.findViewById(R.id.btn_single);
        TextView btnLeft = view.findViewById(R.id.btn_left);
        TextView btnRight = view.findViewById(R.id.btn_right);
        LinearLayout btnLayout = view.findViewById(R.id.btn_layout);

        titleView.setText(bean.title);
        // The content goes through TradeViewUtils.setRichText with "{" and "}" as delimiters, so
        // braces in bean.content are passed on as markers rather than set as plain text.
        TradeViewUtils.setRichText(activity, view.findViewById(R.id.tv_content), bean.content, "{", "}", true, true);
        ivClose.setOnClickListener(new DismissClickListener(dialog));

        // Both buttons show the two-button row, with the sub text on the left and the main text on
        // the right. A main button alone shows the single button. Any other case, including a sub
        // button with no main button, hides every button and leaves only the close icon.
        if (bean.getMainBtn() != null && bean.getSubBtn() != null) {
            //都有
            singleButton.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            btnLeft.setText(bean.getSubBtn().content);
            btnRight.setText(bean.getMainBtn().content);
        } else if (bean.getMainBtn() != null && bean.getSubBtn() == null) {
            //一个按钮
            btnLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText(bean.getMainBtn().content);
        } else {
            //没有按钮
            btnLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
        }

        // Listeners go on all three buttons whatever their visibility; hidden views get no clicks.
        // The single button and the right button both run the main-button action.
        singleButton.setOnClickListener(new MainButtonClickListener(activity, bean, dialog));
        btnRight.setOnClickListener(new RightButtonClickListener(activity, bean, dialog));
        btnLeft.setOnClickListener(new LeftButtonClickListener(activity, bean, dialog));

        dialog.show();
        MovieStatistics.logView(activity, "b_movie_ni4j80s9_mv",
                activity.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * Dismisses the dialog when it is non-null. The close icon reaches this through dismissDialog.
     */
    private static void hideDialog(AlertDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, changeQuickRedirect, 1204867)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, changeQuickRedirect, 1204867);
            return;
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the main URL, logs click_type "main" with the main button text, then dismisses.
     * getMainBtn() is dereferenced without a check; this relies on the single button being visible
     * only when the main button exists.
     */
    private static void handleMainClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 13471604)) {
            PatchProxy.accessDispatch(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 13471604);
            return;
        }
        openUrl(activity, bean.getMainBtnUrl());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("click_type", "main");
        map.put("click_keyword", bean.getMainBtn().content);
        MovieStatistics.logClick(activity, "b_movie_ni4j80s9_mc", map, activity.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Repeats the handleMainClick steps with the same URL, click_type and event, because the right
     * button of the two-button row shows the main button's text.
     */
    private static void handleRightClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 1651348)) {
            PatchProxy.accessDispatch(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 1651348);
            return;
        }
        openUrl(activity, bean.getMainBtnUrl());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("click_type", "main");
        map.put("click_keyword", bean.getMainBtn().content);
        MovieStatistics.logClick(activity, "b_movie_ni4j80s9_mc", map, activity.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the sub button's URL and text and logs click_type "subsidiary". It is reached only from
     * the left button, which is visible only when both buttons exist.
     */
    private static void handleSubClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 5260986)) {
            PatchProxy.accessDispatch(new Object[]{activity, bean, dialog, v}, null, changeQuickRedirect, 5260986);
            return;
        }
        openUrl(activity, bean.getSubBtnUrl());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("click_type", "subsidiary");
        map.put("click_keyword", bean.getSubBtn().content);
        MovieStatistics.logClick(activity, "b_movie_ni4j80s9_mc", map, activity.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A null or empty URL skips navigation; for example, a button with text but no URL only logs
     * the click and dismisses the dialog.
     */
    private static void openUrl(Activity activity, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, url}, null, changeQuickRedirect, 2681473)) {
            PatchProxy.accessDispatch(new Object[]{activity, url}, null, changeQuickRedirect, 2681473);
            return;
        }
        if (activity != null && !TextUtils.isEmpty(url)) {
            activity.startActivity(MovieRouter.webPageIntent2(activity, url));
        }
    }

    /**
     * Public entry points for the listener classes, which cannot call the private handlers; each
     * one forwards its arguments unchanged.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        hideDialog(dialog, v);
    }

    public static void onMainClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        handleMainClick(activity, bean, dialog, v);
    }

    public static void onRightClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        handleRightClick(activity, bean, dialog, v);
    }

    /**
     * The left button is the sub button, so it maps to handleSubClick.
     */
    public static void onLeftClick(Activity activity, CinemaPointBean bean, AlertDialog dialog, View v) {
        handleSubClick(activity, bean, dialog, v);
    }

}
