/*
 * Fills a coupon popup dialog with up to three coupons from the ad data, an optional "more" row
 * and a button that opens the coupon list, then wires up clicks and an optional self-closing
 * countdown. bind calls renderAd, which sets the header and background, builds the coupon rows
 * through renderCoupons and starts a CountdownTimer. The timer calls onTick and onFinish on this
 * object. Each way of closing (timer end, close icon, outside tap, coupon or list click) goes
 * through dismissPopup, which dismisses the dialog and stops the timer. Analytics events are
 * logged through the IAnalyseClient service for each row shown and each click.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.AssignCouponShowInfo;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.bean.DirectAssignCouponAd;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Popup holder for a DirectAssignCouponAd that also acts as the tick listener of its own
 * countdown, so one instance owns both the dialog views and the timer.
 */
public final class DirectAssignCouponPopup extends BasePopupHolder<DirectAssignCouponAd> implements CountdownTimer.TickListener {
    /**
     * When PatchProxy.isSupport reports a handler for a method id, each method forwards its
     * arguments through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in renderAd and read by onTick; stays null until bind runs.
     */
    public TextView countdownText;
    /**
     * Non-null only while a countdown is running; cancelCountdown stops it and clears it so a
     * second cancel does nothing.
     */
    public CountdownTimer countDownHelper;

