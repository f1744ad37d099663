// Stand-in for the maker's Honor push channel (outside code): no vendor push service is present.
package com.dianping.honorpush;

import android.app.Activity;
import android.content.Context;

public class HonorRegister {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static void connect(Activity activity) {
    }
}
