package com.sankuai.mtmp.receiver;

import com.xiaomi.mipush.sdk.j;

public class MiPushMessageReceiver extends j {
}
