package com.meituan.mtwebkit.internal.env;

import com.meituan.met.mercury.load.core.MercuryLoadConfig;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.MTValueCallback;
import com.sankuai.common.device.DeviceInfo2;

/**
 * The web kit's channel to its host app. The kit asks for the host's environment here; it is
 * read from what the host gave the resource loader at start (uuid, user, channel, app id) and
 * the app's current city. Before the host has set up the loader the answer is null.
 */
public final class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();

    private MessageBus() {
    }

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void requestEnvInfo(MTValueCallback<BridgeMessage> callback) {
        MercuryLoadConfig config = MercuryLoadManager.getConfig();
        if (config == null) {
            callback.onReceiveValue(null);
            return;
        }
        long cityId;
        try {
            cityId = Long.parseLong(DeviceInfo2.cityId);
        } catch (Exception e) {
            cityId = -1;
        }
        callback.onReceiveValue(new BridgeMessage(config.getUuid(), config.getUserId(), config.getChannel(),
                config.getMobileAppId(), cityId));
    }
}
