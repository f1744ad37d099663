package com.meituan.android.common.horn.extra.uuid;

import android.content.Context;

/**
 * Told the device UUID once the UUID service has it.
 */
public interface IUUIDListener {

    void notify(Context context, String uuid);
}
