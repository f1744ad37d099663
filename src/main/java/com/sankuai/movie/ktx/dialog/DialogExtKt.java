package com.sankuai.movie.ktx.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

/**
 * Window setup shared by the app's card dialogs: centred and as large as its content, as
 * ConfirmDialog2 sets its own.
 */
public final class DialogExtKt {
    private DialogExtKt() {
    }

    public static void setupWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-2, -2);
            window.setGravity(Gravity.CENTER);
        }
    }
}
