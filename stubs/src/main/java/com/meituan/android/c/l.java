// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the signed-in user centre of the application that b_2 holds.
package com.meituan.android.c;

import com.meituan.passport.UserCenter;

public final class l {
    private l() {
    }

    public static UserCenter a() {
        return b_2.a() == null ? null : UserCenter.getInstance(b_2.a());
    }
}
