package com.meituan.metrics.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class id {
        public static final int rf_biz_module = 2131299618;
        public static final int rf_root_view = 2131299619;

        private id() {
        }
    }
}
