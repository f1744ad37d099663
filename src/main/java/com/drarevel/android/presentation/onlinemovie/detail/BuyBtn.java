/*
 * Renders a centred price label that, when tapped, looks up MediumRouter through
 * ServiceLoaderFacade and launches the deal's submit page for one unit. setData either fills and
 * shows the button or falls back to reset. reset clears the text and the listener and hides the
 * view, so a reused button never keeps an old click target.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.domain.repository.onlinemovie.model.BuyButtonModel;
import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Buy button of the online movie page: shows the price to pay and opens the deal's order page.
 * Hidden when the model carries no buy button.
 */
public final class BuyBtn extends AppCompatTextView {

    public BuyBtn(Context context) {
        this(context, null);
    }

    public BuyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setData(final CombinationModel model) {
        // A null model and a model without a buy button both end in reset, so callers can pass
        // whatever they loaded.
        final BuyButtonModel buyButton = model == null ? null : model.buyButton;
        if (buyButton == null) {
            reset();
            return;
        }
        setVisibility(View.VISIBLE);
        // The amount is appended as it comes after the yuan sign; no formatting or rounding
        // happens here.
        setText("¥" + buyButton.allNeedPay);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediumRouter router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
                MediumRouter.SubmitDealParams params = new MediumRouter.SubmitDealParams();
                params.dealId = buyButton.dealId;
                params.quantity = 1;
                // Without play info the order is sent with movie id 0.
                params.movieId = model.playInfo != null ? model.playInfo.movieId : 0;
                ActivityLauncher.startActivitySafely(getContext(), router.submitDeal(params));
            }
        });
    }

    public void reset() {
        setText("");
        setOnClickListener(null);
        setVisibility(View.GONE);
    }
}
