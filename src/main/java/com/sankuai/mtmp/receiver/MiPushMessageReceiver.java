/*
 * Registers a receiver class in this package that adds nothing to the imported push SDK's
 * PushMessageReceiver, so all message handling is inherited unchanged.
 */
package com.sankuai.mtmp.receiver;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
