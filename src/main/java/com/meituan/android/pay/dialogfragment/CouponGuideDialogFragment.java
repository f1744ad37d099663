/*
 * Shows a non-cancelable promotion dialog after payment, built from a Promotion that travels in
 * the fragment's arguments, and reports which button the user pressed. The static show method
 * packs the Promotion into a Bundle, onCreate reads it back into a field, and createDialog hands
 * it to the inner CouponDialog. CouponDialog inflates the layout, fills in the title, discount,
 * reward list, ad picture and one or two buttons, then caps its own height once the first layout
 * pass is done. A button press dismisses the dialog, then either opens the URL stored in the
 * button's tag or calls the ConfirmCallback that onAttach found on the target fragment or the host
 * activity, and logs a click event with the campaign ids. shouldShowGuide lets callers check
 * whether the ad-only form applies, and getAnalyticsParams adds button and campaign data to the
 * page analytics.
 */
package com.meituan.android.pay.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.pay.model.bean.PromotionDialogButtonDetail;
import com.meituan.android.pay.model.bean.PromotionReward;
import com.meituan.android.pay.model.bean.PromotionRewardDetail;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the Promotion and the confirm listener between lifecycle calls. The promotion stays null
 * until onCreate has read the arguments, and the callback is set only between onAttach and
 * onDetach.
 */
