package com.meituan.passport;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mobile number that a sign-in page is signing in: held from the page's start until the
 * sign-in succeeds and the page releases it. It also tells the mobile page of the sign-in
 * experiment which group this device is in (the group that the host keeps in the passport's
 * preferences under "mobile_abtest_group": "mobile" takes the mobile page whatever the number's
 * answer, "account" takes the code page when the number gets no answer; none when unset).
 */
public final class LoginLoadingHelper {
    public static final String PREFERENCES = "passport";
    public static final String KEY_AB_TEST_GROUP = "mobile_abtest_group";

    private Context context;
    private String mobile;
    private final String group;

    public LoginLoadingHelper(Context context, String mobile) {
        this.context = context == null ? null : context.getApplicationContext();
        this.mobile = mobile;
        SharedPreferences preferences = this.context == null ? null : this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.group = preferences == null ? null : preferences.getString(KEY_AB_TEST_GROUP, null);
    }

    /** Whether the sign-in of the number is still under way. */
    public boolean isActive() {
        return mobile != null;
    }

    /** The experiment's "mobile" group: the number's answer is not used, the mobile page follows. */
    public boolean shouldSkipResponse() {
        return "mobile".equals(group);
    }

    /** The experiment's "account" group: a number without an answer goes on to the code page. */
    public boolean shouldNavigateAccount() {
        return "account".equals(group);
    }

    public void release() {
        this.context = null;
        this.mobile = null;
    }
}
