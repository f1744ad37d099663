// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the signed-in user centre of the application that ApplicationHolder holds.
package com.meituan.android.c;

import com.meituan.passport.UserCenter;

public final class UserCenterProvider {
    private UserCenterProvider() {
    }

    public static UserCenter getUserCenter() {
        return ApplicationHolder.getApplication() == null ? null : UserCenter.getInstance(ApplicationHolder.getApplication());
    }
}
