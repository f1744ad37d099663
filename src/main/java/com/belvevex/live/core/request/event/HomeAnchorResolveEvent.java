package com.belvevex.live.core.request.event;

import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/**
 * A page of the live home: how it is laid out (1 a plain list), its banners and the anchors who are
 * live.
 */
public class HomeAnchorResolveEvent extends RequestEvent {
    public int layoutStyle;
    public ArrayList<BannerItem> banners = new ArrayList<>();
    public ArrayList<AnchorInfo> anchors = new ArrayList<>();
}
