package com.sankuai.movie.cachepool;

import com.meituan.robust.ChangeQuickRedirect;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class string {
        public static final int app_name = 2131820636;

        private string() {
        }
    }
}
