package com.dianping.base.push.pushservice;

/**
 * A vendor push channel; its type selects the channel's token.
 */
public interface PushProvider {
    int getPushType();
}