    public DirectAssignCouponPopup(Dialog d, long t0, DirectAssignCouponAd assignCouponAd) {
        super(d, t0, assignCouponAd);
        if (PatchProxy.isSupport(new Object[]{d, new Long(t0), assignCouponAd}, this, changeQuickRedirect, 1881752)) {
            PatchProxy.accessDispatch(new Object[]{d, new Long(t0), assignCouponAd}, this, changeQuickRedirect, 1881752);
            return;
        }
        // One shared listener serves every coupon row; it finds out which coupon was tapped only
        // through the tags that renderCoupons puts on each row.
        couponClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reads the coupon that renderCoupons attached to the row, so it works only on
                    // views tagged there. Any exception in this handler is caught and ignored, so
                    // the popup stays open.
                    AssignCouponShowInfo assignCouponShowInfo = (AssignCouponShowInfo) v.getTag(R.id.directAssignCouponData);
                    String toUserUrl = assignCouponShowInfo.toUserUrl;
                    // A coupon with no target URL is inert: nothing is logged, nothing opens and
                    // the popup stays open.
                    if (TextUtils.isEmpty(toUserUrl)) {
                        return;
                    }
                    Context context = v.getContext();
                    if (context != null) {
                        HashMap<String, Object> pv = new HashMap<>();
                        // The index tag is the loop position 0..2 from renderCoupons, boxed as an
                        // Integer.
                        pv.put("index", ((Integer) v.getTag(R.id.directAssignCouponIndex)).intValue());
                        pv.put("biz_id", assignCouponShowInfo.couponType);
                        pv.put("activity_id", assignCouponShowInfo.activityId);
                        pv.put("batch_id", assignCouponShowInfo.batchId);
                        pv.put("type", assignCouponShowInfo.productType);

                        // setImmediate(true) is used for this click event, unlike the view events
                        // and the close click.
                        IAnalyseClient.AnalyseEvent params = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_rediantong_gnr2zc1y_mc").setPageName("c_hw1gt8n5").setLegacyEventName("click").setParams(pv).setImmediate(true).build();
                        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(params);
                    }
                    // Opens the coupon's URL with an ACTION_VIEW intent, so any app that handles
                    // that URI can receive it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(toUserUrl));
                    v.getContext().startActivity(intent);
                    // The ad click is reported only after startActivity returns; if no activity
                    // can handle the URI, the exception skips this report and the dismiss.
                    AdEventReporter.reportAdClickSimple(v.getContext(), popupId, (BaseAdConfig) data);
                    dismissSelf(DirectAssignCouponPopup.this);
                } catch (Throwable e1) {

                }
            }
        };
    }

    /**
     * Only entry point for filling the views; it assumes the dialog content from getLayoutId is
     * already inflated.
     */
    @Override
    public final void bind(DirectAssignCouponAd data) {
        renderAd(data);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.drarevel_adx_direct_assign_popup_adview;
    }

    /**
     * Assigned in the constructor, so it is set before renderCoupons attaches it to rows.
     */
    public View.OnClickListener couponClickListener;

    private void renderAd(final DirectAssignCouponAd directAssignCouponAd) {
        if (PatchProxy.isSupport(new Object[]{directAssignCouponAd}, this, changeQuickRedirect, 15148089)) {
            PatchProxy.accessDispatch(new Object[]{directAssignCouponAd}, this, changeQuickRedirect, 15148089);
            return;
        }
        // Views come from the dialog, so its content must already be inflated from getLayoutId
        // before bind runs.
        FrameLayout wrapLay = (FrameLayout) dialog.findViewById(R.id.container);
        ImageView head = (ImageView) dialog.findViewById(R.id.iv_head);
        LinearLayout couponListLay = (LinearLayout) dialog.findViewById(R.id.ll_coupon_list);
        // A theme with a header image URL also supplies backColor for the list background. Without
        // one, a bundled banner and a fixed opaque ARGB red are used.
        if (directAssignCouponAd.theme != null && !TextUtils.isEmpty(directAssignCouponAd.theme.headMap)) {
            ImageLoader imageLoader = ServiceLoaderFacade.load(dialog.getContext(), ImageLoader.class);
            imageLoader.load(head, directAssignCouponAd.theme.headMap);
            couponListLay.setBackgroundDrawable(buildRoundedBackground(directAssignCouponAd.theme.backColor));
        } else {
            head.setImageResource(R.drawable.drarevel_adx_redbag_banner);
            couponListLay.setBackgroundDrawable(buildRoundedBackground(0xffeb3232));
        }
        renderCoupons(couponListLay);

        countdownText = (TextView) dialog.findViewById(R.id.tv);
        // A delayOffTime of zero or less hides the countdown text, and the popup then stays open
        // until the user closes it.
        if (directAssignCouponAd.delayOffTime <= 0) {
            countdownText.setVisibility(View.GONE);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setText(formatCountdown(directAssignCouponAd.delayOffTime));
            // For example, a delayOffTime of 5 first shows "5s" and then starts a 5000 ms timer
            // that ticks every 1000 ms.
            startCountdown(directAssignCouponAd.delayOffTime);
        }

        // The close icon and a tap on the outer container log the same click event and dismiss the
        // popup.
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (context != null) {
                    IAnalyseClient.AnalyseEvent params = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_rediantong_2m8623b6_mc").setPageName("c_hw1gt8n5").setLegacyEventName("click").build();
                    ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(params);
                }
                dismissSelf(DirectAssignCouponPopup.this);
            }
        });

        // Empty listeners make the list panel and the header clickable, so taps on them are
        // consumed and don't count as taps on wrapLay, which would close the popup.
        couponListLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截里层
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The outer container covers the area around the card, so tapping outside the card closes
        // the popup.
        wrapLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (context != null) {
                    IAnalyseClient.AnalyseEvent params = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_rediantong_2m8623b6_mc").setPageName("c_hw1gt8n5").setLegacyEventName("click").build();
                    ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(params);
                }
                dismissSelf(DirectAssignCouponPopup.this);
            }
        });
    }

    /**
     * Turns a whole number of seconds into a label such as "3s"; zero or negative gives an empty
     * string.
     */
    private SpannableString formatCountdown(int delayOffTime) {

        if (PatchProxy.isSupport(new Object[]{delayOffTime}, this, changeQuickRedirect, 5394451)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{delayOffTime}, this, changeQuickRedirect, 5394451);
        }
        if (delayOffTime <= 0) {
            return new SpannableString("");
        }
        String s = delayOffTime + "s";
        return new SpannableString(s);
    }

    private void startCountdown(int delayOffTime) {
        if (PatchProxy.isSupport(new Object[]{delayOffTime}, this, changeQuickRedirect, 16302786)) {
            PatchProxy.accessDispatch(new Object[]{delayOffTime}, this, changeQuickRedirect, 16302786);
            return;
        }
        // The 1000L factor makes the product a long, so a large delayOffTime does not overflow int
        // milliseconds.
        countDownHelper = new CountdownTimer(delayOffTime * 1000L, 1000L, this);
        countDownHelper.start();
    }

    /**
     * Safe to call more than once, since the field is cleared after the first stop.
     */
    private void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14805942)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14805942);
            return;
        }
        if (countDownHelper != null) {
            countDownHelper.stop();
            countDownHelper = null;
        }
    }

    /**
     * Called by the timer with the seconds left.
     */
    @Override
    public void onTick(int leftSeconds) {
        if (PatchProxy.isSupport(new Object[]{leftSeconds}, this, changeQuickRedirect, 1066528)) {
            PatchProxy.accessDispatch(new Object[]{leftSeconds}, this, changeQuickRedirect, 1066528);
            return;
        }
        // Skips updates once the dialog is gone or hidden, or before renderAd has set
        // countdownText.
        if (dialog != null && dialog.isShowing() && countdownText != null) {
            countdownText.setText(formatCountdown(leftSeconds));
        }
    }

    /**
     * When the timer runs out, the popup closes itself through the same path as a user dismissal.
     */
    @Override
    public void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4733640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4733640);
            return;
        }
        dismissPopup();
    }

    /**
     * Does nothing if the dialog is not showing. Exceptions from dismiss or cancel are swallowed.
     */
    private void dismissPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5433479)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5433479);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                cancelCountdown();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * Static helper so the anonymous listeners can close the enclosing instance.
     */
    public static void dismissSelf(DirectAssignCouponPopup t) {
        t.dismissPopup();
    }

    /**
     * Appends rows to couponListLay in order: at most three coupons, then an optional "more" row,
     * then the go button, so the button always ends up last.
     */
    private void renderCoupons(LinearLayout couponListLay) {
        if (PatchProxy.isSupport(new Object[]{couponListLay}, this, changeQuickRedirect, 14549774)) {
            PatchProxy.accessDispatch(new Object[]{couponListLay}, this, changeQuickRedirect, 14549774);
            return;
        }
        // Stops at three rows even if couponList is longer; for 5 coupons, indices 0, 1 and 2 are
        // shown.
        for (int i = 0; i < data.couponList.size() && i < 3; i++) {
            final AssignCouponShowInfo couponInfo = data.couponList.get(i);
            View couponView = dialog.getLayoutInflater().inflate(R.layout.drarevel_adx_direct_assign_popup_coupon_item, couponListLay, false);
            ImageView couponTheme = (ImageView) couponView.findViewById(R.id.iv_avator);
            TextView couponTitle = (TextView) couponView.findViewById(R.id.iv_title);
            TextView couponExpire = (TextView) couponView.findViewById(R.id.iv_expire);
            TextView couponValue = (TextView) couponView.findViewById(R.id.iv_value);
            TextView priceLimit = (TextView) couponView.findViewById(R.id.iv_priveLimit);

            // A coupon with no theme image URL gets the bundled voucher icon. Otherwise the image
            // is loaded from a resized URL built with the arguments 40 and 57.
            if (TextUtils.isEmpty(couponInfo.couponTheme)) {
                couponTheme.setImageResource(R.drawable.drarevel_adx_redbag_icon_voucher);
            } else {
                ImageLoader imageLoader = ServiceLoaderFacade.load(couponListLay.getContext(), ImageLoader.class);
                imageLoader.load(couponTheme, ImageUrlUtils.getResizedUrl(couponInfo.couponTheme, 40, 57));
            }
            couponTitle.setText(couponInfo.title);
            couponExpire.setText(couponInfo.expire);
            SpannableString spannableString = null;
            // With a prefix, the text is prefix followed by value at 21sp, and only the prefix is
            // shrunk to 16 dip. For prefix "¥" and value "5", the span covers index 0 to 1 of
            // "¥5". Without a prefix, the value alone is shown at 18sp.
            if (!TextUtils.isEmpty(couponInfo.prefixValue)) {
                couponValue.setTextSize(21);
                spannableString = new SpannableString(couponInfo.prefixValue + couponInfo.value);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(absoluteSizeSpan, 0, couponInfo.prefixValue.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(couponInfo.value);
                couponValue.setTextSize(18);
            }
            couponValue.setText(spannableString);
            priceLimit.setText(couponInfo.priceLimit);

            // These two tags are the contract with couponClickListener, which reads them back on
            // click.
            couponView.setTag(R.id.directAssignCouponIndex, i);
            couponView.setTag(R.id.directAssignCouponData, couponInfo);
            couponView.setOnClickListener(couponClickListener);
            couponListLay.addView(couponView);
            // A view event is logged for each rendered row, with the same fields the click event
            // sends later.
            Context context = couponView.getContext();
            if (context != null) {
                HashMap<String, Object> pv = new HashMap<>();
                pv.put("index", i);
                pv.put("biz_id", couponInfo.couponType);
                pv.put("activity_id", couponInfo.activityId);
                pv.put("batch_id", couponInfo.batchId);
                pv.put("type", couponInfo.productType);
                IAnalyseClient.AnalyseEvent params = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_rediantong_gnr2zc1y_mv").setPageName("c_hw1gt8n5").setLegacyEventName("view").setParams(pv).build();
                ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(params);
            }

        }
        // The "more" row needs both more than three coupons and a positive leftCount. The number
        // shown is leftCount, not the count of hidden rows: 5 coupons with leftCount 2 shows 2.
        if (data.couponList.size() > 3 && data.leftCount > 0) {
            TextView moreText = (TextView) dialog.getLayoutInflater().inflate(R.layout.drarevel_adx_direct_assign_more, couponListLay, false);
            moreText.setText(String.format("还有其他%s个红包", data.leftCount));
            couponListLay.addView(moreText, couponListLay.getChildCount());
        }

        //跳转入口
        View goButton = dialog.getLayoutInflater().inflate(R.layout.drarevel_adx_direct_assign_go_couponlist, couponListLay, false);
        // The go button is added before its listener is set; the listener looks up services from
        // the button's own context when clicked.
        couponListLay.addView(goButton);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = goButton.getContext();
                if (context != null) {
                    IAnalyseClient.AnalyseEvent params = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_rediantong_fldktw4z_mc").setPageName("c_hw1gt8n5").setLegacyEventName("click").setImmediate(true).build();
                    ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(params);
                }
                //可跳转我的优惠券页面
                MediumRouter router = ServiceLoaderFacade.load(context, MediumRouter.class);
                MediumRouter.WebParams t = new MediumRouter.WebParams();
                String url = "https://m.app.example/mtrade/coupon/list-new";
                // A fixed coupon-list address is used unless the ad data supplies a non-empty
                // myCouponListUrl.
                if (data != null && !TextUtils.isEmpty(data.myCouponListUrl)) {
                    url = data.myCouponListUrl;
                }
                t.url = url;
                // Opens the web page built by the router through
                // ActivityLauncher.startActivitySafely, then closes the popup whatever the
                // outcome.
                ActivityLauncher.startActivitySafely(context, router.web(t));
                dismissSelf(DirectAssignCouponPopup.this);
            }
        });

    }

    /**
     * Builds a solid fill in the given ARGB color for the coupon list panel.
     */
    private Drawable buildRoundedBackground(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 1525439)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 1525439);
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // GradientDrawable takes radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. The top corners are square and only the two bottom corners
        // are rounded by 12dp.
        gd.setCornerRadii(new float[]{0, 0, 0, 0, DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(12)});
        return gd;
    }
}
