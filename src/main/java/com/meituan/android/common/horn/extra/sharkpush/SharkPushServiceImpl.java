/*
 * Implements ISharkPushService as thin pass-through calls to the static SharkPush client. It holds
 * no state of its own, so init and registerPush act directly on the shared SharkPush connection.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;

import com.dianping.sharkpush.SharkPush;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapter from ISharkPushService to the SharkPush push client.
 */
public class SharkPushServiceImpl implements ISharkPushService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.common.horn.extra.sharkpush.ISharkPushService
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11191113)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11191113);
        } else {
            SharkPush.connect();
        }
    }

    @Override // com.meituan.android.common.horn.extra.sharkpush.ISharkPushService
    public int registerPush(String key, final ISharkPushListener listener) {
        Object[] objArr = {key, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8082995)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 8082995)).intValue();
        }
        // Returns SharkPush.register's result unchanged. The wrapper accepts a null listener and then drops
        // both received data and errors.
        return SharkPush.register(key, new SharkPush.PushListener() {
            // The callback's own key parameter shadows the outer one, so the key SharkPush reports
            // is what gets forwarded. The listener captured at registration is the one invoked on
            // each push.
            @Override
            public void onReceive(String key, byte[] data) {
                ISharkPushListener iSharkPushListener = listener;
                if (iSharkPushListener != null) {
                    iSharkPushListener.onReceive(key, data);
                }
            }

            // The error code and reason are passed through exactly as SharkPush supplies them.
            public void onError(String key, int code, String reason) {
                ISharkPushListener iSharkPushListener = listener;
                if (iSharkPushListener != null) {
                    iSharkPushListener.onError(key, code, reason);
                }
            }
        });
    }
}
