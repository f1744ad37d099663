/*
 * Shows the account security screen, where onCreate wires the rows and reads a stored SMS mode
 * once, and onResume refills them from accountService, so changes made in child screens show on
 * return. Taps go through one onClick, which logs an analytics click and opens the matching
 * screen, web page or dialog. Changing a bound phone goes through a web page started with request
 * code 85, and onActivityResult masks, shows and saves the number it returns. The subscription
 * group made in onCreate is shared with WxManager and released in onDestroy.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.passport.UserCenter;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.account.bindphone.BindPhoneActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.mine.options.oauthmanager.ShareManagerActivity;
import com.sankuai.movie.mine.options.oauthmanager.WxManager;
import com.sankuai.movie.mine.usercenter.ModifyPasswordActivity;
import com.sankuai.movie.mine.usercenter.ModifyUserInfoActivity;

public class AccountSafeActivity extends DrareVelBaseActivity implements View.OnClickListener {

    public LinearLayout passwordLayout;
    public LinearLayout phoneLayout;
    public LinearLayout authLayout;
    public TextView phoneText;
    public TextView phoneTipText;
    public LinearLayout loginNameLayout;
    public TextView loginNameText;
    public TextView passwordText;
    public ImageView weixinIcon;

    /**
     * Created in onCreate and handed to WxManager, so that work is cancelled together with this
     * screen in onDestroy.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    public WxManager wxManager;
    /**
     * Read once in onCreate from the "smsMode" preferences file, defaulting to 0;
     * refreshAccountInfo treats only the value 2 differently.
     */
    public int smsMode;
    public LinearLayout unregisterLayout;
    public TextView registerTimeText;
    public View nullifyAccountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_account);
        initViews();
        smsMode = getSharedPreferences("smsMode", MODE_PRIVATE).getInt("sms_mode", 0);

        getSupportActionBar().setTitle(getString(R.string.user_accout_safety));
        subscriptions = new rx.subscriptions.CompositeSubscription();
        wxManager = new WxManager(subscriptions);

        passwordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        loginNameLayout.setOnClickListener(this);
        nullifyAccountView.setOnClickListener(this);
        unregisterLayout.setOnClickListener(this);
    }

    private void initViews() {
        passwordLayout = (LinearLayout) findViewById(R.id.llUserPassword);
        passwordText=(TextView)findViewById(R.id.tv_edit_pass);
        phoneLayout = (LinearLayout) findViewById(R.id.user_phone_l);
        authLayout = (LinearLayout) findViewById(R.id.llAuth);
        phoneText = (TextView) findViewById(R.id.user_phone);
        phoneTipText = (TextView) findViewById(R.id.user_phone_tip);
        loginNameLayout = (LinearLayout) findViewById(R.id.llLoginName);
        loginNameText = (TextView) findViewById(R.id.tvLoginName);
        registerTimeText = (TextView) findViewById(R.id.tvRegisterTime);
        weixinIcon = (ImageView) findViewById(R.id.icon_weixin);
        nullifyAccountView = findViewById(R.id.nullifyAccount);
        unregisterLayout = (LinearLayout) findViewById(R.id.ll_unregister_account);
        // The two about rows each get their own bid string through setBid.
        AboutPhoneLayout aboutPhoneLayout = (AboutPhoneLayout) findViewById(R.id.account_safe_office_tel);
        aboutPhoneLayout.setBid("b_movie_97733nk4_mc");
        AboutVipLayout aboutVipLayout = (AboutVipLayout) findViewById(R.id.account_safe_vip);
        aboutVipLayout.setBid("b_movie_mh9s9477_mc");
    }

    private void openChangePhoneWeb() {
        String url = "https://passport.meituan.com/useraccount/changephone";
        Intent intent = MovieIntents.resolveIntent(url);
        // onActivityResult checks for request code 85 to take the new phone number from this page.
        startActivityForResult(intent, 85);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume, not only on create, updates the rows after the password,
        // bind or name screens return.
        refreshAccountInfo();
    }

    private void refreshAccountInfo() {
        loginNameText.setText(accountService.getUsername());
        // A register time of 0 counts as unknown and leaves the date text as the layout set it.
        if (accountService.getRegisterTime() != 0) {
            registerTimeText.setText(TimeFormatUtils.formatDate(accountService.getRegisterTime()));
        }

        // Non-app users lose the password row. App users see "设置" (set) when no password exists
        // yet, otherwise "修改" (modify).
        if (!accountService.isAppUser()) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            if (accountService.isNeedSetPassword()) {
                passwordText.setText("设置");
            } else {
                passwordText.setText("修改");
            }
        }
        // In mode 2 the phone row is hidden when no number is bound, and is shown but disabled
        // when one is, so the number cannot be changed here.
        if (smsMode == 2) {
            if (!isPhoneBound()) {
                phoneLayout.setVisibility(View.GONE);
            } else {
                phoneLayout.setEnabled(false);
                phoneText.setText(accountService.getMobile());
                phoneTipText.setText(R.string.text_user_phone_number);
            }
        } else {
            // Outside mode 2 the row stays tappable, and the tip text tells whether a tap binds a
            // new number or changes the current one.
            phoneText.setText(accountService.getMobile());
            phoneTipText.setText(isPhoneBound() ? R.string.text_user_phone_number : R.string.text_user_bind_phone_number);
        }
        // Re-checked on each resume, so the icon follows installs or removals made while the
        // screen was in the background.
        if (!wxManager.isWxInstalled((Context) this)) {
            weixinIcon.setVisibility(View.GONE);
        } else {
            weixinIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.llUserPassword:
                sendClickAnalytics("b_movie_whlf3vpn_mc");
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.user_phone_l:
                sendClickAnalytics("b_movie_phmrk3bb_mc");
                // Passes true when no phone is bound, which handlePhoneChange routes to the bind
                // screen.
                handlePhoneChange(!isPhoneBound());
                break;
            case R.id.llAuth:
                sendClickAnalytics("b_movie_b2adhejl_mc");
                startActivity(new Intent(this, ShareManagerActivity.class));
                break;
            case R.id.llLoginName:
                sendClickAnalytics("b_movie_ascw2wtx_mc");
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.nullifyAccount:
                showNullifyAccountDialog();
                break;
            case R.id.ll_unregister_account:
                sendClickAnalytics("b_movie_g3nep66w_mc");
                // The URL from CopyWriter is appended as the url query of an in-app web link and
                // started with no callback.
                Uri uri = Uri.parse("meituanmovie://www.meituan.com/web?url=" + CopyWriter.getInstance(AccountSafeActivity.this).getText(R.string.movie_keep_safe_url));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                MovieIntents.startIntentWithCallback(this, intent, null);
                break;
        }
    }

    private void showNullifyAccountDialog() {
        // Checked so that no dialog is built on an activity that has already been destroyed.
        if (isDestroyed()) {
            return;
        }
        new CommonDialogBuilder(this)
                .setMessage(CopyWriter.getInstance(this).getText(R.string.movie_keep_nullify_account_attention))
                .setPositiveButton(R.string.movie_nullify_account_cancel, null)
                .setPositiveButton(R.string.movie_nullify_account_ensure, new Runnable() {
                    @Override
                    public final void run() {
                        // Confirming only opens a second dialog with an OK button. This screen
                        // itself changes nothing about the account.
                        showNullifyTip();
                    }
                }).show();
    }

    private void showNullifyTip() {
        if (isDestroyed()) {
            return;
        }
        new CommonDialogBuilder(this).setMessage(CopyWriter.getInstance(this).getText(R.string.movie_keep_nullify_account_tip))
                .setPositiveButton(R.string.movie_nullify_account_ok, null).show();
    }

    /**
     * An empty or null mobile from accountService counts as not bound.
     */
    private boolean isPhoneBound() {
        return !TextUtils.isEmpty(accountService.getMobile());
    }

    private void handlePhoneChange(boolean isEditMode) {
        // false (phone bound) opens the change-phone web page. true (no phone) opens
        // BindPhoneActivity with the current mobile as the "phone" extra.
        if (!isEditMode) {
            openChangePhoneWeb();
        } else {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("phone", accountService.getMobile());
            startActivity(intent);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Sets the phone text straight from the given string, without the masking and saving that
     * onActivityResult applies.
     */
    public void onEventMainThread(String phone) {
        phoneText.setText(phone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The update happens only for an OK result from the change-phone page whose intent carries
        // a non-empty "phone" extra.
        if (resultCode == RESULT_OK && requestCode==85 && intent != null && !TextUtils.isEmpty(intent.getStringExtra("phone"))) {
            if (phoneText != null) {
                // mask the middle four digits of the phone number
                String newPhone = intent.getStringExtra("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // For "12345678901" the regex gives "123****8901". The masked form, not the raw
                // number, is shown and passed to saveMobile.
                phoneText.setText(newPhone);
                accountService.saveMobile(newPhone);
                // Also copies UserCenter's current user into accountService, so the stored user
                // matches the new number.
                accountService.saveDrarevelUser(UserCenter.getInstance((Context)this).getUser());
            }
        }
    }

    private void sendClickAnalytics(String bid) {
        // Any exception from building or sending the event is printed and swallowed, so a failed
        // log never stops the click's navigation.
        try {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageId(bid)
                    .setPageName(getCid())
                    .setEventName("click").build();
            ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getPageType() {
        return 1;
    }

    public final String getCid() {
        // Constant page id, sent as the page name of every click event from this screen.
        return "c_movie_7k78niqc";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels any subscriptions still pending, including those WxManager added.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