public class CouponGuideDialogFragment extends MTPayBaseDialogFragment {
    /**
     * Static redirect checked at the head of each method. When PatchProxy reports support for a
     * call, the call is forwarded through accessDispatch and the body that follows is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Promotion promotion;
    private ConfirmCallback callback;

    /**
     * Implemented by the target fragment or the host activity. onConfirm runs when a button
     * without a non-empty URL tag is pressed.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public CouponGuideDialogFragment() {
        // Apart from the patch check, the constructor does no setup. The fragment gets its data
        // from the arguments Bundle, since fragments are rebuilt through this no-argument
        // constructor.
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "063fe29873e7a50046849b6d69246f45", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "063fe29873e7a50046849b6d69246f45", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final String getPageName() {
        return "CouponGuideDialog";
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "4e5d273c4461791389b6e967d242e020", new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "4e5d273c4461791389b6e967d242e020", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // The target fragment wins over the activity when both implement ConfirmCallback. If
        // neither does, attaching fails at once with an IllegalStateException, so a missing
        // listener shows up before any button can be pressed.
        if (getTargetFragment() instanceof ConfirmCallback) {
            this.callback = (ConfirmCallback) getTargetFragment();
        } else if (activity instanceof ConfirmCallback) {
            this.callback = (ConfirmCallback) activity;
        } else {
            throw new IllegalStateException("must implements CouponDialogConfirmBtnCallback");
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "694e5c93546bdc11019bba9bc8dd42bd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "694e5c93546bdc11019bba9bc8dd42bd", new Class[0], Void.TYPE);
            return;
        }
        // Clearing the callback drops the reference to the activity or target fragment once the
        // fragment leaves it.
        this.callback = null;
        super.onDetach();
    }

    @Override
    public final BaseDialog createDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "e963cc1dcc8cc4ff942ba5d302e6bf70", new Class[]{Bundle.class}, BaseDialog.class)) {
            return (BaseDialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "e963cc1dcc8cc4ff942ba5d302e6bf70", new Class[]{Bundle.class}, BaseDialog.class);
        }
        // Cancelable is turned off before the dialog is built, so closing is left to the buttons,
        // which dismiss it in handleButtonClick.
        setDialogCancelable(false);
        // Uses the promotion read from the arguments in onCreate. CouponDialog keeps its own
        // reference to that object.
        return new CouponDialog(getActivity(), this.promotion);
    }

    private static CouponGuideDialogFragment newInstance(Promotion promotion) {
        if (PatchProxy.isSupport(new Object[]{promotion}, null, patchRedirect, true, "121b15677024322c2dd5af7dd267d155", new Class[]{Promotion.class}, CouponGuideDialogFragment.class)) {
            return (CouponGuideDialogFragment) PatchProxy.accessDispatch(new Object[]{promotion}, null, patchRedirect, true, "121b15677024322c2dd5af7dd267d155", new Class[]{Promotion.class}, CouponGuideDialogFragment.class);
        }
        CouponGuideDialogFragment couponGuideDialogFragment = new CouponGuideDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads. Promotion is stored as a Serializable so it
        // survives the fragment being recreated from its arguments.
        bundle.putSerializable("promotion", promotion);
        couponGuideDialogFragment.setArguments(bundle);
        return couponGuideDialogFragment;
    }

    public static void show(FragmentActivity activity, Promotion promotion) {
        if (PatchProxy.isSupport(new Object[]{activity, promotion}, null, patchRedirect, true, "0748d550fd7c3441094b1f2d8608e940", new Class[]{FragmentActivity.class, Promotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, promotion}, null, patchRedirect, true, "0748d550fd7c3441094b1f2d8608e940", new Class[]{FragmentActivity.class, Promotion.class}, Void.TYPE);
        } else {
            // Builds a fresh fragment on each call and shows it through the activity's support
            // fragment manager.
            newInstance(promotion).show(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "3f58fe0ef13d1770846ec1db092c934b", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "3f58fe0ef13d1770846ec1db092c934b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Without arguments the promotion stays null, and createDialog passes that null on to
        // CouponDialog.
        if (getArguments() != null) {
            this.promotion = (Promotion) getArguments().getSerializable("promotion");
        }
    }

    // True when the promotion has an ad and no reward or discount to show.
    public static boolean shouldShowGuide(Promotion promotion) {
        if (PatchProxy.isSupport(new Object[]{promotion}, null, patchRedirect, true, "c67851ee0b7b14348654d29cc126a2a6", new Class[]{Promotion.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{promotion}, null, patchRedirect, true, "c67851ee0b7b14348654d29cc126a2a6", new Class[]{Promotion.class}, Boolean.TYPE)).booleanValue();
        }
        // Returns true only when there is an ad with isHaveAd set and the other content is either
        // wholly absent or present but empty. That means reward and discount are both null, or
        // both are non-null with isHaveReward and isHaveDiscount false. For example, an ad plus a
        // reward object with isHaveReward false and no discount object gives false, because the
        // second bracket sees discount as null and holds.
        return (promotion == null || promotion.getAd() == null || !promotion.getAd().isHaveAd() || ((promotion.getReward() != null || promotion.getDiscount() != null) && (promotion.getReward() == null || promotion.getReward().isHaveReward() || promotion.getDiscount() == null || promotion.getDiscount().isHaveDiscount()))) ? false : true;
    }

    private void reportClickWithCamIds(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, patchRedirect, false, "3dcdeee14622a255a7a3aa248cd04ccc", new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, patchRedirect, false, "3dcdeee14622a255a7a3aa248cd04ccc", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Nothing is logged when there is no promotion or no campaign type list, so a click then
        // leaves no event.
        if (this.promotion == null || this.promotion.getCamTypeList() == null) {
            return;
        }
        // The campaign id list is serialized to JSON with Gson and sent as the cam_ids value. str
        // is the event id and str2 the label passed in by onClick.
        String camIds = new Gson().toJson(this.promotion.getCamTypeList().getCamIds());
        Analytics.logEvent(str, str2, new Analytics.Builder().add("cam_ids", camIds).build(), Analytics.EventType.CLICK, null);
    }

    @Override
    public final HashMap<String, Object> getAnalyticsParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0df5c5d848942c3816027a0d7894648b", new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0df5c5d848942c3816027a0d7894648b", new Class[0], HashMap.class);
        }
        // Adds IS_LIMIT and cam_ids on top of the base class's parameters.
        HashMap<String, Object> analyticsParams = super.getAnalyticsParams();
        boolean z = false;
        // IS_LIMIT becomes true at the first button entry that is non-null and has a non-empty
        // URL, and the loop stops there. With no button list, isHaveButton false, or an empty
        // list, it stays false.
        if (this.promotion != null && this.promotion.getButtonList() != null && this.promotion.getButtonList().isHaveButton()) {
            List<PromotionDialogButtonDetail> buttonList = this.promotion.getButtonList().getButtonList();
            if (!CollectionUtils2.isEmpty(buttonList)) {
                Iterator<PromotionDialogButtonDetail> it = buttonList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PromotionDialogButtonDetail next = it.next();
                    if (next != null && !TextUtils.isEmpty(next.getUrl())) {
                        z = true;
                        break;
                    }
                }
            }
        }
        analyticsParams.put("IS_LIMIT", Boolean.valueOf(z));
        // Uses the same Gson JSON as reportClickWithCamIds, or an empty string when the promotion
        // or its campaign list is missing.
        analyticsParams.put("cam_ids", (this.promotion == null || this.promotion.getCamTypeList() == null) ? "" : new Gson().toJson(this.promotion.getCamTypeList().getCamIds()));
        return analyticsParams;
    }

    /**
     * A non-static inner dialog, so it can reach the fragment's activity, strings, callback and
     * click reporting. It builds its view from the promotion in onCreate and routes the button
     * clicks.
     */
    private final class CouponDialog extends BaseDialog implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        private Promotion promotion;

