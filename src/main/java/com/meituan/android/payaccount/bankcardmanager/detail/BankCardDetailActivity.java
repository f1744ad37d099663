/*
 * Shows one bank card parsed from the launching intent and starts the first step of unbinding it.
 * onCreate parses the card and an optional help link, then bindViews fills the texts, loads the
 * icon, paints a gradient background and loads a watermark bitmap through a weakly held target.
 * Tapping unbind sends a pre-unbind tip request under request code 32; progress is shown from the
 * start callback until the final callback. On success the screen either opens the tip's link or
 * starts the password confirmation screen with the tip and the card id. The help menu exists only
 * when a help link was passed, and a finish intent delivered later closes the screen.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.android.payaccount.bankcardmanager.BankCardColorUtils;
import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.BitmapUtils;
import com.meituan.android.paycommon.lib.utils.DeviceUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

import java.lang.ref.WeakReference;

/**
 * Shows one bank card's details and starts the unbind flow from the unbind button. The activity is
 * its own RequestCallback, so the service created in onClick reports back through the callback methods
 * below.
 */
public class BankCardDetailActivity extends BasePayActivity implements View.OnClickListener, RequestCallback {
    /**
     * Every method and the constructor here first asks PatchProxy whether to dispatch through this
     * field; when it does, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the intent is absent or the parse yields nothing; in that case bindViews
     * never runs, and the unbind button gets no click listener from this class.
     */
    private BankCard bankCard;
    /**
     * Read once in onCreate; it decides whether the help menu is inflated and which address its
     * item opens.
     */
    private String helpLink;
    /**
     * Assigned in bindViews before applyBackground runs; applyBackground does nothing while this
     * is still null.
     */
    private ViewGroup backgroundView;
    private ImageView watermarkView;

