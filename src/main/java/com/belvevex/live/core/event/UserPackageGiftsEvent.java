package com.belvevex.live.core.event;

/**
 * The user's backpack gifts were read: on success they stand in the gift repository's package
 * gifts.
 */
public class UserPackageGiftsEvent extends RequestEvent {
}
