/*
 * Shows whether QQ ("tencent") and WeChat ("weixin") accounts are bound to the user's account, and
 * lets the user bind or unbind each one. onCreate reads a BindInfo from the launch intent and
 * builds two request services, bind and unbind. Their parameters read oauthResult or pendingType
 * through method references, so the value is taken at execute time. A tap on an unbound row starts
 * the OAuth plugin's login screen; its result is parsed into oauthResult and sent through the bind
 * service. A tap on a bound row records pendingType and asks for confirmation before the unbind
 * service runs. Both success callbacks change the shared bindInfo and redraw through updateViews.
 */
package com.meituan.passport.addifun.security;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.PassportServices;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.RequestWrapper;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Both account rows send their clicks here, so onClick tells the platforms apart only by view id.
 */
public class BindOauthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every method first passes this field to PatchProxy.isSupport; when that returns true, the
     * call goes to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its request parameter is resolved from getPendingType each time it executes, so it always
     * sends whichever platform was last chosen in onClick.
     */
    private RequestService<RequestWrapper<String>, Result> unbindService;
    private RequestService<RequestWrapper<OAuthResult>, BindStatus> bindService;
    /**
     * Shared mutable state: both success callbacks write into it and updateViews reads it, so the
     * screen reflects local changes without refetching.
     */
    private BindInfo bindInfo;
    /**
     * Written in onActivityResult just before the bind request runs; onBindSuccess reads its type
     * to decide which entry to update.
     */
    private OAuthResult oauthResult;
    private TextView qqStatus;
    private TextView wechatStatus;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    /**
     * Set only in onClick, and only for a platform whose entry is non-null and bound; both the
     * unbind request and onUnbindSuccess read it.
     */
    private String pendingType;  //当前操作针对的厂商: "weixin", "tencent"
    /**
     * Assigned in the constructor so they already exist when onCreate hands them to the services
     * as success callbacks.
     */
    private Callback<Result> unbindListener;
    private Callback<BindStatus> bindListener;

    public BindOauthActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "622bdfd8f619880d8c08c2eb91393641", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "622bdfd8f619880d8c08c2eb91393641", new Class[0], Void.TYPE);
            return;
        }
        // These must be set before onCreate runs, otherwise the services would be given null
        // callbacks.
        bindListener = this::onBindSuccess;
        unbindListener = this::onUnbindSuccess;
    }

    /**
     * Hides the progress dialog, shows a success snackbar and marks the platform from
     * oauthResult.type as bound. If that entry is null, the response object itself becomes the
     * entry, so its nickName is copied onto itself. A type other than "tencent" or "weixin"
     * changes nothing but still redraws.
     */
    public final void onBindSuccess(BindStatus response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2ca165d6299672555a479af0550a748e", 4611686018427387904L, new Class[]{BindStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2ca165d6299672555a479af0550a748e", new Class[]{BindStatus.class}, Void.TYPE);
            return;
        }
        ProgressDialogFragment.hide(getSupportFragmentManager());
        // qqIcon only anchors the snackbar; the same anchor is used whichever platform was bound.
        SnackbarUtils.make(qqIcon, R.string.passport_bind_toast_success).show();
        if (TextUtils.equals(oauthResult.type, "tencent")) {
            if (bindInfo.tencent == null) {
                bindInfo.tencent = response;
            }
            bindInfo.tencent.isBinded = 1;
            bindInfo.tencent.nickName = response.nickName;
        } else if (TextUtils.equals(oauthResult.type, "weixin")) {
            if (bindInfo.weixin == null) {
                bindInfo.weixin = response;
            }
            bindInfo.weixin.isBinded = 1;
            bindInfo.weixin.nickName = response.nickName;
        }
        this.updateViews(bindInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0607afef2c016c24a0af209b2bde56e7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.passport_activity_bind_oauth);
            // The status must arrive as the serializable extra "bind_info"; without it the
            // activity finishes before any service or view is set up, so no later method runs on a
            // null bindInfo.
            bindInfo = (BindInfo) getIntent().getSerializableExtra("bind_info");
            if (bindInfo == null) {
                finish();
                return;
            }
            unbindService = PassportServices.getInstance().createService(ServiceType.TYPE_UNBIND_OAUTH);
            unbindService.setContainer(this);
            // A method reference is passed rather than the current value, which is still null
            // here; the real platform is read when the request is built.
            unbindService.setParams(new RequestWrapper(BindClickAction.ofAction(this::getPendingType)));
            unbindService.setSuccessCallback(unbindListener);
            bindService = PassportServices.getInstance().createService(ServiceType.TYPE_BIND_OAUTH);
            bindService.setContainer(this);
            bindService.setSuccessCallback(bindListener);
            // Same lazy pattern: oauthResult exists only after the OAuth screen returns.
            bindService.setParams(new RequestWrapper(BindClickAction.ofAction(this::getOauthResult)));
            initViews();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0607afef2c016c24a0af209b2bde56e7", new Class[]{Bundle.class}, Void.TYPE);
    }

    /**
     * Target of the unbind request's parameter reference.
     */
    public final String getPendingType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eb97f71d95d1d85280ac49885b49be3", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eb97f71d95d1d85280ac49885b49be3", new Class[0], String.class);
        }
        return pendingType;
    }

    /**
     * Target of the bind request's parameter reference.
     */
    public final OAuthResult getOauthResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b88e49ce96e6b4c59add1877edf4d50", 4611686018427387904L, new Class[0], OAuthResult.class)) {
            return (OAuthResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b88e49ce96e6b4c59add1877edf4d50", new Class[0], OAuthResult.class);
        }
        return oauthResult;
    }

    /**
     * Must run after bindInfo is known to be non-null, because the closing updateViews call
     * dereferences it.
     */
    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1f3ef39c2d1f8ada5abf86d842a5a58", 4611686018427387904L, new Class[0], Void.TYPE)) {
            wechatStatus = (TextView) findViewById(R.id.bind_wechat_status);
            qqStatus = (TextView) findViewById(R.id.bind_qq_status);
            wechatIcon = (ImageView) findViewById(R.id.bind_wechat_icon);
            qqIcon = (ImageView) findViewById(R.id.bind_qq_icon);
            findViewById(R.id.passport_bind_wechat).setOnClickListener(this);
            findViewById(R.id.bind_qq).setOnClickListener(this);
            updateViews(bindInfo);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1f3ef39c2d1f8ada5abf86d842a5a58", new Class[0], Void.TYPE);
    }

    /**
     * The toolbar's up arrow behaves like the back key; other items fall through to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a8044e016f029ba3c5921807b664aa0c", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a8044e016f029ba3c5921807b664aa0c", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
    }

    /**
     * A platform counts as bound only when its entry is non-null and isBinded equals 1. For
     * example, weixin null gets the disabled WeChat icon and the unbound status text.
     */
    private void updateViews(BindInfo bindInfo2) {
        if (!PatchProxy.isSupport(new Object[]{bindInfo2}, this, changeQuickRedirect, false, "edce780de0292bac95f362c0aa216bc3", 4611686018427387904L, new Class[]{BindInfo.class}, Void.TYPE)) {
            if (bindInfo2.weixin == null || bindInfo2.weixin.isBinded != 1) {
                wechatIcon.setImageResource(R.drawable.passport_ic_wechat_disabled);
            } else {
                wechatIcon.setImageResource(R.drawable.passport_ic_wechat);
            }
            wechatStatus.setText(getStatusText(bindInfo2.weixin));
            if (bindInfo2.tencent == null || bindInfo2.tencent.isBinded != 1) {
                qqIcon.setImageResource(R.drawable.passport_ic_qq_disabled);
            } else {
                qqIcon.setImageResource(R.drawable.passport_ic_qq);
            }
            qqStatus.setText(getStatusText(bindInfo2.tencent));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bindInfo2}, this, changeQuickRedirect, false, "edce780de0292bac95f362c0aa216bc3", new Class[]{BindInfo.class}, Void.TYPE);
    }

    /**
     * Null or unbound gives the unbound string. Bound with an empty nickName gives the generic
     * bound string. Otherwise the nickname itself is shown. The bound check here uses
     * BindStatus.isBinded() rather than the raw field that updateViews compares.
     */
    private String getStatusText(BindStatus bindStatus) {
        if (!PatchProxy.isSupport(new Object[]{bindStatus}, this, changeQuickRedirect, false, "629dc99bee8dc141d864a3f4a5e874a2", 4611686018427387904L, new Class[]{BindStatus.class}, String.class)) {
            return (bindStatus == null || !bindStatus.isBinded()) ? getString(R.string.passport_bind_oauth_unbind) : TextUtils.isEmpty(bindStatus.nickName) ? getString(R.string.passport_bind_oauth_binded) : bindStatus.nickName;
        }
        return (String) PatchProxy.accessDispatch(new Object[]{bindStatus}, this, changeQuickRedirect, false, "629dc99bee8dc141d864a3f4a5e874a2", new Class[]{BindStatus.class}, String.class);
    }

    /**
     * Example: the QQ row with tencent.isBinded == 1 sets pendingType to "tencent" and opens the
     * confirm dialog. If QQ is not bound, the plugin's "tencent" login intent is started instead.
     */
    @Override
    public void onClick(View v) {
        boolean isBinded;
        String type;
        if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b23a49b9bcfcbec8a9fed1f6739fe506", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            if (v.getId() == R.id.bind_qq) {
                type = "tencent";
                if (bindInfo.tencent == null || bindInfo.tencent.isBinded != 1) {
                    isBinded = false;
                } else {
                    isBinded = true;
                }
            } else {
                // Any view id other than bind_qq is treated as the WeChat row.
                type = "weixin";
                if (bindInfo.weixin != null && bindInfo.weixin.isBinded == 1) {
                    isBinded = true;
                } else {
                    isBinded = false;
                }
            }
            if (isBinded) {
                pendingType = type;
                showUnbindDialog();
                return;
            }
            // If the plugin returns no intent, the tap does nothing. Request code 0 is the only
            // code onActivityResult handles.
            Intent loginIntent = PluginManager.getInstance().getOAuthPlugin().buildIntent(type);
            if (loginIntent != null) {
                startActivityForResult(loginIntent, 0);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b23a49b9bcfcbec8a9fed1f6739fe506", new Class[]{View.class}, Void.TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 0 triggers binding. If parseResult gives null,
        // no request is sent and oauthResult is left null.
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1ed87662867cadd44b5dd0067126385f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                this.oauthResult = PluginManager.getInstance().getOAuthPlugin().parseResult(data);
                if (this.oauthResult != null) {
                    bindService.execute();
                }
            } else if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED) {
                PluginManager.getInstance().getOAuthPlugin();
                if (!TextUtils.isEmpty(null)) {
                    SnackbarUtils.make(getWindow().getDecorView().findViewById(android.R.id.content), null).show();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1ed87662867cadd44b5dd0067126385f", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        }
    }

    /**
     * Clears only the isBinded flag of the pendingType entry and keeps nickName; getStatusText
     * then shows the unbound text regardless. The entry is non-null here because pendingType is
     * set only for a bound entry.
     */
    public final void onUnbindSuccess(Result response) {
        if (!PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2badca23248a808d8b72533ae6a1088e", 4611686018427387904L, new Class[]{Result.class}, Void.TYPE)) {
            SnackbarUtils.make(qqIcon, R.string.passport_unbind_finish).show();
            if (TextUtils.equals(pendingType, "tencent")) {
                bindInfo.tencent.isBinded = 0;
            } else if (TextUtils.equals(pendingType, "weixin")) {
                bindInfo.weixin.isBinded = 0;
            }
            updateViews(bindInfo);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2badca23248a808d8b72533ae6a1088e", new Class[]{Result.class}, Void.TYPE);
    }

    /**
     * An unrecognised type yields the empty string, so the dialog message gets an empty platform
     * name.
     */
    private String getPlatformName(String type) {
        if (!PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "99c7ff5d7ae0ba2586a47df927363e99", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            String platformName = "";
            if (TextUtils.equals(type, "tencent")) {
                platformName = getString(R.string.passport_bind_oauth_qq);
            } else if (TextUtils.equals(type, "weixin")) {
                return getString(R.string.passport_bind_oauth_wechat);
            }
            return platformName;
        }
        return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "99c7ff5d7ae0ba2586a47df927363e99", new Class[]{String.class}, String.class);
    }

    /**
     * Relies on pendingType already being set by onClick, both for the message text and for the
     * request that confirm triggers.
     */
    private void showUnbindDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef15cbccccc39a055c5ea27c596e9f86", 4611686018427387904L, new Class[0], Void.TYPE)) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            // Tapping outside or pressing back closes the dialog without unbinding, the same as
            // the cancel button.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage(getString(R.string.passport_unbind_account, getPlatformName(pendingType)));
            // -1 is DialogInterface.BUTTON_POSITIVE, so confirm starts the unbind request.
            dialog.setButton(-1, getString(R.string.passport_unbind_confirm), this::onUnbindConfirm);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.passport_unbind_cancel), BindOauthActivity::onDialogDismiss);
            dialog.show();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef15cbccccc39a055c5ea27c596e9f86", new Class[0], Void.TYPE);
    }

    /**
     * Only starts the request; the service reads pendingType through getPendingType, and
     * onUnbindSuccess updates the view.
     */
    public final void onUnbindConfirm(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "c6b6aa46f553f486e07c7881f83b10a3", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            unbindService.execute();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "c6b6aa46f553f486e07c7881f83b10a3", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Static because it needs no activity state. It only closes the dialog and leaves pendingType
     * set until the next click overwrites it.
     */
    public static void onDialogDismiss(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "9c622ff27d7b37cb86bf2589f92518fe", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            dialogInterface.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "9c622ff27d7b37cb86bf2589f92518fe", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        }
    }
}
