package com.belvevex.live.common.resource;

import com.belvevex.live.core.room.data.GiftRepository;

/** The live rooms' loaded resources: the gift list and the backpack's gifts held for a room, let go when the room page closes. */
public final class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        GiftRepository.getInstance().getGifts().clear();
        GiftRepository.getInstance().getPackageGifts().clear();
    }
}
