package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.exception.PayException;

/**
 * Tells the user why a pay page's request failed: the pay server's message when it refused,
 * else that the request did not go through. The user stays on the page, which shows its own
 * error view or keeps what it showed. A pay page's home (the wallet home, the balance page, ...)
 * that is brought back with the finish extra closes, and with it the pay pages above it.
 */
public final class ErrorUtils {
    public static final String EXTRA_FINISH = "pay_finish";

    private ErrorUtils() {
    }

    /**
     * @param homePage the page that the pay pages of this flow lead back to
     */
    public static void handleException(Activity activity, Exception exception, Class<? extends Activity> homePage) {
        if (activity == null) {
            return;
        }
        if (exception instanceof PayException && exception.getMessage() != null) {
            UiUtils.showToast(activity, exception.getMessage());
        } else {
            UiUtils.showToast(activity, activity.getString(R.string.paycommon__error_msg_load_later));
        }
    }

    /**
     * A pay page above the home reported that the flow is over (result 1111): the home is brought
     * back with the finish extra, which closes it and the pay pages above it.
     */
    public static void handleActivityResult(Activity activity, Class<? extends Activity> homePage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, homePage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FINISH, true);
        activity.startActivity(intent);
    }

    /**
     * True when the pay server refused at level 5, whose message the page shows in its inline
     * error tip (a wrong code or password that may be typed again).
     */
    public static boolean shouldShowErrorTip(Exception exception) {
        return exception instanceof PayException && ((PayException) exception).getLevel() == 5;
    }

    /**
     * True when the intent that brought a pay page's home back asks it to close.
     */
    public static boolean isFinishIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FINISH, false);
    }
}
