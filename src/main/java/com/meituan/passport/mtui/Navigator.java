package com.meituan.passport.mtui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginNavigator;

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

    public static void navigate(Context context, String tag) {
        navigate(context, tag, null);
    }

    /** Shows the page of that tag on the sign-in screen of the context, through its host page; nothing without one. */
    public static void navigate(Context context, String tag, Bundle arguments) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        LoginNavigator navigator = context instanceof LoginNavigator ? (LoginNavigator) context : null;
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (navigator == null && fragment instanceof LoginNavigator) {
                navigator = (LoginNavigator) fragment;
            }
        }
        if (navigator != null && navigator.isFragmentAdded()) {
            navigator.showFragment(tag, arguments);
        }
    }
}