    public BankCardDetailActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "adaa71a0c8e7897672720faf4db882dd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adaa71a0c8e7897672720faf4db882dd", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3d5558acb7fabd69298da324cb463501", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3d5558acb7fabd69298da324cb463501", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base class must be set up before the layout is inflated and the action bar is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_bankcard_detail);
        getSupportActionBar().setTitle(R.string.payaccount_bankcard_detail_title);
        if (getIntent() != null) {
            // The card arrives as a JSON string extra rather than as a Serializable extra, so it
            // is parsed here.
            this.bankCard = GsonProvider.getInstance().fromJson(getIntent().getStringExtra("bankcard"), BankCard.class);
            this.helpLink = getIntent().getStringExtra("menu_help_link");
        }
        if (this.bankCard != null) {
            bindViews();
        }
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3016caea6a2618f0d017480a9a66be4b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3016caea6a2618f0d017480a9a66be4b", new Class[0], Void.TYPE);
            return;
        }
        // These fallback gradient colors go to BankCardColorUtils together with the card's own
        // color text.
        int start = ContextCompat.getColor(this, R.color.payaccount_bankcard_list_bg_gradient_start);
        int end = ContextCompat.getColor(this, R.color.payaccount_bankcard_list_bg_gradient_end);
        ((TextView) findViewById(R.id.name)).setText(this.bankCard.getBankName());
        ((TextView) findViewById(R.id.type)).setText(this.bankCard.getCardType());
        // Devices matched by DeviceUtils get a separate prefix resource; both resources take the
        // tail number as their format argument.
        String tail = DeviceUtils.isOppoDevice() ? getString(R.string.payaccount_bankcard_detail_bankcard_number_prefix_oppo, this.bankCard.getTailNo()) : getString(R.string.payaccount_bankcard_detail_bankcard_number_prefix, this.bankCard.getTailNo());
        ((TextView) findViewById(R.id.card_tail)).setText(tail);
        ((TextView) findViewById(R.id.max_amount_per_time)).setText(getString(R.string.payaccount_text_money, MoneyUtils.format(this.bankCard.getMaxAmountPerTime())));
        ((TextView) findViewById(R.id.max_amount_per_day)).setText(getString(R.string.payaccount_text_money, MoneyUtils.format(this.bankCard.getMaxAmountPerDay())));
        ImageView bankIcon = (ImageView) findViewById(R.id.bank_icon);
        this.backgroundView = (ViewGroup) findViewById(R.id.bankcard_background);
        // The click listener is attached only here, so the unbind flow works only once a card has
        // been parsed.
        findViewById(R.id.unbind).setOnClickListener(this);
        if (!TextUtils.isEmpty(this.bankCard.getIcon())) {
            PayImageUtils.loadImage(this.bankCard.getIcon(), bankIcon);
        } else {
            // Clearing the image means that nothing from the layout shows when a card has no icon.
            bankIcon.setImageDrawable(null);
        }
        int[] colors = BankCardColorUtils.getGradientColors(this.bankCard.getBackgroundColor(), start, end);
        // The gradient runs from top-left to bottom-right and reuses the list item's corner radius
        // dimension.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_item_radius));
        // This must come after backgroundView is assigned above; otherwise applyBackground would
        // skip the drawable.
        applyBackground(drawable);
        this.watermarkView = (ImageView) findViewById(R.id.bank_watermark);
        if (!TextUtils.isEmpty(this.bankCard.getWatermark())) {
            // The target holds the view only weakly, so a load that finishes after the screen is
            // gone does not keep the view alive.
            BlurredBitmapTarget target = new BlurredBitmapTarget(this.watermarkView);
            PayImageUtils.loadBitmap(this.bankCard.getWatermark(), target);
            // Returning here avoids the line below clearing the watermark that is loading.
            return;
        }
        this.watermarkView.setImageDrawable(null);
    }

    /**
     * Receives the watermark bitmap from PayImageUtils.loadBitmap and shows a transformed copy in
     * the view it was given, if that view still exists.
     */
    private static final class BlurredBitmapTarget extends SimpleTarget {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled only in the constructor's normal path; setBlurredBitmap reads it when the load
         * completes.
         */
        private WeakReference<ImageView> imageViewRef;

        private BlurredBitmapTarget(ImageView imageView) {
            if (PatchProxy.isSupportConstructor(new Object[]{imageView}, this, changeQuickRedirect, false, "4a4037dcc3591eb5ad980dfdffa6a6e9", new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{imageView}, this, changeQuickRedirect, false, "4a4037dcc3591eb5ad980dfdffa6a6e9", new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            // Casts the loaded resource to Bitmap and forwards it with the animation argument.
            setBlurredBitmap((Bitmap) resource, glideAnimation);
        }

        private void setBlurredBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            if (PatchProxy.isSupport(new Object[]{bitmap, glideAnimation}, this, changeQuickRedirect, false, "9bcc5a60080a168b020d85aa4d8c6485", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bitmap, glideAnimation}, this, changeQuickRedirect, false, "9bcc5a60080a168b020d85aa4d8c6485", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                return;
            }
            ImageView imageView = this.imageViewRef.get();
            // If the view has been collected, the bitmap is dropped; otherwise
            // BitmapUtils.transform is applied with the two constant arguments before the result
            // is displayed.
            if (imageView != null) {
                imageView.setImageBitmap(BitmapUtils.transform(bitmap, 0.8f, 0.67f));
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "745e6acd2095743762909eb161b73294", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "745e6acd2095743762909eb161b73294", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.unbind) {
            // Request code 32 ties this call to the check in onRequestSuccess, and passing this
            // activity makes it receive the callbacks.
            PayAccountRetrofitService unbindService = PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 32);
            String bankCardId = null;
            if (this.bankCard != null) {
                // Appending to an empty string turns the id into decimal text, so id 1024 becomes
                // "1024"; without a card, null is sent.
                bankCardId = this.bankCard.getBankcardId() + "";
            }
            // The result arrives through the RequestCallback methods, not as a return value here.
            unbindService.getPreUnbindCardPageTip(bankCardId);
        }
    }

    private void applyBackground(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "8181b33c52e3cb0e81c7a6d7f2c66043", new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "8181b33c52e3cb0e81c7a6d7f2c66043", new Class[]{Drawable.class}, Void.TYPE);
        } else if (this.backgroundView != null) {
            // setBackground exists from API 16; older versions need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.backgroundView.setBackground(drawable);
            } else {
                this.backgroundView.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestSuccess(int requestCode, Object data) {
        // Declared before the PatchProxy check and kept at 0 when there is no card, so the extra
        // below is 0 in that case.
        int bankcardId = 0;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), data}, this, changeQuickRedirect, false, "89378e2eb329dbea3879fef470c9c631", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), data}, this, changeQuickRedirect, false, "89378e2eb329dbea3879fef470c9c631", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (requestCode == 32) {
            PasswordPageText tip = (PasswordPageText) data;
            // A non-empty link in the tip takes precedence: the address is opened and the password
            // screen is not started.
            if (!TextUtils.isEmpty(tip.getLink())) {
                PayUrlUtils.openUrl(this, tip.getLink());
                return;
            }
            Intent intent = new Intent(this, WalletConfirmPswActivity.class);
            intent.putExtra("page_tip", tip);
            // The extra names page_tip, scene, from and bankcard_id form the contract with the
            // password screen, which must read the same keys.
            intent.putExtra("scene", 4);
            if (getIntent() != null) {
                // Passes on the caller's "from" value; it is null if the launching intent had
                // none.
                intent.putExtra("from", getIntent().getStringExtra("from"));
            }
            if (this.bankCard != null) {
                bankcardId = this.bankCard.getBankcardId();
            }
            intent.putExtra("bankcard_id", bankcardId);
            startActivity(intent);
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), error}, this, changeQuickRedirect, false, "168bcc2e46d0debf4c0ceacef14b8dc5", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), error}, this, changeQuickRedirect, false, "168bcc2e46d0debf4c0ceacef14b8dc5", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            // Error display and handling are left to ErrorUtils, which is given this activity and
            // its class.
            ErrorUtils.handleException(this, error, BankCardDetailActivity.class);
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestFinal(int ignore) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(ignore)}, this, changeQuickRedirect, false, "53f59f2cfb622e4252e34e88fe6cc9ac", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(ignore)}, this, changeQuickRedirect, false, "53f59f2cfb622e4252e34e88fe6cc9ac", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Pairs with showProgress in onRequestStart, so the indicator is cleared after either
            // success or an exception.
            hideProgress();
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestStart(int ignore) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(ignore)}, this, changeQuickRedirect, false, "277ee89ce52b3f66938822bc17bcb0a3", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(ignore)}, this, changeQuickRedirect, false, "277ee89ce52b3f66938822bc17bcb0a3", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "dd8dfea42f7a1a61e818452178a3dfb0", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "dd8dfea42f7a1a61e818452178a3dfb0", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Without a help link, no help item is inflated, so the item's branch in
        // onOptionsItemSelected cannot be reached.
        if (!TextUtils.isEmpty(this.helpLink)) {
            getMenuInflater().inflate(R.menu.payaccount_menu_bankcard_detail_help, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "02e800321f4555b5698b97315c817f4a", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "02e800321f4555b5698b97315c817f4a", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != R.id.common_problems || TextUtils.isEmpty(this.helpLink)) {
            return super.onOptionsItemSelected(item);
        } else {
            PayUrlUtils.openUrl(this, this.helpLink);
            return true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "38df95ed213d67bc0697df28b8015298", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "38df95ed213d67bc0697df28b8015298", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Another screen can end this one by sending an intent that ErrorUtils recognises as a
        // finish request.
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        }
    }
}
