/*
 * Screenless activity, with no content view set, that either hands off to minor mode or opens the
 * password retrieval web page. start launches it with the OPEN_PWD_PAGE command plus phone number
 * and country code extras, and onCreate branches on the extra_command_key extra. An
 * OPEN_MINOR_MODE command on first creation passes the delay, selection flag and business type to
 * AccountManager.openMinorMode and leaves the activity open. Any other command forwards the
 * non-empty phone number and country code to Utils.openUrl and finishes. isStateSaved records
 * whether state has been saved since the last resume.
 */
package com.meituan.passport.retrieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class RetrievePassportActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True between onSaveInstanceState and the next onResume; the constructor starts it at false.
     */
    public boolean isStateSaved;
    public String phoneNumber;
    public String countryCode;

    public RetrievePassportActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14150018)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14150018);
        } else {
            this.isStateSaved = false;
        }
    }

    /**
     * str and str2 become the phoneNumber and countryCode extras that onCreate reads back before
     * building the page parameters.
     */
    public static void start(Context context, String str, String str2) {
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12622816)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12622816);
            return;
        }
        Intent intent = new Intent(context, RetrievePassportActivity.class);
        intent.putExtra("extra_command_key", "OPEN_PWD_PAGE");
        intent.putExtra("phoneNumber", str);
        intent.putExtra("countryCode", str2);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11930879)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11930879);
            return;
        }
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            if (TextUtils.equals(intent.getStringExtra("extra_command_key"), "OPEN_MINOR_MODE")) {
                // A non-null bundle means the system recreated the activity, for example after
                // process death. In that case the minor-mode request is not replayed and the
                // activity simply finishes.
                if (bundle == null) {
                    // Missing extras fall back to a zero delay, a false selection flag and a null
                    // business type.
                    long longExtra = intent.getLongExtra("delayMillis", 0);
                    boolean booleanExtra = intent.getBooleanExtra("isSelectedPeople", false);
                    String stringExtra = intent.getStringExtra("businessType");
                    // prepareActivity runs before openMinorMode, which receives this activity.
                    // This path does not finish the activity.
                    Utils.prepareActivity(this);
                    AccountManager.openMinorMode(this, longExtra, booleanExtra, stringExtra);
                    return;
                }
                finish();
                return;
            }
            // Any command other than OPEN_MINOR_MODE, including a missing one, takes the
            // password-page path.
            this.phoneNumber = intent.getStringExtra("phoneNumber");
            this.countryCode = intent.getStringExtra("countryCode");
            HashMap hashMap = new HashMap();
            // Null or empty values are left out of the map, so the page receives only parameters
            // that have content.
            if (!TextUtils.isEmpty(this.phoneNumber)) {
                hashMap.put("phoneNumber", this.phoneNumber);
            }
            if (!TextUtils.isEmpty(this.countryCode)) {
                hashMap.put("countryCode", this.countryCode);
            }
            Utils.openUrl(this, "https://account.example/user/retrieve-password", (Map<String, String>) hashMap);
            // Finishes right after the hand-off so that this activity does not stay in the back
            // stack.
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2894126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2894126);
            return;
        }
        super.onSaveInstanceState(bundle);
        this.isStateSaved = true;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1549478)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1549478);
            return;
        }
        super.onResume();
        this.isStateSaved = false;
    }
}