        public CouponDialog(Context context, Promotion promotion) {
            // The transparent style is applied in the super call, ahead of the patch check, so it
            // holds on both paths.
            super(context, R.style.mpay__transparent_dialog);
            if (PatchProxy.isSupportConstructor(new Object[]{CouponGuideDialogFragment.this, context, promotion}, this, patchRedirect, false, "2775afdd0a36abea73af4640676c730b", new Class[]{CouponGuideDialogFragment.class, Context.class, Promotion.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CouponGuideDialogFragment.this, context, promotion}, this, patchRedirect, false, "2775afdd0a36abea73af4640676c730b", new Class[]{CouponGuideDialogFragment.class, Context.class, Promotion.class}, Void.TYPE);
            } else {
                // Keeps the promotion for createContentView and adjustLayoutHeight. On the
                // dispatched path this field stays null.
                this.promotion = promotion;
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "5381bccf01a219e418545aff638652fe", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "5381bccf01a219e418545aff638652fe", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(bundle);
            // The view is built here, so each creation of the dialog inflates a fresh view from
            // the stored promotion.
            setupContentView();
        }

        private void setupContentView() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51581c906f986e93d49520c5f765aaae", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51581c906f986e93d49520c5f765aaae", new Class[0], Void.TYPE);
                return;
            }
            // Order matters here. The view is built first, then the height listener is attached
            // while the view is still unattached, and setContentView leads to the layout pass that
            // fires the listener.
            View createContentView = createContentView(this.promotion);
            adjustLayoutHeight(createContentView, this.promotion);
            // The width is 83.3% of the display width, truncated, so a 1080-pixel-wide display
            // gives 899 pixels. The height starts as wrap content and may be capped later by
            // adjustLayoutHeight.
            setContentView(createContentView, new ViewGroup.LayoutParams((int) (CouponGuideDialogFragment.this.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.833d), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void adjustLayoutHeight(View view, Promotion promotion) {
            if (PatchProxy.isSupport(new Object[]{view, promotion}, this, patchRedirect, false, "55cf6be1478e46e1ed9ebd05de365981", new Class[]{View.class, Promotion.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, promotion}, this, patchRedirect, false, "55cf6be1478e46e1ed9ebd05de365981", new Class[]{View.class, Promotion.class}, Void.TYPE);
                return;
            }
            // The dialog may take at most 75% of the screen height.
            int i = (int) (getScreenMetrics().heightPixels * 0.75f);
            // The listener runs after layout, when real heights exist. It removes itself first so
            // the resizing below happens only once, and the SDK check picks the removal method the
            // platform version provides.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1335f47f83efa1c7d74d68d9b81fb9d4", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1335f47f83efa1c7d74d68d9b81fb9d4", new Class[0], Void.TYPE);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 16) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // topHeight is the laid-out header height. Each fixed size below must fit
                    // within the cap minus this header.
                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.middle_scrollview);
                    int topHeight = view.findViewById(R.id.top_container).getHeight();
                    // With an ad present, the ad area gets a fixed size in dp, converted to pixels
                    // with the screen density.
                    if (promotion != null && promotion.getAd() != null && promotion.getAd().isHaveAd()) {
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_container);
                        if (CouponGuideDialogFragment.shouldShowGuide(promotion)) {
                            ImageView imageView = (ImageView) view.findViewById(R.id.ad_picture);
                            // The ad-only form uses a 270 dp picture, which is 810 pixels at
                            // density 3. It is applied to both the picture and its container only
                            // if it is positive and below the cap minus topHeight. For example,
                            // with a 1920-pixel-high screen (cap 1440) and a 300-pixel header, it
                            // must be below 1140.
                            int pictureHeight = (int) (CouponDialog.this.getScreenMetrics().density * 270.0f);
                            if (imageView.getLayoutParams() != null && pictureHeight > 0 && pictureHeight < i - topHeight) {
                                imageView.getLayoutParams().height = pictureHeight;
                                if (relativeLayout.getLayoutParams() != null) {
                                    relativeLayout.getLayoutParams().height = pictureHeight;
                                }
                            }
                        } else {
                            // Otherwise only the container is set, to 205 dp (615 pixels at
                            // density 3), under the same bounds. When getScreenMetrics returns an
                            // unfilled DisplayMetrics, density is 0, the size comes out as 0, and
                            // the positive check leaves the layout unchanged.
                            int containerHeight = (int) (CouponDialog.this.getScreenMetrics().density * 205.0f);
                            if (relativeLayout.getLayoutParams() != null && containerHeight > 0 && containerHeight < i - topHeight) {
                                relativeLayout.getLayoutParams().height = containerHeight;
                            }
                        }
                    }
                    // The bottom button area's height is taken as the second element of
                    // ButtonStyler.measureView's result, as are the other measured heights below.
                    int bottomHeight = ButtonStyler.measureView(view.findViewById(R.id.bottom_container))[1];
                    // Only a view taller than the cap is shrunk. Shorter content keeps its
                    // wrap-content height.
                    if (view.getHeight() > i) {
                        // With reward rows, the scroll area gets what is left of min(measured
                        // height, cap) after the header and buttons, floored at 0. With cap 1440,
                        // measured 1800, header 300 and buttons 200, it gets 940. Without reward
                        // rows, the scroll area collapses to 0.
                        if (promotion.getReward() != null && !CollectionUtils2.isEmpty(promotion.getReward().getRewards())) {
                            int min = Math.min(ButtonStyler.measureView(view)[1], i);
                            scrollView.getLayoutParams().height = Math.max(min - bottomHeight - topHeight, 0);
                        } else {
                            scrollView.getLayoutParams().height = 0;
                        }
                        // The root is then set to the scroll view's measured height plus the
                        // header and buttons, never above the cap.
                        view.getLayoutParams().height = Math.min(ButtonStyler.measureView(scrollView)[1] + (bottomHeight + topHeight), i);
                    }
                    // Redraws the view with the new layout params.
                    view.invalidate();
                }
            });
        }

        @SuppressLint({"InflateParams"})
        private View createContentView(Promotion promotion) {
            if (PatchProxy.isSupport(new Object[]{promotion}, this, patchRedirect, false, "b619d17442be0cf62de4fee8371fb5f5", new Class[]{Promotion.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{promotion}, this, patchRedirect, false, "b619d17442be0cf62de4fee8371fb5f5", new Class[]{Promotion.class}, View.class);
            }
            // Inflated without a parent, so the content view's size comes from the LayoutParams
            // given in setupContentView.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mpay__dialog_success_promotion_guide, (ViewGroup) null);
            // The title and final price come from the indispensable info. Without it, only the
            // title is set, to the default success string, and the final price keeps whatever the
            // layout holds.
            if (promotion.getIndispensableInfo() != null) {
                ((TextView) inflate.findViewById(R.id.title)).setText(promotion.getIndispensableInfo().getPageTitle());
                ((TextView) inflate.findViewById(R.id.final_price)).setText(promotion.getIndispensableInfo().getFinalMoney());
            } else {
                ((TextView) inflate.findViewById(R.id.title)).setText(CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_pay_success));
            }
            // The discount parts are shown independently. The struck-through original price
            // appears only with a non-empty outMoney, and the discount row appears once either the
            // tips or the value is non-empty.
            if (promotion.getDiscount() != null && promotion.getDiscount().isHaveDiscount()) {
                if (!TextUtils.isEmpty(promotion.getDiscount().getOutMoney())) {
                    TextView textView = (TextView) inflate.findViewById(R.id.original_price);
                    textView.setVisibility(View.VISIBLE);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText(promotion.getDiscount().getOutMoney());
                }
                if (!TextUtils.isEmpty(promotion.getDiscount().getTips())) {
                    inflate.findViewById(R.id.discount).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.discount_name)).setText(promotion.getDiscount().getTips());
                }
                if (!TextUtils.isEmpty(promotion.getDiscount().getValue())) {
                    inflate.findViewById(R.id.discount).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.discount_amount)).setText(promotion.getDiscount().getValue());
                }
            }
            // Reward content makes the scroll area visible and fills the coupon list. The
            // check-coupon row appears if either the tag or the tip text is non-empty, and each
            // text is set only when present.
            if (promotion.getReward() != null && promotion.getReward().isHaveReward()) {
                inflate.findViewById(R.id.middle_scrollview).setVisibility(View.VISIBLE);
                addRewardItems((LinearLayout) inflate.findViewById(R.id.coupon_list), promotion.getReward());
                if (!TextUtils.isEmpty(promotion.getReward().getCheckRewardTag())) {
                    inflate.findViewById(R.id.check_coupon).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.check_path)).setText(promotion.getReward().getCheckRewardTag());
                }
                if (!TextUtils.isEmpty(promotion.getReward().getCheckRewardTip())) {
                    inflate.findViewById(R.id.check_coupon).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.check_tip)).setText(promotion.getReward().getCheckRewardTip());
                }
            }
            if (promotion.getAd() != null && promotion.getAd().isHaveAd()) {
                ImageView imageView = (ImageView) inflate.findViewById(R.id.ad_picture);
                // An ad without an image URL hides the picture instead of leaving an
                // empty slot.
                if (!TextUtils.isEmpty(promotion.getAd().getImgUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    PayImageUtils.loadImage(promotion.getAd().getImgUrl(), imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            // When there is exactly one button entry, it goes on the single button, with its URL
            // as the view tag for handleButtonClick. A null entry gets the default label and no
            // tag.
            if (promotion.getButtonList() != null && promotion.getButtonList().isHaveButton()) {
                TextView textView2 = (TextView) inflate.findViewById(R.id.btn_i_know);
                List<PromotionDialogButtonDetail> buttonList = promotion.getButtonList().getButtonList();
                if (!CollectionUtils2.isEmpty(buttonList)) {
                    if (buttonList.size() == 1) {
                        if (buttonList.get(0) != null) {
                            textView2.setText(buttonList.get(0).getName());
                            textView2.setTag(buttonList.get(0).getUrl());
                        } else {
                            textView2.setText(CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_i_know));
                        }
                        textView2.setOnClickListener(this);
                    } else {
                        // Two or more entries switch to the two-button row and hide the single
                        // button. Only the first two entries are used, and any further ones are
                        // ignored. A null entry leaves that button with its layout text and no
                        // tag, yet it still responds to clicks.
                        inflate.findViewById(R.id.choice_container).setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.GONE);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.btn_cancel);
                        textView3.setOnClickListener(this);
                        TextView textView4 = (TextView) inflate.findViewById(R.id.btn_go_to_next_page);
                        textView4.setOnClickListener(this);
                        if (buttonList.get(0) != null) {
                            textView3.setText(buttonList.get(0).getName());
                            textView3.setTag(buttonList.get(0).getUrl());
                        }
                        if (buttonList.get(1) != null) {
                            textView4.setText(buttonList.get(1).getName());
                            textView4.setTag(buttonList.get(1).getUrl());
                        }
                    }
                } else {
                    // An empty button list, or no list at all below, falls back to the single
                    // default button with no tag, which leads to onConfirm.
                    textView2.setText(CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_i_know));
                    textView2.setOnClickListener(this);
                }
            } else {
                TextView textView5 = (TextView) inflate.findViewById(R.id.btn_i_know);
                textView5.setText(CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_i_know));
                textView5.setOnClickListener(this);
            }
            return inflate;
        }

        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "87f1b833b707a3d45ace864af8b21c5a", new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "87f1b833b707a3d45ace864af8b21c5a", new Class[]{View.class}, Void.TYPE);
            } else if (view.getId() == R.id.btn_i_know) {
                handleButtonClick(view);
                CouponGuideDialogFragment.this.reportClickWithCamIds("b_euc02iis", CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_click_i_know));
            } else if (view.getId() == R.id.btn_cancel) {
                handleButtonClick(view);
                CouponGuideDialogFragment.this.reportClickWithCamIds("b_b62ps7pl", CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_click_cancel));
            } else if (view.getId() == R.id.btn_go_to_next_page) {
                handleButtonClick(view);
                CouponGuideDialogFragment.this.reportClickWithCamIds("b_dtiz9foy", CouponGuideDialogFragment.this.getString(R.string.mpay__dialog_coupon_guide_click_go_to_next_page));
            }
        }

        private void handleButtonClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "dbf7654ce30f28a0a7f4ba217d21c321", new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "dbf7654ce30f28a0a7f4ba217d21c321", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Dismisses first, so the dialog is closed whether the press then opens a URL or
            // confirms.
            if (CouponGuideDialogFragment.this.getCurrentDialog() != null) {
                CouponGuideDialogFragment.this.dismissDialog();
            }
            // A non-empty String tag opens that URL, passing 66 along as given, and skips
            // onConfirm. An empty string, a missing tag or a tag of another type calls onConfirm
            // instead.
            if (view.getTag() instanceof String) {
                String str = (String) view.getTag();
                if (!TextUtils.isEmpty(str)) {
                    PayUrlUtils.openUrl(CouponGuideDialogFragment.this.getActivity(), str, 66);
                    return;
                } else {
                    CouponGuideDialogFragment.this.callback.onConfirm();
                    return;
                }
            }
            CouponGuideDialogFragment.this.callback.onConfirm();
        }

        private DisplayMetrics getScreenMetrics() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "457475bc750c0d9075665c5e49e5cbb2", new Class[0], DisplayMetrics.class)) {
                return (DisplayMetrics) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "457475bc750c0d9075665c5e49e5cbb2", new Class[0], DisplayMetrics.class);
            }
            // Returns a fresh DisplayMetrics filled from the default display. With no activity it
            // stays unfilled, so heightPixels and density read 0.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (CouponGuideDialogFragment.this.getActivity() != null) {
                CouponGuideDialogFragment.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            return displayMetrics;
        }

        private void addRewardItems(LinearLayout linearLayout, PromotionReward promotionReward) {
            if (PatchProxy.isSupport(new Object[]{linearLayout, promotionReward}, this, patchRedirect, false, "e9731c7a78ad53a16424c97aaca65a0f", new Class[]{LinearLayout.class, PromotionReward.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{linearLayout, promotionReward}, this, patchRedirect, false, "e9731c7a78ad53a16424c97aaca65a0f", new Class[]{LinearLayout.class, PromotionReward.class}, Void.TYPE);
                return;
            }
            // A null or empty reward list adds nothing.
            List<PromotionRewardDetail> rewards = promotionReward.getRewards();
            if (CollectionUtils2.isEmpty(rewards)) {
                return;
            }
            // Adds one row per reward, inflated against the list for its layout params but
            // attached only by addView. The reward tag text goes on the first row only.
            for (int i = 0; i < rewards.size(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mpay__dialog_success_guide_coupon_item, linearLayout, false);
                if (i == 0) {
                    ((TextView) inflate.findViewById(R.id.reward_tag)).setText(promotionReward.getRewardTag());
                }
                // A null entry still adds a row, showing the layout's default texts.
                if (rewards.get(i) != null) {
                    ((TextView) inflate.findViewById(R.id.reward_name)).setText(rewards.get(i).getTips());
                    ((TextView) inflate.findViewById(R.id.reward_amount)).setText(rewards.get(i).getValue());
                }
                linearLayout.addView(inflate);
            }
        }
    }
}
