/*
 * Shows a payment dialog over a transparent, translucent window. initView first sets up the
 * window, then inflates the layout, looks up the views, bounds the scroll area's height and
 * applies the asset font. showSuccess dims the root and makes the container visible. showError
 * puts up a snackbar and finishes the activity. The close icon opens url if it is set, then
 * finishes.
 */
package com.drarevel.android.pay.cashier.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.exception.ErrorDialogHelper;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.util.StatusBarHelper;
import com.drarevel.android.pay.cashier.view.UiUtils;
import com.sankuai.common.utils.SnackbarUtils;

public final class PayDialogPresenter implements CashierView {

    public Activity activity;
    public FrameLayout rootLayout;
    public LinearLayout container;
    public String url;

    public PayDialogPresenter(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void initView() {
        if (activity == null) {
            return;
        }
        // The window background, pixel format and status bar are set before the layout is inflated
        // into the window.
        initWindow();
        activity.setContentView(R.layout.cashier_activity_pay_confirm_dialog);
        initViews();
    }

    @Override
    public void showSuccess(PayInfoWrapper wrapper) {
        // This is an ARGB colour: alpha 0xAD is 173 of 255, so the root becomes a black scrim
        // about 68% opaque.
        rootLayout.setBackgroundColor(Color.parseColor("#AD000000"));
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        SnackbarUtils.showInActivity(
                activity, ErrorDialogHelper.resolveErrorMessage(activity, e),
                0);
        // The dialog does not stay open on error; the activity finishes once the message is handed
        // to the snackbar.
        activity.finish();
    }

    private void initWindow() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarHelper.makeActivityTranslucent(activity);
        StatusBarHelper.setStatusBarTransparent(activity);
    }

    private void initViews() {
        rootLayout = activity.findViewById(R.id.root);
        container = activity.findViewById(R.id.container);
        ConstraintLayout ll = activity.findViewById(R.id.sc_container);
        // Both bounds scale with screen height. On a 2000 px screen the minimum is 320 and the
        // maximum is 1200, each truncated by the int cast.
        ll.setMinHeight((int)(UiUtils.getScreenHeight(activity) * 0.16));
        ll.setMaxHeight((int)(UiUtils.getScreenHeight(activity) * 0.6));
        ImageView close = activity.findViewById(R.id.iv_close);
        TextView payTime = activity.findViewById(R.id.count_down_time);
        TextView payMoney = activity.findViewById(R.id.pay_money);
        close.setOnClickListener(CloseClickListener.create(this));
        Typeface typeface = Typeface.DEFAULT;
        // If the asset font cannot be loaded, the exception is swallowed and both text views keep
        // Typeface.DEFAULT.
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(), "DrareVelHeiTi-Regular.otf");
        } catch (Exception ignored) {
        }
        payTime.setTypeface(typeface);
        payMoney.setTypeface(typeface);
    }

    public void openUrlAndFinish(View view) {
        // A null or empty url skips the view intent, but the activity finishes either way.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
