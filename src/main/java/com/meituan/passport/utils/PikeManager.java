/*
 * Keeps one shared instance that, once started, creates a Pike push client for the login config
 * channel, subscribes it to a config-change topic and reacts to pushed messages. start runs
 * initPike before beginSync, because beginSync returns early while pikeClient is still null. The
 * body of each received message is read as a UTF-8 version string, acknowledged, and passed to
 * updateVersion. updateVersion asks LoginDynamicConfig to fetch fresh data when that version
 * differs from the one it already holds.
 */
package com.meituan.passport.utils;

import android.text.TextUtils;

import com.dianping.sdk.pike.PikeCallback;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.message.MessageAck;
import com.dianping.sdk.pike.message.MessageListener;
import com.dianping.sdk.pike.message.PushMessage;
import com.meituan.android.context.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PikeManager {

    /**
     * Volatile so that the double-checked lazy creation in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile PikeManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PikeManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PikeManager.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body below is skipped; the same guard opens every method in both files.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1976239)) {
            return (PikeManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1976239);
        }
        // The outer check avoids taking the lock once the instance exists.
        if (instance == null) {
            synchronized (PikeManager.class) {
                // The check is repeated under the class lock so that two threads that both saw
                // null do not each create an instance.
                if (instance == null) {
                    instance = new PikeManager();
                }
            }
        }
        return instance;
    }

    public PikeClient pikeClient;

    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PikeManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16165401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16165401);
            return;
        }
        // The order matters: initPike assigns pikeClient, and beginSync does nothing without it.
        initPike();
        beginSync();
    }

    /**
     * Set before the client is built, so a later initPike call returns early instead of creating a
     * second client.
     */
    public static volatile boolean initialized;

    private void initPike() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PikeManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14059774)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14059774);
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        PikeConfig pikeConfig = new PikeConfig.Builder()
                .setAlias("pike.account.compass")
                .setBzId(ApiServiceFactory.getBizId())
                .build();
        pikeClient = PikeClient.create(AppContextHolder.getContext(), pikeConfig);
        pikeClient.addMessageListener(new MessageListener() {
            @Override
            public void onMessageReceived(List<PushMessage> list) {
                // Only the first element of a non-empty batch is read; any further messages in the
                // same list are ignored.
                if (!CollectionUtils2.isCollectionEmpty(list)) {
                    PushMessage pushMessage = list.get(0);
                    if (pushMessage != null) {
                        // 更新版本
                        String version = "";

                        // If decoding fails, version stays empty, and updateVersion treats an
                        // empty version as nothing to do.
                        try {
                            version = new String(pushMessage.getBody(), "UTF-8");
                        } catch (Exception e) {
                            DebugHelper.throwIfDebug(e);
                        }
                        PassportLogger.logWarn("initPike#onMessageReceived", ",version:", version);

                        // The message's user id becomes the token of the acknowledgement, which is
                        // sent before the version is acted on.
                        String token = pushMessage.getUserId();
                        MessageAck ack = new MessageAck(token);
                        pikeClient.ackMessage(ack);
                        updateVersion(version);
                    }
                }
            }
        });
        // The listener is attached before the client starts.
        pikeClient.start();
    }

    private void beginSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PikeManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13758419)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13758419);
            return;
        }
        // With no client on this instance, the subscription is skipped without any logging.
        if (pikeClient == null) {
            return;
        }
        // The subscription result is only logged; a failure is not retried here.
        pikeClient.subscribe("account_config_change_notify", new PikeCallback() {
            @Override
            public void onSuccess(String response) {
                PassportLogger.logWarn("initPike#beginSync.onSuccess", ",response:", response);
            }

            @Override
            public void onFailed(int i, String errorMsg) {
                PassportLogger.logWarn("initPike#beginSync.onFailed", ",errorMessage:", errorMsg);
            }
        });
    }

    private void updateVersion(String version) {
        Object[] objArr = {version};
        ChangeQuickRedirect changeQuickRedirect = PikeManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4111873)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4111873);
            return;
        }
        // 版本比较
        // 版本一致则不发起新的config请求
        String currentVersion = LoginDynamicConfig.getInstance().getVersion();
        // Example: a pushed "12" against a current "12" returns here, while a pushed "13" goes on
        // to fetch; an empty push also returns, so a failed decode never triggers a fetch.
        if (TextUtils.isEmpty(version) || TextUtils.equals(version, currentVersion)) {
            return;
        }
        // 当版本不一致时，自动更新
        LoginDynamicConfig.getInstance().fetchCompassData();
    }
}
