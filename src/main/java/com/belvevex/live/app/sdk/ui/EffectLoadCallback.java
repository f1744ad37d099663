package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.media.beauty.model.BeautyParams;

/** Applies the face effect of the gift looked up (none when there is no such gift). */
class EffectLoadCallback implements GiftRepository.GiftCallback {

    private final RoomBaseActivity activity;

    EffectLoadCallback(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftLoaded(Gift gift) {
        activity.beautyParams = new BeautyParams(gift == null ? 0 : gift.resourceId);
        activity.roomLogicManager.applyEffect(activity.beautyParams);
    }
}
