package com.belvevex.live.core.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The account pages' dialogs: {@link #show(Context, int)} shows the signed-in user's account
 * records of one kind (1: diamonds) in a web dialog.
 */
public final class DialogHelper {

    static final String ACCOUNT_URL = "https://h.company.example/hybrid/account.html?type=";

    private DialogHelper() {
    }

    public static Dialog show(Context context, int type) {
        return com.belvevex.live.app.sdk.ui.dialog.DialogHelper.showWebDialog(context, ACCOUNT_URL + type, true);
    }
}
