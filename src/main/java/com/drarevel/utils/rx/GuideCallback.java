package com.drarevel.utils.rx;

import rx.Subscription;

/**
 * Owner of subscriptions that end with it: screens, blocks and managers hand it what they start.
 */
public interface GuideCallback {
    void addSubscription(Subscription subscription);
}
