/*
 * Shows one editable SDK URL setting and saves whatever it holds when the screen is paused.
 * onCreate inflates the layout, fetches the shared SettingsStore and binds the sdk_url row to the
 * store's sdkUrlSetting model. onPause reads the row's current text and passes it to the store.
 * onPause depends on the settingsStore field that onCreate assigns, so the two lifecycle steps
 * must run in that order.
 */
package com.meituan.android.paycommon.lib.settings;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaySettingActivity extends BasePayActivity {

    /**
     * Static hook checked by every PatchProxy call in this class; when it reports support, the
     * call is dispatched through it instead of running the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private SettingsStore settingsStore;

    public PaySettingActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "0e7ec2c04d157fd4c05d24bc6261af00", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e7ec2c04d157fd4c05d24bc6261af00", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a replacement is reported, the whole body is skipped, including super.onCreate and
        // the binding below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "3bff24df1a90ab430dfd970a55d85b1e", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "3bff24df1a90ab430dfd970a55d85b1e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon_setting);
        // The store comes from getInstance with the application context, and this field is what
        // onPause saves through later.
        this.settingsStore = SettingsStore.getInstance(getApplicationContext());
        ((SelectableSettingItemView) findViewById(R.id.sdk_url)).bind(this.settingsStore.sdkUrlSetting);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "828d2eaedb1327a2258fb8487c7cf5b4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "828d2eaedb1327a2258fb8487c7cf5b4", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Saving here writes the text in the edit box at the moment the screen loses focus,
        // whether it was typed by hand or copied in from the spinner.
        this.settingsStore.saveSdkUrl(((SelectableSettingItemView) findViewById(R.id.sdk_url)).getSelectedValue());
    }
}
