package com.meituan.passport.mtui;

import android.content.Context;
import android.content.Intent;

import com.meituan.passport.LoginActivity;

/** Moves between the sign-in pages: open() starts the sign-in screen, whose first page is the SMS-code sign-in. */
public final class Navigator {
    private Navigator() {
    }

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
