package com.meituan.passport;

import android.text.method.LinkMovementMethod;

/** How passport's terms texts take taps: a tap on a link span opens that link. */
public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }
}
