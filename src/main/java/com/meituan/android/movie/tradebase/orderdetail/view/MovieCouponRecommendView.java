/*
 * Shows a recommended coupon deal as an image with two title lines and a hint icon that bobs up
 * and down, reporting buy and close taps with the view's top position in its window. The
 * constructor loads an image loader, sets an 85 dp default height and inflates the layout; each
 * layout pass then stores the real height and the window position. setData fills the views, starts
 * the hint animation and wires the taps, and detaching from the window cancels that endless
 * animation.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.TagSpan;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealRecommend;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;

public class MovieCouponRecommendView extends RelativeLayout {

    /**
     * Starts at 85 dp, but each layout pass and setHeight overwrite it, so its value depends on
     * which ran last.
     */
    public int couponHeight;
    public ImageView closeButton;
    public ImageView sellHintView;
    public ImageView recommendImage;
    public TextView firstTitleView;
    public TextView secondTitleView;
    /**
     * Window coordinates from the last layout; index 1 is the top y handed to both listeners.
     */
    public int[] location = new int[2];
    public ImageLoader imageLoader;
    public TranslateAnimation hintAnimation;
    public CloseClickListener closeClickListener;
    public BuyClickListener buyClickListener;

    public MovieCouponRecommendView(Context context) {
        this(context, null);
    }

    public MovieCouponRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieCouponRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        couponHeight = TradeViewUtils.dpToPx(getContext(), 85);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.movie_view_deal_coupon_recommend, this);
        closeButton = (ImageView) findViewById(R.id.movie_close_btn);
        sellHintView = (ImageView) findViewById(R.id.movie_sell_hint);
        recommendImage = (ImageView) findViewById(R.id.movie_deal_recommend_image);
        firstTitleView = (TextView) findViewById(R.id.movie_deal_first_title);
        secondTitleView = (TextView) findViewById(R.id.movie_deal_second_title);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshes the position on every layout, so a click reports where the view was at its
        // latest layout.
        getLocationInWindow(location);
        couponHeight = getHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endlessly repeating hint animation once the view leaves the window.
        cancelHintAnimation();
    }

    public int getCouponRecommendHeight() {
        return couponHeight;
    }

    public void setHeight(int height) {
        this.couponHeight = height;
    }

    public void setData(MovieDealRecommend recommendDeal) {
        // A null deal leaves the views, listeners and animation as they were.
        if (recommendDeal == null) {
            return;
        }
        imageLoader.load(recommendImage,recommendDeal.imageUrl);
        startHintAnimation();
        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        if (!TextUtils.isEmpty(recommendDeal.firstTitle)) {
            // The first title goes through SpannedTextBuilder with a 20 sp tag span; at
            // scaledDensity 2.0 that is 40 px text.
            new SpannedTextBuilder(recommendDeal.firstTitle).setSpannedText(firstTitleView, () -> {
                return TagSpan.Builder.create(MovieCouponRecommendView.this.getContext())
                        .textSize(20 * metrics.scaledDensity)
                        .textColor(MovieCouponRecommendView.this.getContext().getResources().getColor(R.color.movie_color_ff9900))
                        .build();
            });
        }
        if (!TextUtils.isEmpty(recommendDeal.secondTitle)) {
            secondTitleView.setText(recommendDeal.secondTitle);
        }
        // The close listener is checked now, so it must be set before setData; one set later is
        // never wired to the button.
        if (closeClickListener!=null){
            closeButton.setOnClickListener(v -> closeClickListener.onCloseClick(location[1]));
        }
        // Unlike close, the buy listener is checked at tap time, so it may be set in any order.
        setOnClickListener(v -> {
            if (buyClickListener != null) {
                buyClickListener.onBuyClick(location[1]);
            }
        });
    }

    public void setOnClickBuyListener(BuyClickListener listener) {
        this.buyClickListener = listener;
    }

    public void setOnClickCloseListener(CloseClickListener listener) {
        this.closeClickListener = listener;
    }

    private void startHintAnimation() {
        // The animation object is made once and reused, so later setData calls restart the same
        // instance.
        if (hintAnimation == null) {
            // Absolute pixel offsets: x stays at 1 while y moves from 1 to -20, a 21 px rise.
            hintAnimation = new TranslateAnimation(1f, 1f, 1f, -20f);
        }
        hintAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE repeat makes the icon rise for 420 ms, fall for 420 ms, and so on
        // until cancelled.
        hintAnimation.setRepeatMode(Animation.REVERSE);
        hintAnimation.setDuration(420L);
        hintAnimation.setInterpolator(new LinearInterpolator());
        hintAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        sellHintView.startAnimation(hintAnimation);
    }

    public final void cancelHintAnimation() {
        // Does nothing if setData never started the animation.
        if (hintAnimation != null) {
            hintAnimation.cancel();
        }
    }

    public interface BuyClickListener {
        void onBuyClick(int top);
    }

    public interface CloseClickListener {
        /**
         * Receives the same top y from location as the buy listener.
         */
        void onCloseClick(int bottom);
    }
}
