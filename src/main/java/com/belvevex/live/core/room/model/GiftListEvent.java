package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/**
 * The room's gift list as the live server answers it; the gift repository keeps it before the
 * event is posted.
 */
public class GiftListEvent extends RequestEvent {

    public ArrayList<Gift> gifts;
}
