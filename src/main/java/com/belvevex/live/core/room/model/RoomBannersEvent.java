package com.belvevex.live.core.room.model;

import com.belvevex.live.core.bean.BannerItem;

import java.util.ArrayList;
import java.util.List;

/** The banners shown at the top of a room. */
public class RoomBannersEvent {
    public List<BannerItem> banners = new ArrayList<>();
}
