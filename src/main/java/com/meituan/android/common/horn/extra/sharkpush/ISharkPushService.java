package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;

/**
 * The push channel through which Horn hears of config changes.
 */
public interface ISharkPushService {

    void init(Context context);

    /**
     * Returns the push client's result code for the registration.
     */
    int registerPush(String command, ISharkPushListener listener);
}
