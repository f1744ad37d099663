/*
 * Drives a full-screen confirm page. initView inflates the layout, colours the status bar, tints
 * the back arrow and puts the loading layout into state 0. The caller then reports the outcome
 * through showSuccess or showError, which switch the loading layout to state 1 or 3. Tapping the
 * error layout goes through RetryListener to onRetry, which resets to state 0 and asks the
 * RetryCallback to load again. The back arrow finishes the activity.
 */
package com.drarevel.android.pay.cashier.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.drarevel.android.pay.cashier.view.UiUtils;

public final class PayConfirmPresenter implements CashierView {

    public Activity activity;
    public RetryCallback callback;
    public LoadingLayoutBase loadingLayout;

    public PayConfirmPresenter(Activity activity, RetryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initView() {
        // showSuccess, showError and onRetry all use loadingLayout, so they need this method to
        // have run with a non-null activity.
        if (activity == null) {
            return;
        }
        activity.setContentView(R.layout.cashier_activity_pay_confirm2);
        UiUtils.setTransparentStatusBar(activity);
        UiUtils.applyStatusBarColor(activity.getWindow(),
                ContextCompat.getColor(activity, R.color.color_ffffff));
        initToolbar();
        initLoadingLayout();
    }

    @Override
    public void showSuccess(PayInfoWrapper wrapper) {
        loadingLayout.setState(1);
    }

    @Override
    public void showError(Throwable e) {
        loadingLayout.setState(3);
    }

    private void initLoadingLayout() {
        loadingLayout = (LoadingLayoutBase) activity.findViewById(R.id.loading_layout);
        loadingLayout.setState(0);
        loadingLayout.setOnErrorLayoutClickListener(RetryListener.create(this));
    }

    public void onRetry(LoadingLayoutBase loadingLayout) {
        // The view is reset before the callback fires, so the reload starts from state 0. With a
        // null callback the view is only reset.
        this.loadingLayout.setState(0);
        if (callback != null) {
            callback.onRetry();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_view);
        ImageView backArrow = activity.findViewById(R.id.back_arrow);
        // mutate gives this ImageView its own drawable state, so the tint does not spread to other
        // users of the same resource.
        Drawable drawable = DrawableCompat.wrap(activity.getDrawable(R.drawable.navbar_btn_arrow))
                .mutate();
        DrawableCompat.setTint(drawable, ResourcesCompat.getColor(activity.getResources(), R.color.color_f03d37, null));
        backArrow.setImageDrawable(drawable);
        backArrow.setOnClickListener(BackClickListener.create(this));
        UiUtils.setupToolbar(activity, toolbar);
    }

    public void onBackClick(View view) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
