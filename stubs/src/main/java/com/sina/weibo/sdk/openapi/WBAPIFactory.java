// Stand-in for the Weibo share SDK (outside code, served by no registry): no Weibo client is installed, so registering fails.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context ctx, AuthInfo authInfo, SdkListener listener) {
                if (listener != null) {
                    listener.onInitFailure(new IllegalStateException("Weibo client not installed"));
                }
            }

            @Override
            public void registerApp(Context ctx, AuthInfo authInfo) {
            }

            @Override
            public boolean isWBAppInstalled() {
                // Always false in this stub, unlike the Weibo SDK, which checks whether the Weibo
                // client is installed on the device.
                return false;
            }

            @Override
            public void doResultIntent(Intent intent, WbShareCallback callback) {
            }

            @Override
            public void authorizeClient(Activity activity, WbAuthListener listener) {
                listener.onError(new UiError(-1, "Weibo client not installed", null));
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            }
        };
    }
}
