package com.belvevex.live.core.live.presenter;

import android.content.Context;

import com.belvevex.live.core.room.data.GiftRepository;

/** The anchor's room: the room's gifts are held so that the page finds the effect of a gift sent. */
public class AnchorRoomPresenter extends RoomPresenter {

    public AnchorRoomPresenter(Context context) {
        super(context);
    }

    /** The page's content is set: nothing of the room waits on it. */
    public void onContentViewCreated() {
    }

    public void loadRoom() {
        GiftRepository.getInstance().requestGifts();
    }
}
