/*
 * Holds a volatile static instance field and source-retained int choices: 4 to update the mobile,
 * 3 to keep using it.
 */
package com.meituan.passport.bindphone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ChangeMobileWindowManager {
    public static volatile ChangeMobileWindowManager instance;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Choise {
        int UPDATE_MOBILE = 4;
        int STILL_USE = 3;
    }

}
