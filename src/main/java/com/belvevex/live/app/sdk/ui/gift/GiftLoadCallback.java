package com.belvevex.live.app.sdk.ui.gift;

import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.model.Gift;

/** Puts the looked-up gift's picture into its row. */
class GiftLoadCallback implements GiftRepository.GiftCallback {

    private final GiftShowLayout layout;

    GiftLoadCallback(GiftShowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGiftLoaded(Gift gift) {
        if (gift != null) {
            layout.giftImage.setImageURI(gift.imageUrl != null ? gift.imageUrl : gift.iconUrl);
            layout.giftImage.setTag(gift.giftId);
        }
    }
}
