package com.drarevel.android.local.wish;

import com.meituan.robust.ChangeQuickRedirect;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131820636;
    }
}
