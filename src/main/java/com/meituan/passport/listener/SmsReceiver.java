package com.meituan.passport.listener;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.meituan.passport.view.VerificationFrameView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills a code page's input with the code of the SMS that arrives while the page is open: with the
 * permission to read messages, it watches the inbox and puts the digits of the newest message in.
 */
public class SmsReceiver {
    public static final int REQUEST_READ_SMS = 1;
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    /** Asks the page's user for the permission to read messages (the page's permission request). */
    public interface PermissionRequester {
        void requestPermission(int requestCode);
    }

    private final Activity activity;
    private final Handler handler;
    private VerificationFrameView target;
    private ContentObserver observer;

    public SmsReceiver(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Whether messages may be read; without the permission, it is asked for through the requester. */
    public boolean checkPermission(PermissionRequester requester) {
        if (hasPermission()) {
            return true;
        }
        if (requester != null) {
            requester.requestPermission(REQUEST_READ_SMS);
        }
        return false;
    }

    /** The input that a received code is put into; watching starts when messages may be read. */
    public void bind(VerificationFrameView view) {
        this.target = view;
        if (hasPermission()) {
            register();
        }
    }

    /** The answer to the permission request: granted, watching starts. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == REQUEST_READ_SMS && results != null && results.length > 0
                && results[0] == PackageManager.PERMISSION_GRANTED && target != null) {
            register();
        }
    }

    /** Stops watching (the page is gone). */
    public void release() {
        if (observer != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
        target = null;
    }

    private boolean hasPermission() {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    private void register() {
        if (observer != null || activity == null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                readNewest();
            }
        };
        activity.getContentResolver().registerContentObserver(INBOX, true, observer);
    }

    private void readNewest() {
        if (target == null || activity == null) {
            return;
        }
        String code = null;
        try (Cursor cursor = activity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                code = findCode(cursor.getString(0));
            }
        } catch (SecurityException e) {
            return;
        }
        if (code != null) {
            target.setCode(code);
        }
    }

    /** The first run of four to six digits in a message, or null. */
    public static String findCode(String body) {
        if (body == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
