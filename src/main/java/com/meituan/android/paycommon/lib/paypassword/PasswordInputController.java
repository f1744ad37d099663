package com.meituan.android.paycommon.lib.paypassword;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills an SMS code field from the newest inbox message while started and while its page is
 * attached: the first run of six digits in that message is the code.
 */
public class PasswordInputController {
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private static WeakReference<Activity> page;

    private final Context context;
    private final EditText target;
    private final ContentObserver observer;
    private boolean active;
    private boolean registered;

    private PasswordInputController(Context context, EditText target) {
        this.context = context;
        this.target = target;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                fill();
            }
        };
    }

    public static PasswordInputController create(Context context, EditText target) {
        return new PasswordInputController(context, target);
    }

    /** The page whose field is filled; SMS that come while no page is attached are left alone. */
    public static void attach(Activity activity) {
        page = new WeakReference<>(activity);
    }

    /** The page goes to the background; it stays attached only while its controller still listens. */
    public static void detach(Activity activity, boolean active) {
        if (!active && page != null && page.get() == activity) {
            page = null;
        }
    }

    public void start() {
        if (!registered) {
            context.getContentResolver().registerContentObserver(INBOX, true, observer);
            registered = true;
        }
        active = true;
    }

    public void stop() {
        active = false;
    }

    public void unregister() {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(observer);
            registered = false;
        }
    }

    public boolean isActive() {
        return active;
    }

    private void fill() {
        if (!active || page == null || page.get() == null) {
            return;
        }
        try (Cursor cursor = context.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            Matcher matcher = CODE.matcher(cursor.getString(0));
            if (matcher.find()) {
                target.setText(matcher.group());
                stop();
            }
        }
    }
}
